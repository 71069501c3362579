// Stand-in for WebCAD's webcad_01_0_1.DadosDoProjeto (WebCAD is not available): only the members the planner uses.
// Written by GravadorDePeca from a text part description; read by visual.WebCAPPFrame.openAction().
package webcad_01_0_1;

import features.ArmazenadorDeFeatures;
import featureseixoc.ArmazenadorEixoC;
import java.io.Serializable;

public class DadosDoProjeto implements Serializable {
	public String NomeDoProjeto, NomeDoUsuario, DataFinal, RugosidadeGeral;
	public int NumeroDoProjeto, TamanhoDoLote, Material;
	public double Diametro1DoBlank, Diametro2DBlank, ComprimentoDoBlank;
	public ArmazenadorDeFeatures armazenadorDeFeatures = new ArmazenadorDeFeatures();
	public ArmazenadorEixoC armazenadorEixoC = new ArmazenadorEixoC();
}
