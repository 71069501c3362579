// Stand-in for WebCAD's features.FaceStraight (WebCAD is not available): only the members the planner uses.
package features;

public class FaceStraight extends Feature {
	public boolean Externa;

	public FaceStraight() {
		Tipo = 6;
	}
}
