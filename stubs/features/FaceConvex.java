// Stand-in for WebCAD's features.FaceConvex (WebCAD is not available): only the members the planner uses.
package features;

public class FaceConvex extends Feature {
	public double R, Rmais, Rmenos;
	public static boolean Externa;

	public FaceConvex() {
		Tipo = 9;
	}
}
