/*
 * Merges several alternative GraphLine sequences into one line in which shared elements appear
 * once and the stretches that differ become GraphOr branches. The main path is juntarLinhasEmUma,
 * which calls juntarLinhasEmVarias. That method tries ever larger groups of lines in
 * organizeLines, anchored on working steps present in every line of the group, and recurses on the
 * shrunken list. juntarVariasGraphLines with juntar2GraphLines, and juntarGraphLines2, merge two
 * lines at a time after bracketing each line with GraphWorkingstep(0) markers. Several methods
 * change the given lines and Vectors in place.
 */
package grafo.old;

import grafo.GraphElement;
import grafo.GraphLine;
import grafo.GraphOr;
import grafo.GraphWorkingstep;

import java.util.Vector;

import util.GeradorDeCombinacao;

public class Juntador2 {
	/**
	 * Both lines are normalized in place, then each element of um is paired with the first equal
	 * element of dois at or after the previous match, and the pairs become anchors. Example with
	 * working steps A, B, C, X of distinct nonzero index: [A,B,C] and [A,X,C] become [0,A,B,C,0]
	 * and [0,A,X,C,0], giving pairs (0,0),(1,1),(3,3),(4,4) and the result [0, A, OR(B | X), C,
	 * 0].
	 */
	public static GraphLine juntar2GraphLines(GraphLine um, GraphLine dois) {
		GraphLine saida = null;
		GraphLine umTmp = normalizarGraphLine(um);
		GraphLine doisTmp = normalizarGraphLine(dois);
		// lastPos holds the last matched pair so each search in dois starts at the previous match,
		// keeping pairs ascending in both lines; the output loop resets it at the first pair.
		int lastPos[] = { 0, 0 };
		Vector iguais = new Vector();
		for (int i = lastPos[0]; i < umTmp.size(); i++) {
			GraphElement ge1 = (GraphElement) umTmp.elementAt(i);
			for (int j = lastPos[1]; j < doisTmp.size(); j++) {
				GraphElement ge2 = (GraphElement) doisTmp.elementAt(j);
				if (GraphComparator.compareGraphElement(ge1, ge2)) {
					int pos[] = { i, j };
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
				int[] pos = (int[]) iguais.elementAt(i);
				// total counts positions that did not advance by exactly one; zero means the lines
				// run together here and only the anchor is added, otherwise the elements each line
				// skipped since the previous anchor form the two branches of a GraphOr placed
				// before it.
				if (i != 0) {
					int total = pos.length;
					for (int j = 0; j < pos.length; j++) {
						if (pos[j] == lastPos[j] + 1) {
							total--;
						}
					}
					if (total == 0) {
						saida.add(umTmp.elementAt(pos[0]));
						lastPos = pos;
					}
					else {
						GraphOr oTmp = new GraphOr();
						GraphLine linhaUm = new GraphLine();
						for (int k = lastPos[0] + 1; k < pos[0]; k++) {
							linhaUm.add(umTmp.elementAt(k));
						}
						GraphLine linhaDois = new GraphLine();
						for (int k = lastPos[1] + 1; k < pos[1]; k++) {
							linhaDois.add(doisTmp.elementAt(k));
						}
						oTmp.addLine(linhaUm);
						oTmp.addLine(linhaDois);
						saida.add(oTmp);
						saida.add(umTmp.elementAt(pos[0]));
						lastPos = pos;
					}
				}
				else {
					// um is the same object as umTmp after normalization, so element 0 is the
					// GraphWorkingstep(0) start marker.
					saida.add(um.elementAt(0));
					lastPos[0] = pos[0];
					lastPos[1] = pos[1];
				}
			}
			return saida;
		}
		else {
			return saida;
		}
	}

	/**
	 * Works on entrada itself: every line gets GraphWorkingstep(0) at both ends, then the line at
	 * pos is matched in order against each other line, as in juntar2GraphLines. On a merge the
	 * result replaces the line at pos, the other line is removed and the scan restarts; pos
	 * advances only when nothing merges. The leading markers always match, so every comparison
	 * merges, all lines fold into one, and that one-line Vector is returned; an empty input gives
	 * null.
	 */
	public static Vector juntarGraphLines2(Vector entrada) {
		boolean fim = false;
		int pos = 0;
		Vector temp = entrada;
		for (int i = 0; i < temp.size(); i++) {
			GraphLine tmp = (GraphLine) temp.elementAt(i);
			tmp.add(new GraphWorkingstep(0));
			tmp.insertElementAt(new GraphWorkingstep(0), 0);
		}
		if (entrada.size() > 0) {
			while (!fim) {
				boolean alterou = false;
				System.out.println("ALERT " + pos);
				if (pos == temp.size() - 1) {
					fim = true;
					return temp;
				}
				else {
					GraphLine base = (GraphLine) temp.elementAt(pos);
					for (int i = 0; i < temp.size(); i++) {
						if (i != pos) {
							GraphLine comp = (GraphLine) temp.elementAt(i);
							int posComp = 0;
							Vector iguais = new Vector();
							for (int j = 0; j < base.size(); j++) {
								GraphElement geTmp = (GraphElement) base
										.elementAt(j);
								for (int k = posComp; k < comp.size(); k++) {
									GraphElement geTmp2 = (GraphElement) comp
											.elementAt(k);
									if (GraphComparator.compareGraphElement(
											geTmp, geTmp2)) {
										int[] posicao = { j, k };
										iguais.add(posicao);
										posComp = k;
										break;
									}
								}
							}
							if (iguais.size() != 0) {
								alterou = true;
								int posBase = 0;
								posComp = 0;
								GraphLine saida = new GraphLine();
								saida
										.add(base.firstElement());
								int[] arrayAntigo = (int[]) iguais.elementAt(0);
								for (int a = 1; a < iguais.size(); a++) {
									int[] arrayNovo = (int[]) iguais
											.elementAt(a);
									int total = arrayAntigo.length;
									for (int b = 0; b < arrayAntigo.length; b++) {
										if (arrayNovo[b] == arrayAntigo[b]+1) {
											total--;
										}
									}

									// The OR gets one branch per line, filled from base for c = 0
									// and from comp for c = 1, and only base supplies the anchor
									// that follows.
									if (total != 0) {
										GraphOr oTmp = new GraphOr();
										for (int c = 0; c < arrayNovo.length; c++) {
											GraphLine lineTmp = new GraphLine();
											int ini = arrayAntigo[c] + 1;
											int fim2 = arrayNovo[c];
											for (int d = ini; d < fim2; d++) {
												lineTmp
														.add((c == 0 ? base : comp)
																.elementAt(d));
											}
											oTmp.addLine(lineTmp);
											oTmp.juntarOr();
										}
										saida.add(oTmp);
										
										saida
										.add(base.elementAt(arrayNovo[0]));
									}
									else {
										saida
												.add(base.elementAt(arrayNovo[0]));
									}

									arrayAntigo = arrayNovo;

								}
								temp.setElementAt(saida, pos);
								temp.removeElementAt(i);
							}

						}
						if(alterou) break;
					}
					if(!alterou) pos++;
				}
			}

			return null;
		}
		else {
			return null;
		}
	}

	/**
	 * Returns one line for the whole set: several merged results become branches of one GraphOr
	 * inside a new line, and a single result is returned after dropping working steps with index
	 * 0. When nothing merged, the input lines themselves are stripped the same way and wrapped
	 * likewise. entrada must hold at least one line, or firstElement throws
	 * NoSuchElementException.
	 */
	public static GraphLine juntarLinhasEmUma(Vector entrada) {
		Vector juntadas = juntarLinhasEmVarias(entrada);
		GraphLine saida;
		if (juntadas != null) {
			if (juntadas.size() > 1) {
				GraphOr oTmp = new GraphOr();
				for (int i = 0; i < juntadas.size(); i++) {
					GraphLine lineTmp = (GraphLine) juntadas.elementAt(i);
					oTmp.addLine(lineTmp);
				}
				saida = new GraphLine();
				saida.add(oTmp);
				return saida;
			}
			else {
				saida = (GraphLine) juntadas.firstElement();
				for (int k = 0; k < saida.size(); k++) {
					GraphElement eTmp = (GraphElement) saida.elementAt(k);
					if (eTmp.getType() == GraphElement.WORKINGSTEP) {
						GraphWorkingstep wTmp = (GraphWorkingstep) eTmp;
						if (wTmp.getIndex() == 0)
							saida.removeElementAt(k);
					}
				}
				return saida;
			}
		}
		else {
			if (entrada.size() > 1) {
				GraphOr oTmp = new GraphOr();
				for (int i = 0; i < entrada.size(); i++) {
					GraphLine lineTmp = (GraphLine) entrada.elementAt(i);
					for (int k = 0; k < lineTmp.size(); k++) {
						GraphElement eTmp = (GraphElement) lineTmp
								.elementAt(k);
						if (eTmp.getType() == GraphElement.WORKINGSTEP) {
							GraphWorkingstep wTmp = (GraphWorkingstep) eTmp;
							if (wTmp.getIndex() == 0)
								lineTmp.removeElementAt(k);
						}
					}
					oTmp.addLine(lineTmp);
				}
				saida = new GraphLine();
				saida.add(oTmp);
				return saida;
			}
			else {
				saida = (GraphLine) entrada.firstElement();
				for (int k = 0; k < saida.size(); k++) {
					GraphElement eTmp = (GraphElement) saida.elementAt(k);
					if (eTmp.getType() == GraphElement.WORKINGSTEP) {
						GraphWorkingstep wTmp = (GraphWorkingstep) eTmp;
						if (wTmp.getIndex() == 0)
							saida.removeElementAt(k);
					}
				}
				return saida;
			}
		}
	}


	public static Vector juntarLinhasEmVarias(Vector entrada) {
		int[] indices = null;
		GraphLine juntado = null;
		if (entrada.size() > 1) {
			boolean fazCombinacoes = true;
			int i = 2;
			while (fazCombinacoes) {
				GeradorDeCombinacao genComb = new GeradorDeCombinacao(entrada
						.size(), i);
				boolean juntou = false;
				while (genComb.hasMore()) {
					indices = genComb.getNext();
					Vector x = new Vector();
					for (int k = 0; k < indices.length; k++) {
						x.add(entrada.elementAt(indices[k]));
					}
					juntado = organizeLines(x);
					if (juntado != null) {
						juntou = true;
						break;
					}
				}
				if (i == entrada.size()) {
					fazCombinacoes = false;
				}

				if (juntou) {
					fazCombinacoes = false;
				}

				i++;
			}
			if (juntado != null) {
				Vector novaEntrada = new Vector();
				novaEntrada.add(juntado);
				for (int m = 0; m < entrada.size(); m++) {
					boolean ok = true;
					if (indices != null) {
						for (int n = 0; n < indices.length; n++) {
							if (m == indices[n]) {
								ok = false;
								break;
							}
						}
					}
					else {
						System.out
								.println("GraphSetup.organizePossibilities\nIndices nulo....");
					}

					if (ok) {
						novaEntrada.add(entrada.elementAt(m));
					}
				}
				Vector outraSaida = juntarLinhasEmVarias(novaEntrada);
				if (outraSaida != null) {
					return outraSaida;
				}
				else {
					return novaEntrada;
				}
			}
			else {
				return null;
			}
		}
		else {
			return null;
		}
	}

	/**
	 * Adds GraphWorkingstep(0) at both ends of every input line in place, so the normalization
	 * inside juntar2GraphLines adds nothing more. The line at posBase absorbs the first other line
	 * that merges with it, and that line is removed; when none merges, posBase moves on. Stops at
	 * one line, which is returned, or when posBase passes the end, giving null. A single input
	 * line comes back bracketed; an empty Vector prints a message and gives null.
	 */
	public static GraphLine juntarVariasGraphLines(Vector entrada) {
		GraphLine saida = null;
		Vector tmp = entrada;
		for (int i = 0; i < tmp.size(); i++) {
			GraphLine glTmp = (GraphLine) tmp.elementAt(i);
			glTmp.add(new GraphWorkingstep(0));
			glTmp.insertElementAt(new GraphWorkingstep(0), 0);
		}
		boolean fim = false;
		int posBase = 0;
		int posAtual = 0;
		if (tmp.size() > 1) {
			while (!fim) {
				GraphLine base = (GraphLine) tmp.elementAt(posBase);
				GraphLine novaLinha = null;
				for (posAtual = 0; posAtual < tmp.size(); posAtual++) {
					if (posAtual != posBase) {
						GraphLine compara = (GraphLine) tmp.elementAt(posAtual);
						novaLinha = juntar2GraphLines(base, compara);
						if (novaLinha != null) {
							tmp.setElementAt(novaLinha, posBase);
							tmp.removeElementAt(posAtual);
							break;
						}
					}
				}
				if (novaLinha == null)
				{
					posBase++;
				}
				fim = tmp.size() == 1 || posBase == tmp.size();
			}
			if (tmp.size() == 1)
				saida = (GraphLine) tmp.firstElement();
			return saida;
		}
		else {
			if (tmp.size() == 1) {
				saida = (GraphLine) entrada.firstElement();
			}
			else {
				System.out.println("Juntador.juntarGraphLines:\nEntrada vazia!");
			}
			return saida;
		}
	}

	/**
	 * Inserts GraphWorkingstep(0) at the start and end only where one is not already there,
	 * modifying and returning the same line: [A,B] becomes [0,A,B,0], while [0,A,0] is unchanged.
	 * An empty line throws NoSuchElementException.
	 */
	public static GraphLine normalizarGraphLine(GraphLine entrada) {
		GraphLine saida = entrada;
		GraphElement tmp = (GraphElement) saida.firstElement();
		if (tmp.getType() == GraphElement.WORKINGSTEP) {
			GraphWorkingstep gwTmp = (GraphWorkingstep) tmp;
			if (gwTmp.getIndex() != 0)
				saida.insertElementAt(new GraphWorkingstep(0), 0);
		}
		else {
			saida.insertElementAt(new GraphWorkingstep(0), 0);
		}

		tmp = (GraphElement) saida.lastElement();
		if (tmp.getType() == GraphElement.WORKINGSTEP) {
			GraphWorkingstep gwTmp = (GraphWorkingstep) tmp;
			if (gwTmp.getIndex() != 0)
				saida.add(new GraphWorkingstep(0));
		}
		else {
			saida.add(new GraphWorkingstep(0));
		}
		return saida;
	}

	/**
	 * Anchors are working steps of the first line with an equal-index working step in every other
	 * line, each searched from just past that line's previous anchor; other element kinds never
	 * anchor. More than two anchors are required, else null. Example with working steps [1,2,3,4]
	 * and [1,5,3,4]: the anchors are (0,0),(2,2),(3,3), giving [1, OR(2 | 5), 3, 4].
	 */
	private static GraphLine organizeLines(Vector entrada) {
		GraphLine saida = null;
		Vector iguais = new Vector();
		int[] inicio = new int[entrada.size()];
		for (int i = 0; i < entrada.size(); i++) {
			inicio[i] = 0;
		}

		GraphLine base = (GraphLine) entrada.firstElement();
		for (int i = 0; i < base.size(); i++) {
			GraphElement gTmp = (GraphElement) base.elementAt(i); 
			int[] arrayTmp = new int[entrada.size()];
			arrayTmp[0] = i;
			int todas = entrada.size() - 1;
			if (gTmp.getType() == GraphElement.WORKINGSTEP) {
				GraphWorkingstep tmp = (GraphWorkingstep) gTmp;
				for (int j = 1; j < entrada.size(); j++) {
					GraphLine comp = (GraphLine) entrada.elementAt(j);
					boolean encontrou = false;

					for (int k = inicio[j]; k < comp.size(); k++) {
						GraphElement gTmp2 = (GraphElement) comp
								.elementAt(k); 

						if (gTmp2.getType() == GraphElement.WORKINGSTEP) {
							GraphWorkingstep tmp2 = (GraphWorkingstep) gTmp2;
							if (GraphComparator.compareGraphWorkingstep(tmp, tmp2)) {
								arrayTmp[j] = k;
								encontrou = true;
								todas--;
								break;
							}
						}
					}
					if (encontrou)
						continue;
					else
						break;
				}
				if (todas == 0) {
					iguais.add(arrayTmp);
					for (int m = 0; m < entrada.size(); m++) {
						inicio[m] = arrayTmp[m] + 1;
					}
				}
			}
		}
		if (iguais.size() != 0) {
			if (iguais.size() > 2) {
				saida = new GraphLine();
				int[] arrayAntigo = new int[entrada.size()];
				for (int m = 0; m < entrada.size(); m++) {
					arrayAntigo[m] = -1;
				}
				// arrayAntigo starting at -1 acts as an opening anchor, and the extra pass with i
				// == iguais.size() uses each line's size as a closing one, so elements before the
				// first and after the last anchor still land in a GraphOr; the closing pass adds
				// no anchor element.
				for (int i = 0; i <= iguais.size(); i++) {
					int[] arrayNovo;
					if (i < iguais.size()) {
						arrayNovo = (int[]) iguais.elementAt(i);
					}
					else {
						arrayNovo = new int[entrada.size()];
						for (int m = 0; m < entrada.size(); m++) {
							arrayNovo[m] = ((GraphLine) entrada.elementAt(m)).size();
						}
					}
					int total = arrayAntigo.length;
					for (int j = 0; j < arrayAntigo.length; j++) {
						if (arrayNovo[j] == arrayAntigo[j] + 1) {
							total--;
						}
					}

					// A gap in any single line triggers the OR, which holds one branch per line,
					// so lines with nothing between these anchors contribute empty branches.
					if (total != 0) {
						GraphOr oTmp = new GraphOr();
						for (int k = 0; k < arrayNovo.length; k++) {
							GraphLine lineTmp = new GraphLine();
							int ini = arrayAntigo[k] + 1;
							int fim = arrayNovo[k];
							for (int m = ini; m < fim; m++) {
								lineTmp.add(((GraphLine) entrada.elementAt(k))
										.elementAt(m));
							}
							oTmp.addLine(lineTmp);
							oTmp.juntarOr();
						}
						saida.add(oTmp);
						if (i < iguais.size()) {
							saida.add(((GraphLine) entrada.firstElement())
									.elementAt(arrayNovo[0]));
						}

					}
					else if (i < iguais.size()) {
						saida.add(((GraphLine) entrada.firstElement())
								.elementAt(arrayNovo[0]));
					}

					arrayAntigo = arrayNovo;
				}
			}
			else {
				saida = null;
			}
		}
		else {
			saida = null;
		}
		return saida;
	}
}
