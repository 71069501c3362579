// Stand-in for WebCAD's features.GrooveComplexo (WebCAD is not available): only the members the planner uses.
package features;

import java.util.Vector;

/** Canal composto: features e o Vector de Feature que forma o perfil do canal. */
public class GrooveComplexo extends Feature {
	public Vector features = new Vector();
	public static boolean Externa, TemRecartilhado, TemRosca;

	public GrooveComplexo() {
		Tipo = 31;
	}

	public Vector getFeatures() {
		return features;
	}
}
