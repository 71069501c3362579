/*
 * Groups one InfoFeatureDeFixacao with an external and an internal InfoSuperficieDelimitadora for
 * a setup; all three start null and are filled only through the setters or by direct public
 * assignment.
 */
package welnetor;

public class InfoDecomposicaoOrientadaASetup {
	public InfoFeatureDeFixacao infoFeatureDeFixacao;
	public InfoSuperficieDelimitadora infoSuperficieDelimitadoraExterna;
	public InfoSuperficieDelimitadora infoSuperficieDelimitadoraInterna;
	public void setFeatureDeFixacao( InfoFeatureDeFixacao fix) {
		this.infoFeatureDeFixacao=fix;
	}
	public void setSuperficieDelimitadoraExterna(InfoSuperficieDelimitadora sup) {
		this.infoSuperficieDelimitadoraExterna=sup;
	}
	public void setSuperficieDelimitadoraInterna(InfoSuperficieDelimitadora sup) {
		this.infoSuperficieDelimitadoraInterna=sup;
	}
}
