// Stand-in for webCAPPCombd.DeterminadorDeTecUsinagem, the client of the remote
// cutting-data database: computes turning conditions offline from the tool's catalogue
// data (extended Taylor tool life, Kienzle cutting force, theoretical roughness).
// The server URL is kept and never contacted.
package webCAPPCombd;

import infoUsinagem.Ferramenta;
import infoUsinagem.FerramentaAbstrata;
import infoUsinagem.FerramentaUtilizada;
import infoUsinagem.TecnologiaDeUsinagem;

import java.util.Vector;

public class DeterminadorDeTecUsinagem {

	private static final double PASSO = 0.125; // degraus de ap [mm]: exatos em binario, as somas de ap do AGap fecham
	private static final double N_TAYLOR = 0.25; // metal duro

	private String url; // servidor original: guardado, nunca contactado

	public DeterminadorDeTecUsinagem(String url) {
		this.url = url;
	}

	// operacao 4 = desbaste; material SAE 10xx; D1, D2, L [mm]; rpmMax [1/min]; vida [min]; potenciaMax [kW]: linhas acima sao deixadas de fora
	public TecnologiaDeUsinagem[] calculaCondicaoDeUsinagem_TorneamentoDesbaste(int operacao, String material, Ferramenta ferramenta,
			double D1, double D2, double L, int rpmMax, int vida, double potenciaMax) {
		return calcula(material, ferramenta, DeterminadorDeFerramenta.DESBASTE[0], D1, D2, L, rpmMax, vida, potenciaMax, Double.MAX_VALUE);
	}

	// operacao 1 = acabamento; rugosidadeMax: Ra maximo [um]
	public TecnologiaDeUsinagem[] calculaCondicaoDeUsinagem_TorneamentoAcabamento(int operacao, String material, Ferramenta ferramenta,
			double D1, double D2, double L, int rpmMax, int vida, double rugosidadeMax) {
		return calcula(material, ferramenta, DeterminadorDeFerramenta.ACABAMENTO[0], D1, D2, L, rpmMax, vida, Double.MAX_VALUE, rugosidadeMax);
	}

	private static TecnologiaDeUsinagem[] calcula(String material, Ferramenta ferramenta, FerramentaAbstrata generica,
			double D1, double D2, double L, int rpmMax, int vida, double potenciaMax, double rugosidadeMax) {
		if (ferramenta instanceof FerramentaUtilizada)
			ferramenta = ((FerramentaUtilizada) ferramenta).getFerramenta();
		FerramentaAbstrata f = ferramenta instanceof FerramentaAbstrata ? (FerramentaAbstrata) ferramenta : generica;

		// aco carbono SAE 10xx: carbono em %; outro codigo: 1025
		double carbono = material != null && material.matches("10\\d\\d") ? Math.max(0.05, Integer.parseInt(material.substring(2)) / 100.0) : 0.25;
		double kc1 = 1350 + 600 * carbono;                  // forca especifica de corte para h = 1 mm [N/mm2]
		double fatorMaterial = Math.pow(0.25 / carbono, 0.3); // mais carbono, menor vc
		double dMin = Math.min(D1, D2), dMax = Math.max(D1, D2);

		Vector saida = new Vector();
		for (double ap = Math.ceil(f.apMin / PASSO) * PASSO; ap <= f.apMax; ap += PASSO) {
			double t = (ap - f.apMin) / (f.apMax - f.apMin); // ap e f crescem juntos pela janela do quebra-cavaco
			double fn = Math.round((f.fMin + t * (f.fMax - f.fMin)) * 1000) / 1000.0;
			// Taylor estendida: vc * T^n * f^0.2 * ap^0.05 constante
			double vc = f.vc15 * fatorMaterial * Math.pow(15.0 / vida, N_TAYLOR) * Math.pow(0.3 / fn, 0.2) * Math.pow(2 / ap, 0.05);
			double rpmMenor = Math.min(rpmMax, 1000 * vc / (Math.PI * dMax));
			double rpmMaior = Math.min(rpmMax, 1000 * vc / (Math.PI * dMin));
			double rpmMedio = Math.min(rpmMax, 1000 * vc / (Math.PI * (D1 + D2) / 2));
			int passes = (int) Math.max(1, Math.ceil((dMax - dMin) / 2 / ap));
			double kc = kc1 * Math.pow(fn * Math.sin(Math.toRadians(f.anguloPosicao)), -0.25);
			double potencia = ap * fn * vc * kc / 60000;
			double rugosidade = fn * fn / (32 * f.raioPonta) * 1000;
			if (potencia > potenciaMax || rugosidade > rugosidadeMax)
				continue;
			TecnologiaDeUsinagem tec = new TecnologiaDeUsinagem(ap, fn, vc, vc, rpmMaior, rpmMenor, ap * fn * vc, passes,
				60 * L / (fn * rpmMedio), potencia, rugosidade);
			tec.tempoVida = vida;
			saida.add(tec);
		}
		return (TecnologiaDeUsinagem[]) saida.toArray(new TecnologiaDeUsinagem[saida.size()]);
	}
}
