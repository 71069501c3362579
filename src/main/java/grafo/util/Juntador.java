package grafo.util;

import grafo.GraphElement;
import grafo.GraphLine;
import grafo.GraphOr;
import grafo.GraphWorkingstep;

import java.util.Vector;

import util.GeradorDeCombinacao;

public class Juntador {

	public static GraphLine juntarDuasLinhas(GraphLine um, GraphLine dois) {
		GraphLine saida = null;

		GraphLine umTmp = normalizarGraphLine(um);
		GraphLine doisTmp = normalizarGraphLine(dois);
		int[] lastPos = { 0, 0 };
		GraphElement ge1;
		GraphElement ge2;
		int[] pos; // posicoes {i, j} de um par de elementos iguais
		Vector iguais = new Vector();
		for (int i = lastPos[0]; i < umTmp.size(); i++) {
			ge1 = (GraphElement) umTmp.elementAt(i);
			for (int j = lastPos[1]; j < doisTmp.size(); j++) {
				ge2 = (GraphElement) doisTmp.elementAt(j);
				if (Comparador.compareGraphElement(ge1, ge2)) {
					// elementos iguais
					pos = new int[] { i, j };
					lastPos[0] = i;
					lastPos[1] = j;
					iguais.add(pos);
					break;
				}
			}
		}

		if (iguais.size() > 0) {
			saida = new GraphLine();
			for (int i = 0; i < iguais.size(); i++) {
				pos = (int[]) iguais.elementAt(i);
				if (i != 0) {
					int total = pos.length;
					for (int j = 0; j < pos.length; j++) {
						if (pos[j] == lastPos[j] + 1) {
							// sao consecutivos
							total--;
						}
					}
					if (total == 0) {
						saida.add(umTmp.elementAt(pos[0]));
						lastPos = pos;
					} else {
						// juncao simples (elementos intermediarios em uma so
						// linha; a outra fica vazia no ou) ou complexa (varios
						// elementos intermediarios para ser adicionados)
						GraphOr oTmp = new GraphOr();
						GraphLine linhaUm = new GraphLine();
						for (int k = lastPos[0] + 1;
							k < pos[0];
							k++) {
							linhaUm.add(umTmp.elementAt(k));
						}
						GraphLine linhaDois = new GraphLine();
						for (int k = lastPos[1] + 1;
							k < pos[1];
							k++) {
							linhaDois.add(doisTmp.elementAt(k));
						}
						oTmp.addLine(linhaUm);
						oTmp.addLine(linhaDois);
						saida.add(oTmp);
						saida.add(umTmp.elementAt(pos[0]));
						lastPos = pos;
					}
				} else {
					// primeira execucao
					saida.add(um.elementAt(0));
					lastPos[0] = pos[0];
					lastPos[1] = pos[1];
				}
			}

		}

		return saida;
	}

	public static GraphLine juntarLinhasEmUma(Vector linhas) {
		Vector tmp = juntarLinhasEmVarias(linhas);
		if (tmp.size() != 1) {
			GraphOr oTmp = new GraphOr();
			GraphLine saida;
			for (int i = 0; i < tmp.size(); i++) {
				oTmp.addLine((GraphLine) tmp.elementAt(i));
			}
			saida = new GraphLine();
			saida.add(oTmp);
			return saida;
		} else {
			return (GraphLine) tmp.firstElement();
		}
	}

	public static Vector juntarLinhasEmVarias(Vector input) {
		if (input.size() <= 1) {
			return input;
		}
		Vector tmp = Copiador.copyVectorOfGraphLines(input);

		boolean finished = false;
		while (!finished && tmp.size() > 1) {
			System.out.println("AKJSDNKAJSDN " + tmp.size());
			GeradorDeCombinacao genComb =
				new GeradorDeCombinacao(tmp.size(), 2);
			int[] indexes = null;
			GraphLine glTmp = null;
			while (genComb.hasMore()) {
				indexes = genComb.getNext();
				glTmp =
					juntarDuasLinhas(
						(GraphLine) tmp.elementAt(indexes[0]),
						(GraphLine) tmp.elementAt(indexes[1]));
				if (glTmp != null) {
					break;
				}

			}
			if (glTmp != null) {
				if (indexes[0] > indexes[1]) {
					tmp.removeElementAt(indexes[0]);
					tmp.removeElementAt(indexes[1]);
				} else {
					tmp.removeElementAt(indexes[1]);
					tmp.removeElementAt(indexes[0]);
				}
				tmp.add(glTmp);
			} else if(!genComb.hasMore()){
				finished = true;
			}
		}
		return tmp;		
	}

	public static GraphLine normalizarGraphLine(GraphLine entrada) {
		GraphLine saida = entrada;
		GraphElement tmp;
		GraphWorkingstep gwTmp;
		tmp = (GraphElement) saida.firstElement();
		if (tmp.getType() == GraphElement.WORKINGSTEP) {
			gwTmp = (GraphWorkingstep) tmp;
			if (gwTmp.getIndex() != 0) {
				saida.insertElementAt(new GraphWorkingstep(0), 0);
			}
		} else {
			saida.insertElementAt(new GraphWorkingstep(0), 0);
		}

		tmp = (GraphElement) saida.lastElement();
		if (tmp.getType() == GraphElement.WORKINGSTEP) {
			gwTmp = (GraphWorkingstep) tmp;
			if (gwTmp.getIndex() != 0) {
				saida.add(new GraphWorkingstep(0));
			}
		} else {
			saida.add(new GraphWorkingstep(0));
		}
		return saida;
	}
}
