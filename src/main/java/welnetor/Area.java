package welnetor;

import features.Feature;
import features.GrooveComplexo;

import java.util.Vector;

/** Cálculo da Área da FU
 */
public class Area {
	/**
	 * The value is static and overwritten by every construction. getArea returns whatever the
	 * constructor it just ran stored.
	 */
	private static double area = 0.0;
	private FeatureDeUsinagem fu;

	/** Construtor da classe
	 * @param fu uma FeatureDeUsinagem
	 */
	public Area(FeatureDeUsinagem fu) {
		this.fu = fu;
		area = calculaAreaSobSuperficieSuperior() - calculaAreaSobSuperficieInferior();

	}

	/** Calcula a área das features que estão em um vetor
	 * @param _feature conjunto de features que estão sobre uma superfície
	 * @return a soma das áreas das features
	 */
	private double calculaAreaSobSuperficie(Vector _feature) {
		double areaTmp = 0.0;
		Feature tmp;

		int size = _feature.size();
		for (int i = 0; i < size; i++) {
			// Obtendo uma feature para o cálculo da área
			tmp = (Feature) _feature.elementAt(i);
			// área de um trapézio com bases D1 e D2 e altura L1
			areaTmp += Math.abs(((tmp.D1 + tmp.D2) * tmp.L1) / 2.0);
		}
		return areaTmp;
	}

	/** Calcula a área sob a superfície inferior
	 * @return área da região sob a superfície inferior
	 */
	private double calculaAreaSobSuperficieInferior() {
		Vector superficie = new Vector();
		
		// For any type not listed, including FACE, the vector stays empty and the lower area is 0.
		switch (fu.tipo) {
			case FeatureDeUsinagem.BLOCO_EXTERNO :
				superficie = fu._featuresDaFU;
				break;
			 case FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO :
				// The first feature must be a GrooveComplexo; its inner features form the lower
				// surface.
				superficie = ((GrooveComplexo) fu._featuresDaFU.firstElement()).features;
			 	break;
		}
		
		double areaSobSuperficieInferior = calculaAreaSobSuperficie(superficie);
		System.out.println("Area inferior" + areaSobSuperficieInferior);
		return areaSobSuperficieInferior;
	}

	/** Calcula a área sob a superfície superior
	 * Usada para retorna a área das features externas
	 * @return área da região sob a superfície superior
	 */
	private double calculaAreaSobSuperficieSuperior() {
		// vetor que irá conter as features consideradas apenas da área
		Vector superficie = new Vector();
		// temporário para receber as features consideradas reais para a área
		Feature tmp;

		switch (fu.tipo) {
			case FeatureDeUsinagem.FACE :
				// as próprias features da FU formam a superfície
				superficie = fu._featuresDaFU;
				break;
			case FeatureDeUsinagem.BLOCO_EXTERNO :
				// para esse caso precisamos calcular a area de um cilindro equivalente
				// a todas as features existentes sobre a superfície cilindríca
				tmp = new Feature();
				// D1 e D2 serão iguais, o último feature é o chanfro, e o nível da superfície será o diâmetro maior
				tmp.D1 = ((Feature) fu._featuresDaFU.lastElement()).D2;
				tmp.D2 = tmp.D1;
				tmp.L1 = 0.0;
				// L1 será a soma dos diversos L1 desse conjunto de features
				for (int i = 0; i < fu._featuresDaFU.size(); i++) {
					Feature tmp2 = (Feature) fu._featuresDaFU.elementAt(i);
					tmp.L1 += tmp2.L1;
					System.out.println(tmp.L1);
				}
				
				superficie.add(tmp);
				break;
			case FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO :
				tmp = new Feature();
				GrooveComplexo grooveTmp = (GrooveComplexo) fu._featuresDaFU.firstElement();
				// a superfície superior tem as dimensões do próprio groove
				tmp.D1 = grooveTmp.D1;
				tmp.D2 = grooveTmp.D2;
				tmp.L1 = grooveTmp.L1;
				
				superficie.add(tmp);
				
				break;
		}

		double areaSobSuperficieSuperior = calculaAreaSobSuperficie(superficie);
		System.out.println("Area superior " + areaSobSuperficieSuperior);

		return areaSobSuperficieSuperior;
	}

	/** Retorna a área da Feature de Usinagem
	 * @param fu a Feature de Usinage
	 * @return  area da feature de usinagem
	 */
	public static double getArea(FeatureDeUsinagem fu) {
		new Area(fu);
		return area;
	}

}
