package welnetor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import webcad_01_0_1.DadosDoProjeto;
import webcad_01_0_1.GravadorDePeca;

class WebCAPPTest
{
	@Test
	void planejaAPecaDeExemploSemAlerta() throws Exception
	{
		// The file is removed when the JVM exits; main writes the serialized DadosDoProjeto there
		// and it is read back, so the save path is covered.
		File arquivo = File.createTempFile("eixo_exemplo", ".wcd");
		arquivo.deleteOnExit();
		// Paths are relative to the working directory, so the test must run from the project root.
		GravadorDePeca.main(new String[] {"stubs/webcad_01_0_1/eixo_exemplo.txt", arquivo.getPath()});
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(arquivo));
		DadosDoProjeto dados = (DadosDoProjeto) in.readObject();
		in.close();

		// um alerta abre um dialogo modal (ou falha sem tela): o tempo limite o acusa
		WebCAPP webCAPP = assertTimeoutPreemptively(Duration.ofSeconds(30),
			() -> new WebCAPP(dados.armazenadorDeFeatures.getThis(), null));

		// This part gives exactly one setup decomposition.
		assertEquals(1, webCAPP.infosDOS.size());
		assertFalse(((Vector) webCAPP.infosDOG.firstElement()).isEmpty());
		InfoDecomposicaoOrientadaAOperacao doo = (InfoDecomposicaoOrientadaAOperacao)
			((Vector) ((Vector) webCAPP.infosDOO.firstElement()).firstElement()).firstElement();
		// o torno didatico nao encurta o blank da peca (159 mm + 2 de sobremetal em cada face)
		assertEquals(163, doo.blankUtilizado.L1);
		// setup 1: face, bloco externo, canal, rosca externa, rebaixo; setup 2: face, bloco de tras e furo
		assertEquals(List.of(List.of(FeatureDeUsinagem.FACE, FeatureDeUsinagem.BLOCO_EXTERNO,
				FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO, FeatureDeUsinagem.ROSCA_EXTERNA,
				FeatureDeUsinagem.BLOCO_INTERNO),
			List.of(FeatureDeUsinagem.FACE, FeatureDeUsinagem.BLOCO_EXTERNO, FeatureDeUsinagem.BLOCO_INTERNO)), tipos(doo));
		// as duas opcoes de bloco externo (G71 e G72) levam ferramenta de acabamento
		for (InfoDecomposicaoOrientadaAOperacao d : doos(webCAPP))
			for (Object setup : d.getSetupN())
				for (Object ws : (Vector) setup)
					if (((Workingstep) ws).featureDeUsinagem.tipo == FeatureDeUsinagem.BLOCO_EXTERNO)
						assertNotNull(((Workingstep) ws).operacaoDeUsinagem.ferramentaAcabamento);
	}

	@Test
	void buchaDeFuroLisoUsinaOFuroNoSegundoSetup() throws Exception
	{
		// um so diametro interno; o 2o setup nao tem diametro externo a tornear
		DadosDoProjeto dados = GravadorDePeca.ler("src/test/resources/bucha_lisa.txt");
		WebCAPP webCAPP = assertTimeoutPreemptively(Duration.ofSeconds(30),
			() -> new WebCAPP(dados.armazenadorDeFeatures.getThis(), null));
		InfoDecomposicaoOrientadaAOperacao doo = (InfoDecomposicaoOrientadaAOperacao)
			((Vector) ((Vector) webCAPP.infosDOO.firstElement()).firstElement()).firstElement();
		assertEquals(List.of(List.of(FeatureDeUsinagem.FACE, FeatureDeUsinagem.BLOCO_EXTERNO),
			List.of(FeatureDeUsinagem.FACE, FeatureDeUsinagem.BLOCO_INTERNO)), tipos(doo));
	}

	@Test
	void interiorUsinadoNoSegundoSetup() throws Exception
	{
		// um furo cego em cada ponta: fixa no diametro 50 (a candidata interna vem depois) e nao inverte os setups
		WebCAPP webCAPP = planeja("src/test/resources/decomposicao_furos_cegos.txt");
		// Each fixation candidate must hold the same feature object that sits at its 1-based index
		// in _feature.
		for (InfoFeatureDeFixacao candidata : webCAPP.decomposicaoOrientadaASetup.featuresDeFixacao)
			assertSame(webCAPP.infoFeature._feature.elementAt(candidata.indiceDaFeature - 1), candidata.feature);
		// Index 2 is the diameter 50 named above.
		assertEquals(2, ((InfoDecomposicaoOrientadaASetup) webCAPP.infosDOS.firstElement()).infoFeatureDeFixacao.indiceDaFeature);
		// cada setup fura o seu lado antes de tornear o furo
		InfoDecomposicaoOrientadaAOperacao doo = doos(webCAPP).get(0);
		assertEquals(List.of(List.of(FeatureDeUsinagem.FURO_ACIONADO, FeatureDeUsinagem.FACE, FeatureDeUsinagem.BLOCO_EXTERNO,
				FeatureDeUsinagem.BLOCO_INTERNO),
			List.of(FeatureDeUsinagem.FURO_ACIONADO, FeatureDeUsinagem.FACE, FeatureDeUsinagem.BLOCO_INTERNO)), tipos(doo));
		// a broca se aproxima de fora do blank
		for (Object setup : doo.getSetupN())
			assertTrue(((Workingstep) ((Vector) setup).firstElement()).operacaoDeUsinagem.planoDeAproximacao.z > doo.blankUtilizado.L1);

		// rebaixo conico na face de tras: nada a tornear por dentro no 2o setup
		doo = doos(planeja("src/test/resources/decomposicao_rebaixo_conico.txt")).get(0);
		// Only the second setup is checked.
		assertFalse(tipos(doo).get(1).contains(FeatureDeUsinagem.BLOCO_INTERNO));
	}

	@Test
	void flangeConicoSemFixacaoComFurosNaUnicaLinhaDelimitadora() throws Exception
	{
		// nenhum diametro reto para fixar; a unica linha delimitadora externa, a face da frente, tem os furos de eixo C
		WebCAPP webCAPP = planeja("src/test/resources/decomposicao_flange_conico.txt");
		InfoDecomposicaoOrientadaASetup dos = (InfoDecomposicaoOrientadaASetup) webCAPP.infosDOS.firstElement();
		// Index 0 means no fixation feature; index 1 is the front face.
		assertEquals(0, dos.infoFeatureDeFixacao.indiceDaFeature);
		assertEquals(1, dos.infoSuperficieDelimitadoraExterna.indiceDaFeature);
		// os furos sao feitos uma so vez
		for (InfoDecomposicaoOrientadaAOperacao doo : doos(webCAPP))
			assertEquals(1, tipos(doo).stream().flatMap(List::stream).filter(t -> t == FeatureDeUsinagem.PADRAO_DE_FURO).count());
	}

	@Test
	void armazenadorNaoRepeteOInicio() throws Exception
	{
		// planos d1, d1, d2, d2, com d2 so o 2o setup de d1 (como a 2a alternativa do DOG): dois inicios
		InfoDecomposicaoOrientadaAOperacao d1 = doos(planeja("src/test/resources/bucha_lisa.txt")).get(0);
		InfoDecomposicaoOrientadaAOperacao d2 = new InfoDecomposicaoOrientadaAOperacao();
		// d2 shares d1's second setup object, like the second DOG alternative.
		d2.setupN = new Vector(List.of(d1.setupN.elementAt(1)));
		// Nested like WebCAPP.infosDOO: one DOS holding one DOG holding four DOOs.
		Vector infosDOO = new Vector(List.of(new Vector(List.of(new Vector(List.of(d1, d1, d2, d2))))));
		ArmazenadorDeWorkingstep armazenador = assertTimeoutPreemptively(Duration.ofSeconds(30),
			() -> new ArmazenadorDeWorkingstep(infosDOO));
		// Repeated plans must not open new starts, so d1, d1, d2, d2 give only 2.
		assertEquals(2, armazenador.inicios.size());
	}

	/** Planeja a descricao de peca; um alerta abre um dialogo modal (ou falha sem tela): o tempo limite o acusa. */
	private static WebCAPP planeja(String arquivo) throws Exception
	{
		DadosDoProjeto dados = GravadorDePeca.ler(arquivo);
		// An empty C-axis list is passed as null.
		Vector eixoC = dados.armazenadorEixoC.armazenaEixoC.isEmpty() ? null : dados.armazenadorEixoC.armazenaEixoC;
		return assertTimeoutPreemptively(Duration.ofSeconds(30), () -> new WebCAPP(dados.armazenadorDeFeatures.getThis(), eixoC));
	}

	/** Os DOOs de todas as alternativas, na ordem de WebCAPP.infosDOO (DOS, DOG, DOO). */
	private static List<InfoDecomposicaoOrientadaAOperacao> doos(WebCAPP webCAPP)
	{
		// Flattened in DOS, DOG, DOO order, so get(0) is the first alternative.
		List<InfoDecomposicaoOrientadaAOperacao> doos = new ArrayList<>();
		for (Object dos : webCAPP.infosDOO)
			for (Object dog : (Vector) dos)
				for (Object doo : (Vector) dog) doos.add((InfoDecomposicaoOrientadaAOperacao) doo);
		return doos;
	}

	private static List<List<Integer>> tipos(InfoDecomposicaoOrientadaAOperacao doo)
	{
		List<List<Integer>> tipos = new ArrayList<>();
		for (Object setup : doo.getSetupN())
		{
			List<Integer> t = new ArrayList<>();
			for (Object ws : (Vector) setup) t.add(((Workingstep) ws).featureDeUsinagem.tipo);
			tipos.add(t);
		}
		return tipos;
	}
}
