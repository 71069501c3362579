// Stand-in for WebCAD's features.GrooveHelical (WebCAD is not available): only the members the planner uses.
package features;

public class GrooveHelical extends Feature {
	public GrooveHelical() {
		Tipo = 20;
	}
}
