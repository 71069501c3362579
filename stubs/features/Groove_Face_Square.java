// Stand-in for WebCAD's features.Groove_Face_Square (WebCAD is not available): only the members the planner uses.
package features;

public class Groove_Face_Square extends Feature {
	public Groove_Face_Square() {
		Tipo = 28;
	}
}
