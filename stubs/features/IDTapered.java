// Stand-in for WebCAD's features.IDTapered (WebCAD is not available): only the members the planner uses.
package features;

public class IDTapered extends Feature {
	public boolean TemRosca;
	public double RefD, RefL;
	public Rosca rosca;
	public static boolean Externa, TemRecartilhado;

	public IDTapered() {
		Tipo = 12;
	}
}
