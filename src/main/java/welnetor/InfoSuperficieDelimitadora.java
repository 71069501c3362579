/*
 * Wraps a bounding-surface feature, its index and a priority. compareTo sorts by ascending
 * prioridade, returning 0 for equal values.
 */
package welnetor;

import features.Feature;

public class InfoSuperficieDelimitadora implements Comparable{
	public Feature feature;
	public int indiceDaFeature;
	public double prioridade;

	public final int compareTo(Object outraInfoSuperficieDelimitadora)
	{
		final int BEFORE = -1;
		final int EQUAL = 0;
		final int AFTER = 1;

		// Any argument of another class throws ClassCastException.
		InfoSuperficieDelimitadora that = (InfoSuperficieDelimitadora) outraInfoSuperficieDelimitadora;

		if(this.prioridade==that.prioridade) return EQUAL;
		if(this.prioridade<that.prioridade) return BEFORE;
		return AFTER;
	}
}
