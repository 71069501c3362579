package welnetor;

import java.util.Vector;

public class InfoFeaturesPorDiametro implements Comparable {
	public Vector features;
	public double d;
	/*
	-1 se o seu objeto for menor que o especificado, 
	0 se forem iguais, ou 
	1, porém se o seu objeto for maior.
	Então, neste caso menores diametros vem enfrente
	*/
	public int compareTo(Object o)
	{
		final int BEFORE = -1;
		final int EQUAL = 0;
		final int AFTER = 1;

		InfoFeaturesPorDiametro that = (InfoFeaturesPorDiametro) o;

		// Diameters tie only when exactly equal. Any difference, however small, decides the order.
		if(this.d==that.d) return EQUAL;
		if(this.d<that.d) return BEFORE;
		return AFTER;
	}
}
