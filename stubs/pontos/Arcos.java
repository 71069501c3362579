// Stand-in for WebCAD's pontos.Arcos (WebCAD is not available): only the members the planner uses.
package pontos;

/**
 * Os dois centros dos circulos de raio R que passam por p1 e p2, no mesmo
 * sistema de coordenadas dos pontos dados (os chamadores passam (z, raio)).
 */
public class Arcos {
	private Ponto2D centro1, centro2;

	public Arcos(Ponto2D p1, Ponto2D p2, double R) {
		double dx = p2.x - p1.x, dz = p2.z - p1.z;
		double d = Math.sqrt(dx * dx + dz * dz);
		// distancia do ponto medio ate os centros, sobre a mediatriz
		double h = Math.sqrt(Math.max(0, R * R - d * d / 4)) / d;
		double mx = (p1.x + p2.x) / 2, mz = (p1.z + p2.z) / 2;
		centro1 = new Ponto2D(mx - h * dz, mz + h * dx);
		centro2 = new Ponto2D(mx + h * dz, mz - h * dx);
	}

	public Ponto2D getCentro1() {
		return centro1;
	}

	public Ponto2D getCentro2() {
		return centro2;
	}
}
