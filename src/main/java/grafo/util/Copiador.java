package grafo.util;

import grafo.GraphAnd;
import grafo.GraphElement;
import grafo.GraphLine;
import grafo.GraphOr;
import grafo.GraphSetup;
import grafo.GraphWorkingstep;
import grafo.GraphWorkplan;

import java.util.Vector;

public class Copiador {

	public static GraphAnd copyGraphAnd(GraphAnd input) {
		return input;
	}

	public static GraphElement copyGraphElement(GraphElement input) {
		switch (input.getType()) {
			case GraphElement.AND :
				return copyGraphAnd((GraphAnd) input);
			case GraphElement.OR :
				return copyGraphOr((GraphOr) input);
			case GraphElement.WORKPLAN :
				return copyGraphWorkplan((GraphWorkplan) input);
			case GraphElement.SETUP :
				return copyGraphSetup((GraphSetup) input);
			case GraphElement.WORKINGSTEP :
				return copyGraphWorkingstep((GraphWorkingstep) input);
		}
		return null;
	}

	public static GraphLine copyGraphLine(GraphLine input) {
		return input;
	}

	public static GraphOr copyGraphOr(GraphOr input) {
		return input;
	}

	public static GraphSetup copyGraphSetup(GraphSetup input) {
		return input;
	}

	public static GraphWorkingstep copyGraphWorkingstep(GraphWorkingstep input) {
		return input;
	}

	public static GraphWorkplan copyGraphWorkplan(GraphWorkplan input) {
		return input;
	}
	
	public static Vector copyVectorOfGraphLines(Vector input) {
		Vector output = new Vector();
		for(int i = 0; i < input.size(); i++) {
			output.add(copyGraphLine((GraphLine) input.elementAt(i)));
		}
		return output;
	}
}
