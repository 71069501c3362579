// Stand-in for WebCAD's featureseixoc.ArmazenadorEixoC (WebCAD is not available): only the members the planner uses.
package featureseixoc;

import java.io.Serializable;
import java.util.Vector;

public class ArmazenadorEixoC implements Serializable {
	/** Vector de featureEixoC (vazio: peca sem features de eixo C). */
	public Vector armazenaEixoC = new Vector();
}
