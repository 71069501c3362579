/*
 * Tracks which modal G-codes are active so that a caller can drop a code that would repeat the
 * active state. getModal takes a code, optionally followed by a parameter after its first three
 * characters. If that exact code and parameter are already active it returns an empty string.
 * Otherwise it records the code, clears the conflicting codes of its group and returns the input
 * unchanged. Codes outside the handled groups are returned without being recorded.
 */
package welnetor;

import java.util.Vector;

public class ControleFuncoesModais{
	/**
	 * Holds the full input strings as given to adicionarModal; it is created lazily, so null means
	 * nothing has been recorded.
	 */
	private Vector modaisAtivados;

	//acrescenta modal ao vector indicando que o modal esta ativo
	public void adicionarModal(String entrada){
		if(modaisAtivados == null) modaisAtivados = new Vector();
		modaisAtivados.add(entrada);
	}

	//retorna a linha com ou sem o modal, depende se o modal esta ativado
	public String getModal(String entrada){
		String modal;
		String parametro = "";

		//separa o modal do parametro se houver um
		if(entrada.length() == 3){
			modal = entrada;
		}else{
			modal = entrada.substring(0,3);
			parametro = entrada.substring(3,entrada.length());
		}

		//caso o comando esteja setado, retorna vazio
		//senao ativa o modal, desativa os do mesmo grupo e retorna a entrada
		if(modal.equals("G40")){
			if(isSet(modal,parametro)){
				return "";
			}else{
				adicionarModal(entrada);
				removerModal("G41");
				removerModal("G42");
				return entrada;
			}
		}else if(modal.equals("G41")){
			if(isSet(modal,parametro)){
				return "";
			}else{
				adicionarModal(entrada);
				removerModal("G40");
				removerModal("G42");
				return entrada;
			}
		}else if(modal.equals("G42")){
			if(isSet(modal,parametro)){
				return "";
			}else{
				adicionarModal(entrada);
				removerModal("G40");
				removerModal("G41");
				return entrada;
			}
		}else if(modal.equals("G53")){
			if(isSet(modal,parametro)){
				return "";
			}else{
				adicionarModal(entrada);
				removerModal("G54");
				removerModal("G55");
				return entrada;
			}
		}else if(modal.equals("G54")){
			if(isSet(modal,parametro)){
				return "";
			}else{
				adicionarModal(entrada);
				removerModal("G53");
				removerModal("G55");
				return entrada;
			}
		}else if(modal.equals("G55")){
			if(isSet(modal,parametro)){
				return "";
			}else{
				adicionarModal(entrada);
				removerModal("G54");
				removerModal("G53");
				return entrada;
			}
		}else if(modal.equals("G92")){
			if(isSet(modal,parametro)){
				return "";
			}else{
				removerModal(modal);
				adicionarModal(entrada);
				return entrada;
			}
		}else if(modal.equals("G96")){
			if(isSet(modal,parametro)){
				return "";
			}else{
				removerModal("G96");
				adicionarModal(entrada);
				removerModal("G97");
				return entrada;
			}
		}else if(modal.equals("G97")){
			if(isSet(modal,parametro)){
				return "";
			}else{
				removerModal("G97");
				adicionarModal(entrada);
				removerModal("G96");
				return entrada;
			}
		}
		return entrada;
	}

	/**
	 * True only when a recorded entry has both the same three-character code and the same
	 * parameter; an entry of length 3 counts as having an empty parameter.
	 */
	public boolean isSet(String modal, String parametro){
		if(modaisAtivados == null) return false;

		String tmp;
		String t_modal = "";
		String t_parametro = "";

		for(int i = 0; i < modaisAtivados.size(); i++){
			tmp = (String) modaisAtivados.elementAt(i);
			if(tmp.length() > 3){
				t_modal = tmp.substring(0, 3);
				t_parametro = tmp.substring(3, tmp.length());
			}else{
				t_modal = tmp;
				t_parametro = "";
			}
			if(t_modal.equals(modal)){
				if(t_parametro.equals(parametro)){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Removes every recorded entry whose first three characters equal entrada, whatever its
	 * parameter. The index steps back after each removal so that the element shifted into that
	 * slot is also checked.
	 */
	public void removerModal(String entrada){
		if(modaisAtivados == null) return;

		String tmp;
		String test;
		for(int i = 0; i < modaisAtivados.size(); i++){
			tmp = (String) modaisAtivados.elementAt(i);
			test = tmp.substring(0,3);
			if(test.equals(entrada)){
				modaisAtivados.removeElementAt(i);
				i--;
			}
		}
	}
}
