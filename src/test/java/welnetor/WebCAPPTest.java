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
		File arquivo = File.createTempFile("eixo_exemplo", ".wcd");
		arquivo.deleteOnExit();
		GravadorDePeca.main(new String[] {"stubs/webcad_01_0_1/eixo_exemplo.txt", arquivo.getPath()});
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(arquivo));
		DadosDoProjeto dados = (DadosDoProjeto) in.readObject();
		in.close();

		// um alerta abre um dialogo modal (ou falha sem tela): o tempo limite o acusa
		WebCAPP webCAPP = assertTimeoutPreemptively(Duration.ofSeconds(30),
			() -> new WebCAPP(dados.armazenadorDeFeatures.getThis(), null));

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
