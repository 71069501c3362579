// Stand-in for WebCAD's features.IDSplineVirtual (WebCAD is not available): only the members the planner uses.
package features;

import java.util.Vector;

/**
 * Spline feita pelo planejador a partir de uma IDContoured: D1 = D2 = DMin, pontos
 * incrementais (Ponto2D, x = diametro, z = incremento axial).
 */
public class IDSplineVirtual extends Feature {
	public double D1Original, D2Original, RefD, RefL;
	public Vector pontos;
	public static boolean Externa;

	public IDSplineVirtual(IDContoured origem, Vector pontos, double DMin) {
		Tipo = 33;
		D1Original = origem.D1;
		D2Original = origem.D2;
		D1 = DMin;
		D2 = DMin;
		L1 = origem.L1;
		RefD = origem.RefD;
		RefL = origem.RefL;
		this.pontos = pontos;
	}
}
