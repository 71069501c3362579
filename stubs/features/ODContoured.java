// Stand-in for WebCAD's features.ODContoured (WebCAD is not available): only the members the planner uses.
package features;

import java.util.Vector;

/** Perfil spline; pontos: Vector de ControlPoint1Spline. */
public class ODContoured extends Feature {
	public Vector pontos;
	public double RefD, RefL;
	public static boolean Externa;

	public ODContoured() {
		Tipo = 5;
	}
}
