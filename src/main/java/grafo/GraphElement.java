package grafo;

/**
 * Base for graph nodes, holding the type code, size and origin. The type stays 0 until a subclass
 * sets one of the codes 1 to 5.
 */
public class GraphElement
{
	/**
	 * Representa o nó do tipo <b>AND</b>, usado na montagem do grafo do AndOrPanel.
	 */
	public static final int AND = 4;
	/**
	 * Representa o nó do tipo <b>OR</b>, usado na montagem do grafo do AndOrPanel.
	 */
	public static final int OR = 5;
	/**
	 * Representa o nó do tipo <b>SETUP</b>, usado na montagem do grafo do AndOrPanel.
	 */
	public static final int SETUP = 2;
	/**
	 * Representa o nó do tipo <b>WORKINGSTEP</b>, usado na montagem do grafo do AndOrPanel.
	 */	
	public static final int WORKINGSTEP = 3;
	/**
	 * Representa o nó do tipo <b>WORKPLAN</b>, usado na montagem do grafo do AndOrPanel.
	 */	
	public static final int WORKPLAN = 1;
	
	/**
	 * A altura deste elemento.
	 */
	protected int height;
	
	/**
	 * O tipo deste elemento.
	 */
	protected int type = 0;
	
	/**
	 * A largura deste elemento.
	 */
	protected int width;
	
	/**
	 * A horizontal da coordenada desta origem elemento.
	 */
	protected int x = 0;
	
	/**
	 * A vertical da coordenada desta origem elemento.
	 */
	protected int y = 0;
	
		
	/**
	 * Cria um novo objeto <code>GraphElement</code>.
	 */
	public GraphElement()
	{
		// Size stays 0 until a subclass or the layout sets it.
		width = 0;
		height = 0;
	}
	
	/**
	 * Obtém a horizontal da coordenada desta origem elemento.
	 */	
	public int getOriginX()
	{
		// A value of 0 means the origin has not been set yet. The message is only a warning, so an
		// element really placed at 0 prints it on every read.
		if(x == 0)
		{
			System.out.println("GraphElement.getOriginX\nX nulo!!!");
		}
		return x;
	}
	
	/**
	 * Obtém a vertical da coordenada desta origem elemento.
	 */
	public int getOriginY()
	{
		if(y == 0)
		{
			System.out.println("GraphElement.getOriginY\nY nulo!!!");
		}
		return y;
	}
	
	/**
	 * Obtém o tipo deste elemento.
	 */
	public int getType()
	{
		return type;
	}
}
