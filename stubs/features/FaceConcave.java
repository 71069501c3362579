// Stand-in for WebCAD's features.FaceConcave (WebCAD is not available): only the members the planner uses.
package features;

public class FaceConcave extends Feature {
	public double R, Rmais, Rmenos;
	public static boolean Externa;

	public FaceConcave() {
		Tipo = 8;
	}
}
