// Stand-in for WebCAD's featureseixoc.Threads (WebCAD is not available): only the members the planner uses.
package featureseixoc;

public class Threads extends featureEixoC {
	public double passo;

	public Threads() {
		tipo = 8;
	}
}
