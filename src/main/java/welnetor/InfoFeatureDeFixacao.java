/*
 * Wraps a feature, its index and a priority. compareTo orders by ascending prioridade, so sorting
 * puts the lowest value first; equal priorities compare as 0.
 */
package welnetor;

import features.Feature;

public class InfoFeatureDeFixacao implements Comparable{
	public Feature feature;
	public double prioridade;
	public int indiceDaFeature;

	public final int compareTo(Object outraInfoFeatureDeFixacao)
	{
		final int BEFORE = -1;
		final int EQUAL = 0;
		final int AFTER = 1;

		// Any argument that is not an InfoFeatureDeFixacao throws ClassCastException.
		InfoFeatureDeFixacao that = (InfoFeatureDeFixacao) outraInfoFeatureDeFixacao;

		if(this.prioridade==that.prioridade) return EQUAL;
		if(this.prioridade<that.prioridade) return BEFORE;
		return AFTER;
	}
}
