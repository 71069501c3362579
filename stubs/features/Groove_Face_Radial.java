// Stand-in for WebCAD's features.Groove_Face_Radial (WebCAD is not available): only the members the planner uses.
package features;

public class Groove_Face_Radial extends Feature {
	public double Largura, LarguraMais, LarguraMenos, Profundidade, ProfundidadeMais, ProfundidadeMenos, Raio, RaioMais, RaioMenos;
	public Rosca rosca;
	public Recartilhado recartilhado;
	public static boolean Externa, TemRecartilhado, TemRosca;

	public Groove_Face_Radial() {
		Tipo = 30;
	}
}
