/*
 * Plans a threaded bush and builds a separate operation decomposition over its first geometry
 * decomposition. Its tool lookup is replaced by anonymous subclasses: one answers every thread
 * lookup with a fixed tool, the other throws from all three lookups. The removal options are then
 * regenerated per feature type to check which tools they carry.
 */
package welnetor;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import infoUsinagem.Ferramenta;
import infoUsinagem.FerramentaUtilizada;
import webCAPPCombd.DeterminadorDeFerramenta;
import webcad_01_0_1.DadosDoProjeto;
import webcad_01_0_1.GravadorDePeca;

class DecomposicaoOrientadaAOperacaoTest
{
	@Test
	void ferramentaDoServidorOuPadraoQuandoOServidorFalha() throws Exception
	{
		// blocos externo e interno, rosca externa e rosca interna
		DadosDoProjeto dados = GravadorDePeca.ler("src/test/resources/decomposicao_bucha_roscada.txt");
		// A modal alert dialog, or its failure without a screen, would stall planning; the 30 s
		// limit turns that into a failure.
		WebCAPP webCAPP = assertTimeoutPreemptively(Duration.ofSeconds(30),
			() -> new WebCAPP(dados.armazenadorDeFeatures.getThis(), null));
		InfoDecomposicaoOrientadaAGeometria dog = (InfoDecomposicaoOrientadaAGeometria) ((Vector) webCAPP.infosDOG.firstElement()).firstElement();
		DecomposicaoOrientadaAOperacao doo = new DecomposicaoOrientadaAOperacao(webCAPP.infoFeature, dog);

		// o servidor tem a ferramenta de rosca na torre: ela e a usada
		final FerramentaUtilizada naTorre = new FerramentaUtilizada(null, 5, 5, "ROSCA DO CATALOGO");
		// Only the threading lookup is overridden; roughing and finishing keep the base behaviour.
		doo.determinadorDeFerramenta = new DeterminadorDeFerramenta("http://ferramentas.example") {
			public Ferramenta[] determinaFerramentaRosqueamento(String perfil, double passo, double diametroFuro) {
				return new Ferramenta[] {naTorre};
			}
		};
		// assertSame requires the returned tool object itself, on both thread types.
		for (int tipo : new int[] {FeatureDeUsinagem.ROSCA_EXTERNA, FeatureDeUsinagem.ROSCA_INTERNA})
			assertSame(naTorre, operacoes(doo, dog, tipo).firstElement().ferramentaCiclo);

		// servidor fora do ar: cada opcao fica com as ferramentas padrao
		doo.determinadorDeFerramenta = new DeterminadorDeFerramenta("http://ferramentas.example") {
			public Ferramenta[] determinaFerramentaDesbaste(double anguloEntrada, double anguloSaida, double diametroFuro) {
				throw new IllegalStateException("servidor fora do ar");
			}
			public Ferramenta[] determinaFerramentaAcabamento(double anguloEntrada, double anguloSaida, double diametroFuro) {
				throw new IllegalStateException("servidor fora do ar");
			}
			public Ferramenta[] determinaFerramentaRosqueamento(String perfil, double passo, double diametroFuro) {
				throw new IllegalStateException("servidor fora do ar");
			}
		};
		// Every option of both blocks must fall back to the general roughing tool of its side and
		// still get a finishing tool.
		for (int tipo : new int[] {FeatureDeUsinagem.BLOCO_EXTERNO, FeatureDeUsinagem.BLOCO_INTERNO})
			for (OperacaoDeUsinagem op : operacoes(doo, dog, tipo))
			{
				assertEquals("DESBASTE GERAL " + (tipo == FeatureDeUsinagem.BLOCO_EXTERNO ? "EXTERNO" : "INTERNO"), op.ferramentaCiclo.getDescricao());
				assertNotNull(op.ferramentaAcabamento);
			}
		assertEquals("ROSCAMENTO EXTERNO", operacoes(doo, dog, FeatureDeUsinagem.ROSCA_EXTERNA).firstElement().ferramentaCiclo.getDescricao());
		assertEquals("ROSCAMENTO INTERNO", operacoes(doo, dog, FeatureDeUsinagem.ROSCA_INTERNA).firstElement().ferramentaCiclo.getDescricao());
	}

	/** As operacoes das opcoes de remocao da primeira feature de usinagem do tipo dado. */
	private static Vector<OperacaoDeUsinagem> operacoes(DecomposicaoOrientadaAOperacao doo, InfoDecomposicaoOrientadaAGeometria dog, int tipo)
	{
		// Setups are scanned in order and the first feature of the type wins. Each option is a
		// vector of workingsteps, and only the operation of its first workingstep is kept.
		for (Object setup : dog.getFuDoSetupN())
			for (Object fu : (Vector) setup)
				if (((FeatureDeUsinagem) fu).tipo == tipo)
				{
					Vector<OperacaoDeUsinagem> operacoes = new Vector<>();
					for (Object opcao : doo.gerarPossibilidadesDeRemocao((FeatureDeUsinagem) fu))
						operacoes.add(((Workingstep) ((Vector) opcao).firstElement()).operacaoDeUsinagem);
					return operacoes;
				}
		// Failing here keeps a missing feature from yielding an empty list, which would let the
		// loops above pass without checking anything.
		throw new AssertionError("sem feature de usinagem do tipo " + tipo);
	}
}
