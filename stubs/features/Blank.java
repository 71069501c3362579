// Stand-in for WebCAD's features.Blank (WebCAD is not available): only the members the planner uses.
package features;

/** Blank (barra bruta): D1 diametro interno (0 = macica), D2 externo, L1 comprimento. */
public class Blank {
	public double D1, D2, L1;
	public String Nome;
}
