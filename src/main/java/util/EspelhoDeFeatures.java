/*
 * Reflects diameters about a reference value maxDiametro, mapping each diameter D to maxDiametro -
 * D. encontrarMaiorDiametroInterno can supply that reference as the largest D1 or D2 of a feature
 * list.
 */
package util;

import features.Blank;
import features.Feature;

import java.util.Vector;

public class EspelhoDeFeatures 
{
	public static double encontrarMaiorDiametroInterno(Vector featuresInternas)
	{
		// Because the search starts at 0.0, an empty list returns 0.0 and negative diameters never
		// win.
		double maxDiametroInterior = 0.0;
		Feature fTmp = null;
		for(int i=0; i<featuresInternas.size(); i++)
		{
			fTmp = (Feature) featuresInternas.elementAt(i);
			if(fTmp.D1 > maxDiametroInterior) maxDiametroInterior = fTmp.D1;
			if(fTmp.D2 > maxDiametroInterior) maxDiametroInterior = fTmp.D2;
		}
		
		return maxDiametroInterior;
	}
	
	public static Blank espelharBlank(Blank blankUtilizado, double maxDiametro)
	{
		Blank espelhado = new Blank();
		
		// Example: maxDiametro 50 and D1 20 give 30.
		espelhado.D1 = maxDiametro - blankUtilizado.D1;
		espelhado.D2 = maxDiametro - blankUtilizado.D2;
		espelhado.L1 = blankUtilizado.L1;
		
		return espelhado;
	}
	
	public static Vector espelharVerticalmenteVetor(Vector normal, double maxDiametro)
	{
		// As features do proprio vetor de entrada sao alteradas
		Vector espelhado = normal;
		// The returned vector is the input itself.
		Feature fTmp = null;

		for(int i=0; i<espelhado.size(); i++)
		{
			fTmp = (Feature) espelhado.elementAt(i);
		
			fTmp.D1 = maxDiametro - fTmp.D1;
			fTmp.D2 = maxDiametro - fTmp.D2;
		}
		
		return espelhado;
	}
	
	public static void getFeaturesEspelhadas()
	{
		
	}

	public static void getBlankEspelhado()
	{
		
	}
}
