// Stand-in for WebCAD's features.Groove_I_Square (WebCAD is not available): only the members the planner uses.
package features;

public class Groove_I_Square extends Feature {
	public Groove_I_Square() {
		Tipo = 21;
	}
}
