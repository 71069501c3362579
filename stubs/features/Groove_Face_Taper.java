// Stand-in for WebCAD's features.Groove_Face_Taper (WebCAD is not available): only the members the planner uses.
package features;

public class Groove_Face_Taper extends Feature {
	public Groove_Face_Taper() {
		Tipo = 29;
	}
}
