/*
 * Builds GraphLine objects from workingstep indices and renders a line as space-separated text.
 * The renderer recurses into each GraphOr's lines, and any other element is written with its
 * string form.
 */
package grafo;

/** Monta linhas de workingsteps e as escreve: "1 2 (3 4|5) 6", um OU entre parenteses, suas linhas separadas por "|". */
public class Linhas
{
	public static GraphLine linha(int... indices)
	{
		GraphLine linha = new GraphLine();
		for(int i : indices)
			linha.add(new GraphWorkingstep(i));
		return linha;
	}

	public static String texto(GraphLine linha)
	{
		StringBuilder s = new StringBuilder();
		for(Object e : linha)
		{
			if(s.length() > 0) s.append(' ');
			if(e instanceof GraphWorkingstep)
				s.append(((GraphWorkingstep) e).getIndex());
			else if(e instanceof GraphOr)
			{
				s.append('(');
				for(int i = 0; i < ((GraphOr) e).getNumberOfLines(); i++)
					s.append(i > 0 ? "|" : "").append(texto((GraphLine) ((GraphOr) e).lines.elementAt(i)));
				s.append(')');
			}
			else
				s.append(e);
		}
		return s.toString();
	}
}
