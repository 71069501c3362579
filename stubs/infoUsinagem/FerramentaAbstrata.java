// Stand-in for infoUsinagem.FerramentaAbstrata of the remote tool and cutting-data server
// (webCAPPCombd): a catalogue tool (insert + holder + grade) with the catalogue data the
// stand-in calculators in webCAPPCombd use.
package infoUsinagem;

public class FerramentaAbstrata implements Ferramenta {

	private String codigoPastilha;
	private String codigoSuporte;
	private String classe;
	public final double diametroMinimoFuro; // [mm]; 0 = ferramenta externa
	public final double anguloPosicao;      // kr [graus]
	public final double raioPonta;          // r [mm]
	public final double apMin, apMax;       // janela do quebra-cavaco [mm]
	public final double fMin, fMax;         // [mm/rot]
	public final double vc15;               // vc da classe para T = 15 min, f = 0.3 mm, ap = 2 mm em aco 1025 [m/min]

	public FerramentaAbstrata(String codigoPastilha, String codigoSuporte, String classe, double diametroMinimoFuro,
			double anguloPosicao, double raioPonta, double apMin, double apMax, double fMin, double fMax, double vc15) {
		this.codigoPastilha = codigoPastilha;
		this.codigoSuporte = codigoSuporte;
		this.classe = classe;
		this.diametroMinimoFuro = diametroMinimoFuro;
		this.anguloPosicao = anguloPosicao;
		this.raioPonta = raioPonta;
		this.apMin = apMin;
		this.apMax = apMax;
		this.fMin = fMin;
		this.fMax = fMax;
		this.vc15 = vc15;
	}

	public String getCodigoPastilha() {
		return codigoPastilha;
	}

	public String getCodigoSuporte() {
		return codigoSuporte;
	}

	public String getClasse() {
		return classe;
	}

	// Angulo de ponta da pastilha pela 1a letra do codigo ISO (C 80, D 55, V 35, ...)
	private double anguloPonta() {
		switch (codigoPastilha.charAt(0)) {
		case 'C': return 80;
		case 'D': return 55;
		case 'V': return 35;
		case 'W': return 80;
		case 'T': return 60;
		case 'S': return 90;
		default: return 60; // perfil de rosca
		}
	}

	// Maior rampa descendente (copiagem para dentro) que a aresta secundaria ainda livra, com 3 graus de folga
	public double getAnguloMaxEntrada() {
		return Math.max(0, 180 - anguloPosicao - anguloPonta() - 3);
	}

	// Maior rampa ascendente (copiagem para fora): ate o ressalto a 90 graus se kr >= 90
	public double getAnguloMaxSaida() {
		return Math.min(90, anguloPosicao);
	}

	// "Codigo Pastilha: " (17 caracteres) e pares chave: valor separados por ','
	public String toString() {
		return "Codigo Pastilha: " + codigoPastilha + ",Suporte: " + codigoSuporte + ",Classe: " + classe
			+ ",Raio de ponta (mm): " + raioPonta + ",Angulo de posicao (graus): " + anguloPosicao
			+ ",ap (mm): " + apMin + " - " + apMax + ",f (mm/rot): " + fMin + " - " + fMax
			+ (diametroMinimoFuro > 0 ? ",Furo minimo (mm): " + diametroMinimoFuro : "");
	}
}
