// Stand-in for WebCAD's features.IDContoured (WebCAD is not available): only the members the planner uses.
package features;

import java.util.Vector;

/** pontos: Vector de ControlPoint1Spline. */
public class IDContoured extends Feature {
	public Vector pontos;
	public double RefD, RefL;
	public static boolean Externa;

	public IDContoured() {
		Tipo = 15;
	}
}
