// Stand-in for WebCAD's features.FuroPadrao (WebCAD is not available): only the members the planner uses.
package features;

public class FuroPadrao extends Feature {
	public double RefD, RefL;
	public boolean TemRosca;
	public static boolean Externa, TemRecartilhado;

	public FuroPadrao() {
		Tipo = 26;
	}
}
