// Stand-in for WebCAD's features.ODTapered (WebCAD is not available): only the members the planner uses.
package features;

public class ODTapered extends Feature {
	public boolean TemRosca, Chanfro;
	public double a, RefD, RefL;
	public Rosca rosca;
	public Recartilhado recartilhado;
	public static boolean Externa, TemRecartilhado;

	public ODTapered() {
		Tipo = 2;
	}
}
