// Stand-in for WebCAD's features.ODConvex (WebCAD is not available): only the members the planner uses.
package features;

/** Arco de raio R de (D1/2, z) a (D2/2, z+L1). */
public class ODConvex extends Feature {
	public double R, RMais, RMenos;
	public boolean Filllet;
	public static boolean Externa;

	public ODConvex() {
		Tipo = 4;
	}
}
