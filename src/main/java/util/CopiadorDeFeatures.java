/*
 * Builds independent copies of turning features and C-axis features, so that callers can change a
 * copy without touching the source objects. getFeaturesCopiado walks a vector of Feature, reads
 * each element's Tipo code, casts the element to the matching feature class and adds that class's
 * copy() result to a new vector. getFeaturesEixoCCopiado does the same for featureEixoC elements,
 * but it rebuilds only KeyWay and HolePattern, through copyKeyWay and copyHolePattern, which copy
 * field by field. Other C-axis elements are shared with the source. Both vector copiers return
 * null, not an empty vector, when the input is empty.
 */
package util;

import features.FaceConcave;
import features.FaceContoured;
import features.FaceConvex;
import features.FaceStraight;
import features.FaceTapered;
import features.Feature;
import features.FuroBell;
import features.FuroPadrao;
import features.GrooveComplexo;
import features.GrooveHelical;
import features.GrooveRadial;
import features.GrooveRelief;
import features.GrooveSquare;
import features.GrooveTaper;
import features.Groove_Face_Radial;
import features.Groove_Face_Square;
import features.Groove_Face_Taper;
import features.Groove_I_Helical;
import features.Groove_I_Radial;
import features.Groove_I_Relief;
import features.Groove_I_Square;
import features.Groove_I_Taper;
import features.IDConcave;
import features.IDContoured;
import features.IDConvex;
import features.IDSplineVirtual;
import features.IDStraight;
import features.IDTapered;
import features.ODConcave;
import features.ODContoured;
import features.ODConvex;
import features.ODSplineVirtual;
import features.ODStraight;
import features.ODTapered;

import featureseixoc.HolePattern;
import featureseixoc.KeyWay;
import featureseixoc.featureEixoC;

import java.util.Vector;

/**
 * Essa classe serve apenas para copiar as Features.
 * Problema de ponteiro!
 * Exemplo:
 * 			getFeatureEspelhada(ODStraight fInteira)
 * 			{
 * 				// Exemplo inicial:
 * 				ODStraight fMeia = fInteira;
 * 				fMeia.L1 /= 2.0;
 * 			}
 * 			Nesse caso, a copia seria apenas de ponteiro, e o parametro
 * 			fInteira sofreria uma mudanca. O apelo direto pela classe
 * 			CopiadorDeFeatures mata essa possibilidade.
 * 				
 */
public class CopiadorDeFeatures 
{
	
	/**
	 * O parametro de entrada eh copiado e retornado um HolePattern igual, 
	 * que nao guarda nenhuma referencia ao parametro de entrada
	 */
	public static HolePattern copyHolePattern(HolePattern entrada)
	{
		// The result starts from the default constructor state, and only the scalar fields
		// assigned below are carried over from the input.
		HolePattern saida = new HolePattern();
		
		// indiceMae and tipoMae are copied as plain values, so the copy refers to the same parent
		// index and type as the input.
		saida.anguloInicial = entrada.anguloInicial;
		saida.diametro = entrada.diametro;
		saida.diametroDoFuro = entrada.diametroDoFuro;
		saida.numeroDeFuros = entrada.numeroDeFuros;
		saida.profundidade = entrada.profundidade;
		saida.indiceMae = entrada.indiceMae;
		saida.tipo = entrada.tipo;
		saida.tipoMae = entrada.tipoMae;
		
		if (entrada.reamed != null) 									{ }
		if (entrada.threads != null) 									{ }
		if (entrada.flattenedBottom != null) 							{ }
		if (entrada.step != null) 										{ }
		
		return saida;
	}

	/**
	 * O parametro de entrada eh copiado e retornado um KeyWay igual, 
	 * que nao guarda nenhuma referencia ao parametro de entrada
	 */
	public static KeyWay copyKeyWay(KeyWay entrada)
	{
		// The seven fields assigned below are all that the returned KeyWay takes from the input;
		// every other field keeps its constructor value.
		KeyWay saida = new KeyWay();

		saida.anguloInicial = entrada.anguloInicial;
		saida.d1 = entrada.d1;
		saida.L1 = entrada.L1;
		saida.tipo = entrada.tipo;
		saida.tipoMae = entrada.tipoMae;
		saida.W1 = entrada.W1;
		saida.indiceMae = entrada.indiceMae;
		
		return saida;
	}

	/**
	 * O parametro de entrada eh copiado e retornada uma Vetor de Featurs igual, 
	 * que nao guarda nenhuma referencia ao parametro de entrada
	 */
	public static Vector getFeaturesCopiado(Vector _feature)
	{
	    int size = _feature.size();
	    Vector copy = null;
	    Feature tmp = null;
	
	    // An empty input skips allocation, so copy stays null and the method returns null, which
	    // callers must handle instead of an empty vector.
	    if (size > 0)
	    {
	        // Capacity is preset to the input size; the result holds one entry per input element,
	        // except for elements that reach the default branch.
	        copy = new Vector(size);
	        for (int i = 0; i < size; i++)
	        {
	            // Every element must be a Feature, or this cast throws ClassCastException.
	            tmp = (Feature) _feature.elementAt(i);

	            // Tipo selects the class for the cast, so it must match the element's real class
	            // or the cast throws ClassCastException; each code from 1 to 33 names one class,
	            // and its branch calls that class's own copy().
	            switch (tmp.Tipo)
	            {
		            // Code 0 is the generic Feature, copied without a cast.
		            case 0:
	            		copy.add(tmp.copy());
		            	break;	            
		            
	            	case 1:
		                copy.add(((ODStraight) tmp).copy());
		                break;

		    		case 2:
		            	copy.add(((ODTapered) tmp).copy());
				    	break;

		            case 3:
		            	copy.add(((ODConcave) tmp).copy());
		            	break;

		            case 4:
		            	copy.add(((ODConvex) tmp).copy());
		            	break;

		            case 5:
		            	copy.add(((ODContoured) tmp).copy());
		            	break;

		            case 6:
		            	copy.add(((FaceStraight) tmp).copy());
		            	break;

		            case 7:
		            	copy.add(((FaceTapered) tmp).copy());
		            	break;

		            case 8:
		            	copy.add(((FaceConcave) tmp).copy());
		            	break;

		            case 9:
		            	copy.add(((FaceConvex) tmp).copy());
		            	break;

		            case 10:
		            	copy.add(((FaceContoured) tmp).copy());
		            	break;

		            case 11:
		            	copy.add(((IDStraight) tmp).copy());
		            	break;

		            case 12:
		            	copy.add(((IDTapered) tmp).copy());
		            	break;

		            case 13:
		            	copy.add(((IDConcave) tmp).copy());
		            	break;

		            case 14:
		            	copy.add(((IDConvex) tmp).copy());
		            	break;

		            case 15:
		            	copy.add(((IDContoured) tmp).copy());
		            	break;

		            case 16:
		            	copy.add(((GrooveSquare) tmp).copy());
		            	break;

		            case 17:
		            	copy.add(((GrooveTaper) tmp).copy());
		            	break;

		            case 18:
		            	copy.add(((GrooveRelief) tmp).copy());
		            	break;

		            case 19:
		            	copy.add(((GrooveRadial) tmp).copy());
		            	break;

		            case 20:
		            	copy.add(((GrooveHelical) tmp).copy());
		            	break;

		            case 21:
		            	copy.add(((Groove_I_Square) tmp).copy());
		            	break;

		            case 22:
		            	copy.add(((Groove_I_Taper) tmp).copy());
		            	break;

		            case 23:
		            	copy.add(((Groove_I_Relief) tmp).copy());
		            	break;

		            case 24:
		            	copy.add(((Groove_I_Radial) tmp).copy());
		            	break;

		            case 25:
		            	copy.add(((Groove_I_Helical) tmp).copy());
		            	break;	            	

		            case 26:
		            	copy.add(((FuroPadrao) tmp).copy());
		            	break;
		            	
		            case 27:
		            	copy.add(((FuroBell) tmp).copy());
		            	break;

		            case 28:
		            	copy.add(((Groove_Face_Square) tmp).copy());
		            	break;
		            	
		            case 29:
		            	copy.add(((Groove_Face_Taper) tmp).copy());
		            	break;
		            	
		            case 30:
		            	copy.add(((Groove_Face_Radial) tmp).copy());
		            	break;
		            	
		            case 31:
		            	copy.add(((GrooveComplexo) tmp).copy());
		            	break;

		            case 32:
		            	copy.add(((ODSplineVirtual) tmp).copy());
		            	break;

		            case 33:
		            	copy.add(((IDSplineVirtual) tmp).copy());
		            	break;
		            	
		            // An unknown code raises an alert and the element is left out, so the result
		            // vector ends up shorter than the input.
		            default:
		            	MyMath.alert("CopiadorDeFeatures: Nao foi encontrada a feature\n" +
		            			"do tipo" + tmp.Tipo);
	            }
	        }
	    }
	
	    return copy;
	}


	/**
	 * O parametro de entrada eh copiado e retornada uma Vetor de FeatureEixoCs igual.
	 * KeyWays e HolePatterns sao copiados; as demais features sao adicionadas
	 * por referencia.
	 */
	public static Vector getFeaturesEixoCCopiado(Vector _featureEixoC)
	{
	    int size = _featureEixoC.size();
	    Vector copy = null;
	    featureEixoC tmp = null;
	
	    // As in getFeaturesCopiado, an empty input returns null.
	    if (size > 0)
	    {
	        copy = new Vector(size);
	        for (int i = 0; i < size; i++)
	        {
	            // Every element must be a featureEixoC, or this cast fails.
	            tmp = (featureEixoC) _featureEixoC.elementAt(i);   

	            // Code 7 is treated as KeyWay and code 2 as HolePattern; any other element is
	            // added as the same instance, so a change to it shows in both vectors. Example: an
	            // input of a KeyWay and an element with code 5 gives a new KeyWay copy followed by
	            // the same code-5 object.
	            if(tmp.tipo == 7)		copy.add(copyKeyWay((KeyWay)tmp));
	            else if(tmp.tipo == 2)		copy.add(copyHolePattern((HolePattern)tmp));
	            else copy.add(tmp);
	        }
	    }
	
	    return copy;
	}

}
