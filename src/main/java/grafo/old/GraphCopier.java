/*
 * Makes deep copies of graph trees, following the same shape as GraphComparator. copyGraphElement
 * dispatches on getType, AND and OR nodes copy each of their lines, and each line copies its
 * elements through copyGraphElement again. Working steps are rebuilt from their index plus layout
 * fields. The copies share no GraphLine or working-step objects with the source, which lets
 * Juntador3 rearrange its copied lines without touching the caller's.
 */
package grafo.old;

import grafo.GraphAnd;
import grafo.GraphElement;
import grafo.GraphLine;
import grafo.GraphOr;
import grafo.GraphSetup;
import grafo.GraphWorkingstep;
import grafo.GraphWorkplan;

import java.util.Vector;

public class GraphCopier
{
	public static GraphAnd copyGraphAnd(GraphAnd input)
	{
		GraphAnd output = new GraphAnd();
		for (int i = 0; i < input.getNumberOfLines(); i++)
			output.addLine(copyGraphLine((GraphLine) input.lines.elementAt(i)));
		output.setHeight(input.getHeight());
		output.setOrigin(input.getOriginX(), input.getOriginY());
		return output;
	}

	/**
	 * An element of an unrecognised type becomes a null entry in the copied line.
	 */
	public static GraphElement copyGraphElement(GraphElement input)
	{
		switch (input.getType())
		{
			case GraphElement.WORKPLAN :
				return copyGraphWorkplan((GraphWorkplan) input);
			case GraphElement.SETUP :
				return copyGraphSetup((GraphSetup) input);
			case GraphElement.WORKINGSTEP :
				return copyGraphWorkingstep((GraphWorkingstep) input);
			case GraphElement.AND :
				return copyGraphAnd((GraphAnd) input);
			case GraphElement.OR :
				return copyGraphOr((GraphOr) input);
			default :
				return null;
		}
	}

	public static GraphLine copyGraphLine(GraphLine input)
	{
		GraphLine output = new GraphLine();
		for (int i = 0; i < input.size(); i++)
			output.add(copyGraphElement((GraphElement) input.elementAt(i)));
		return output;
	}

	/**
	 * Only the lines are copied; unlike copyGraphAnd, height and origin keep the new node's
	 * defaults.
	 */
	public static GraphOr copyGraphOr(GraphOr input)
	{
		GraphOr output = new GraphOr();
		for (int i = 0; i < input.getNumberOfLines(); i++)
			output.addLine(copyGraphLine((GraphLine) input.lines.elementAt(i)));
		return output;
	}

	/**
	 * A null line or possibilities stays null rather than becoming empty; non-null ones are copied
	 * element by element.
	 */
	public static GraphSetup copyGraphSetup(GraphSetup input)
	{
		GraphSetup output = new GraphSetup(input.number);
		output.line = input.line == null ? null : copyGraphLine(input.line);
		output.possibilities = input.possibilities == null ? null : copyVectorOfGraphLines(input.possibilities);
		return output;
	}

	public static GraphWorkingstep copyGraphWorkingstep(GraphWorkingstep input)
	{
		GraphWorkingstep output = new GraphWorkingstep(input.getIndex());
		output.setHeight(input.getHeight());
		output.setWidth(input.getWidth());
		output.setHighlight(input.isHighLighted());
		output.setOrigin(input.getOriginX(), input.getOriginY());
		return output;
	}

	public static GraphWorkplan copyGraphWorkplan(GraphWorkplan input)
	{
		return null;
	}

	/**
	 * Every entry must be a GraphLine or the cast throws ClassCastException; the outer Vector and
	 * each line are new objects.
	 */
	public static Vector copyVectorOfGraphLines(Vector input)
	{
		Vector output = new Vector();
		for (int i = 0; i < input.size(); i++)
			output.add(copyGraphLine((GraphLine) input.elementAt(i)));
		return output;
	}
}
