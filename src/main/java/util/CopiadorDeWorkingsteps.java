/*
 * Copies a Workingstep together with the objects it owns. copiarWorkingstep copies the machining
 * feature through CopiadorDeFeaturesDeUsinagem and the operation through copiarOperacaoDeUsinagem,
 * which in turn copies both used tools, the two plane points and the cutting technology. Every
 * copier returns null for a null input. The Ferramenta objects themselves, and the optional tool
 * and technology lists, stay shared with the source.
 */
package util;

import infoUsinagem.Ferramenta;
import infoUsinagem.FerramentaUtilizada;
import infoUsinagem.TecnologiaDeUsinagem;

import welnetor.OperacaoDeUsinagem;
import welnetor.Workingstep;

public class CopiadorDeWorkingsteps 
{
	public static Ferramenta copiarFerramenta(Ferramenta entrada)
	{
		// A ferramenta nao eh copiada; a mesma instancia eh devolvida
		return entrada;
	}
	
	public static FerramentaUtilizada copiarFerramentaUtilizada(FerramentaUtilizada entrada)
	{
		FerramentaUtilizada saida = null;
		
		if(entrada != null)
		{
			// The new FerramentaUtilizada wraps the same Ferramenta instance, while the magazine
			// number, offset number and description are taken from the input's getters.
			Ferramenta ferramenta = copiarFerramenta(entrada.getFerramenta());
			saida = new FerramentaUtilizada(
					ferramenta, 
					entrada.getNumMagazine(), 
					entrada.getNumCompensacao(), 
					entrada.getDescricao()
			);
		}
		
		return saida;
	}
	
	public static OperacaoDeUsinagem copiarOperacaoDeUsinagem(OperacaoDeUsinagem entrada)
	{
		OperacaoDeUsinagem saida = null;
		
		if(entrada != null)
		{
			saida = new OperacaoDeUsinagem(entrada.tipo);
			saida.setFerramentaUtilizadaAcabamento(CopiadorDeWorkingsteps.copiarFerramentaUtilizada(entrada.ferramentaAcabamento));
			saida.setFerramentaUtilizadaCicloFixo(CopiadorDeWorkingsteps.copiarFerramentaUtilizada(entrada.ferramentaCiclo));
			// Both plane points must be non-null here, because copiarPonto reads their
			// coordinates.
			saida.planoDeAproximacao = CopiadorDePontos.copiarPonto(entrada.planoDeAproximacao);
			saida.planoDeSeguranca = CopiadorDePontos.copiarPonto(entrada.planoDeSeguranca);
			// The cycle is rebuilt from its type code rather than copied, so entrada.ciclo must
			// not be null.
			saida.setCiclo(entrada.ciclo.tipo);
			saida.tecnologiaDeUsinagem = CopiadorDeWorkingsteps.copiarTecnologiaDeUsinagem(entrada.tecnologiaDeUsinagem);
			// These four assignments share the lists with the source, so editing them through one
			// operation also changes the other.
			saida.ferramentasCicloOpcionais = entrada.ferramentasCicloOpcionais;
			saida.ferramentasAcabamentoOpcionais = entrada.ferramentasAcabamentoOpcionais;
			saida.tecnologiasDeUsinagemCiclo = entrada.tecnologiasDeUsinagemCiclo;
			saida.tecnologiasDeUsinagemAcabamento = entrada.tecnologiasDeUsinagemAcabamento;
		}
		
		return saida;
	}
	
	public static TecnologiaDeUsinagem copiarTecnologiaDeUsinagem(TecnologiaDeUsinagem entrada)
	{
		TecnologiaDeUsinagem saida = null;
		
		if(entrada != null)
		{
			saida = new TecnologiaDeUsinagem(
					entrada.getAp(),
					entrada.getFn(),
					entrada.getVc_min(),
					entrada.getVc_max(),
					entrada.getRpm_max(),
					entrada.getRpm_min(),
					entrada.getTaxaRemocao(),
					entrada.getNumPasses(),
					entrada.getTempoPasse(),
					entrada.getPotencia(),
					entrada.getRugosidade()
			);
		}
		return saida;
	}
	
	public static Workingstep copiarWorkingstep(Workingstep entrada)
	{
		Workingstep saida = null;
		
		if(entrada != null)
		{
			saida = new Workingstep(
					CopiadorDeFeaturesDeUsinagem.getFeatureDeUsinagemCopiada(entrada.featureDeUsinagem), 
					entrada.tipo
			);
			
			saida.setOperacaoDeUsinagem(CopiadorDeWorkingsteps.copiarOperacaoDeUsinagem(entrada.operacaoDeUsinagem));
		}
		
		return saida;
	}
	
	
	
}
