package util;

import java.util.Vector;

import pontos.Ponto2D;

/**
 * Essa classe serve apenas para copiar estruturas de pontos.
 * Problema de ponteiro!
 * Exemplo:
 * 			getCopiaDoPontoInicialDoBlank(InforBlank original)
 * 			{
 * 				// Exemplo inicial:
 * 				Ponto2D p = original.pontoOrigemDoBlank;
 * 				p.z += 200; // Valor totalmente sem sentido...
 * 			}
 * 			Nesse caso, o ponto original sofreria uma mudanca. 
 * 			Essa classe resolve essa pendencia.
 * 				
 */
public class CopiadorDePontos 
{
	public static Ponto2D copiarPonto(Ponto2D entrada)
	{
		return new Ponto2D(entrada.x, entrada.z);
	}
	
	/**
	 * Unlike the feature copiers, an empty input returns an empty Vector, not null. Every element
	 * must be a Ponto2D.
	 */
	public static Vector copiarVetorDePonto2D(Vector entrada)
	{
		Vector saida = new Vector();
		
		for(int i=0; i<entrada.size(); i++)
		{
			saida.add(((Ponto2D) entrada.elementAt(i)).copy());
		}
		
		return saida;
	}
}
