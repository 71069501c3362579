// Stand-in for WebCAD's features.ODSplineVirtual (WebCAD is not available): only the members the planner uses.
package features;

import java.util.Vector;

/**
 * Spline feita pelo planejador a partir de uma ODContoured: D1 = D2 = DMax, pontos
 * incrementais (Ponto2D, x = diametro, z = incremento axial).
 */
public class ODSplineVirtual extends Feature {
	public double D1Original, D2Original, RefD, RefL;
	public Vector pontos;
	public static boolean Externa;

	public ODSplineVirtual(ODContoured origem, Vector pontos, double DMax) {
		Tipo = 32;
		D1Original = origem.D1;
		D2Original = origem.D2;
		D1 = DMax;
		D2 = DMax;
		L1 = origem.L1;
		RefD = origem.RefD;
		RefL = origem.RefL;
		this.pontos = pontos;
	}
}
