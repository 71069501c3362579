/*
 * Plans the sample part and turns cutting fluid off on its external thread workingsteps. It then
 * replays the generated G-code line by line to check that fluid is off at each threading cycle and
 * on at each roughing cycle.
 */
package welnetor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

import webcad_01_0_1.DadosDoProjeto;
import webcad_01_0_1.GravadorDePeca;

class CodigoGTest
{
	@Test
	void trocaParaFerramentaSemFluidoDesligaOFluido() throws Exception
	{
		DadosDoProjeto dados = GravadorDePeca.ler("stubs/webcad_01_0_1/eixo_exemplo.txt");
		WebCAPP webCAPP = new WebCAPP(dados.armazenadorDeFeatures.getThis(), null);
		InfoDecomposicaoOrientadaAOperacao doo = (InfoDecomposicaoOrientadaAOperacao)
			((Vector) ((Vector) webCAPP.infosDOO.firstElement()).firstElement()).firstElement();
		// a rosca (ferramenta propria, entre o canal e o bloco interno) e cortada sem fluido
		for (Object ws : (Vector) doo.getSetupN().firstElement())
			if (((Workingstep) ws).featureDeUsinagem.tipo == FeatureDeUsinagem.ROSCA_EXTERNA)
				((Workingstep) ws).operacaoDeUsinagem.tecnologiaDeUsinagem.fluidoDeCorte = false;

		// Fluid starts off. Only a line made of a block number and M8 alone turns it on, and any
		// line containing M9 turns it off.
		boolean fluido = false;
		for (String linha : CodigoG.getCodigoG(doo).split("\n"))
		{
			if (linha.matches("N\\d+M8")) fluido = true;
			if (linha.contains("M9")) fluido = false;
			if (linha.contains("G76")) assertFalse(fluido, linha);
			if (linha.contains("G71")) assertTrue(fluido, linha);
		}
	}
}
