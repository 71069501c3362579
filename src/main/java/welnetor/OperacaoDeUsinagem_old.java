/*
 * Older operation record with the same fifteen type codes, an array of used tools and one
 * machining technology. Unlike OperacaoDeUsinagem, the constructor stores any code without
 * checking it, so an unknown code shows up only as "Tipo estranho" from getStringTipo. The
 * no-argument constructor leaves tipo at 0 and both fields null.
 */
package welnetor;

import infoUsinagem.FerramentaUtilizada;
import infoUsinagem.TecnologiaDeUsinagem;

public class OperacaoDeUsinagem_old {

	public static final int FACEAMENTO = 1,
							TORNEAMENTO_EXTERNO=2,
							TORNEAMENTO_INTERNO=3,
							SANGRAMENTO_EXTERNO=4,
							SANGRAMENTO_INTERNO=5,
							ROSCAMENTO_EXTERNO=6,
							ROSCAMENTO_INTERNO=7,
							RECARTILHADO=8,
							TORNEAMENTOZIGZAG_EXTERNO=9,
							TORNEAMENTOZIGZAG_INTERNO=10,
							PERFILAMENTO=11,
							FURO=12,
							RASGO_DE_CHAVETA=13,
							SPLINE_EXTERNA=14,
							FURO_ACIONADO=15;

	/**
	 * The getter returns this same array reference, so changes made by callers affect this object.
	 */
	public FerramentaUtilizada ferramentaUtilizada[];
	public TecnologiaDeUsinagem tecnologiaDeUsinagem;
	public int tipo=0;
	/**
	 * No validation here; tipo is stored as given.
	 */
	public OperacaoDeUsinagem_old(int tipo){
		this.tipo=tipo;
	}

	public OperacaoDeUsinagem_old(){};

	public FerramentaUtilizada [] getFerramentaUtilizada(){
		return ferramentaUtilizada;
	}
	public String getStringTipo(){
		if(tipo==FACEAMENTO)return "Faceamento";
		if(tipo==TORNEAMENTO_EXTERNO)return "Torneamento Externo";
		if(tipo==TORNEAMENTO_INTERNO)return "Torneamento Interno";
		if(tipo==SANGRAMENTO_EXTERNO)return "Sangramento Externo";
		if(tipo==SANGRAMENTO_INTERNO)return "Sangramento Interno";
		if(tipo==ROSCAMENTO_EXTERNO)return "Roscamento Externo";
		if(tipo==ROSCAMENTO_INTERNO)return "Roscamento Interno";
		if(tipo==RECARTILHADO)return "Recartilhado";
		if(tipo==TORNEAMENTOZIGZAG_EXTERNO)return "Torneamento ZigZag Externo";
		if(tipo==TORNEAMENTOZIGZAG_INTERNO)return "Torneamento ZigZag Interno";
		if(tipo==PERFILAMENTO)return "Perfilamento";
		if(tipo==FURO)return "Furo";
		if(tipo==RASGO_DE_CHAVETA)return "Rasgo de Chaveta";
		if(tipo==SPLINE_EXTERNA)return "Spline Externa";
		if(tipo==FURO_ACIONADO)return "Furo Acionado";
		return "Tipo estranho";
	}
	public TecnologiaDeUsinagem getTecnologiaDeUsinagem(){
		return tecnologiaDeUsinagem;
	}
	public int getTipo(){
		return tipo;
	}
	public void setFerramentaUtilizada(FerramentaUtilizada [] ferrUti){
		ferramentaUtilizada = ferrUti;
	}
	public void setTecnologiaDeUsinagem(TecnologiaDeUsinagem tecUsi){
		tecnologiaDeUsinagem = tecUsi;
	}
}
