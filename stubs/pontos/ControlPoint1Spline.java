// Stand-in for WebCAD's pontos.ControlPoint1Spline (WebCAD is not available): only the members the planner uses.
package pontos;

import java.io.Serializable;

/** Ponto de controle de spline: x = posicao axial, y = -raio. */
public class ControlPoint1Spline implements Serializable {
	public float x, y;
}
