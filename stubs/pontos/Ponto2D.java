// Stand-in for WebCAD's pontos.Ponto2D (WebCAD is not available): only the members the planner uses.
package pontos;

import java.io.Serializable;

/** Ponto (x = radial, z = axial). */
public class Ponto2D implements Serializable {
	public double x, z;

	public Ponto2D() {
	}

	public Ponto2D(double x, double z) {
		this.x = x;
		this.z = z;
	}

	public Object copy() {
		return new Ponto2D(x, z);
	}
}
