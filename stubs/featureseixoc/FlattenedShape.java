// Stand-in for WebCAD's featureseixoc.FlattenedShape (WebCAD is not available): only the members the planner uses.
package featureseixoc;

public class FlattenedShape extends featureEixoC {
	public FlattenedShape() {
		tipo = 4;
	}
}
