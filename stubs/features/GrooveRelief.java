// Stand-in for WebCAD's features.GrooveRelief (WebCAD is not available): only the members the planner uses.
package features;

public class GrooveRelief extends Feature {
	public double Profundidade, DA, FD, Raio, FA;

	public GrooveRelief() {
		Tipo = 18;
	}
}
