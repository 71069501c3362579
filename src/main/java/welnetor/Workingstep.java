/*
 * Pairs a machining feature with its operation under a type of TORNEAMENTO or USINAGEM;
 * realizandoAG starts false.
 */
package welnetor;

import util.MyMath;

public class Workingstep {
	public static final int TORNEAMENTO=1,
							USINAGEM=2;
	public FeatureDeUsinagem featureDeUsinagem;
	public OperacaoDeUsinagem operacaoDeUsinagem;
	public int tipo=0;
	public boolean realizandoAG;
	/**
	 * An unknown type only alerts and leaves tipo at 0; the feature is still stored.
	 */
	public Workingstep(FeatureDeUsinagem fuEntrada, int tipo){
		if(this.verificarTipo(tipo)){
			this.tipo=tipo;
		}
		else MyMath.alert("Workingstep - Tipo nao definido");
		featureDeUsinagem=fuEntrada;
		realizandoAG=false;
	}
	public void setOperacaoDeUsinagem(OperacaoDeUsinagem operacao){
		operacaoDeUsinagem=operacao;
	}
	public boolean verificarTipo(int tipo){
		if(tipo==TORNEAMENTO || tipo==USINAGEM) return true;
		else return false;
	}
}
