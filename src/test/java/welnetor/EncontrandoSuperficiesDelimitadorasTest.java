/*
 * Reads part descriptions from the test resources and checks two results, both given as feature
 * indices. One is the external bounding surface that DecomposicaoOrientadaASetup chooses for its
 * first setup decomposition. The other is the candidate list EncontrandoSuperficiesDelimitadoras
 * builds from the external features.
 */
package welnetor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import webcad_01_0_1.GravadorDePeca;

class EncontrandoSuperficiesDelimitadorasTest
{
	@Test
	void canaisNoDiametroPertoDoMaiorDaoMaisCandidatasQueFeatures() throws Exception
	{
		// 11 features; cada diametro de 46 entre canais conta com ele e os canais vizinhos: 12 candidatas
		InfoFeature info = infoFeature("superficies_tres_canais.txt");
		assertEquals(7, sdExternaEscolhida(new DecomposicaoOrientadaASetup(info)));
		// Candidates can outnumber features: here 12 against 11.
		assertEquals(12, new EncontrandoSuperficiesDelimitadoras(info.getFeaturesExternas()).superficieDelimitadora.length);
	}

	@Test
	void diametroJaVistoLogoAposUmNivelNovoFicaNoSeuNivel() throws Exception
	{
		// o chanfro 50->48 abre um nivel novo e a face seguinte volta ao 46 da frente
		InfoFeature info = infoFeature("superficies_ressalto_chanfrado.txt");
		assertEquals(10, sdExternaEscolhida(new DecomposicaoOrientadaASetup(info)));
		// Order is kept, and an index can appear more than once, as 3 does here.
		assertEquals(List.of(2, 3, 5, 3, 6, 4, 10, 9),
			indices(new EncontrandoSuperficiesDelimitadoras(info.getFeaturesExternas()).superficieDelimitadora));
	}

	@Test
	void primeiraFeatureAntesDeCanalNoRessaltoSomaOCanal() throws Exception
	{
		// o diametro 46 da frente esta so no seu nivel; o canal seguinte (46->48) e a candidata
		InfoFeature info = infoFeature("superficies_canal_no_ressalto.txt");
		assertEquals(2, sdExternaEscolhida(new DecomposicaoOrientadaASetup(info)));
		assertEquals(List.of(3, 2, 1, 4, 2, 5),
			indices(new EncontrandoSuperficiesDelimitadoras(info.getFeaturesExternas()).superficieDelimitadora));
	}

	@Test
	void anelComTodosOsDiametrosPertoDoMaior() throws Exception
	{
		InfoFeature info = infoFeature("superficies_anel_fino.txt");
		// In this ring every diameter is close to the largest; exactly two candidates are found,
		// features 1 and 2.
		assertEquals(List.of(1, 2),
			indices(new EncontrandoSuperficiesDelimitadoras(info.getFeaturesExternas()).superficieDelimitadora));
	}

	/**
	 * The second constructor argument is null, as in the other planning tests.
	 */
	private static InfoFeature infoFeature(String peca) throws Exception
	{
		return new InfoFeature(GravadorDePeca.ler("src/test/resources/" + peca).armazenadorDeFeatures.getThis(), null);
	}

	private static int sdExternaEscolhida(DecomposicaoOrientadaASetup dos)
	{
		// Only the first setup decomposition is read.
		return ((InfoDecomposicaoOrientadaASetup) dos.infosDOS.firstElement()).infoSuperficieDelimitadoraExterna.indiceDaFeature;
	}

	private static List<Integer> indices(InfoSuperficieDelimitadora[] sd)
	{
		// Indices keep the order of the candidate array, so the assertions compare order as well
		// as values.
		List<Integer> indices = new ArrayList<>();
		for (InfoSuperficieDelimitadora s : sd) indices.add(s.indiceDaFeature);
		return indices;
	}
}
