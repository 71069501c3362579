/*
 * Describes one machining operation by an integer type code, checked against the fifteen constants
 * when constructed. It has slots for the cycle info, the chosen and optional cycle and finishing
 * tools, and the matching machining technologies. The tecnologiasAG, ferramentasAG and tempoAG
 * vectors start empty; the arrays and chosen tools start null until assigned from outside.
 * getStringTipo turns the code into a display name.
 */
package welnetor;

import infoUsinagem.Ferramenta;
import infoUsinagem.FerramentaUtilizada;
import infoUsinagem.TecnologiaDeUsinagem;

import java.util.Vector;

import pontos.Ponto2D;

import util.MyMath;

public class OperacaoDeUsinagem {
	/**
	 * Codes run from 1 to 15 without gaps. Any new code must also be added to verificarTipo and
	 * getStringTipo, or it is rejected as unknown.
	 */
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
	public InfoCiclo ciclo;
	public FerramentaUtilizada ferramentaAcabamento=null;
	// caso seja ciclo fixo fica guardada a ferramenta do Ciclo fixo
	// (é uma ferramenta que pode conter acabamento, mas não é da msm opção tecnologica
	// caso seja combinado 
	public FerramentaUtilizada ferramentaCiclo=null;

	/**
	 * The chosen cycle and finishing tools stay null until set; the Opcionais arrays hold the
	 * alternatives.
	 */
	public Ferramenta ferramentaCicloEscolhida=null;
	public Ferramenta ferramentaAcabamentoEscolhida=null;
	public Ferramenta [] ferramentasCicloOpcionais;
	public Ferramenta [] ferramentasAcabamentoOpcionais;
	public TecnologiaDeUsinagem tecnologiaDeUsinagem=null;
	public TecnologiaDeUsinagem tecnologiaDeUsinagemCiclo=null;
	public TecnologiaDeUsinagem [] [] tecnologiasDeUsinagemCiclo;
	public TecnologiaDeUsinagem tecnologiaDeUsinagemAcabamento=null;
	public TecnologiaDeUsinagem [] [] tecnologiasDeUsinagemAcabamento;
	public Vector tecnologiasAG=new Vector();
	public Vector ferramentasAG=new Vector();
	public Vector tempoAG=new Vector();
	public boolean marcadorDeBusca;
	/**
	 * Both planes default to the origin (0, 0) until set.
	 */
	public Ponto2D planoDeSeguranca=new Ponto2D(0.0,0.0);
	public Ponto2D planoDeAproximacao=new Ponto2D(0.0,0.0);

	public TecnologiaDeUsinagem tecnologiaAG[];
	/**
	 * Stays 0 when the constructor rejects the code, and getStringTipo then returns "Tipo
	 * estranho".
	 */
	public int tipo=0;

	/**
	 * An unknown code only raises an alert; construction still succeeds, with tipo left at 0.
	 */
	public OperacaoDeUsinagem(int tipo){
		if(this.verificarTipo(tipo)){
			this.tipo=tipo;
		}
		else MyMath.alert("OperacaoDeUsinagem - Tipo Desconhecido!");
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

	/**
	 * Replaces any existing cycle info with a new InfoCiclo built from the given type.
	 */
	public void setCiclo(int tipo){
		ciclo=new InfoCiclo(tipo);
	}
	public void setFerramentaUtilizadaAcabamento(FerramentaUtilizada ferrUti){
		ferramentaAcabamento = ferrUti;
	}
	public void setFerramentaUtilizadaCicloFixo(FerramentaUtilizada ferrUti){
		ferramentaCiclo = ferrUti;
	}
	/**
	 * Accepts exactly the fifteen constants. Since they run 1 to 15, this matches 1 <= tipo <= 15,
	 * so 0 and 16 are rejected.
	 */
	public boolean verificarTipo(int tipo){
		if(	tipo==FACEAMENTO ||
			tipo==TORNEAMENTO_EXTERNO ||
			tipo==TORNEAMENTO_INTERNO ||
			tipo==SANGRAMENTO_EXTERNO ||
			tipo==SANGRAMENTO_INTERNO ||
			tipo==ROSCAMENTO_EXTERNO ||
			tipo==ROSCAMENTO_INTERNO ||
			tipo==RECARTILHADO ||
			tipo==TORNEAMENTOZIGZAG_EXTERNO ||
			tipo==TORNEAMENTOZIGZAG_INTERNO ||
			tipo==PERFILAMENTO ||
			tipo==FURO ||
			tipo==RASGO_DE_CHAVETA ||
			tipo==SPLINE_EXTERNA ||
			tipo==FURO_ACIONADO)
		return true;
		else return false;
	}
}
