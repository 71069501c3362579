// Stand-in for WebCAD's features.GrooveTaper (WebCAD is not available): only the members the planner uses.
package features;

public class GrooveTaper extends Feature {
	public double Largura2, Angulo, Raio, Profundidade;

	public GrooveTaper() {
		Tipo = 17;
	}
}
