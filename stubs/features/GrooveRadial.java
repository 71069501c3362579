// Stand-in for WebCAD's features.GrooveRadial (WebCAD is not available): only the members the planner uses.
package features;

public class GrooveRadial extends Feature {
	public double Profundidade, Raio;

	public GrooveRadial() {
		Tipo = 19;
	}
}
