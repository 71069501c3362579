// Stand-in for WebCAD's features.Recartilhado (WebCAD is not available): only the members the planner uses.
package features;

import java.io.Serializable;

public class Recartilhado implements Serializable {
	public int tipo;
	public double comprimento, inicio, superficie;
}
