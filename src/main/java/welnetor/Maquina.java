/*
 * Holds a machine's tool-change point, which starts at (390.0, 350.0) for each new instance and
 * can be replaced by reference.
 */
package welnetor;

import pontos.Ponto2D;

public class Maquina {
	public Ponto2D pontoDeTrocaDeFerramenta = new Ponto2D(390.0,350.0);
	public Maquina() {}

	public Ponto2D getPontoDeTrocaDeFerramenta(){
		return this.pontoDeTrocaDeFerramenta;
	}
	public void setPontoDeTrocaDeFerramenta(Ponto2D ponto){
		this.pontoDeTrocaDeFerramenta=ponto;
	}
}
