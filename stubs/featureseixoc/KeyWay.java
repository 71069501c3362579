// Stand-in for WebCAD's featureseixoc.KeyWay (WebCAD is not available): only the members the planner uses.
package featureseixoc;

public class KeyWay extends featureEixoC {
	public double anguloInicial, L1, d1, W1;
	public int tipoMae;

	public KeyWay() {
		tipo = 7;
	}
}
