// Stand-in for WebCAD's features.ODStraight (WebCAD is not available): only the members the planner uses.
package features;

public class ODStraight extends Feature {
	public boolean TemRosca, TemRecartilhado, TemCilindricidade, TemCircularidade, TemConcentricidade, TemRetilineidade;
	public double BatCircular, BatGlobal, BatPlano;
	public Rosca rosca;
	public Recartilhado recartilhado;
	public static boolean Externa;

	public ODStraight() {
		Tipo = 1;
	}
}
