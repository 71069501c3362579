// Stand-in for WebCAD's features.Groove_I_Taper (WebCAD is not available): only the members the planner uses.
package features;

public class Groove_I_Taper extends Feature {
	public Groove_I_Taper() {
		Tipo = 22;
	}
}
