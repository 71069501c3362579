// Stand-in for WebCAD's features.FaceTapered (WebCAD is not available): only the members the planner uses.
package features;

public class FaceTapered extends Feature {
	public double a;
	public boolean Externa;

	public FaceTapered() {
		Tipo = 7;
	}
}
