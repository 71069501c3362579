package util;

import features.Blank;
import features.Feature;
import features.GrooveComplexo;
import features.ODConcave;
import features.ODConvex;
import features.ODSplineVirtual;
import features.ODStraight;

import featureseixoc.featureEixoC;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JOptionPane;

import pontos.Arcos;
import pontos.ControlPoint1Spline;
import pontos.Ponto2D;

import welnetor.FeatureDeUsinagem;
import welnetor.InfoFeaturesPorDiametro;
import welnetor.InfoSuperficieDelimitadora;

/**
 * <p>Title: CAMConcorrenteNR</p>
 * Rotinas matematicas e utilitarias para as features.
 */

public class MyMath {
    public static double FatorPorcento;
    public static int nPontosArcos = 100;

    /**
     * Elimination without pivoting over indices 1..n, so every array needs length at least n + 1;
     * sub[1] and sup[n] are never read. A zero pivot gives Infinity or NaN in the float results,
     * not an exception.
     */
    public static void solveTridiag( float sub[], float diag[], float sup[],
                                     float b[], int n ) {
        // Resolve o sistema linear tridiagonal de dimensao n (indices 1..n).
        // [sub] eh a subdiagonal, [diag] a diagonal e [sup] a superdiagonal.
        // [b] entra como o lado direito e sai com a solucao; [sub] e [diag] tambem sao alterados.

        int j;
        for (j = 2; j <= n; j++) {
            sub[j] /= diag[j - 1];
            diag[j] -= sub[j] * sup[j - 1];
            b[j] -= sub[j] * b[j - 1];
        }

        b[n] /= diag[n];
        for (j = n - 1; j >= 1; j--) {
            b[j] = (b[j] - sup[j] * b[j + 1]) / diag[j];
        }
    }

    /** Cria uma Spline cubica completa com nPontosArcos pontos por intervalo
     * entre os pontos de controle.
     * @param pontosDeControle
     * @param nPontosArcos
     * @return Vector de Ponto2D calculados
     */
    public static Vector CalculaODContouredCSpline(Vector pontosDeControle, int nPontosArcos){
        // The parameter hides the static nPontosArcos. A value of 0 or less also yields an empty
        // Vector.
        Vector PontosCalculados = new Vector();
        int Zinicial = 0;
        int np = pontosDeControle.size();
        float[] d= new float[np];
        float[] x= new float[np];

        //Rotina da alocacao das arrays
        float[] a, h, sub, diag, sup;
        float t=Zinicial,y,prevt,prevy;
        prevt=0+Zinicial;
        int i,iCirc;
        float t1,t2;

        // With fewer than two control points the returned Vector is empty.
        if ( np > 0 ) {
            //Inicializacao das arrays
            for ( i = 0; i < np; i++ ) {
                x[i]= ((ControlPoint1Spline)pontosDeControle.elementAt(i)).x;
                d[i]= ((ControlPoint1Spline)pontosDeControle.elementAt(i)).y;
            }

            //Calculo dos coeficientes
            if ( np > 1 ) {
                a = new float[np];
                h= new float[np];

                // Control x values must strictly increase. A repeated x makes h zero, and the
                // divisions below then give Infinity or NaN instead of an exception.
                for ( i = 1; i <= np - 1; i++ ) {
                    h[i] = x[i] - x[i - 1];
                }

                // a[0] and a[np - 1] keep their default 0, so both ends have zero second
                // derivative. With exactly two control points the system is skipped and the curve
                // is the straight segment between them.
                if ( np > 2 ) {
                    sub = new float[np - 1];
                    diag = new float[np - 1];
                    sup = new float[np - 1];

                    for ( i = 1; i <= np - 2; i++ ) {
                        diag[i] = ( h[i] + h[i + 1] ) / 3;
                        sup[i] = h[i + 1] / 6;
                        sub[i] = h[i] / 6;
                        a[i] = ( d[i + 1] - d[i] ) / h[i + 1] - ( d[i] - d[i - 1] ) / h[i];
                    }

                    //Resolve sistema linear tridiagonal
                    solveTridiag( sub, diag, sup, a, np - 2 );
                }

                //Calculo da spline cubica
                prevt=x[0]+Zinicial;
                prevy= d[0];

                // Each step adds the previous point, not the one just computed. The output starts
                // at the first control point and never includes the last one, giving (np - 1) *
                // nPontosArcos points, e.g. 200 for 3 control points and 100 per interval.
                for ( int w = 1; w <= np - 1; w++ ) {
                        for ( iCirc = 1; iCirc <=nPontosArcos; iCirc++ ) {
                            //Calcula a coordenada z do proximo ponto
                            t1 = h[w] * iCirc / nPontosArcos;
                            t2 = h[w] - t1;

                            //Calcula o valor da spline no ponto
                            y = ( ( -a[w-1]/6 * ( t2 + h[w] ) * t1 + d[w - 1] ) * t2 + ( -a[w]/6 * ( t1 + h[w] ) * t2 + d[w] ) * t1 ) / h[w];

                            //insere o ponto anterior na lista
                            t=x[w-1]+t1;
                            prevt+=Zinicial;
                            t+=Zinicial;
                            // The spline value is negated and passed first, and the abscissa is
                            // passed second.
                            PontosCalculados.add( new Ponto2D(-prevy,prevt));

                            //muda as cordenadas previas para a atual
                            prevt=t;
                            prevy=y;
                        }
                    }
            } //if (np>1)
        }

        return PontosCalculados;
        //fim CalculaODContouredCSpline
    }

    /**
     * @param novo InfoFeaturesPorDiametro[]
     * @param velho InfoFeaturesPorDiametro[]
     */
    public static void CopiaArrayDeInfoFeaturesPorDiametro(InfoFeaturesPorDiametro[]
        novo, InfoFeaturesPorDiametro[] velho) {
        // Copies references for novo.length entries, so velho must be at least that long. Both
        // arrays then share the same objects.
        int size = novo.length;
        for (int i = 0; i < size; i++) {
            novo[i] = velho[i];
        }
    }

    /**
     * @param fPD InfoFeaturesPorDiametro[]
     */
    public static void InicializaArrayDeInfoFeaturesPorDiametro(
        InfoFeaturesPorDiametro[] fPD) {
        // Every slot is replaced by a new object holding an empty features Vector, and whatever
        // was there is discarded.
        int size = fPD.length;
        for (int i = 0; i < size; i++) {
            fPD[i] = new InfoFeaturesPorDiametro();
            fPD[i].features = new Vector();
        }
    }

    /**
     * @param infoSuperficieDelimitadora InfoSuperficieDelimitadora[]
     */
    public static void InicializarArrayDeInfoSuperficieDelimitadora(
        InfoSuperficieDelimitadora[] infoSuperficieDelimitadora) {
        int size = infoSuperficieDelimitadora.length;
        for (int i = 0; i < size; i++) {
            infoSuperficieDelimitadora[i] = new InfoSuperficieDelimitadora();
        }

    }

    public static void alert(String mensagem) {
        // Modal dialog with no parent. The caller waits until it is closed.
        JOptionPane.showMessageDialog(null, mensagem,
                                      "Alerta",
                                      JOptionPane.WARNING_MESSAGE);
    }

    public static String arredondaDouble(double num) {
        double round = 0.0d;
        DecimalFormat zeroDigits = new DecimalFormat("0");
        DecimalFormat oneDigit = new DecimalFormat("0.0");
        DecimalFormat twoDigits = new DecimalFormat("0.00");
        DecimalFormat threeDigits = new DecimalFormat("0.000");

        // Rounds to three decimals first, e.g. 2.50049 becomes 2500.49, then 2500, then 2.5. The
        // checks below then try "2" (off by 0.5) and return "2.5".
        num *= 1000;
        round = Math.round(num);
        round /= 1000;

        //Usa o menor numero de casas decimais (0 a 3) que representa o valor arredondado.
        String tmp = zeroDigits.format( round );
        // DecimalFormat follows the default locale, which may print a comma as the decimal
        // separator, and Double.parseDouble only accepts a dot.
        tmp = tmp.replace( ',', '.' );
        double roundTmp = Double.parseDouble( tmp );
        double tmpResult = round - roundTmp;

        if ( tmpResult == 0.0d ) {
            return tmp;
        }

        tmp = oneDigit.format( round );
        tmp = tmp.replace( ',', '.' );
        roundTmp = Double.parseDouble( tmp );
        tmpResult = round - roundTmp;

        if ( tmpResult == 0.0d ) {
            return tmp;
        }

        tmp = twoDigits.format( round );
        tmp = tmp.replace( ',', '.' );
        roundTmp = Double.parseDouble( tmp );
        tmpResult = round - roundTmp;

        if ( tmpResult == 0.0d ) {
            return tmp;
        }

        tmp = threeDigits.format( round );
        tmp = tmp.replace( ',', '.' );

        return tmp;
    }

    public static String arredondaDoubleMicro(double num) {
        DecimalFormat zeroDigits = new DecimalFormat("0");
        String tmp = "";

        num *= 1000;
        // Result in thousandths with no decimals: 0.0123456 becomes 12.3456, then "12.346", then
        // "12". The final format uses DecimalFormat's default half-even rounding and prints no
        // separator.
        tmp = zeroDigits.format(Double.parseDouble(arredondaDouble(num)));
        return tmp;
    }

    //Distancia vertical ao centro de um circulo de raio r: sqrt( r*r - (x-x0)*(x-x0) )
    public static double calculaKy(double x, double x0, double y0, double r) {
        // Returns NaN when |x - x0| is greater than r.
        return Math.sqrt( (r * r) - ( (x - x0) * (x - x0)));
    }

    /**
     * Calcula os pontos intermediarios de um arco entre p1 e p2.
     * @param p1 Ponto2D
     * @param p2 Ponto2D
     * @param R double
     * @param tipo int tipo da feature
     * @return Vector **/
    public static Vector calculaPontosArcos(Ponto2D p1, Ponto2D p2, double R, int tipo) {
        double L1 = p2.x - p1.x;
        double zPosicao = p1.x;
        double Ky = 0.0;
        Vector pontosDoArco = new Vector(nPontosArcos);

        //calcula os centros possiveis do arco
        Arcos arcos = new Arcos(p1, p2, R);

        Ponto2D p0, p0a,p0b;
        p0a=arcos.getCentro1();
        p0b=arcos.getCentro2();
        //ODConcave (3) e IDConvex (14) usam o centro de maior z
        if ((tipo == 3) || (tipo == 14)){
            if (p0a.z>p0b.z) p0=p0a;
            else p0=p0b;
        } else {
            if (p0a.z>p0b.z) p0=p0b;
            else p0=p0a;
        }

        // Step along x, e.g. L1 = 10 with 100 points gives 0.1. The static field keeps the step of
        // the latest call.
        FatorPorcento = L1 / nPontosArcos;

	     // Runs from 1 to nPontosArcos - 1, so neither p1 nor p2 is returned: 99 interior points
	     // for the default 100. A step farther than R from the center along x makes Ky NaN.
	     for ( int iCirc = 1; iCirc < nPontosArcos; iCirc++ ) {
            zPosicao += FatorPorcento;
            Ky = calculaKy(zPosicao, p0.x, p0.z, R);

            // The sign follows the center chosen above: p0.z - Ky for the larger-z center of types
            // 3 and 14, and p0.z + Ky for the smaller-z center otherwise.
            if ((tipo == 3) || (tipo == 14)) {
                pontosDoArco.add( new Ponto2D( p0.z - Ky, zPosicao) );
            } else pontosDoArco.add( new Ponto2D( p0.z + Ky, zPosicao) );
        }
        return pontosDoArco;
    }

    /**
     * @param entrada Vector com Features longe da ordem que gostariamos
     * @return Vector o mesmo recebido, com a Ordem das features numerada
     * a partir de 1, na posicao em que estao.
     */
    public static Vector colocaAOrdem(Vector entrada) {
        int size = entrada.size();
        Feature tmpFeature;

        // Renumbers in place and returns the input Vector itself.
        for (int i = 0; i < size; i++) {
            tmpFeature = (Feature) entrada.elementAt(i);
            tmpFeature.Ordem = i + 1;
        }

        return entrada;
    }

    /**
     * Compara os diametros D1 e D2 de dois blanks.
     * @param um Blank
     * @param dois Blank
     * @return boolean Verdadeiro caso D1 e D2 sejam iguais nos dois blanks.
     */
    public static boolean comparaDiametrosDeBlanks(Blank um, Blank dois) {
        // Exact double comparison, so values that differ only by rounding count as different.
        if ( (um.D1 == dois.D1) && (um.D2 == dois.D2)) {
            return true;
        } else {
            return false;
        }
    }

    public int getCiclo(FeatureDeUsinagem fu) {
        int tmp = 1;
        // Any tipo not listed keeps 1. Unlike the other helpers, this is an instance method.
        switch (fu.tipo){
          case FeatureDeUsinagem.FACE:
            tmp=72;
            break;
          case FeatureDeUsinagem.BLOCO_EXTERNO:
            tmp=71;
            break;
          case FeatureDeUsinagem.GROOVE_INTERNO:
            tmp=75;
            break;
          case FeatureDeUsinagem.ROSCA_EXTERNA:
            tmp=76;
            break;
          //nao ha ciclo...
          case FeatureDeUsinagem.RECARTILHADO:
            tmp=999;
                break;

      }

        return tmp;
    }

    /**
     * Calcula os pontos do arco de uma ODConcave, incluindo o ponto final.
     * @param tmp ODConcave
     * @param zAtual double
     * @return Vector de Ponto2D
     */
    public static Vector getPontosODConcave(ODConcave tmp, double zAtual) {
        Vector pontos1 = null;
        Ponto2D p1,p2;

        p1 = new Ponto2D(zAtual, tmp.D1/2);
        p2 = new Ponto2D(zAtual + tmp.L1, tmp.D2/2);

        pontos1 = MyMath.calculaPontosArcos(p1, p2, tmp.R, tmp.Tipo);
        // calculaPontosArcos omits both ends, so the end point is appended here with half of D2
        // first, like the arc points. The start point is left out.
        pontos1.add(new Ponto2D(tmp.D2/2, zAtual+tmp.L1));


        return pontos1;
    }

    public static Vector getPontosODConvex(ODConvex tmp, double zAtual) {
        Vector pontos1 = null;
        Ponto2D p1,p2;

        p1 = new Ponto2D(zAtual, tmp.D1/2);
        p2 = new Ponto2D(zAtual + tmp.L1, tmp.D2/2);

        pontos1 = MyMath.calculaPontosArcos(p1, p2, tmp.R, tmp.Tipo);
        // As in getPontosODConcave, the end point is added and the start point is not.
        pontos1.add(new Ponto2D( tmp.D2 / 2,
                                zAtual +
                                tmp.L1));

        return pontos1;
    }

  /**
   * @param _eixoC Vector
   */
  public static void imprimeEixoC(Vector _eixoC) {
      // Only tipos 2 and 7 print anything. An empty Vector prints nothing; only null prints the
      // message.
      if (_eixoC != null) {
        int size = _eixoC.size();
        for (int i = 0; i < size; i++) {
          featureEixoC tmp = ( ( featureEixoC) (_eixoC).elementAt(i));
          switch (tmp.tipo) {
          case 2:
            System.out.println("Hole Pattern");
            break;

          case 7:
            System.out.println("KeyWay");
            break;
          }
        }
      } else {
        System.out.println("Nao existem features de eixo C");
      }
  }

    /**
     * Imprime as features do vetor para depuracao.
     * @param _feature Vector de Feature
     * @param tabulacao prefixo de cada linha
     */
    public static void imprimeVetorDeFeatures(Vector _feature,
                                              String tabulacao) {
        int size = _feature.size();
        for (int i = 0; i < size; i++) {
            Feature tmp = (Feature) _feature.elementAt(i);
            System.out.println(tabulacao + "\tFEATURE numero: " + tmp.Ordem);
            System.out.print(tabulacao + "\t\tTipo: ");
           switch ( tmp.Tipo ) {
                case 8:
                    System.out.println( "FaceConcave" );
                    break;
                case 9:
                    System.out.println( "FaceConvex" );
                    break;
                 case 6:
                    System.out.println( "FaceStraight" );
                   break;
                case 7:
                    System.out.println( "FaceTapared" );
                   break;
                case 13:
                    System.out.println( "IDConcave" );
                   break;
                case 14:
                    System.out.println( "IDConvex" );
                   break;
                case 15:
                    System.out.println( "IDContoured" );
                   break;
                case 11:
                  System.out.println( "IDStraight" );
                  break;
                case 12:
                   System.out.println( "IDTapered" );
                  break;
                case 0:
                    System.out.println( "Nula" );
                    break;
                case 3:
                    System.out.println( "ODConcave" );
                    break;
                case 5:
                    System.out.println("ODContoured");
                    break;
                case 4:
                    System.out.println("ODConvex");
                    break;
                case 1:
                    System.out.println("ODStraight");
                    ODStraight odTmp = (ODStraight)tmp;
                    System.out.println(tabulacao + "\t\t\tTem Rosca: " +
                        odTmp.TemRosca);
                    break;
                case 2:
                    System.out.println("ODTapered");
                    break;
                case 31:
                    System.out.println("GrooveComplexo");
                    System.out.println(tabulacao + "\t\t\t Features presentes:");

                    GrooveComplexo gTmp = (GrooveComplexo)tmp;
                    imprimeVetorDeFeatures(gTmp.features, tabulacao + "\t\t\t");
                    break;

                case 32:
                    System.out.println( "OSplineVirtual" );
                    ODSplineVirtual odsTmp = (ODSplineVirtual)tmp;
                    int sizeS = odsTmp.pontos.size();
                    for (int j = 0; j < sizeS; j++){
                        Ponto2D pTmp = (Ponto2D)odsTmp.pontos.elementAt(j);
                        System.out.println(tabulacao + "\t\t\tZ: "+ pTmp.z +
                                           " X: "+pTmp.x);

                    }
                    break;

                case 33:
                    System.out.println( "IDSplineVirtual" );
                    break;

                default:

                  System.out.println("Nao colocado no codigo (arrumar): " +
                      tmp.Tipo);
            }
            // Printed for every feature, including types the switch does not know.
            System.out.println(tabulacao + "\t\tL1: " + tmp.L1 + "\n" +
                               tabulacao + "\t\tD1: " + tmp.D1 + "\n" +
                               tabulacao + "\t\tD2: " + tmp.D2);
        }
    }

    /**
     * Este metodo eh para ser usado quando se precisa apenas trocar os D2
     * por D1 e vice versa, como o proprio nome ja diz.
     * @param entrada Vector de Feature
     * @return Vector novo, com as mesmas features na mesma ordem, com D1 e D2 trocados
     */
    public static Vector inverteDiametros(Vector entrada) {
        Vector saida = new Vector();
        double D1tmp = 0.0d;
        double D2tmp = 0.0d;

        int size = entrada.size();
        for (int i = 0; i < size; i++) {
            // The swap changes the feature objects themselves, so the input Vector sees it too;
            // only the container is new. Applying it twice restores the diameters.
            Feature tmp = (Feature) entrada.elementAt(i);
            D2tmp = tmp.D1;
            D1tmp = tmp.D2;
            tmp.D1 = D1tmp;
            tmp.D2 = D2tmp;
            saida.add(tmp);
        }
        return saida;
    }

    /**
     * Inverte a ordem das features e troca D1 e D2 de cada uma.
     * @param entrada Vector de Feature
     * @return Vector novo, com as mesmas features em ordem inversa e com D1 e D2 trocados
     */
    public static Vector inverteVector(Vector entrada) {
        Vector saida = new Vector();
        double D1tmp = 0.0d;
        double D2tmp = 0.0d;

        int size = entrada.size();
        // Same in-place swap as inverteDiametros, plus reversed order. Ordem is left unchanged and
        // no type gets special handling.
        for (int i = size - 1; i >= 0; i--) {
            Feature tmp = (Feature) entrada.elementAt(i);
            D2tmp = tmp.D1;
            D1tmp = tmp.D2;
            tmp.D1 = D1tmp;
            tmp.D2 = D2tmp;
            saida.add(tmp);
        }
        return saida;
    }

    public static boolean isExterno(FeatureDeUsinagem fuTmp) {
        boolean externo = false;
        int size = fuTmp._featuresDaFU.size();
        // The result comes from the last feature whose type is in one of the lists or is 31; other
        // types leave the previous value. An empty list gives false.
        for (int i = 0; i < size; i++) {
            Feature fTmp = (Feature) fuTmp._featuresDaFU.elementAt(i);
            if ( (fTmp.Tipo == 13)
                || (fTmp.Tipo == 14)
                || (fTmp.Tipo == 12)
                || (fTmp.Tipo == 11)
                || (fTmp.Tipo == 15)
                || (fTmp.Tipo == 25)
                || (fTmp.Tipo == 24)
                || (fTmp.Tipo == 23)
                || (fTmp.Tipo == 21)
                || (fTmp.Tipo == 22)
                || (fTmp.Tipo == 33)) {
                externo = false;
            }

            if ( (fTmp.Tipo == 3)
                || (fTmp.Tipo == 4)
                || (fTmp.Tipo == 2)
                || (fTmp.Tipo == 1)
                || (fTmp.Tipo == 5)
                || (fTmp.Tipo == 20)
                || (fTmp.Tipo == 19)
                || (fTmp.Tipo == 18)
                || (fTmp.Tipo == 16)
                || (fTmp.Tipo == 17)
                || (fTmp.Tipo == 32)) {
                externo = true;
            }

            // A groove is judged by its own inner features, checked recursively through a
            // temporary FeatureDeUsinagem. An empty groove counts as not external.
            if (fTmp.Tipo == 31) {
                GrooveComplexo gTmp = (GrooveComplexo)fTmp;
                FeatureDeUsinagem fuTmp2 = new FeatureDeUsinagem();
                fuTmp2.setFeaturesDaFU(gTmp.features);

                if (isExterno(fuTmp2)) {
                    externo = true;
                } else {
                   externo = false;
                }
            }
        }
        return externo;

    }


    /**
     * Ordena as features pela ordem natural de Feature e imprime a Ordem de cada uma.
     * @param entrada Vector de Feature
     * @return Vector novo com as features ordenadas
     */
    public static Vector ordenaVectorDeFeatures(Vector entrada) {
        Vector saida = new Vector();
        int size = entrada.size();
        Feature[] entradaArray = new Feature[size];

        int i = 0;
        for (i = 0; i < size; i++) {
            Feature tmp = (Feature) entrada.elementAt(i);
            entradaArray[i] = tmp;
        }

        // Feature must be Comparable or this throws ClassCastException. Arrays.sort on objects is
        // stable, so equal features keep their input order. Ordem is only printed, not renumbered.
        Arrays.sort( entradaArray );

        for (i = 0; i < size; i++) {
            Feature tmp = entradaArray[i];
            saida.add(tmp);
            System.out.println("" + tmp.Ordem);
        }

        return saida;
    }

}
