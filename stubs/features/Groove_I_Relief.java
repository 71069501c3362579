// Stand-in for WebCAD's features.Groove_I_Relief (WebCAD is not available): only the members the planner uses.
package features;

public class Groove_I_Relief extends Feature {
	public Groove_I_Relief() {
		Tipo = 23;
	}
}
