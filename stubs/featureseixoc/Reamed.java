// Stand-in for WebCAD's featureseixoc.Reamed (WebCAD is not available): only the members the planner uses.
package featureseixoc;

public class Reamed extends featureEixoC {
	public double diametro, profundidade;

	public Reamed() {
		tipo = 6;
	}
}
