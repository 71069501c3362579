package welnetor;

import features.Feature;

import java.util.Arrays;
import java.util.Vector;

import util.MyMath;

// Tarefas
// #a:Crimar metodo que que coloque em ordem crescente de prioridade as possiveis SD
// #b:Criar metodo que verifique se por prioridade superficie eh adjacente a outra
// #c:Criar a classe Superficie Delimitadora

public class EncontrandoSuperficiesDelimitadoras2 {
  InfoSuperficieDelimitadora[] superficieDelimitadora;
  Vector _feature;

  /**
   * Groups features by diameter, finds candidates and sets priorities, but does not sort.
   * superficieDelimitadora stays in insertion order, which is the order of the printed LD list.
   */
  public EncontrandoSuperficiesDelimitadoras2(Vector _feature) {
    this._feature = _feature;

    InfoFeaturesPorDiametro[] featuresPorD = getFeaturesPorDiametro(_feature);
    String out = saidaGraficaDeFeaturesPorDiametro(featuresPorD);
    System.out.println(out);

    superficieDelimitadora = getPossiveisSuperficiesDelimitadoras(
        featuresPorD);
    setPrioridadeDaSuperficieDelimitadora(superficieDelimitadora);
    int fSize = superficieDelimitadora.length;
    for (int i = 0; i < fSize; i++) {
      System.out.print("LD[" + superficieDelimitadora[i].indiceDaFeature +
                       "], prioridade=" + superficieDelimitadora[i].prioridade +
                       "\t");
    }
    System.out.println();
  }

  // Agrupa todas as features com mesmo D2
  private InfoFeaturesPorDiametro[] getFeaturesPorDiametro(Vector _feature) {
    // Conjunto das Informacoes sobre as features por Diametro
    int size = _feature.size();
    // Sized to the feature count because each feature opens at most one level. Only the first
    // ultimoNivel slots are used.
    InfoFeaturesPorDiametro[] fPD = new InfoFeaturesPorDiametro[size];
    MyMath.InicializaArrayDeInfoFeaturesPorDiametro(fPD);

    // Variaveis de controle
    final boolean ALOCADO = true;
    final boolean DESALOCADO = false;
    boolean armazenado = false; // Armazena temporariamente o nivel em que a feature foi alocada
    int i = 0; // Guarda o nivel temporario para encontrar o nivel correto da tabela E depois guarda a feature tmp para ser alocada
    int ultimoNivel = 0; // O esisgente agora
    // Separando as features por D2
    for (int a = 0; a < size; a++) {
      // Levels are matched by exact == on D2. Example: D2 of 40, 60, 40 gives levels 40 {f1, f3}
      // and 60 {f2}, with input order kept within a level.
      Feature ftrTmp = (Feature) _feature.elementAt(a);
      // Estamos repetindo a procura pelo nivel correto de D2 a cada loop
      // Procurando o nivel a que Feature pertence
      while (armazenado == DESALOCADO && i < ultimoNivel) {
        // Adicionar Feature no Vetor correspondente
        if (fPD[i].d == ftrTmp.D2) {
          // Adicionando a Feature no seu lugar
          fPD[i].features.add(ftrTmp);
          // Liberando a Variaval armazenado
          armazenado = ALOCADO;
        }
        else {
          i++;
        }
      }
      // Adicionar a Feature criando um novo nivel na tabela
      if (armazenado == DESALOCADO) {
        // When nothing matched, i was left at ultimoNivel, the first free slot, so fPD[i] is the
        // new level.
        ultimoNivel++; // Colocar a variavel na posicao do proximo na hora de criar uma nova tabela eh Importante!!!! mas uma gambiarra horrivel
        // Usando i como auxiliar (dificuldade nao mexer no codigo de cima)
        fPD[i].d = ftrTmp.D2;
        fPD[i].features.add(ftrTmp);
        i = 0;
      }
      // Resetar Variaveis Auxiliares
      else {
        i = 0;
        armazenado = false;
      }
    }

    // Organizando na memoria
    InfoFeaturesPorDiametro[] featuresPorD = new InfoFeaturesPorDiametro[
        ultimoNivel];
    // An empty _feature gives an empty result. The candidate search then fails, because it reads
    // the last level as dMax.
    MyMath.CopiaArrayDeInfoFeaturesPorDiametro(featuresPorD, fPD);
    // Colocando em ordem de Diametro - Crescente
    Arrays.sort(featuresPorD);
    return (featuresPorD);
  }

  /**
   * Here candidates carry only indiceDaFeature, and the feature field is not set. Ordem must be
   * 1-based, matching position plus one in _feature.
   */
  private InfoSuperficieDelimitadora[] getPossiveisSuperficiesDelimitadoras(
      InfoFeaturesPorDiametro[] featuresPorD) {
    // Superficie Delimitadora É A 1A SUPERFICIE DELIMITADORA DO ROLETE (DO MAIOR DIAMETRO PARA O MENOR)
    int AccSD = 0; // Acumulador de SDs para nao ter aquele problema do ciclar de Feature
    final double FOLGA_DMAX = 1.1;
    // possíveisSD maximos = 3 * _features.size -> pois cada feature do Rolete acrescenta ate 3 SDs (ela e os grooves vizinhos)
    InfoSuperficieDelimitadora[] possiveisSD = new InfoSuperficieDelimitadora[
        3 * _feature.size()];
    // 3 * size bounds the count because each feature is in one level and adds at most itself and
    // two neighbours. Duplicates are kept.
    MyMath.InicializarArrayDeInfoSuperficieDelimitadora(possiveisSD);

    // 1º colocando em ordem de Diametro - Crescente
    int size = featuresPorD.length;
    // 2º Procurando na marra o diametro limite
    // 2.1 achando o diametro maximo do betao
    double dMax = featuresPorD[size - 1].d;
    // 2.2 Percorrendo do WPDT para procurar onde o Diametro eh menor que dMax*Margem
    int nivel;
    // Continues while d >= dMax / 1.1. With levels 50, 92, 95, 100 it passes 95 and 92 and stops
    // at 50.
    for (nivel = size - 2; nivel >= 0 && dMax <= FOLGA_DMAX * featuresPorD[nivel].d; nivel--) {
    }
    // nivel is the lowest level inside the slack. If there is none, it equals size-1 and the else
    // branch runs.
    nivel++; // Esse eh o nivel

    // Adicionando as possiveis SDs mais simples por diametro
    Vector fDoNivel0 = featuresPorD[size - 1].features; // Ultimo Nivel pois esta em Crescente
    int fSize = fDoNivel0.size();
    for (int i = 0; i < fSize; i++) {
      // Adicionando a SD
      possiveisSD[i].indiceDaFeature = ( (Feature) fDoNivel0.elementAt(i)).Ordem;
    }
    AccSD = fSize;

    // Entre o nivel 'size-2' -> que eh o ultimo Menor Diametro e o 'nivel' é o primeiro maior que dMax*Margem
    if (nivel != size - 1) {
      // Buscando o Diametro Ideal para servir de SD dentre 'fPD'
      //SUPERFICIE DELIMITADORA TODA VEZ QUE ENCONTRA UMA FEATURE QUE POSSIBLITE A MUDANCA
      // DE UM DIAMETRO COM UM NUMERO MENOR DE FEATURES PARA UM COM UM LIMITE NUMERO DE FEATURES
      // 1º REGRA: EVITAR O SURGIMENTO DE ÂNGULOS MENORES QUE 90° ENTRE SUPERFICIES
      // 2º REGRA: SEMPRE BUSCAR UMA ASCENDENTE (usando nivel como n° de menores diametros na subrodina)
      // 3º REGRA: NAO CRIAR SUPERFICIES TIPO FACE DENTRO DE UMA DESCENDENTE
      // Verificando no conjunto de PossiveisSD de menor diametro -> de opcoes para SDs que respeitem as regras
      // Colocando todos os possiveisSD dentro do Vector possiveisSD - Sem Garantias Por Enquanto
      // Tipo 16 = groove, Tipo 1 = face
      // Percorre tds os niveis até o penúltimo ´size-2´ de fPD até um nivel por cima do nivel 'nivel'
      for (int j = size - 2; j > nivel - 1; j--) {
        // Percorre todas as features de cada nivel especificado no For acima
        Vector fDoNivel = featuresPorD[j].features;
        // Needs two or more levels, hence two or more features, so the neighbour indices read
        // below stay in range.
        fSize = fDoNivel.size();
        for (int k = 0; k < fSize; k++) {
          // REPARE QUE ESSE OrdemDaFeautre = ordemDaFeature é útil mesmo sem o Smart Start
          int ordemDaFeature = ( (Feature) fDoNivel.elementAt(k)).Ordem;

          // Sistema de Debug Grafico
          System.out.println("OrdemDaFeautre:::" + ordemDaFeature);

          // Eh a ultima feature do Rolete
          if (ordemDaFeature == _feature.size()) {
            // Featura Anterior eh tipo groove
            // 1º REGRA: EVITAR O SURGIMENTO DE ÂNGULOS MENORES QUE 90° ENTRE SUPERFICIES
            if ( ( (Feature) _feature.elementAt(ordemDaFeature - 1 - 1)).Tipo ==
                16) {
              // Usar a Regra a baixo (Auxiliar para achar a SD Final do Rolete)
              // Adicionando qualquer superficie do mesmo diametro e com subitem maior
              possiveisSD[AccSD].indiceDaFeature = ( (Feature) fDoNivel.
                  elementAt(k)).Ordem;
              AccSD++;
              // 3º REGRA: NAO CRIAR SUPERFICIES TIPO FACE DENTRO DE UMA DESCENDENTE
              if ( ( (Feature) _feature.elementAt(ordemDaFeature - 1)).Tipo ==
                  1) {
                // Se for ordem 1 (repare que as ordens espelham as posicoes
                // Usar a Regra a baixo (Auxiliar para achar a SD Final do Rolete)
                // Adicionar Superficie Anterior do Rolete
                possiveisSD[AccSD].indiceDaFeature = ( (Feature) _feature.
                    elementAt(ordemDaFeature - 1 - 1)).Ordem;
                AccSD++;
              }
            }
          }

          // Eh a primeira feature do Rolete
          else if (ordemDaFeature - 1 == 0) {
            // Featura Posterior eh tipo groove
            if ( ( (Feature) _feature.elementAt(1)).Tipo ==
                16) {
              // Usar a Regra a baixo (Auxiliar para achar a SD Final do Rolete)
              // Adicionando qualquer superficie do mesmo diametro
              possiveisSD[AccSD].indiceDaFeature = ( (Feature) fDoNivel.
                  elementAt(k)).Ordem;
              AccSD++;
              // 3º REGRA: NAO CRIAR SUPERFICIES TIPO FACE DENTRO DE UMA DESCENDENTE
              if ( ( (Feature) _feature.elementAt(ordemDaFeature - 1)).Tipo ==
                  1) {
                // Usar a Regra a baixo (Auxiliar para achar a SD Final do Rolete)
                // Adicionando proxima superficie
                possiveisSD[AccSD].indiceDaFeature = ( (Feature) _feature.
                    elementAt(ordemDaFeature - 1 + 1)).Ordem;
                AccSD++;
              }
            }
          }
          // Se a ordem estiver entre [group(ordem-1) | group(ordem-1) ]
          // 1º REGRA: EVITAR O SURGIMENTO DE ÂNGULOS MENORES QUE 90° ENTRE SUPERFICIES
          else { /* ordem diferente de 1 e diferente de
                  FeatureMax ordem == listaFeatures.size()*/
            // Sistema de Debug Grafico
            System.out.println("ordemDaFeature=" + ordemDaFeature);

            if ( ( (Feature) _feature.elementAt(ordemDaFeature - 1 - 1)).Tipo ==
                16
                || ( (Feature) _feature.elementAt(ordemDaFeature - 1 + 1)).Tipo ==
                16) {
              // Sistema de Debug Grafico
              System.out.println("FFFF:::" + _feature.elementAt(ordemDaFeature));

              // Inserir proximo Groove!
              possiveisSD[AccSD].indiceDaFeature = ordemDaFeature;
              AccSD++;
              // 3º REGRA: NAO CRIAR SUPERFICIES TIPO FACE DENTRO DE UMA DESCENDENTE
              if ( ( (Feature) _feature.elementAt(ordemDaFeature - 1 - 1)).Tipo ==
                  16
                  &&
                  ( (Feature) _feature.elementAt(ordemDaFeature - 1)).Tipo ==
                  1) {
                // A face between two grooves passes both checks and adds three entries in total.
                int Ordo = ( (Feature) _feature.elementAt(ordemDaFeature - 1 - 1)).
                    Ordem;
                possiveisSD[AccSD].indiceDaFeature = Ordo;
                AccSD++;
              }
              if ( ( (Feature) _feature.elementAt(ordemDaFeature - 1 + 1)).Tipo ==
                  16
                  &&
                  ( (Feature) _feature.elementAt(ordemDaFeature - 1)).Tipo ==
                  1) {
                int Ordo = ( (Feature) _feature.elementAt(ordemDaFeature - 1 + 1)).
                    Ordem;
                possiveisSD[AccSD].indiceDaFeature = Ordo;
                AccSD++;
              }
            }
          }
        }
        // Sistema de Debug Grafico
        System.out.println("Algo estranho ocorre na terra dos homens...." + j);
      }
    }
    // Diametro da superficie delimitadora por feature do Smart Start no wmdt na marra
    else {
      // Sistema de Debug Grafico
      System.out.println("Algo estranho ocorre na terra dos elfos....");
    }
    // Finalmente Copia da quantidade correta para outra variavel
    InfoSuperficieDelimitadora[] sD = new InfoSuperficieDelimitadora[AccSD];
    // The result holds only the AccSD slots actually filled.
    for (int i = 0; i < AccSD; i++) {
      sD[i] = possiveisSD[i];
    }
    return (sD);
  }

  /**
   * Builds one line per level: the diameter, then each feature as fN.
   */
  private String saidaGraficaDeFeaturesPorDiametro(
      InfoFeaturesPorDiametro[] featuresPorD) {
    String out = "";
    int size = featuresPorD.length;
    for (int i = 0; i < size; i++) {
      out = out.concat(featuresPorD[i].d + "\t|");
      Vector f = featuresPorD[i].features;
      int sizeF = f.size();
      for (int j = 0; j < sizeF; j++) {
        out = out.concat("  f" + ( (Feature) f.elementAt(j)).Ordem + "  |");
      }
      out = out.concat("\n");
    }
    return (out);
  }

  /**
   * Sets each candidate's prioridade to the highest running count of ascending features minus
   * grooves over its range. Candidates are taken in array order.
   */
  private void setPrioridadeDaSuperficieDelimitadora(
      InfoSuperficieDelimitadora[] superficieDelimitadora) {
    double totalDaSoma = 0;
    int somaFAscendentes = 0; // features de diametro D2 maior que D1(é ascendente)
    int somaFGroove = 0;

    // ARTIGO ELABORADO -> VERIFICAR A PRIORIDADE SE API ACIMA DA MEDIA
    // BASICAMENTE CONTANDO PARA CADA FEATURA PARA DENTRO DO CORTE SE ELA SE ENCAIXA DENTRO DO CARATER DE LEITURA DE DESENHO
    // Quantidade de features inseridas para fazer superficie
    int fReferencias = 0;
    //  AS CONSIDERACOES QUE SERÃO FEITAS A SEGUIR SÃO CONSIDERADAS SOB O ASPECTO DE QUE -->
    //  A TABELA EH ORDENADA POR ORDEM DE INSERCAO UMA FEATURE, QUER DIZER SE A FEATURE0 DO
    //  ROLETE FOI USADA PARA CRIAR A PRIMEIRA SUPERFICIE, ENTAO A FEATURE7 SÓ FOI USADA PARA
    //  ENTAO CRIAR UMA SUPERFICIE DENTRO DE superficieDelimitadora[7];
    //Obs: CASO SEJA COLOCADO PARA OS GROOVES COMPLEXOS GEOMETRIA, AS COISAS PROVAVELMENTE DEVERAO SER REAVALIADAS
    //AINDA MAIS JUSTIFICADO PARA CASOS ONDE EXISTE UMA GRANDE DIFERENCA DE TAMANHO (COMPRIMENTO DE UM CASO PARA OUTRO)
    double comprimentoParcial = 0;
    double comprimentoTotal = 0;
    double somaComprimento = 0;
    final double PESOCOMPRIMENTO = 1000000.0; // Quanto pesa o Comprimento fraçao total no peso final?
    //  DETERMINAR O TAMANHO REAL DESCRIMINADO POR CADA TIPO DE FEATURE(SE FOR O CASO APLICAR EM L1 OU L2, ETC)
    // Correspondente a somatoria de quantidede de features existentes ACIMA ou IGUAL FEATURE DE SD (INCLUSIVE ELA MESMA)
    int somaDe = 0;
    int size = superficieDelimitadora.length; // optimizacao do laco abaixo
    Feature tmpF;
    // Caulcula um parametro N para dar um peso para o input ter uma variaçao de no maximo N da soma das prioridades
    // SOMA PONDERADA
    for (int i = 0; i < _feature.size(); i++) {
      tmpF = (Feature) _feature.elementAt(i);
      // If the L1 total is 0, fatorL becomes NaN or infinite rather than throwing.
      comprimentoTotal += tmpF.L1;
    }
    // Essa implementacao ainda considera o groove inicial e final, mas soh eh usado dentro de um outro for
    // Onde os grooves adiconais sao colocados dentro do espaço do primeiro ao proprio
    for (int i = 0; i < size; i++) {
      InfoSuperficieDelimitadora iSD = superficieDelimitadora[i]; // implementar minimamente a fSD
      // indiceDaFeature must lie between 1 and _feature.size(), or elementAt throws
      // ArrayIndexOutOfBoundsException.
      Feature fSD = (Feature) _feature.elementAt(iSD.indiceDaFeature - 1);
      // Linha abaixo é super importante não retirar (para diminuir comparacoes)
      int somaAte = iSD.indiceDaFeature; // Ainda ACRESECENTAR aqui algo num if dizendo que ateh a quantidade de vezes que esse SD jah foi usado eh dentro dela
      // posterior feature
      for (int accIndice = somaDe; accIndice < somaAte; accIndice++) {
        // Covers indices somaDe to indiceDaFeature-1. If indiceDaFeature is not past somaDe, the
        // range is empty and prioridade stays as it was.
        tmpF = (Feature) _feature.elementAt(accIndice);

        // Caulcula um parametro N para dar um peso para o input quando ele estiver entre 0.4 a 0.6 do comprimento total -> fator L
        // obs: varia entre 0 e 1
        tmpF = (Feature) _feature.elementAt(accIndice);
        // The sums and counters carry over from earlier candidates and are never reset.
        comprimentoParcial += tmpF.L1;

        // 1. Analisando propriedades de cada feature
        if (tmpF.Tipo != 16) {
          // Poderia ser tmpF.Tipo == FeatureTypes.ANGULO_EXTERNO ou CHAMFER_EXTERNO
          // Verificacao se a feature eh externa
          if (tmpF.D2 >= tmpF.D1) {
            somaFAscendentes++;
          }
        }
        else {
          // Groove
          somaFGroove++;
        }
        // SOMA PONDERADA
        double fatorL = comprimentoParcial / comprimentoTotal; // é O Fator L para cada feature
        // With fatorL 0.25 or 0.75 this gives 500000, and at 0.5 it gives 1000000.
        if (fatorL < 0.5) {
          somaComprimento = fatorL * 2.0 * PESOCOMPRIMENTO;
        }
        else if (fatorL > 0.5) {
          somaComprimento = (1 - fatorL) * 2 * PESOCOMPRIMENTO;
        }
        else {
          somaComprimento = PESOCOMPRIMENTO;
        }
        // D2 equal to D1 counts as ascending. Running totals 1, 0, 1 leave prioridade at 1 unless
        // it was already higher.
        totalDaSoma = (somaFAscendentes - somaFGroove);
        // positivo, negativo ou 0 quando exitir mais ascendentes, grooves ou iguais respectivamente
        // 2. ajustando a prioridade da iSD
        // Trocando caso exista um outro hettao superior aquela
        if (iSD.prioridade < totalDaSoma) {
          iSD.prioridade = totalDaSoma;
        }
      }
      // The next candidate's range starts after this one.
      somaDe = somaAte;
    }
  }
}
