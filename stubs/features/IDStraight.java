// Stand-in for WebCAD's features.IDStraight (WebCAD is not available): only the members the planner uses.
package features;

public class IDStraight extends Feature {
	public boolean TemRosca;
	public Rosca rosca;
	public static boolean Externa, TemRecartilhado;

	public IDStraight() {
		Tipo = 11;
	}
}
