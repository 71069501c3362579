// Stand-in for WebCAD's features.Groove_I_Radial (WebCAD is not available): only the members the planner uses.
package features;

public class Groove_I_Radial extends Feature {
	public Groove_I_Radial() {
		Tipo = 24;
	}
}
