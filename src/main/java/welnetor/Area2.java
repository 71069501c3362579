package welnetor;

import features.Feature;

import java.util.Vector;

/**
 * Classe para cálculo da área a partir de uma FeatureDeUsinagem.
 * Efetua 2 cálculos complementares a área da região acima da linha central e
 * abaixo da linha central podendo incluir features interiores.
 */
public class Area2 {
	// a área da região
	private static double area = 0.0;
	// o indice da primeira feature interior no vetor de features
	private int indiceFeaturesInternas;
	// vetor com as features da feature de usinagem
	private Vector features;
	// vetor que irá conter as features da região acima da linha central
	private Vector featuresExternas;
	// vetor que irá conter as features da região abaixo da linha central
	private Vector featuresInternas;
	// uma variável que define se existe informação com referência ao interior
	// se verdadeira atualiza indiceFeaturesInternas
	private boolean temInterior = false;
	// a feature de usinagem
	private FeatureDeUsinagem fu;

	/**
	 * Construtor da classe.
	 * Efetua todos os cálculos possíveis para determinar a área da FeatureDeUsinagem
	 * @param fdu a FeatureDeUsinagem
	 */
	public Area2(FeatureDeUsinagem fdu) {
		// obtemos a referencia para a feature de usinagem
		this.fu = fdu;
		// obtemos o vetor de features da feature de usinagem
		features = fu._featuresDaFU;
		// verificamos o indice mais proximo da região interna, caso exista
		indiceFeaturesInternas = getIndiceFeaturesInternas(features);
		// obtendo as features externas do vetor de features
		featuresExternas = getFeaturesExternas(features, indiceFeaturesInternas);
		// obtendo as features internas do vetor de features
		featuresInternas = getFeaturesInternas(features, indiceFeaturesInternas);
		// a área será a área da região acima da linha central (superficie superior)
		// menos a área abaixo da linha central (superficie inferior)
		area = areaSuperficieSuperior() - areaSuperficieInferior();

	}

	/**
	 * Calcula a área da região abaixo da superfície inferior
	 * @return a área da região abaixo da superfície inferior
	 */
	private double areaSuperficieInferior() {
		// featuresInternas is null when no interior feature exists, which calculaAreaSobSuperficie
		// turns into 0.
		return calculaAreaSobSuperficie(featuresInternas);
	}

	/**
	 * Calcula a área da região abaixo da superfície superior
	 * @return a área da região abaixo da superfície superior
	 */
	private double areaSuperficieSuperior() {
		return calculaAreaSobSuperficie(featuresExternas);
	}

	/**
	 * Calcula a área sob uma superfície possivelmente não regular.
	 * As features novas devem ser incluídas na estrutura switch/case.
	 * @param feat as features da superfície
	 * @return a área sob a superfície
	 */
	private double calculaAreaSobSuperficie(Vector feat) {
		// This local variable shadows the static field, so the field is only written by the
		// constructor.
		double area = 0.0; // a área da região que está sob a linha
		Feature ftr; // a feature que será tratada no momento atual

		// sem features internas não há área
		if (feat == null)
			return area;

		int size = feat.size(); // o tamanho do vetor de features

		// percorre o vetor de features para pegar cada feature no vetor
		for (int i = 0; i < size; i++) {
			ftr = (Feature) feat.elementAt(i); // obtendo a feature
			switch (ftr.Tipo) {
				// nenhum tipo de feature tem o cálculo da área implementado ainda
			}
		}

		return area;
	}

	/** Obtem a área do polígono que está definido pelo vetor de pontos,
	 * cujos campos representam pontos bidimensionais
	 * @param points uma vetor com os pontos que formam o polígono
	 *
	 * @return a área do polígono que está definido por points
	 */
	public static double calculaAreaPoligono(double[][] points) {
		double area = 0.0;
		// tamanho do vetor de pontos
		int tam = points.length;

		// um temporário para os pontos, será incluído o primeiro ponto do vetor no final também
		double pontos[][] = new double[tam + 1][2];

		// incluindo o primeiro ponto do vetor de pontos no final
		pontos[tam][0] = points[0][0];
		pontos[tam][1] = points[0][1];

		// incluindo todos os demais pontos
		for (int i = 0; i < tam; i++) {
			pontos[i][0] = points[i][0];
			pontos[i][1] = points[i][1];
		}
		// percorrendo o vetor para obtenção da área a partir da fórmula
		// x0y1 - y0x1
		for (int i = 0; i < tam; i++) {
			// Shoelace formula. The unit square (0,0),(1,0),(1,1),(0,1), listed counterclockwise,
			// gives -1, so the sign depends on the vertex order.
			area = area + pontos[i + 1][0] * pontos[i][1] - pontos[i][0] * pontos[i + 1][1];
		}
		return area / 2.0;
	}

	/**
	 * Obtem a área sob uma feature de usinagem
	 * @param fu a feature de usinagem
	 *
	 * @return a área sobre uma feature de usinagem
	 */
	public static double getArea(FeatureDeUsinagem fu) {
		new Area2(fu);
		return area;
	}

	/**
	 * Retorna as features da região externa da FeatureDeUsinagem
	 * @param feat vetor de features
	 * @param indice indice limite entre a região interior e a exterior do centro
	 * @return as features da região externa da FeatureDeUsinagem
	 */
	public Vector getFeaturesExternas(Vector feat, int indice) {
		// The split depends on temInterior, which only getIndiceFeaturesInternas sets. On an
		// instance where it was never set, every feature counts as external.
		Vector externas = new Vector();
		int fim;

		// determinando o fim da pesquisa
		if (temInterior)
			fim = indice; // se a linha de centro da superficie tem informação
		// sobre o interior a partir dele começam as informações internas
		else
			fim = feat.size(); // todas as features são externas

		// colocando nas externas todas as features até o fim
		for (int i = 0; i < fim; i++) {
			externas.add(feat.elementAt(i));
		}
		return externas;
	}

	/**
	 * Retorna as features da região interna da FeatureDeUsinagem
	 * @param feat vetor de features
	 * @param indice indice limite entre a região interior e a exterior do centro
	 * @return as features da região interna da FeatureDeUsinagem, ou null se não houver interior
	 */
	public Vector getFeaturesInternas(Vector feat, int indice) {
		// The method returns null rather than an empty vector when there is no interior. Callers
		// must handle that.
		Vector internas = null;

		if (temInterior) {
			// se existem informações internas, ou seja, abaixo da linha de centro
			internas = new Vector();
			// colocando as features internas num vetor que será retornado
			for (int i = indice; i < feat.size(); i++) {
				// colocando apenas as features a partir do indice
				internas.add(feat.elementAt(i));
			}
		}
		return internas;
	}

	/**
	 * Retorna o indice da primeira feature interior, ou o tamanho do vetor
	 * caso não exista uma feature interior
	 * @param feat vetor de features
	 * @return o indice da primeira feature interior, ou o tamanho do vetor caso não exista uma feature interior
	 */
	private int getIndiceFeaturesInternas(Vector feat) {
		Feature f;

		int size = feat.size();

		// percorre o vetor de features para encontrar as features interiores
		for (int i = 0; i < size; i++) {
			// obtendo uma feature
			f = (Feature) feat.elementAt(i);
			// tipos de features interiores
			if (f.Tipo == 11
				|| f.Tipo == 12
				|| f.Tipo == 14
				|| f.Tipo == 13
				|| f.Tipo == 15) {
				// The search stops at the first interior type. Every later feature counts as
				// interior even if its own type is not one of these.
				temInterior = true;
				return i;
			}
		}
		// não existe informações interiores ainda
		return size;
	}
}
