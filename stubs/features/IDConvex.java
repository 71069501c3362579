// Stand-in for WebCAD's features.IDConvex (WebCAD is not available): only the members the planner uses.
package features;

/** Arco de raio R de (D1/2, z) a (D2/2, z-L1). */
public class IDConvex extends Feature {
	public double R, RMais, RMenos;
	public static boolean Externa;

	public IDConvex() {
		Tipo = 14;
	}
}
