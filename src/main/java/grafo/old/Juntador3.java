/*
 * Merges alternative lines two at a time. juntarLinhasEmVarias deep-copies the input and replaces
 * each pair that juntarDuasLinhas turns into a line with that line. juntarLinhasEmUma then wraps
 * whatever remains in one GraphOr unless a single line is left.
 */
package grafo.old;

import grafo.GraphLine;
import grafo.GraphOr;

import java.util.Vector;

import util.GeradorDeCombinacao;

public class Juntador3 {
	public static GraphLine juntarDuasLinhas(GraphLine um, GraphLine dois) {
		return null;
	}

	/**
	 * An empty remainder gives a line holding an OR with no branches.
	 */
	public static GraphLine juntarLinhasEmUma(Vector linhas) {
		Vector tmp = juntarLinhasEmVarias(linhas);
		GraphLine saida;
		if (tmp.size() != 1) {
			GraphOr oTmp = new GraphOr();
			for (int i = 0; i < tmp.size(); i++) {
				oTmp.addLine((GraphLine) tmp.elementAt(i));
			}
			saida = new GraphLine();
			saida.add(oTmp);
			return saida;
		}
		else {
			return (GraphLine) tmp.firstElement();
		}
	}

	/**
	 * A single-line or empty input is returned itself, not a copy.
	 */
	public static Vector juntarLinhasEmVarias(Vector input) {
		if (input.size() > 1) {
			Vector tmp = GraphCopier.copyVectorOfGraphLines(input);
			boolean finished = false;
			while (!finished) {
				GeradorDeCombinacao genComb = new GeradorDeCombinacao(tmp.size(),2);
				int []indexes = null;
				GraphLine glTmp = null;
				while(genComb.hasMore()) {
					indexes = genComb.getNext();
					glTmp = juntarDuasLinhas((GraphLine) tmp.elementAt(indexes[0]), (GraphLine) tmp.elementAt(indexes[1]));
					if(glTmp != null) {
						break;
					}
				}
				if(glTmp != null) {
					// Removing the larger index first keeps the smaller one valid; the merged line
					// is appended and a fresh generator searches the shorter list. The loop ends
					// once a full pass finds no pair.
					if(indexes[0] > indexes[1]) {
						tmp.removeElementAt(indexes[0]);
						tmp.removeElementAt(indexes[1]);
					}
					else {
						tmp.removeElementAt(indexes[1]);
						tmp.removeElementAt(indexes[0]);
					}
					tmp.add(glTmp);
				}
				else {
					if(!genComb.hasMore()) {
						finished = true;
					}
				}
			}
			return tmp;
		}
		else {
			return input;
		}
	}
}
