// Stand-in for WebCAD's featureseixoc.Step (WebCAD is not available): only the members the planner uses.
package featureseixoc;

public class Step extends featureEixoC {
	public double diametro, profundidade;

	public Step() {
		tipo = 3;
	}
}
