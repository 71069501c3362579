/*
 * Tunes a turning workingstep's depths of cut with a genetic algorithm. Each chromosome is a
 * string of fixed-width genes, each holding an ap times 100; every gene but the last is a roughing
 * pass and the last is the finishing pass. start first fills the workingstep's cutting-technology
 * tables for the chosen roughing and finishing tools. achaN then derives the ap limits and
 * pass-count bounds that gene and population generation rely on, so both must run before the
 * inherited evolution. Crossover, mutation and repair work on the gene strings, while fitness
 * snaps every gene to the nearest available technology and scores chromosomes by machining time.
 */
package welnetor;

import infoUsinagem.TecnologiaDeUsinagem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import pontos.Ponto2D;

import util.GeradorDeArea2;

import webCAPPCombd.DeterminadorDeTecUsinagem;

import webcad_01_0_1.DadosDoProjeto;

public class AGap extends AlgoritmoGenetico {

	/**
	 * Material code from the project, sent as text to the technology lookup.
	 */
	private int material;
	/**
	 * Radial stock to remove, taken from getProfundidade; the repair step aims for aps that sum
	 * exactly to this value.
	 */
	private double profundidadeTotal;
	private Workingstep ws;
	/**
	 * Bounds on the number of roughing passes, set by achaN and used to size initial chromosomes.
	 */
	private double Nmax;
	private double Nmin;

	/**
	 * Next slot of the inherited fitnesses array, advanced once per successful fitness evaluation.
	 */
	int contadorGeral = 0;
	/**
	 * Extremes of the available finishing and roughing aps, set by achaN; gerarGene draws new aps
	 * between them.
	 */
	private double apAcabamentoMin;
	private double apAcabamentoMax;
	private double apDesbasteMin;
	private double apDesbasteMax;

	/**
	 * Row indices into the workingstep's roughing and finishing technology tables; a value of -1
	 * makes buscaNaSandvik do nothing.
	 */
	private int numeroDaFerramentaCiclo;
	private int numeroDaFerramentaAcabamento;

	public AGap(Workingstep w, DadosDoProjeto ddp, int nf, int na) {
		ws = w;
		material = ddp.Material;
		profundidadeTotal = getProfundidade(w, ddp);
		numeroDaFerramentaCiclo = nf;
		numeroDaFerramentaAcabamento = na;
		System.out.println("nfc: " + nf + "\nnfa: " + na);
		// Four digits per gene, so an ap of 2.5 is stored as 0250.
		TAMANHO_DO_GENE = 4;
		inicializa();
	}

	/**
	 * Requires buscaNaSandvik to have filled both technology rows. The fewest passes use the
	 * largest aps and the most passes use the smallest.
	 */
	public void achaN() {
		double ap = profundidadeTotal;
		System.err.println("Profundidade= " + profundidadeTotal);

		apAcabamentoMin = Double.MAX_VALUE;
		apDesbasteMin = Double.MAX_VALUE;
		apAcabamentoMax = 0;
		apDesbasteMax = 0;

		// Acha os limites de APs
		for (int i = 0; i < ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[numeroDaFerramentaAcabamento].length; i++) {
			apAcabamentoMin = Math.min(apAcabamentoMin, ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[numeroDaFerramentaAcabamento][i].getAp());
			apAcabamentoMax = Math.max(apAcabamentoMax, ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[numeroDaFerramentaAcabamento][i].getAp());
		}
		for (int i = 0; i < ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[numeroDaFerramentaCiclo].length; i++) {
			// A null entry throws before Math.max runs, so it is printed and left out of both
			// limits.
			try{
				apDesbasteMax = Math.max(apDesbasteMax, ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[numeroDaFerramentaCiclo][i].getAp());
				apDesbasteMin = Math.min(apDesbasteMin, ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[numeroDaFerramentaCiclo][i].getAp());
			}
			catch(NullPointerException npe){System.out.println(ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[numeroDaFerramentaCiclo][i]);npe.printStackTrace();}
		}
	
		// Example: depth 10, finishing aps 0.5 to 1 and roughing aps 1 to 4 give Nmin = 9/4 = 2.25
		// and Nmax = 9.5/1 = 9.5.
		Nmin = (ap - apAcabamentoMax) / (apDesbasteMax);
		Nmax = (ap - apAcabamentoMin) / (apDesbasteMin);

		// N takes Nmin rounded if that rounds up, else Nmax rounded if that rounds down, else Nmin
		// + 1 rounded; with 2.25 and 9.5 neither of the first two holds, so N is 3.
		if(Math.round(Math.round(Nmin)) >= Nmin) 
			N = Math.round(Math.round(Nmin));
		else if(Math.round(Math.round(Nmax)) <= Nmax) 
			N = Math.round(Math.round(Nmax));
		else 
			N = Math.round(Math.round(Nmin+1));
		
		System.err.println("N = "+ N);

	}

	/**
	 * Repairs each chromosome so its aps sum to profundidadeTotal, adjusting one gene per pass and
	 * giving up after 100 passes.
	 */
	protected String[] ajustarPopulacao(String[] pop, int tamanhoDoGene) {
		System.out.println("Ajustando população (AGap)");
		String[] newPop = new String[pop.length];

		// Para cada indivíduo da população
		for (int i = 0; i < pop.length; i++) {
			// n é o no. de APs de desbaste
			int n = getNoDeGenes(pop[i], tamanhoDoGene) - 1;
			// Inicializa vetor de Desbastes
			int[] apDesbaste = new int[n];
			// Separa APs
			int apAcabamento = Integer.parseInt(pop[i].substring(n * tamanhoDoGene));

			for (int j = 0; j < n; j++) {
				apDesbaste[j] = Integer.parseInt(pop[i].substring(j * tamanhoDoGene, (j + 1) * tamanhoDoGene));
			}

			// ajuste cycles from the last roughing gene down to 0, then to -1 to add or drop a
			// roughing pass, then to apDesbaste.length for the finishing gene, then down again.
			int contador = 0;
			int ajuste = n - 1;
			double soma = -1;
			

			// Because the comparison is exact, the loop ends early only when the recomputed sum
			// matches the depth exactly.
			while ((contador < 100) && (soma != profundidadeTotal)) {
				soma = 0;

				// soma holds every ap except the one being adjusted, so depth minus soma is what
				// that gene should supply; when ajuste equals the roughing count, the finishing
				// gene is the one left out.
				for (int j = 0; j < apDesbaste.length; j++) {
					if (j != ajuste)
						soma += (apDesbaste[j] / 100.0);
				}

				if (ajuste != apDesbaste.length) {
					soma += (apAcabamento / 100.0);
				}

				// At -1 nothing is excluded from soma: a shortfall copies the last roughing ap as
				// an extra pass, and an excess drops the last pass.
				if (ajuste == -1) { // adiciona ou remove desbaste
					int[] novoApDesbaste;
					if (soma < profundidadeTotal) { // adiciona desbaste
						novoApDesbaste = new int[apDesbaste.length + 1];
						for (int j = 0; j < apDesbaste.length; j++) {
							novoApDesbaste[j] = apDesbaste[j];
						}
						novoApDesbaste[apDesbaste.length] = apDesbaste[apDesbaste.length - 1];
					} else { // remove desbaste
						novoApDesbaste = new int[apDesbaste.length - 1];
						for (int j = 0; j < apDesbaste.length - 1; j++) {
							novoApDesbaste[j] = apDesbaste[j];
						}
					}
					apDesbaste = novoApDesbaste;
				} else { // altera algum ap
					if (ajuste != apDesbaste.length) {
						// The remainder is snapped to the nearest roughing technology, and the
						// cast truncates its ap times 100.
						apDesbaste[ajuste] = (int) (tecUsiMaisProxima((profundidadeTotal - soma), true).getAp() * 100.0);// diminui ou aumenta o desbaste
						
					} else { // altera ap de acabamento
						apAcabamento = (int) (tecUsiMaisProxima((profundidadeTotal - soma), false).getAp() * 100.0);
					}
				}

				// After -1 the index wraps to the new length, which targets the finishing gene
				// next.
				ajuste = (ajuste == -1 ? apDesbaste.length : ajuste - 1);
				contador++;
				// The sum is rebuilt from all genes so the loop test sees the chromosome as
				// changed.
				soma = 0;

				for (int j = 0; j < apDesbaste.length; j++) {
					soma += apDesbaste[j] / 100.0;
				}
				soma += apAcabamento / 100.0;
			}

			// Monta o novo cromossomo exatamente proporcional à especificação de tamanho de gene.
			newPop[i] = "";
			// Genes are left-padded with zeros back to the gene width.
			for (int j = 0; j < apDesbaste.length; j++) {
				String gene = apDesbaste[j] + "";
				while (gene.length() < tamanhoDoGene) {
					gene = "0" + gene;
				};
				newPop[i] += gene;
			}
			String gene = apAcabamento + "";
			while (gene.length() < tamanhoDoGene) {
				gene = "0" + gene;
			};
			newPop[i] += gene;

		}

		return newPop;
	}

	/**
	 * Fills each chosen tool's technology row only when it holds at most one entry, so later runs
	 * reuse earlier lookups.
	 */
	public void buscaNaSandvik() {
		if ((numeroDaFerramentaCiclo != -1) && (numeroDaFerramentaAcabamento != -1)) {
			// Inicializa variaveis caso seja necessario
			if (ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo == null) {
				// Each optional tool gets an empty row, which the length checks below then fill.
				ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo = new TecnologiaDeUsinagem[ws.operacaoDeUsinagem.ferramentasCicloOpcionais.length][0];
			}
			if (ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento == null) {
				ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento = new TecnologiaDeUsinagem[ws.operacaoDeUsinagem.ferramentasAcabamentoOpcionais.length][0];
			}

			if (ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[numeroDaFerramentaCiclo].length <= 1) {
				int i = numeroDaFerramentaCiclo;
				// The roughing and finishing calls differ in their first and last arguments; the
				// blank diameters and length come from the feature geometry.
				ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[i] = new DeterminadorDeTecUsinagem("http://servidor.example").calculaCondicaoDeUsinagem_TorneamentoDesbaste(4, String.valueOf(material), ws.operacaoDeUsinagem.ferramentasCicloOpcionais[i], getD1(ws), getD2(ws), getL(ws), 50000, 30, 7.5);
			}

			if (ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[numeroDaFerramentaAcabamento].length <= 1) {
				int i = numeroDaFerramentaAcabamento;
				ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[i] = new DeterminadorDeTecUsinagem("http://servidor.example").calculaCondicaoDeUsinagem_TorneamentoAcabamento(1, String.valueOf(material), ws.operacaoDeUsinagem.ferramentasAcabamentoOpcionais[i], getD1(ws), getD2(ws), getL(ws), 50000, 30, 1000);
			}
		}
	}

	/**
	 * Time for one pass: the area comes from the feature and the finishing ap, with index 0 used
	 * for roughing and index 1 for finishing, combined with the technology's rpm, ap and feed.
	 */
	public double calculaTempo(TecnologiaDeUsinagem tecUsi, FeatureDeUsinagem fu, double apAcabamento, boolean desbaste) {

		double tempo = 0;
		double[] dados = { tecUsi.getRpm_min(), tecUsi.getAp(), tecUsi.getFn() };
		double[] areas = GeradorDeArea2.getArea(fu, apAcabamento, apAcabamento);

		if (desbaste)
			tempo = TempoDeUsinagem.calculaTempoDeUsinagem(areas[0], dados[0], dados[1], dados[2]);
		else
			tempo = TempoDeUsinagem.calculaTempoDeUsinagem(areas[1], dados[0], dados[1], dados[2]);
		return tempo;
	}

	/**
	 * Single-point crossover at gene boundaries between each selected chromosome and a randomly
	 * chosen partner from the same selection.
	 */
	protected String[] fazerCrossover(String[] pop, int tamanhoDoGene) {
		// Cria nova pop identica
		String[] popOut = new String[pop.length];
		for (int i = 0; i < pop.length; i++) {
			popOut[i] = pop[i];
		}

		System.out.println("\nCrossover (AGap):");

		// Vector com indices dos cromossomos em Crossover
		Vector selecionados = new Vector();

		// Popula o Vector com indices de cromossomos que serão afetados
		// pelo crossover
		for (int i = 0; i < pop.length; i++) {
			if (Math.random() < PCROSS) {
				selecionados.addElement(new Integer(i));
			}
		}

		// Cria bucket ordenado e bucket aleatorio
		List listaPai1 = Arrays.asList(selecionados.toArray());
		System.out.println(listaPai1.toString());
		List listaPai2 = Arrays.asList(selecionados.toArray());
		Collections.shuffle(listaPai2);
		System.out.println(listaPai2.toString());

		// Troca os cromossomos
		Object[] pai1 = listaPai1.toArray();
		Object[] pai2 = listaPai2.toArray();

		// Parents are read from popOut, so a chromosome already changed earlier in this loop is
		// crossed again in its new form.
		for (int i = 0; i < pai1.length; i++) {
			// Obtem cromossomos
			String c1 = popOut[((Integer) pai1[i]).intValue()];
			String c2 = popOut[((Integer) pai2[i]).intValue()];

			// Gera a posicao máxima
			int posMax = Math.min(getNoDeGenes(c1, tamanhoDoGene), getNoDeGenes(c2, tamanhoDoGene)) - 1;

			// Posicao de crossover em relacao a posMax
			int posicaoDeCross = (int) (Math.random() * posMax) * tamanhoDoGene;

			System.out.println("c1: " + c1 + "\nc2: " + c2 + " posição de crossover: " + posicaoDeCross);

			// Guarda novos cromossomos
			popOut[((Integer) pai1[i]).intValue()] = c1.substring(0, posicaoDeCross) + c2.substring(posicaoDeCross);
			// Children take each other's tails, so their lengths, and with them their pass counts,
			// swap.
			popOut[((Integer) pai2[i]).intValue()] = c2.substring(0, posicaoDeCross) + c1.substring(posicaoDeCross);

			System.out.println("n1: " + popOut[((Integer) pai1[i]).intValue()] + "\nn2: " + popOut[((Integer) pai2[i]).intValue()]);
		}

		return popOut;
	}

	/**
	 * With probability PMUT, each chromosome has one gene replaced by a fresh gene from gerarGene;
	 * the finishing gene can be chosen too.
	 */
	protected String[] fazerMutacao(String[] pop, int tamanhoDoGene) {
		// Cria nova pop identica
		String[] popOut = new String[pop.length];
		for (int i = 0; i < pop.length; i++) {
			popOut[i] = pop[i];
		}

		System.out.println("\nMutação (AGap)");

		// Para cada cromossomo
		for (int i = 0; i < pop.length; i++) {
			// Numero de genes
			int n = getNoDeGenes(popOut[i], tamanhoDoGene) - 1;

			// Teste de Mutação
			if (Math.random() < PMUT) {
				System.out.println("Selecionado: " + popOut[i]);

				// posicao da mutação
				int posicaoDeMutacao = (int) (Math.random() * (n + 1)) * tamanhoDoGene;

				// The tail is cut at n + 1 genes, which drops any characters beyond the last full
				// gene.
				popOut[i] = popOut[i].substring(0, posicaoDeMutacao) + gerarGene(n, tamanhoDoGene, posicaoDeMutacao) + popOut[i].substring(posicaoDeMutacao + tamanhoDoGene, (n + 1) * tamanhoDoGene);
				System.out.println("Mutado:      " + popOut[i]);

			}
		}

		return popOut;
	}

	/**
	 * Scores each chromosome by total machining time, mapping every roughing gene and the
	 * finishing gene to its nearest technology and timing it.
	 */
	protected double[] fitnessDaPopulacao(String[] pop, int tamanhoDoGene) {
		System.out.println("Fitness do AGap!");
		double[] fit = new double[pop.length];
		double[] Tmin = new double[pop.length];

		for (int i = 0; i < pop.length; i++) {
			Tmin[i] = 0;
			// n é o no. de APs de desbaste
			int n = getNoDeGenes(pop[i], tamanhoDoGene) - 1;
			// Separa APs
			double apAcabamento = Double.parseDouble(pop[i].substring(n * tamanhoDoGene)) / 100.0;

			for (int j = 0; j < n; j++) {
				Tmin[i] += calculaTempo(tecUsiMaisProxima(Double.parseDouble(pop[i].substring(j * tamanhoDoGene, (j + 1) * tamanhoDoGene)) / 100.0, true), ws.featureDeUsinagem, apAcabamento, true);
			}

			Tmin[i] += calculaTempo(tecUsiMaisProxima(apAcabamento, false), ws.featureDeUsinagem, apAcabamento, false);

		}

		try {
			// Any exception from this bookkeeping is ignored and contadorGeral is not advanced, so
			// scoring still completes.
			fitnesses[contadorGeral] = fitnessTotal(Tmin);
			contadorGeral++;
		}
		catch (Exception e) {}

		double Tmax = 0;
		for (int i = 0; i < Tmin.length; i++) {
			Tmax = Math.max(Tmax, Tmin[i]);
		}

		// Fitness is the gap to the slowest chromosome; times 10, 12 and 15 give 5, 3 and 1e-20,
		// the tiny value keeping the slowest nonzero.
		for (int i = 0; i < pop.length; i++) {
			fit[i] = ((Tmax - Tmin[i]) != 0 ? (Tmax - Tmin[i]) : 1e-20);
		}

		return fit;
	}

	/**
	 * The position picks the range, finishing when it is gene n. The drawn ap is snapped to the
	 * nearest technology, so a draw of 1.237 snapped to 1.25 becomes 0125.
	 */
	protected String gerarGene(int n, int tamanhoDoGene, int posicao) {
		System.out.println("Gerando Gene (AGap)");
		String gene = "";
		double limiteMin;
		double limiteMax;
		boolean desbaste;

		// tratar para gerar alelos corretos (no caso: ap acabamento, o ultimo gene)
		if (posicao / tamanhoDoGene == n) {
			limiteMin = apAcabamentoMin;
			limiteMax = apAcabamentoMax;
			desbaste = false;
		} else {
			limiteMin = apDesbasteMin;
			limiteMax = apDesbasteMax;
			desbaste = true;
		}

		// Gera novo ap
		double novoAp = limiteMin + Math.random() * (limiteMax - limiteMin);

		gene = "" + Math.round(Math.round(tecUsiMaisProxima(novoAp, desbaste).getAp() * 100));

		while (gene.length() < tamanhoDoGene) {
			gene = "0" + gene;
		};
		System.out.println("Gerando Gene (AGap): " + gene);
		return gene;
	}

	/**
	 * Each chromosome gets n roughing genes plus one finishing gene.
	 */
	protected String[] gerarPopulacaoInicial(int tamanho, int tamanhoDoGene) {
		String[] pop = new String[tamanho];

		System.out.println("______________\nPopulaçao inicial");
		for (int i = 0; i < tamanho; i++) {
			pop[i] = "";
			// With Nmin 2.25 and Nmax 9.5 the floor gives 2 to 9, and the bump turns 2 into 3,
			// keeping n at or above Nmin.
			int n =(int) Math.floor(Nmin + (Math.random() * (Nmax - Nmin)));
			if(n<Nmin) n++;
			for (int j = 0; j < n + 1; j++) {
				pop[i] = pop[i] + gerarGene(n, tamanhoDoGene, j * tamanhoDoGene);
			}
		}

		imprimePopulacao(pop);
		return pop;
	}

	private double getD1(Workingstep ws) {

		return GeradorDeArea2.getD1FU(ws.featureDeUsinagem);
	}

	private double getD2(Workingstep ws) {

		return GeradorDeArea2.getD2FU(ws.featureDeUsinagem);
	}

	private double getL(Workingstep ws) {

		return GeradorDeArea2.getL1FU(ws.featureDeUsinagem);
	}

	private static int getNoDeGenes(String cromossomo, int tamanhoDoGene) {
		return cromossomo.length() / tamanhoDoGene;
	}

	/**
	 * Radial depth from half the blank diameter to the smallest profile x; a diameter of 50 and a
	 * smallest x of 15 give 10. With no profile points the result is negative.
	 */
	private double getProfundidade(Workingstep w, DadosDoProjeto ddp) {
		System.out.println("Diametros: ddp.Diametro2DDoBlank: " + ddp.Diametro2DBlank + " ddp.Diametro1DoBlank: " + ddp.Diametro1DoBlank);
		double diametroDoBlank = ddp.Diametro1DoBlank;
		Vector pontos1 = AreaUsinada.getPontosPerfilPeca(w.featureDeUsinagem._featuresDaFU);
		double menor = Double.MAX_VALUE;
		for (int i = 0; i < pontos1.size(); i++) {
			menor = Math.min(menor, ((Ponto2D) pontos1.elementAt(i)).x);
		}
		System.out.println("Menor: " + menor);
		return (diametroDoBlank / 2) - menor;
	}

	/**
	 * Runs the lookup and the limits before the inherited evolution, then decodes each final
	 * chromosome and times it.
	 */
	public void start() {
		buscaNaSandvik();
		achaN();

		String[] resultado = populacaoFinal();
		TecnologiaDeUsinagem[][] tecUsi = new TecnologiaDeUsinagem[TAMANHO_DA_POPULACAO][];
		double[] tempo = new double[TAMANHO_DA_POPULACAO];

		for (int i = 0; i < TAMANHO_DA_POPULACAO; i++) {
			tecUsi[i] = new TecnologiaDeUsinagem[getNoDeGenes(resultado[i], TAMANHO_DO_GENE)];
			tempo[i] = 0;

			// The finishing technology is decoded first because its ap feeds the area of every
			// roughing pass timed below.
			tecUsi[i][tecUsi[i].length - 1] = tecUsiMaisProxima(Double.parseDouble(resultado[i].substring((tecUsi[i].length - 1) * TAMANHO_DO_GENE)) / 100.0, false);

			for (int j = 0; j < tecUsi[i].length - 1; j++) {
				tecUsi[i][j] = tecUsiMaisProxima(Double.parseDouble(resultado[i].substring(j * TAMANHO_DO_GENE, (j + 1) * TAMANHO_DO_GENE)) / 100.0, true);
				tempo[i] += calculaTempo(tecUsi[i][j], ws.featureDeUsinagem, tecUsi[i][tecUsi[i].length - 1].getAp(), true);
			}
			tempo[i] += calculaTempo(tecUsi[i][tecUsi[i].length - 1], ws.featureDeUsinagem, tecUsi[i][tecUsi[i].length - 1].getAp(), false);
			for (int j = 0; j < tecUsi[i].length; j++) {
				System.err.print(" " + tecUsi[i][j].getAp());
			}
			System.err.println("Tempo " + i + ": " + tempo[i]);

		}
		for (int i = 0; i < NUM_GERACOES; i++) {
			System.out.println(fitnesses[i] + "");
		}

		// Each of the three lists gets one entry per run, so the same index links technologies,
		// tool pair and times.
		ws.operacaoDeUsinagem.tecnologiasAG.addElement(tecUsi);
		int[] ferramentas = { numeroDaFerramentaCiclo, numeroDaFerramentaAcabamento };
		ws.operacaoDeUsinagem.ferramentasAG.addElement(ferramentas);
		ws.operacaoDeUsinagem.tempoAG.addElement(tempo);

	}

	/**
	 * Linear scan for the technology whose ap is nearest the target, starting from entry 0, so the
	 * row must be non-empty. Ties keep the earlier entry: aps 1, 2, 3 and target 2.5 give
	 * distances 1.5, 0.5, 0.5, so ap 2 is returned.
	 */
	private TecnologiaDeUsinagem tecUsiMaisProxima(double ap, boolean desbaste) {
		TecnologiaDeUsinagem tecUsi;

		if (desbaste) {
			tecUsi = ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[numeroDaFerramentaCiclo][0];
			double dist = Double.MAX_VALUE;
			for (int i = 0; i < ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[numeroDaFerramentaCiclo].length; i++) {
				if (dist > Math.abs(ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[numeroDaFerramentaCiclo][i].getAp() - ap)) {
					dist = Math.abs(ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[numeroDaFerramentaCiclo][i].getAp() - ap);
					tecUsi = ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[numeroDaFerramentaCiclo][i];
				}
			}

			return tecUsi;
		}

		double dist = Double.MAX_VALUE;
		tecUsi = ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[numeroDaFerramentaAcabamento][0];
		for (int i = 0; i < ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[numeroDaFerramentaAcabamento].length; i++) {
			if (dist > Math.abs(ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[numeroDaFerramentaAcabamento][i].getAp() - ap)) {
				dist = Math.abs(ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[numeroDaFerramentaAcabamento][i].getAp() - ap);
				tecUsi = ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[numeroDaFerramentaAcabamento][i];
			}
		}
		return tecUsi;
	}
}
