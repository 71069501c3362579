// Stand-in for WebCAD's featureseixoc.FlattenedBottom (WebCAD is not available): only the members the planner uses.
package featureseixoc;

public class FlattenedBottom extends featureEixoC {
	public FlattenedBottom() {
		tipo = 5;
	}
}
