// Stand-in for WebCAD's features.FaceContoured (WebCAD is not available): only the members the planner uses.
package features;

import java.util.Vector;

/** pontos: Vector de ControlPoint1Spline. */
public class FaceContoured extends Feature {
	public boolean TemRosca;
	public double RefD, RefL;
	public Vector pontos;
	public static boolean Externa, TemRecartilhado;

	public FaceContoured() {
		Tipo = 10;
	}
}
