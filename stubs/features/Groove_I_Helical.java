// Stand-in for WebCAD's features.Groove_I_Helical (WebCAD is not available): only the members the planner uses.
package features;

public class Groove_I_Helical extends Feature {
	public Groove_I_Helical() {
		Tipo = 25;
	}
}
