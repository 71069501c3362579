// Stand-in for WebCAD's featureseixoc.featureEixoC (WebCAD is not available): only the members the planner uses.
package featureseixoc;

import java.io.Serializable;

/** Feature de eixo C; indiceMae: indice (a partir de 1) da Feature de torneamento mae. */
public class featureEixoC implements Serializable {
	public int indiceMae, tipo;
}
