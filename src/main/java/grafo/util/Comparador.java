package grafo.util;

import grafo.GraphAnd;
import grafo.GraphElement;
import grafo.GraphLine;
import grafo.GraphOr;
import grafo.GraphSetup;
import grafo.GraphWorkingstep;
import grafo.GraphWorkplan;

public class Comparador {
	public static boolean compareGraphAnd(GraphAnd one, GraphAnd two) {
		boolean dif = true; // dif indica se ha alguma diferenca
		if (one != null && two != null) {
			if (one.getNumberOfLines() == two.getNumberOfLines()) {
				GraphLine l1; // linha 1
				GraphLine l2; // linha 2
				for (int i = 0; i < one.getNumberOfLines(); i++) {
					l1 = (GraphLine) one.lines.elementAt(i);
					l2 = (GraphLine) two.lines.elementAt(i);
					if (compareGraphLine(l1, l2)) {
						dif = false;
					} else {
						dif = true;
						break;
					}
				}
				if (dif == false) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public static boolean compareGraphElement(GraphElement one, GraphElement two) {
		if (one != null && two != null) {
			if (one.getType() == two.getType()) {
				switch (one.getType()) {
				case GraphElement.WORKPLAN :
					return compareGraphWorkplan((GraphWorkplan) one, (GraphWorkplan) two);
				case GraphElement.SETUP :
					return compareGraphSetup((GraphSetup) one, (GraphSetup) two);
				case GraphElement.WORKINGSTEP :
					return compareGraphWorkingstep((GraphWorkingstep) one, (GraphWorkingstep) two);
				case GraphElement.AND :
					return compareGraphAnd((GraphAnd) one, (GraphAnd) two);
				case GraphElement.OR :
					return compareGraphOr((GraphOr) one, (GraphOr) two);
				default :
					break;
				}
			}
		}
		return false;
	}

	public static boolean compareGraphLine(GraphLine one, GraphLine two) {
		boolean dif = false; // dif indica se ha alguma diferenca
		if (one != null && two != null) {
			if (one.size() == two.size()) {
				for (int i = 0; i < one.size(); i++) {
					GraphElement e1 = (GraphElement) one.elementAt(i);
					GraphElement e2 = (GraphElement) two.elementAt(i);
					if (compareGraphElement(e1, e2)) {
						dif = false;
					} else {
						dif = true;
						break;
					}
				}
				if (dif == false) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public static boolean compareGraphOr(GraphOr one, GraphOr two) {
		boolean dif = true; // dif indica se ha alguma diferenca
		if (one != null && two != null) {
			if (one.getNumberOfLines() == two.getNumberOfLines()) {
				GraphLine l1; // linha 1
				GraphLine l2; // linha 2
				for (int i = 0; i < one.getNumberOfLines(); i++) {
					l1 = (GraphLine) one.lines.elementAt(i);
					l2 = (GraphLine) two.lines.elementAt(i);
					if (compareGraphLine(l1, l2)) {
						dif = false;
					} else {
						dif = true;
						break;
					}
				}
				if (dif == false) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public static boolean compareGraphSetup(GraphSetup one, GraphSetup two) {
		if (one != null && two != null) {
			return compareGraphLine(one.line, two.line);
		} else {
			return false;
		}
	}

	public static boolean compareGraphWorkingstep(GraphWorkingstep one, GraphWorkingstep two) {
		if (one != null && two != null) {
			if (one.getIndex() == two.getIndex()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public static boolean compareGraphWorkplan(GraphWorkplan one, GraphWorkplan two) {
		return false;
	}

}
