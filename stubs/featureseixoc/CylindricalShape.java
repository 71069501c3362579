// Stand-in for WebCAD's featureseixoc.CylindricalShape (WebCAD is not available): only the members the planner uses.
package featureseixoc;

public class CylindricalShape extends featureEixoC {
	public CylindricalShape() {
		tipo = 1;
	}
}
