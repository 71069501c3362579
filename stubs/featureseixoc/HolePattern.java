// Stand-in for WebCAD's featureseixoc.HolePattern (WebCAD is not available): only the members the planner uses.
package featureseixoc;

public class HolePattern extends featureEixoC {
	public double diametro, anguloInicial, profundidade, diametroDoFuro;
	public int numeroDeFuros, tipoMae;
	public Reamed reamed;
	public Threads threads;
	public FlattenedBottom flattenedBottom;
	public Step step;

	public HolePattern() {
		tipo = 2;
	}
}
