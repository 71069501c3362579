// Stand-in for infoUsinagem.FerramentaUtilizada of the remote tool and cutting-data
// server (webCAPPCombd): a tool mounted in the turret (magazine position, offset number).
package infoUsinagem;

public class FerramentaUtilizada implements Ferramenta {

	private Ferramenta ferramenta; // pode ser null: ferramenta generica da maquina
	private int numMagazine;
	private int numCompensacao;
	private String descricao;

	public FerramentaUtilizada(Ferramenta ferramenta, int numMagazine, int numCompensacao, String descricao) {
		this.ferramenta = ferramenta;
		this.numMagazine = numMagazine;
		this.numCompensacao = numCompensacao;
		this.descricao = descricao;
	}

	public Ferramenta getFerramenta() {
		return ferramenta;
	}

	public int getNumMagazine() {
		return numMagazine;
	}

	public int getNumCompensacao() {
		return numCompensacao;
	}

	public String getDescricao() {
		return descricao;
	}

	// "Codigo Pastilha: " (17 caracteres) e pares chave: valor separados por ','
	public String toString() {
		String nome = ferramenta instanceof FerramentaAbstrata ? ((FerramentaAbstrata) ferramenta).getCodigoPastilha() : descricao;
		return "Codigo Pastilha: " + texto(nome) + ",Magazine: " + numMagazine + ",Corretor: " + numCompensacao + ",Descricao: " + texto(descricao);
	}

	private static String texto(String s) {
		return s == null || s.trim().length() == 0 ? "-" : s;
	}
}
