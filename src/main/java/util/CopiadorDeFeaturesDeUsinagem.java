/*
 * Copies a machining feature: the type and the origin point are duplicated, and the feature list
 * is copied through CopiadorDeFeatures, with the C-axis copier used for hole-pattern and keyway
 * types and the turning copier used otherwise. An empty list leaves _featuresDaFU null.
 */
package util;

import pontos.Ponto2D;

import welnetor.FeatureDeUsinagem;

public class CopiadorDeFeaturesDeUsinagem 
{
	public static FeatureDeUsinagem getFeatureDeUsinagemCopiada(FeatureDeUsinagem entrada)
	{
		FeatureDeUsinagem saida = new FeatureDeUsinagem();
		
		saida.tipo = entrada.tipo;
		saida.origem = new Ponto2D(entrada.origem.x, entrada.origem.z);
		
		// Tipos 20 e 21 guardam features de EixoC
		if(entrada.tipo == FeatureDeUsinagem.PADRAO_DE_FURO || entrada.tipo == FeatureDeUsinagem.RASGO_DE_CHAVETA)
		{
			saida._featuresDaFU = CopiadorDeFeatures.getFeaturesEixoCCopiado(entrada.getFeaturesDaFU());
		}
		else
		{
			saida._featuresDaFU = CopiadorDeFeatures.getFeaturesCopiado(entrada.getFeaturesDaFU());
		}		
		
		return saida;
	}
	
}
