package graph;

/**
 * Elemento do grafo AND/OR do pacote <code>graph</code>; os campos e os tipos
 * estao em {@link grafo.GraphElement}.
 */
public class GraphElement extends grafo.GraphElement
{
}
