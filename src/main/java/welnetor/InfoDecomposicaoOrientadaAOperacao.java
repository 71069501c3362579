/*
 * Carries setupN, the blank and machine used and an inverted flag; setupN stays null until
 * setSetupN, while maquinaUtilizada starts as a fresh Maquina.
 */
package welnetor;

import features.Blank;

import java.util.Vector;

public class InfoDecomposicaoOrientadaAOperacao {
	public Vector setupN;
	public Blank blankUtilizado;
	public Maquina maquinaUtilizada;
	public boolean invertido;

	public InfoDecomposicaoOrientadaAOperacao() {
		this.maquinaUtilizada = new Maquina();
		invertido=false;
	}
	public Vector getSetupN(){
		return this.setupN;
	}
	public void setSetupN(Vector v){
		this.setupN=v;
	}
}
