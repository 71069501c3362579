// Stand-in for WebCAD's features.FuroBell (WebCAD is not available): only the members the planner uses.
package features;

public class FuroBell extends Feature {
	public double RefD, RefL;
	public boolean TemRosca;
	public static boolean Externa, TemRecartilhado;

	public FuroBell() {
		Tipo = 27;
	}
}
