/*
 * Runs a genetic algorithm that picks depths of cut for N roughing passes plus one finishing pass,
 * so that they add up to the depth to remove and their total pass time is small. Each chromosome
 * is a double[N+1]: genes 0..N-1 are roughing depths and gene N is the finishing depth. Each depth
 * is mapped to the technology with the nearest ap, and that technology's pass time is used. The
 * calls must come in order: getTabelaPossibilidadesDeAPs sets N, then getTabelaPopulacaoInicial
 * builds the population. After that, each generation calls getTabelaPopulacao, which scores the
 * population and fills valorReal, and then getTabelaOperadoresDeReproducao, which breeds the next
 * generation. Each step returns an HTML table.
 */
package welnetor;

import infoUsinagem.TecnologiaDeUsinagem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import pontos.Ponto2D;

import webcad_01_0_1.DadosDoProjeto;

public class AG
{

// Número de Passos de Desbaste           
   private int N;

   private int NUM_GERACOES = 100;

   private int TAMANHO_DA_POPULACAO = 10;

   private double PMUT = 0.1;

   private double PCROSS = 0.8;

   /**
    * Mean fitness per generation, indexed by geracao; index 0 is never written because geracao
    * starts at 1.
    */
   private double fitnesses[] = new double[NUM_GERACOES + 1];

   private double populacao[][] = new double[TAMANHO_DA_POPULACAO][];

   /**
    * Holds the selected copies, so crossover reads parents that the children written into
    * populacao cannot overwrite.
    */
   private double proximaPopulacao[][] = new double[TAMANHO_DA_POPULACAO][];

   private double poolDeMelhores[][] = new double[TAMANHO_DA_POPULACAO][];

   private double tempoTotal[] = new double[TAMANHO_DA_POPULACAO];

   private double fitness[] = new double[TAMANHO_DA_POPULACAO];

   private double valorEsperado[] = new double[TAMANHO_DA_POPULACAO];

   /**
    * Number of copies of each chromosome in the next generation, set by calculaFitness and counted
    * back down to zero by getTabelaOperadoresDeReproducao.
    */
   private int valorReal[] = new int[TAMANHO_DA_POPULACAO];

   private double fitnessDoPool[] = new double[TAMANHO_DA_POPULACAO];

   private int geracao = 1;

   private TecnologiaDeUsinagem[] tecUsiCiclo;

   private TecnologiaDeUsinagem[] tecUsiAcabamento;

   /**
    * Total radial depth to remove; the genes of every repaired chromosome must add up to it.
    */
   private double profundidade;

   /**
    * Algoritmo Genético principal.
    */
   public AG(Workingstep ws, DadosDoProjeto ddp, int numeroDaFerramentaCiclo, int numeroDaFerramentaAcabamento)
   {
      super();

      // Keeps only the roughing and finishing technology lists for the chosen tools; every ap the
      // algorithm can assign comes from these two arrays.
      this.tecUsiCiclo = ws.operacaoDeUsinagem.tecnologiasDeUsinagemCiclo[numeroDaFerramentaCiclo];
      this.tecUsiAcabamento = ws.operacaoDeUsinagem.tecnologiasDeUsinagemAcabamento[numeroDaFerramentaAcabamento];
      this.profundidade = this.getProfundidade(ws, ddp);
   }

   /**
    * Repairs a chromosome in place so its genes add up to profundidade, by setting one gene at a
    * time to the nearest available ap for whatever the other genes leave over. It starts at the
    * last roughing gene and walks back to gene 0, then to the finishing gene N, for at most N*10
    * tries. It returns the rounded genes as comma-separated text. Example: depth 5, N=2, genes [2,
    * 2, 0.5]: the genes other than gene 1 add to 2.5, so gene 1 becomes the roughing ap nearest
    * 2.5; if that is exactly 2.5, the total is 5 and it stops.
    */
   private String ajuste(double[] cromossomo)
   {
      boolean ok = false;
      int cont = N - 1; //último desbaste

      for (int cont2 = 0; !ok && cont2 < (N * 10); cont2++)
      {
         double soma = 0;
         for (int i = 0; i < cromossomo.length; i++)
         {
            if (cont != i)
            {
               soma += cromossomo[i];
            }
         }

         // Only gene N draws from the finishing list; every other position uses roughing
         // technologies.
         boolean desbaste = cont != N;
         cromossomo[cont] = this.tecUsiMaisProxima(this.profundidade - soma, desbaste).getAp();

         soma = 0;
         for (int i = 0; i < cromossomo.length; i++)
         {
            soma += cromossomo[i];
         }

         // The tolerance absorbs floating-point error; ap values that can't reach the depth
         // exactly just use up the retry budget.
         if (Math.abs(soma - this.profundidade) < .001)
         {
            ok = true;
         }

         //percorre as posições de trás para frente, voltando ao acabamento
         cont = (cont > 0) ? cont - 1 : N;
      }

      String s = "";
      for (int i = 0; i < N; i++)
      {
         s += AG.redondo(cromossomo[i]) + ", ";
      }
      s += AG.redondo(cromossomo[N]);

      return s;
   }

   /**
    * Roulette-style selection: fitness is Tmax minus a chromosome's total time, so the slowest
    * scores 0, and the expected value is fitness divided by the mean, so expected values add up to
    * TAMANHO_DA_POPULACAO. Each sorted expected value e gets floor(1.5*e) copies; for example,
    * e=2.3 gives floor(3.45)=3 and e=0.5 gives 0. The counts are then padded or trimmed to exactly
    * the population size and mapped back to the original chromosome indices in valorReal.
    */
   private void calculaFitness()
   {
      double Tmax = 0;

      for (int i = 0; i < this.TAMANHO_DA_POPULACAO; i++)
      {
         this.tempoTotal[i] = this.getTempoTotal(this.populacao[i]);
         if (this.tempoTotal[i] > Tmax)
         {
            Tmax = this.tempoTotal[i];
         }
      }

      double soma = 0;

      for (int i = 0; i < this.TAMANHO_DA_POPULACAO; i++)
      {
         this.fitness[i] = Tmax - this.tempoTotal[i];
         soma += this.fitness[i];
      }

      double fitnessMedio = soma / this.TAMANHO_DA_POPULACAO;
      // Writes this generation's mean for getFitnesses before expected values are derived from it.
      this.fitnesses[this.geracao] = fitnessMedio;

      for (int i = 0; i < this.TAMANHO_DA_POPULACAO; i++)
      {
         this.valorEsperado[i] = (this.fitness[i]) / fitnessMedio;
      }
      

      double[] ordenado = new double[this.TAMANHO_DA_POPULACAO];

      System.out.println("Valor Esperado");
      for (int i = 0; i < this.TAMANHO_DA_POPULACAO; i++)
      {
         ordenado[i] = this.valorEsperado[i];
         System.out.println(i + " " + ordenado[i]);
      }

      Arrays.sort(ordenado);

      int[] valor = new int[this.TAMANHO_DA_POPULACAO];
      int selecionados = 0;
      System.out.println("valor");
      for (int i = 0; i < this.TAMANHO_DA_POPULACAO; i++)
      {
         valor[i] = (int) (Math.floor(ordenado[i] + .5 * ordenado[i]));
         selecionados += valor[i];
         System.out.println(i + " " + valor[i]);
      }

      System.out.println("Selecionados: " + selecionados);
      // With no copies granted, each valorReal, already zero after the previous reproduction, goes
      // to 1, so the population passes through unchanged.
      if (selecionados == 0)
      {
         for (int i = 0; i < this.TAMANHO_DA_POPULACAO; i++)
         {
            this.valorReal[i]++;
         }
         return;
      }
      else
      {
         int cont = this.TAMANHO_DA_POPULACAO - 1;

         // Pads the copy count starting from the highest expected value and moving down; once it
         // reaches an entry below 0.1, it wraps back to the top, so weak chromosomes get no extra
         // copies.
         while (selecionados < this.TAMANHO_DA_POPULACAO)
         {
            selecionados++;
            valor[cont]++;
            cont--;
            if (ordenado[cont] < .1)
            {
               cont = this.TAMANHO_DA_POPULACAO - 1;
            }
         }
         cont = 0;
         // Trims the surplus one copy at a time, cycling from the lowest expected values upward
         // and skipping entries that have no copies left.
         while (selecionados > this.TAMANHO_DA_POPULACAO)
         {
            if (valor[cont] > 0)
            {
               selecionados--;
               valor[cont]--;
            }
            cont = (cont + 1) % this.TAMANHO_DA_POPULACAO;
         }
      }
      
      boolean[] pegou = new boolean[this.TAMANHO_DA_POPULACAO];
      for(int i = 0; i < this.TAMANHO_DA_POPULACAO; i++)
      {
        pegou[i] = false;
      }

      for (int i = 0; i < this.TAMANHO_DA_POPULACAO; i++)
      {
         System.out.println("Valor " + i + " " + valor[i]);

         for (int j = 0; j < this.TAMANHO_DA_POPULACAO; j++)
         {
            // Exact equality works because ordenado holds copies of the same doubles; pegou makes
            // sure duplicate values land on different chromosomes.
            if (ordenado[i] == this.valorEsperado[j]
                && !pegou[j])
            {

               System.out.println("Valor ordenado/esperado" + ordenado[i]);
               this.valorReal[j] = valor[i];
               pegou[j] = true;
               break;              
            }
         }
      }
      
      

      // Debug
      for (int i = 0; i < this.TAMANHO_DA_POPULACAO; i++)
      {
         System.out.println("Valor Real " + i + ": "
                            + this.valorReal[i]);
      }      
   }

   public double[] getFitnesses()
   {
      return this.fitnesses;
   }

   public int getGeracao()
   {
      return this.geracao;
   }

   /**
    * Depth to remove equals half of Diametro1DoBlank minus the smallest x among the profile points
    * of the feature. For example, a blank diameter of 50 and a smallest x of 20 give 5. maior and
    * maior2 are only printed.
    */
   private double getProfundidade(Workingstep w, DadosDoProjeto ddp)
   {
      System.out.println("Diametros: ddp.Diametro2DDoBlank: "
                         + ddp.Diametro2DBlank
                         + " ddp.Diametro1DoBlank: "
                         + ddp.Diametro1DoBlank);

      double diametroDoBlank = ddp.Diametro1DoBlank;

      Vector pontos = AreaUsinada.getPontosPerfilPeca(w.featureDeUsinagem._featuresDaFU);
      double menor = Double.MAX_VALUE, maior = Double.MIN_VALUE, maior2 = Double.MIN_VALUE;
      double m;
      for (int i = 0; i < pontos.size(); i++)
      {
         menor = Math.min(menor, ((Ponto2D) pontos.elementAt(i)).x);

         m = ((Ponto2D) pontos.elementAt(i)).x;

         if (m > maior)
         {
            maior2 = maior;
            maior = m;
         }
      }

      System.out.println("Menor: " + menor + "\nMaior: "
                         + maior + " - Maior2: " + maior2);

      return (diametroDoBlank / 2) - menor;
   }

   /**
    * Builds the next generation and returns a table of each step. Selected chromosomes are copied
    * valorReal[i] times into proximaPopulacao, which needs the counts to add up to the population
    * size. Each slot then joins crossover with probability PCROSS and mutation with probability
    * PMUT, and is finally repaired by ajuste. The method increments geracao when it finishes.
    */
   public String getTabelaOperadoresDeReproducao()
   {
      String s = "<font color=blue size=4><b>"
                 + "Reproduction Operators</b></font>"
                 + "<TABLE width=1400 border=\"1\">"
                 + "<tr><th colspan=2>Chromosome</th><th colspan=4>Crossover</th><th colspan=3>Mutation</th><th>Adjustments</th></tr>"
                 + "<tr><th width=30>n\u00ba</th><th>Chromosome</th><th width=90>Crossover...</th><th width=55>...with:</th><th width=90>Location</th><th>Results</th>"
                 + "<th width=75>Mutates?</th><th width=55>Where</th><th>Results</th><th>.</th><tr>";

      // Recombina a População
      int cont = 0;

      for (int i = 0; i < this.TAMANHO_DA_POPULACAO; i++)
      {
         while (this.valorReal[i] > 0)
         {
            this.proximaPopulacao[cont] = this.populacao[i].clone();
            this.valorReal[i]--;
            cont++;
         }
      }

      // Fase do Crossover
      Vector candidatos = new Vector();
      for (int i = 0; i < this.proximaPopulacao.length; i++)
      {
         if (Math.random() < this.PCROSS)
         {
            // Candidates are added in ascending index order, which lets the loop below match pai1
            // entries just by advancing cont.
            candidatos.addElement(new Integer(i));
         }
      }
      List listaPai1 = Arrays.asList(candidatos.toArray());
      System.out.println(listaPai1.toString());
      List listaPai2 = Arrays.asList(candidatos.toArray());
      // pai2 is a shuffled copy of pai1, so each candidate is paired with a random candidate,
      // which may be itself; in that case the child equals the parent.
      Collections.shuffle(listaPai2);
      System.out.println(listaPai2.toString());
      Object[] pai1 = listaPai1.toArray(), pai2 = listaPai2.toArray();
      int localCross[] = new int[pai1.length];
      for (int i = 0; i < localCross.length; i++)
      {
         // ponto de corte entre 1 e N-1: nunca no início nem no fim
         localCross[i] = 1 + (int) ((this.N - 1) * Math.random());
      }

      cont = 0;
      for (int i = 0; i < this.TAMANHO_DA_POPULACAO; i++)
      {
         s += "<tr><td>" + (i + 1) + "</td><td>";

         for (int j = 0; j < this.N; j++)
         {
            s += AG.redondo(this.proximaPopulacao[i][j]) + ", ";
         }
         s += AG.redondo(this.proximaPopulacao[i][this.N]) + "</td>";

         // Genes before the cut come from the slot's own copy; genes from the cut onward,
         // including the finishing gene, come from the partner's copy in proximaPopulacao.
         if (cont < pai1.length && ((Integer) pai1[cont]).intValue() == i)
         {
            // Então há crossover
            s += "<td>Y</td><td>"
                 + (((Integer) pai2[cont]).intValue() + 1)
                 + "</td><td>"
                 + localCross[cont]
                 + "</td><td><font color=#660000>";

            for (int j = 0; j < localCross[cont]; j++)
            {
               s += AG.redondo(this.proximaPopulacao[i][j]) + ", ";
               this.populacao[i][j] = this.proximaPopulacao[i][j];
            }
            s += "</font><font color=#000066>";
            for (int j = localCross[cont]; j < this.N; j++)
            {
               s += AG.redondo(this.proximaPopulacao[((Integer) pai2[cont]).intValue()][j]) + ", ";
               this.populacao[i][j] = this.proximaPopulacao[((Integer) pai2[cont]).intValue()][j];
            }
            s += AG.redondo(this.proximaPopulacao[((Integer) pai2[cont]).intValue()][this.N]) + "</font></td>";
            this.populacao[i][this.N] = this.proximaPopulacao[((Integer) pai2[cont]).intValue()][this.N];

            cont++;
         }
         else
         {
            s += "<td>N</td><td></td><td></td><td>";

            for (int j = 0; j < this.N; j++)
            {
               s += AG.redondo(this.proximaPopulacao[i][j]) + ", ";
            }
            s += AG.redondo(this.proximaPopulacao[i][this.N]) + "</td>";
            // Clones the copy so later in-place edits to populacao don't change proximaPopulacao.
            this.populacao[i] = this.proximaPopulacao[i].clone();
         }

         // FASE DE MUTAÇÃO
         if (Math.random() < this.PMUT)
         {
            // posMut lies in 0..N-1; the chosen gene gets the ap of a random roughing technology.
            int posMut = (int) (this.N * Math.random());

            s += "<td>Y</td><td>" + posMut + "</td><td>";

            for (int j = 0; j < this.N; j++)
            {
               if (j != posMut)
               {
                  s += AG.redondo(this.populacao[i][j]) + ", ";
               }
               else
               {
                  //desbaste
                  int mut = (int) (this.tecUsiCiclo.length * Math.random());

                  s += "<font color=#660000>" + AG.redondo(this.tecUsiCiclo[mut].getAp()) + "</font>" + ", ";
                  this.populacao[i][j] = this.tecUsiCiclo[mut].getAp();
               }
            }
            //acabamento
            if (posMut != this.N)
            {
               s += AG.redondo(this.populacao[i][this.N]);
            }
            else
            {
               int mut = (int) (this.tecUsiAcabamento.length * Math.random());
               s += "<font color=#660000>" + AG.redondo(this.tecUsiAcabamento[mut].getAp()) + "</font>";
               this.populacao[i][this.N] = this.tecUsiAcabamento[mut].getAp();
            }
            s += "</td>";
         }
         else
         {
            s += "<td>N</td><td></td><td>";
            for (int j = 0; j < this.N; j++)
            {
               s += AG.redondo(this.populacao[i][j]) + ", ";
            }
            s += AG.redondo(this.populacao[i][this.N]) + "</td>";
         }

         // FASE DE AJUSTE
         System.out.println("Vai pro ajuste " + i);
         // Mutation and crossover can break the sum, so every chromosome is repaired before it
         // goes into the next scoring.
         s += this.ajuste(this.populacao[i]) + "</td></tr>";
      }

      this.geracao++;
      return s;
   }

   /**
    * Scores the current population through calculaFitness, which fills valorReal for the next
    * reproduction, and then lists each chromosome with its time, fitness, expected value and copy
    * count.
    */
   public String getTabelaPopulacao()
   {
      String s = "<font color=blue size=4><b>"
                 + "Population " + this.geracao + "</b></font>"
                 + "<TABLE border=\"1\">";

      s += "<tr><th>Chromosome</th><th>Chromosome</th><th>Total duration (min)</th>"
           + "<th>Fitness Value</th><th>Expected Value</th><th>Real Value</th></tr>";

      //Cálculo do fitness
      this.calculaFitness();

      for (int i = 0; i < this.TAMANHO_DA_POPULACAO; i++)
      {
         //         Fitness Value = Tmax - pf
         // where Tmax = maximum total duration of all chromosomes

         s += "<tr><th>" + (i + 1) + "</th><td>";

         for (int j = 0; j < this.N; j++)
         {
            s += AG.redondo(this.populacao[i][j]) + ", ";
         }
         s += AG.redondo(this.populacao[i][this.N]) + "</td>"
              + "<td>" + AG.redondo(this.tempoTotal[i]) + "</td>"
              + "<td>" + AG.redondo(this.fitness[i]) + "</td>"
              + "<td>" + AG.redondo(this.valorEsperado[i]) + "</td>"
              + "<td>" + this.valorReal[i] + "</td></tr>";
      }

      s += "</TABLE>";

      return s;
   }

   /**
    * Chromosome i uses finishing technology k=min(i, count-1) and splits the rest of the depth
    * evenly over the N roughing genes. Example: depth 6, finishing ap 0.5 and N=2 give [2.75,
    * 2.75, 0.5]. Roughing genes are not snapped to available aps; getTempoTotal maps them to the
    * nearest one.
    */
   public String getTabelaPopulacaoInicial()
   {
      String s = "<font color=blue size=4><b>"
                 + "Initial Population</b></font>"
                 + "<TABLE border=\"1\">";

      for (int i = 0; i < this.TAMANHO_DA_POPULACAO; i++)
      {
         s += "<tr><th>Chromosome " + (i + 1) + "</th><td>";
         this.populacao[i] = new double[this.N + 1];
         int k = (i >= this.tecUsiAcabamento.length) ? this.tecUsiAcabamento.length - 1 : i;
         for (int j = 0; j < this.N; j++)
         {
            this.populacao[i][j] = (this.profundidade - this.tecUsiAcabamento[k].getAp()) / this.N;
            s += AG.redondo(this.populacao[i][j]) + ", ";
         }
         this.populacao[i][this.N] = this.tecUsiAcabamento[k].getAp();
         s += AG.redondo(this.populacao[i][this.N]) + "</td></tr>";
      }

      s += "</TABLE>";

      return s;
   }

   /**
    * Bounds the number of roughing passes: Nmin uses the largest finishing and roughing aps, and
    * Nmax uses the smallest ones. It then sets N and lists the equal roughing share for each
    * finishing ap.
    */
   public String getTabelaPossibilidadesDeAPs()
   {
      double apsU = 0, apsL = Double.MAX_VALUE, aprU = 0, aprL = Double.MAX_VALUE;

      for (int i = 0; i < this.tecUsiAcabamento.length; i++)
      {
         if (apsU < this.tecUsiAcabamento[i].getAp())
         {
            apsU = this.tecUsiAcabamento[i].getAp();
         }
         if (apsL > this.tecUsiAcabamento[i].getAp())
         {
            apsL = this.tecUsiAcabamento[i].getAp();
         }
      }

      for (int i = 0; i < this.tecUsiCiclo.length; i++)
      {
         if (aprU < this.tecUsiCiclo[i].getAp())
         {
            aprU = this.tecUsiCiclo[i].getAp();
         }
         if (aprL > this.tecUsiCiclo[i].getAp())
         {
            aprL = this.tecUsiCiclo[i].getAp();
         }
      }

      double Nmin = (this.profundidade - apsU) / aprU;
      double Nmax = (this.profundidade - apsL) / aprL;

      String s = "(" + AG.redondo(this.profundidade) + " - " + AG.redondo(apsU) + ")/" + AG.redondo(aprU)
                 + " &lt= n &lt= " + "(" + AG.redondo(this.profundidade) + " - "
                 + AG.redondo(apsL) + ")/" + AG.redondo(aprL) + "<br>";

      s += AG.redondo(Nmin) + " &lt=" + " <i>n</i> " + "&lt= " + AG.redondo(Nmax);

      // The inner Math.round returns a long, so the outer call resolves to Math.round(float) and
      // returns an int. If Nmin rounds up, that value is used; otherwise the next integer is tried
      // if it is at most Nmax. Example: Nmin=2.3 and Nmax=4.8 give 2, which is below 2.3, so N=3.
      if (Math.round(Math.round(Nmin)) >= Nmin)
      {
         this.N = Math.round(Math.round(Nmin));
      }
      else if ((Math.round(Math.round(Nmin)) + 1) <= Nmax)
      {
         this.N = Math.round(Math.round(Nmin)) + 1;
      }
      else if (Math.round(Math.round(Nmax)) <= Nmax)
      {
         this.N = Math.round(Math.round(Nmax));
      }
      else
      {
         this.N = Math.round(Math.round(Nmin + 1));
      }

      s += "<br><i>n</i> = " + this.N;

      //tabela de aps e apr possíveis
      s += "<br><font color=blue size=4><b>"
           + "Possible aps and apr</b></font>"
           + "<TABLE border=\"1\"><tr><th>a<font size=2>ps</font> (mm)</th>";

      //primeira linha da tabela
      for (int i = 0; i < this.tecUsiAcabamento.length; i++)
      {
         s += "<td>" + AG.redondo(this.tecUsiAcabamento[i].getAp()) + "</td>";
      }

      s += "</tr><tr><th>a<font size=2>pr</font> (mm)</th>";

      for (int i = 0; i < this.tecUsiAcabamento.length; i++)
      {
         s += "<td>" + AG.redondo((this.profundidade - this.tecUsiAcabamento[i].getAp()) / this.N) + "</td>";
      }

      s += "</tr></TABLE>";

      return s;
   }

   /**
    * Turns each chromosome into the nearest roughing technologies for genes 0..N-1 and the nearest
    * finishing technology for gene N; the result is population size by N+1.
    */
   public TecnologiaDeUsinagem[][] getTecnologias()
   {
      TecnologiaDeUsinagem[][] tec = new TecnologiaDeUsinagem[this.TAMANHO_DA_POPULACAO][this.N + 1];
      for (int i = 0; i < this.TAMANHO_DA_POPULACAO; i++)
      {
         //desbastes
         for (int j = 0; j < this.N; j++)
         {
            tec[i][j] = this.tecUsiMaisProxima(this.populacao[i][j], true);
         }
         //acabamento
         tec[i][this.N] = this.tecUsiMaisProxima(this.populacao[i][this.N], false);
      }
      return tec;
   }

   /**
    * Recomputes the times from the current populacao, so after reproduction the times belong to
    * the new generation.
    */
   public double[] getTemposTotais()
   {
      double[] tempo = new double[this.TAMANHO_DA_POPULACAO];
      for (int i = 0; i < this.TAMANHO_DA_POPULACAO; i++)
      {
         tempo[i] = this.getTempoTotal(this.populacao[i]);
      }
      return tempo;
   }

   /**
    * Total time is the sum of the pass times of the nearest-ap technologies, so two depths that
    * map to the same technology cost the same.
    */
   private double getTempoTotal(double[] cromossomo)
   {
      double tempo = 0;
      for (int j = 0; j < this.N; j++)
      {
         tempo += this.tecUsiMaisProxima(cromossomo[j], true).getTempoPasse();
      }
      tempo += this.tecUsiMaisProxima(cromossomo[this.N], false).getTempoPasse();

      return tempo;
   }

   /**
    * Rounds half up to three decimals. Example: 1.23456 becomes 1234.56+0.5, floors to 1235 and
    * gives 1.235; -1.2345 gives -1.234.
    */
   public static double redondo(double d)
   {
      return (Math.floor(d * 1000 + 0.5)) / 1000;
   }

   /**
    * Keeps only technologies whose tempoVida equals vida, in both lists. At least one of each must
    * remain, because tecUsiMaisProxima reads element 0. N is computed from whatever lists exist
    * when getTabelaPossibilidadesDeAPs runs, so filtering after that call leaves N based on the
    * old lists.
    */
   public void setVida(int vida)
   {
      Vector CicloTmp = new Vector();
      Vector AcabaTmp = new Vector();
      for (int i = 0; i < this.tecUsiCiclo.length; i++)
      {
         if (this.tecUsiCiclo[i].tempoVida == vida)
         {
            CicloTmp.addElement(this.tecUsiCiclo[i]);
         }
      }
      for (int i = 0; i < this.tecUsiAcabamento.length; i++)
      {
         if (this.tecUsiAcabamento[i].tempoVida == vida)
         {
            AcabaTmp.addElement(this.tecUsiAcabamento[i]);
         }
      }

      this.tecUsiCiclo = new TecnologiaDeUsinagem[CicloTmp.size()];
      for (int i = 0; i < this.tecUsiCiclo.length; i++)
      {
         this.tecUsiCiclo[i] = (TecnologiaDeUsinagem) CicloTmp.get(i);
      }

      this.tecUsiAcabamento = new TecnologiaDeUsinagem[AcabaTmp.size()];
      for (int i = 0; i < this.tecUsiAcabamento.length; i++)
      {
         this.tecUsiAcabamento[i] = (TecnologiaDeUsinagem) AcabaTmp.get(i);
      }
   }

   /**
    * Linear search for the ap closest to the requested depth in the roughing or finishing list;
    * the strict comparison keeps the first of equally close entries.
    */
   private TecnologiaDeUsinagem tecUsiMaisProxima(double ap, boolean desbaste)
   {
      TecnologiaDeUsinagem tecUsi;

      if (desbaste)
      {
         tecUsi = this.tecUsiCiclo[0];
         double dist = Double.MAX_VALUE;
         for (int i = 0; i < this.tecUsiCiclo.length; i++)
         {
            if (dist > Math.abs(this.tecUsiCiclo[i].getAp() - ap))
            {
               dist = Math.abs(this.tecUsiCiclo[i].getAp() - ap);
               tecUsi = this.tecUsiCiclo[i];
            }
         }
         return tecUsi;
      }
      else
      {
         double dist = Double.MAX_VALUE;
         tecUsi = this.tecUsiAcabamento[0];
         for (int i = 0; i < this.tecUsiAcabamento.length; i++)
         {
            if (dist > Math.abs(this.tecUsiAcabamento[i].getAp() - ap))
            {
               dist = Math.abs(this.tecUsiAcabamento[i].getAp() - ap);
               tecUsi = this.tecUsiAcabamento[i];
            }
         }
         return tecUsi;
      }
   }
}
