// Stand-in for WebCAD's features.Rosca (WebCAD is not available): only the members the planner uses.
package features;

import java.io.Serializable;

/** Rosca; threads_inch e usado como passo (F do G76). */
public class Rosca implements Serializable {
	public double inicio, comprimento, threads_inch;
	public boolean roscaDireita;
}
