package welnetor;

public class TempoDeUsinagem {
	private double area;
	private double tempo;

	public TempoDeUsinagem(AreaUsinada au,double n, double ap, double f){
		area=au.getAreaUsinada();
		tempo=calculaTempoDeUsinagem(area,n,ap,f);
	}

	/*
	n = rotacao da peca;
	ap = profundidade de penetração da ferramenta (depth of cut)
	area = area usinada da peça
	f = feed rate
	*/
	public static double calculaTempoDeUsinagem(double area, double n, double ap, double f){
		// Example: area 120, n 1000, ap 2, f 0.2 gives 120/400*60 = 18, and 18 * 1.05 = 18.9. A
		// zero n, ap or f gives Infinity or NaN.
		double time = area / (n*ap*f) * 60;
		return time*1.05;
		//fator de correcao
	}
	public double getTempo(){
		return this.tempo;
	}
}
