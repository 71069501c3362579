// Stand-in for WebCAD's features.GrooveSquare (WebCAD is not available): only the members the planner uses.
package features;

/** Canal: D1/2 e D2/2 raios nas bordas, L1 largura. */
public class GrooveSquare extends Feature {
	public double Profundidade, R;

	public GrooveSquare() {
		Tipo = 16;
	}
}
