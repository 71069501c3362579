// Stand-in for infoUsinagem.TecnologiaDeUsinagem of the remote tool and cutting-data
// server (webCAPPCombd): one cutting condition, as computed by
// webCAPPCombd.DeterminadorDeTecUsinagem.
package infoUsinagem;

public class TecnologiaDeUsinagem {

	private double ap;          // [mm]
	private double fn;          // [mm/rot]
	private double vc_min;      // [m/min]
	private double vc_max;      // [m/min]
	private double rpm_max;     // [1/min]
	private double rpm_min;     // [1/min]
	private double taxaRemocao; // [cm3/min]
	private int numPasses;
	public double tempoPasse;   // [s]
	private double potencia;    // [kW]
	private double rugosidade;  // Ra [um]
	public int tempoVida;       // [min]
	public boolean fluidoDeCorte = true; // torneamento de aco: com fluido (M8)

	public TecnologiaDeUsinagem(double ap, double fn, double vc_min, double vc_max, double rpm_max, double rpm_min,
			double taxaRemocao, int numPasses, double tempoPasse, double potencia, double rugosidade) {
		this.ap = ap;
		this.fn = fn;
		this.vc_min = vc_min;
		this.vc_max = vc_max;
		this.rpm_max = rpm_max;
		this.rpm_min = rpm_min;
		this.taxaRemocao = taxaRemocao;
		this.numPasses = numPasses;
		this.tempoPasse = tempoPasse;
		this.potencia = potencia;
		this.rugosidade = rugosidade;
	}

	public double getAp() {
		return ap;
	}

	public double getFn() {
		return fn;
	}

	public double getVc_min() {
		return vc_min;
	}

	public double getVc_max() {
		return vc_max;
	}

	public double getRpm_max() {
		return rpm_max;
	}

	public double getRpm_min() {
		return rpm_min;
	}

	public double getTaxaRemocao() {
		return taxaRemocao;
	}

	public int getNumPasses() {
		return numPasses;
	}

	public double getTempoPasse() {
		return tempoPasse;
	}

	public double getPotencia() {
		return potencia;
	}

	public double getRugosidade() {
		return rugosidade;
	}

	// pares chave: valor separados por ','
	public String toString() {
		return "ap (mm): " + ap + ",f (mm/rot): " + fn + ",Vc (m/min): " + r(vc_max) + ",RPM: " + r(rpm_max)
			+ ",Passes: " + numPasses + ",Potencia (kW): " + r(potencia) + ",Tempo (s): " + r(tempoPasse)
			+ ",Ra (um): " + r(rugosidade) + ",Vida (min): " + tempoVida;
	}

	private static double r(double x) {
		return Math.round(x * 100) / 100.0;
	}
}
