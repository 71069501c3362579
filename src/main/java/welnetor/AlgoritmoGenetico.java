package welnetor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/** Algoritmo Genético baseado na teoria da Evolução
 *   Baseado no Algoritmo Genético elementar (SGA)
 */
public class AlgoritmoGenetico {

	// Controla o Número de gerações do algoritmo
	protected int NUM_GERACOES = 100;
	// Probabilidade de mutação
	protected double PMUT;
	// Probabilidade de crossover.
	protected double PCROSS;
	// Tamanho da população.
	protected int TAMANHO_DA_POPULACAO = 10;
	// Tamanho em dígitos do gene constituinte do cromossomo.
	protected int TAMANHO_DO_GENE;
	// Armazena os valores do Fitness dos indivíduos.
	protected double[] fitness;
	// Fitness dos indivíduos do pool de melhores.
	protected double[] fitnessDoPool;
	// Maior fitness total obtido entre as gerações.
	protected double fitnessMaximo;
	// Define o vetor de fitness (NUM_GERACOES)
	protected double[] fitnesses;
	// Vetor de Indivíduos (Cromossomos) representando a população (Coleções). 
	protected String[] populacao;
	// Cromossomos que representa a melhor população até o momento.
	protected String[] poolDeMelhores;
    // Próxima população.
	protected String[] proxPopulacao;
	// cada cromossomo tem N+1 genes
	int N;

	/** Construtor */
	public AlgoritmoGenetico() {
		PMUT = 0.10;
		PCROSS = 0.8;
		// The main loop runs geracao from 0 to NUM_GERACOES inclusive, so one slot per generation
		// needs NUM_GERACOES + 1 entries (101 with the default).
		fitnesses = new double[NUM_GERACOES + 1];
		// With N = 4 and genes of 4 digits, a chromosome is (4+1)*4 = 20 digits, and its fitness
		// ranges from 0 to 5*9999 = 49995.
		N = 4;
		TAMANHO_DO_GENE = 4;
		// inicializa sizes arrays from TAMANHO_DA_POPULACAO and builds placeholders from N, so it
		// must run after N is set.
		inicializa();
	}
	
 	/** Insere no pool de melhores, em ordem decrescente de fitness, os indivíduos
 	*  da população que superam algum indivíduo do pool e ainda não estão nele.
 	*  @param poolDeMelhores Pool de melhores indivíduos
 	*  @param pop População de indivíduos
 	*  @param n cada cromossomo tem n+1 genes
 	*  @param tamanhoDoGene tamanho do gene
 	*  @return o novo pool de melhores
 	*/
	protected String[] ajustarPoolDeMelhores(String[] poolDeMelhores, String[] pop, int n, int tamanhoDoGene) {
		boolean jaEstaNoPool;
		// The argument array is left untouched, but fitnessDoPool is shifted in place, so it
		// always matches the returned pool rather than the argument.
		String[] pool = new String[poolDeMelhores.length];
		double[] fit = fitnessDaPopulacao(pop, tamanhoDoGene);

		// Criando uma cópia do pool de melhores "pool"
		for (int i=0; i<poolDeMelhores.length; i++) {
	       	pool[i] = poolDeMelhores[i];
	    }
	   
		// The duplicate check also sees individuals inserted earlier in this same call, so a
		// chromosome repeated in pop enters the pool at most once.
		for (int i = 0; i < pop.length; i++) {
	    	
	    	jaEstaNoPool = false;
	    	for (int j=0; j<pool.length; j++) {
	    		if(pop[i].equals(pool[j])) {
	    			jaEstaNoPool = true;
	    			break;
	    		}
	    	}
	    	if(jaEstaNoPool) continue;
	    	
	    	for (int j = 0; j < pool.length; j++) {
	    		// The strict comparison means a tie with a pool member does not insert. Inserting
	    		// at the first member it beats keeps the pool in descending fitness order.
	    		if (fit[i] > fitnessDoPool[j]) {
	    			// Encontramos um indivíduo melhor do que um do pool, então desloca
	    			// os elementos a partir de j uma posição para a direita, começando
	    			// na direita para não destruir nenhum.
	    			for (int k = TAMANHO_DA_POPULACAO-1; k > j; k--) {
	    				try {
	    					// Shifting stops at the last slot, so the lowest-ranked member falls
	    					// off the end and the pool size never changes.
	    					pool[k] = pool[k-1];
	    					fitnessDoPool[k] = fitnessDoPool[k-1];
		    			} catch(ArrayIndexOutOfBoundsException e) {
		    			}
		    		}
		    		// Agora o elemento k=j está sobrando, podemos alocar o novo melhor
		    		pool[j] = pop[i]; 
		    		fitnessDoPool[j] = fit[i];
		    		// Terminamos com a parte de ajuste do pool, apenas uma substituição já foi feita.
		    		break;
		    	}
		    }
		}
	    
	    return pool;
	}
	
 	/** Ajusta o pool de melhores com a próxima população
 	*/
	protected void ajustarPoolDeMelhores() {
		// This reads proxPopulacao, so it must run after reproduction, crossover, mutation and
		// ajustarPopulacao, and before populacao is replaced.
		poolDeMelhores = ajustarPoolDeMelhores(poolDeMelhores, proxPopulacao, N, TAMANHO_DO_GENE);
	}

    /** Ajusta a população; aqui não a altera, podendo ser sobrescrito por subclasses */
	protected String[] ajustarPopulacao(String[] pop, int tamanhoDoGene) {
		return pop;
	}
	
    /** Ajusta a população */
	public void ajustarPopulacao() {
		proxPopulacao = ajustarPopulacao(proxPopulacao, TAMANHO_DO_GENE);
	}
	
    /** Calcula o fitness da população e o armazena em fitness. */
	protected void calculaFitnessDaPopulacao() {
		fitness = fitnessDaPopulacao(populacao, TAMANHO_DO_GENE);
	}
	
    /** Executa uma vez o operador genético crossover. Cada cromossomo é
	*  selecionado com probabilidade PCROSS e cruzado com outro cromossomo
	*  selecionado, escolhido aleatoriamente. Um ponto de crossover é escolhido
	*  aleatoriamente entre os genes, e a parte do primeiro cromossomo após esse
	*  ponto é substituída pela do segundo.
	*  @param pop Recebe a população de indivíduos para aplicar crossover a ela.
	*  @param tamanhoDoGene tamanho do gene.
	*  @return retorna o ponteiro para o vetor que contém a nova populacao.
	*/
	protected String[] fazerCrossover(String[] pop, int tamanhoDoGene) {
      	
      	// Parents are always read from the unmodified pop. A chromosome already replaced as a
      	// first parent still gives its original genes when it appears as a second parent.
      	String[] popOut = new String[pop.length];
      	for (int i=0; i<pop.length; i++) {
      		popOut[i] = pop[i];
      	}
      	
      	int posicaoDeCross;
      	// Os cromossomos a serem cruzados.
      	String cromossomo1;
      	String cromossomo2;
      	
		System.out.println("\nCrossover:");
      	
		// Each index is picked independently with probability PCROSS, so with 10 chromosomes about
		// 8 take part on average, and possibly none.
		Vector selecionados = new Vector();
		for (int i = 0; i < pop.length; i++) {
			if (Math.random() < PCROSS) {
				selecionados.addElement(new Integer(i));
			}
		}
        
		List listaPai1 = Arrays.asList(selecionados.toArray());
		System.out.println(listaPai1.toString());
		
		// The second list is a shuffled copy of the same indices. Every selected chromosome is
		// paired exactly once as each parent, and it may be paired with itself, which leaves it
		// unchanged.
		List listaPai2 = Arrays.asList(selecionados.toArray());
		Collections.shuffle(listaPai2);
		System.out.println(listaPai2.toString());

        Object[] pai1 = listaPai1.toArray();
        Object[] pai2 = listaPai2.toArray();

		for (int i = 0; i < pai1.length; i++) {
				// Selecionando a posição do Crossover a partir do início do segundo gene
				posicaoDeCross = ((int)(Math.random() * N) + 1 )*tamanhoDoGene;

	       		cromossomo1 = pop[Integer.parseInt(pai1[i].toString())];
	      		cromossomo2 = pop[Integer.parseInt(pai2[i].toString())];
	      		
	      		System.out.println("Posiçao de Crossover: " + posicaoDeCross + 
	      		"\nCromossomo 1: " + 
	      		cromossomo1 +
	      		"\nCromossomo 2: " + 
	      		cromossomo2);
				 
				// Only the first parent's slot receives the child; the second parent's slot is not
				// changed by this pairing.
				popOut[Integer.parseInt(pai1[i].toString())] = 
					cromossomo1.substring(0,posicaoDeCross) + 
					cromossomo2.substring(posicaoDeCross, (N+1)*TAMANHO_DO_GENE);

				System.out.println("Final: " + popOut[Integer.parseInt(pai1[i].toString())]);
		}
		
        return popOut;
	}

    /** Executa uma vez o operador genético crossover sobre a próxima população.
	*  Cada cromossomo é selecionado com probabilidade PCROSS e cruzado com outro
	*  cromossomo selecionado, escolhido aleatoriamente.
	*/
	protected void fazerCrossover() {
		proxPopulacao = fazerCrossover(proxPopulacao, TAMANHO_DO_GENE);
	
	}
	 
    /** Executa uma vez o operador genético da mutação. Cada cromossomo é
    *  selecionado para mutação com probabilidade PMUT; em um cromossomo
    *  selecionado, um gene escolhido aleatoriamente é substituído por um novo
    *  gene gerado aleatoriamente.
	*  @param pop população de indivíduos.
	*  @param tamanhoDoGene tamanho do gene.
	*  @return a população após a mutação.
    */
	protected String[] fazerMutacao(String[] pop, int tamanhoDoGene) {

	  	String[] popOut = new String[pop.length];
	  	for (int i=0; i<pop.length; i++) {
	  		popOut[i] = pop[i];
	  	}

		System.out.println("\nMutação não sobrescrito!");

    	int posicaoDeMutacao;

      	for (int i=0; i<pop.length; i++) {
       		if (Math.random() < PMUT) {    
	      		System.out.println("Selecionado: " + popOut[i]);
       			// Seleciona a posicao do início do gene a ser mutado
				posicaoDeMutacao =  (int)(Math.random()*(N+1)) * tamanhoDoGene;
       			popOut[i] =
       				popOut[i].substring(0, posicaoDeMutacao) +
					gerarGene(N, tamanhoDoGene, posicaoDeMutacao) + 
       				popOut[i].substring(posicaoDeMutacao + tamanhoDoGene, (N+1)*tamanhoDoGene); 
       			System.out.println("Mutado:      " + popOut[i]);
			}
		}
		
		return popOut;
	   }
	 
    /** Executa uma vez o operador genético da mutação sobre a próxima população.
    */
	protected void fazerMutacao() {
		proxPopulacao = fazerMutacao(proxPopulacao, TAMANHO_DO_GENE);
	}
	
    /** Executa uma vez o operador genético da reprodução para toda a população. 
    * A roleta conceitual contém um espaço para cada cromossomo na população, e o
    * tamanho do espaço depende do fitness do cromossomo. Dessa forma, cromossomos
    * com fitness maior ocupam um espaço maior da roleta e, potencialmente, serão
    * escolhidos mais vezes do que aqueles com menores valores de fitness.
	*/	
	protected String[] fazerReproducao(String[] pop, double fit[]) {

		// Método da Roleta para o cálculo da Reprodução
        double[] roleta = new double[TAMANHO_DA_POPULACAO];
        double soma = 0.0;

        for (int i = 0; i < TAMANHO_DA_POPULACAO; i++) {
            // roleta holds cumulative fitness shares. With fitnesses 1, 3 and a total of 4 it
            // becomes 0.25 and 1.0. A total of zero makes every entry NaN, so no pointer matches
            // and proxPop entries stay null.
            roleta[i] = ( fit[i] / fitnessTotal(fit) ) + soma;
    		soma = roleta[i];
	    }
	    
        String[] proxPop = new String[pop.length];
        
        
        // Implementação do método do ponteiro disjunto (Stochastic Universal Sampling-SUS)
        // Seleciona aleatoriamente a posição inicial
        double rand = Math.random();
        double ponteiro;
        int[] contagem = new int[pop.length];

        // Inicializa o vetor de contagens
        for (int i=0; i<pop.length; i++) {
        	contagem[i] = 0;
        }
        
    	// The counter is a double so that i/pop.length is a fractional division rather than an
    	// integer one.
    	for (double i=0.0; i < pop.length; i++) {
	    	// The pointers are spaced exactly 1/n apart from one random start and wrap past 1.0. A
	    	// chromosome with a 0.25 share in a population of 10 is therefore copied 2 or 3 times.
	    	ponteiro = ((i/pop.length) + rand) % 1.0;
			
			// Procura o intervalo da roleta que contém o ponteiro
			for (int j=0; j<pop.length; j++) {
				// The first cumulative bound that reaches the pointer owns it, so each pointer
				// selects exactly one chromosome.
				if (ponteiro <= roleta[j]) {
					// Selecionando a população
					proxPop[(int)i] = pop[j];
					// Matendo controle de quantos indivíduos foram selecionados para a reprodução.
					// Usada na impressão diagnóstica.
					contagem[j] = contagem[j] + 1;
					// Recomeçara o loop para selecionar outro indivíduo
					break;
				}
			}
	    }
	    
        
        System.out.println("\nResultado da Reprodução");
        for (int i = 0; i < pop.length; i++) {
		    System.out.println("Selecionando " + contagem[i] + " unidade(s) do cromossomo: " + pop[i]);
        }

        return proxPop;
	}
	
	
	
    /** Executa uma vez o operador genético da reprodução para toda a população,
    * pelo método da roleta.
	*/
	protected void fazerReproducao() {
		proxPopulacao = fazerReproducao(populacao, fitness);
	}

    /** Calcula a função fitness para um cromossomo particular.
	* @param cromossomo Cromossomo numericamente codificado.
	* @param n o cromossomo é dividido em n+1 genes.
	* @param tamanhoDoGene tam de cada parte do gene.
	* @return Retorna o fitness de um cromossomo especifico.
	*/
	protected double fitness(String cromossomo, int n, int tamanhoDoGene) {
		double fitness = 0.0;
		for (int i = 0; i < n+1; i++) {
			// Convertendo o gene de String para número
			fitness += Double.parseDouble(cromossomo.substring(i * tamanhoDoGene, (i+1) * tamanhoDoGene));
		}
		return fitness;
	}
	
    /** Calcula a função fitness para uma população de cromossomos.
	 * @param pop Recebe uma população para calcular o fitness.
	 * @param tamanhoDoGene tamanho do gene.
	 * @return retorna um vetor com os fitness da população.
	 */
	protected double[] fitnessDaPopulacao(String[] pop, int tamanhoDoGene) {

		double[] fit = new double[pop.length];    
		for (int i = 0; i < pop.length; i++) {
			fit[i] = fitness(pop[i], N, tamanhoDoGene);
		}
		return fit;
	}
	
    /** Soma os fitness de uma população de cromossomos.
	 * @return um double com o somátorio dos fitness da população.
	 */
	protected double fitnessTotal(double[] fit) {
		
		double aux = 0.0;
		// Only the first TAMANHO_DA_POPULACAO entries are summed whatever the array length, so fit
		// must hold at least that many.
		for (int i = 0; i < TAMANHO_DA_POPULACAO; i++) {
			aux += fit[i];
		}
		return aux;
	}
	
    /** Gera um gene de dígitos decimais aleatórios a partir de uma densidade uniforme.
	* @param n o cromossomo tem n+1 genes.
	* @param tamanho Tamanho do gene.
	* @param posicao Posição onde um gene será gerado.
	* @return Gene codificado na forma de uma String.
	*/
	protected String gerarGene(int n, int tamanho, int posicao) {
      	
      	String gene = "";
      	
      	// Gerando um gene
      	for (int i=0; i< tamanho; i++) {
	      	// The int is appended as text, so the gene always has exactly tamanho digits, leading
	      	// zeros included.
	      	gene += (int) ( Math.random() * 10.0 );     
      	}
      	return gene;      	
    }

    /** Gera um cromossomo e armazena em um vetor representando uma população.
	*  Os genes são gerados a partir de uma densidade uniforme, 
	*  @param tam tamanho da populacao que deve ser gerado.
	*  @param tamanhoDoGene tamanho do gene.
	*  @return retorna um vetor com a populacao inicial.
	*/    
	protected String[] gerarPopulacaoInicial(int tam, int tamanhoDoGene) {

      	String[] pop;
      	pop = new String[tam];
      	
		System.out.println("______________\nPopulaçao inicial");      
		
		for (int i = 0; i < tam; i++) {
			// The slot must start as "" because appending to a null String would prefix the text
			// "null".
			pop[i] = "";

      		for (int j=0; j<N+1; j++) {
		   		pop[i] += gerarGene(N, tamanhoDoGene, j);
      		}
      	}

		// Imprime população inicial
		imprimePopulacao(pop);
		
		return pop;
	}
	
    /** Gera um cromossomo e armazena em um vetor representando uma população.
	*  Os genes são gerados a partir de uma densidade uniforme, 
	*/
	protected void gerarPopulacaoInicial() {
      	populacao = gerarPopulacaoInicial(TAMANHO_DA_POPULACAO, TAMANHO_DO_GENE);
	}
	
    /** Imprime o vetor populacao */
	public void imprimePopulacao(String[] pop) {
		for (int i = 0; i < pop.length; i++) {
		    System.out.println("Cromossomo " + i + ": " + pop[i]);
		}	
	}
	
   /** Inicializa os vetores da população, do fitness e do pool de melhores. O pool
	* de melhores atribui o menor valor possível para a inicialização.
	*/
	protected void inicializa() {

      	populacao = new String[TAMANHO_DA_POPULACAO];
		fitness = new double[TAMANHO_DA_POPULACAO];
		poolDeMelhores = new String[TAMANHO_DA_POPULACAO];
		fitnessDoPool  = new double[TAMANHO_DA_POPULACAO];

	  	for (int i = 0; i < TAMANHO_DA_POPULACAO; i++) {
    		poolDeMelhores[i] = "";
	      	
      		for (int j=0; j<N+1; j++) {
				// Placeholders are 2*(N+1) = 10 characters, shorter than a real 20-digit
				// chromosome, so the duplicate check never matches them. Their fitness of 0 lets
				// any individual with positive fitness displace them.
				poolDeMelhores[i] += "00";
			}

	    	// Armazena o fitness inicial para escolher, posteriormente, os cromossomos
			fitnessDoPool[i] = 0;
		}
		fitnessMaximo = 0;
	}
	
    /** Método principal */
	public static void main( String argv[] ) {
    	
    	// Declarando um algoritmo genético inicial.
		AlgoritmoGenetico ag = new AlgoritmoGenetico();
		// Obtendo a população fornecida pelo método populaçãoFinal
		ag.populacaoFinal();		    	
    }

    /** Determina a população final. A avaliação da função fitness, a reprodução,
	*  o crossover e a mutação atualiza a nova população M(t+1) a partir da antiga M(t).
	* @return referência a população final do SGA
	*/
	public String[] populacaoFinal() { 

	  	int geracao;

      	gerarPopulacaoInicial();

      	// Laço Principal do AG.
	  	for (geracao = 0; geracao <= NUM_GERACOES; geracao++) {

			System.out.println("____________________________\nGERAÇAO " + geracao);
	        
			calculaFitnessDaPopulacao();

			// This tracks the largest population total over all generations, not the best single
			// chromosome.
			fitnessMaximo = Math.max(fitnessTotal(fitness), fitnessMaximo); 
			
	      	proxPopulacao = new String[TAMANHO_DA_POPULACAO];	      	

			// Reproduction reads populacao and fitness. Crossover, mutation and the adjustments
			// then each transform proxPopulacao in turn, so this order must be kept.
			fazerReproducao();
			fazerCrossover();
			fazerMutacao();

			ajustarPopulacao();
			ajustarPoolDeMelhores();
	       	
			// After the last iteration, fitness still describes the population from before this
			// swap, and FitnessObtido below reports that one.
			populacao = proxPopulacao; 
		}
		

        // Imprime o algoritmo genético encerrado
        System.out.println("=============\n" +
						"FitnessMaximo: " + fitnessMaximo +
						"\nFitnessObtido: " + fitnessTotal(fitness));

		System.out.println("\nPopulaçao Final:");
		imprimePopulacao(populacao);
		
        System.out.println("\nPool De Melhores:");
        imprimePopulacao(poolDeMelhores);
        System.out.println("Fitness do Pool: " + 
        	fitnessTotal(fitnessDaPopulacao(poolDeMelhores, TAMANHO_DO_GENE)) 
        	);
		
		// retorna a população final.
		return populacao;
	}
}
