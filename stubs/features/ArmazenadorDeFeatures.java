// Stand-in for WebCAD's features.ArmazenadorDeFeatures (WebCAD is not available): only the members the planner uses.
package features;

import java.io.Serializable;
import java.util.Vector;

public class ArmazenadorDeFeatures implements Serializable {
	private Vector features = new Vector();

	/** Vector de Feature da peca: externas primeiro, depois internas. */
	public Vector getThis() {
		return features;
	}
}
