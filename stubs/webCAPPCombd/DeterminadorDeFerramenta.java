// Stand-in for webCAPPCombd.DeterminadorDeFerramenta, the client of the remote tool
// catalogue database: chooses tools offline from the small catalogue below. The server
// URL is kept and never contacted.
package webCAPPCombd;

import infoUsinagem.Ferramenta;
import infoUsinagem.FerramentaAbstrata;

import java.util.Vector;

public class DeterminadorDeFerramenta {

	// pastilha, suporte, classe, furo minimo (0 = externa), kr, raio de ponta, ap min/max, f min/max, vc15; em ordem de preferencia
	static final FerramentaAbstrata[] DESBASTE = {
		new FerramentaAbstrata("CNMG 12 04 08-PM", "PCLNR 2525M 12", "GC4325", 0, 95, 0.8, 1.0, 5.0, 0.15, 0.5, 380),
		new FerramentaAbstrata("DNMG 15 06 08-PM", "PDJNR 2525M 15", "GC4325", 0, 93, 0.8, 1.0, 4.0, 0.15, 0.4, 380),
		new FerramentaAbstrata("VNMG 16 04 08-PM", "MVJNR 2525M 16", "GC4325", 0, 93, 0.8, 0.5, 3.0, 0.12, 0.3, 380),
		new FerramentaAbstrata("VNMG 16 04 08-PM", "MVVNN 2525M 16", "GC4325", 0, 72.5, 0.8, 0.5, 3.0, 0.12, 0.3, 380),
		new FerramentaAbstrata("CNMG 12 04 08-PM", "A32T-PCLNR 12", "GC4325", 40, 95, 0.8, 1.0, 4.0, 0.15, 0.4, 360),
		new FerramentaAbstrata("DNMG 11 04 08-PM", "A25T-PDUNR 11", "GC4325", 32, 93, 0.8, 1.0, 3.0, 0.15, 0.35, 360),
		new FerramentaAbstrata("CCMT 09 T3 08-PM", "A16R-SCLCR 09", "GC4325", 20, 95, 0.8, 0.5, 2.0, 0.1, 0.25, 340)
	};
	static final FerramentaAbstrata[] ACABAMENTO = {
		new FerramentaAbstrata("CNMG 12 04 04-PF", "PCLNR 2525M 12", "GC4315", 0, 95, 0.4, 0.25, 1.5, 0.07, 0.25, 450),
		new FerramentaAbstrata("DNMG 15 06 04-PF", "PDJNR 2525M 15", "GC4315", 0, 93, 0.4, 0.25, 1.5, 0.07, 0.25, 450),
		new FerramentaAbstrata("VBMT 16 04 04-PF", "SVJBR 2525M 16", "GC4315", 0, 93, 0.4, 0.25, 1.5, 0.07, 0.2, 450),
		new FerramentaAbstrata("VBMT 16 04 08-PF", "SVVBN 2525M 16", "GC1525", 0, 72.5, 0.8, 0.25, 1.5, 0.07, 0.25, 400),
		new FerramentaAbstrata("CCMT 09 T3 04-PF", "A16R-SCLCR 09", "GC4315", 20, 95, 0.4, 0.25, 1.5, 0.07, 0.2, 420),
		new FerramentaAbstrata("DCMT 11 T3 04-PF", "A20S-SDUCR 11", "GC4315", 25, 93, 0.4, 0.25, 1.5, 0.07, 0.2, 420),
		new FerramentaAbstrata("CCMT 06 02 04-PF", "E10K-SCLCR 06", "GC1525", 12, 95, 0.4, 0.2, 1.0, 0.05, 0.15, 380)
	};
	static final FerramentaAbstrata[] ROSCA = {
		new FerramentaAbstrata("266RG-16VM01A001M", "266RFG-2525-16", "GC1125", 0, 90, 0.05, 0.05, 0.3, 1.0, 3.0, 200),
		new FerramentaAbstrata("266RL-16VM01A001M", "266RKF-A25T-16", "GC1125", 32, 90, 0.05, 0.05, 0.3, 1.0, 3.0, 200),
		new FerramentaAbstrata("266RL-11VM01A001M", "266RKF-A16R-11", "GC1125", 16, 90, 0.05, 0.05, 0.2, 0.5, 2.0, 200)
	};

	private String url; // servidor original: guardado, nunca contactado

	public DeterminadorDeFerramenta(String url) {
		this.url = url;
	}

	// anguloEntrada/anguloSaida: rampa mais ingreme do perfil [graus]; diametroFuro: furo a mandrilar (-3267.0 = usinagem externa)
	public Ferramenta[] determinaFerramentaDesbaste(double anguloEntrada, double anguloSaida, double diametroFuro) {
		return escolhe(DESBASTE, "", anguloEntrada, anguloSaida, diametroFuro);
	}

	public Ferramenta[] determinaFerramentaAcabamento(double anguloEntrada, double anguloSaida, double diametroFuro) {
		return escolhe(ACABAMENTO, "", anguloEntrada, anguloSaida, diametroFuro);
	}

	// perfil: trecho do codigo da pastilha (ex. "VM0"); o 2o argumento nao e usado
	public Ferramenta[] determinaFerramentaRosqueamento(String perfil, double passo, double diametroFuro) {
		return escolhe(ROSCA, perfil, 0, 0, diametroFuro);
	}

	// Ferramentas do lado certo (externa/interna) que atendem os angulos e o furo, em ordem de preferencia.
	// Se nenhuma atende, as que ficam menos aquem (soma das faltas em graus e mm).
	// -3267.0 (nao se aplica) nunca falta.
	private static Ferramenta[] escolhe(FerramentaAbstrata[] catalogo, String perfil, double anguloEntrada, double anguloSaida, double diametroFuro) {
		boolean interna = diametroFuro > 0;
		Vector escolhidas = new Vector();
		double menorFalta = Double.MAX_VALUE;
		for (int i = 0; i < catalogo.length; i++) {
			FerramentaAbstrata f = catalogo[i];
			if ((f.diametroMinimoFuro > 0) != interna || f.getCodigoPastilha().indexOf(perfil) < 0)
				continue;
			double falta = Math.max(0, anguloEntrada - f.getAnguloMaxEntrada()) + Math.max(0, anguloSaida - f.getAnguloMaxSaida())
				+ Math.max(0, f.diametroMinimoFuro - diametroFuro);
			if (falta < menorFalta) {
				escolhidas.clear();
				menorFalta = falta;
			}
			if (falta == menorFalta)
				escolhidas.add(f);
		}
		return (Ferramenta[]) escolhidas.toArray(new Ferramenta[escolhidas.size()]);
	}
}
