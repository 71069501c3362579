package util;

import features.Feature;
import features.GrooveComplexo;
import features.ODSplineVirtual;

import java.util.Vector;

import pontos.Ponto2D;

/**
 * <p>Title: CAMConcorrenteNR</p>
 * <p>Description: Classe que realiza a inversão de um vetor de features (no caso fundamental alguma superfície delimitadora)</p>
 */

public class InversorDeFeatures {

    /**
     * Cria outro vector com copias das features de eixo C em ordem inversa.
     * @param _featureEixoC
     * @return as copias das features de eixo C, da ultima para a primeira
     */
    public static Vector getFeaturesEixoCInvertido(Vector _featureEixoC) {
        // Reversal only: eixo C features get no diameter swap and no renumbering.
        Vector _featureEixoCCopiado = CopiadorDeFeatures.getFeaturesEixoCCopiado( _featureEixoC );
        int size = _featureEixoCCopiado.size();
        Vector _featureEixoCInvertidoTmp = new Vector ( size  );

        for ( int i = size - 1; i >= 0; i-- ) {
            _featureEixoCInvertidoTmp.add( _featureEixoCCopiado.elementAt( i ));
        }

        return ( _featureEixoCInvertidoTmp );
    }

    /**
     * Cria outro vector com copias das features em ordem inversa,
     * trocando D1 e D2 nos tipos que os usam e renumerando a Ordem.
     * @param _feature
     * @return Retorna o valor invertido do Vector
     */
    public static Vector getFeaturesInvertido(Vector _feature) {
        //Trabalha sobre copias das features.
        Vector _featureCopiado = CopiadorDeFeatures.getFeaturesCopiado( _feature );


        int size = _featureCopiado.size();
        //Cria um Vector com mesmas dimensoes do array passado...
        Vector _featureInvertidoTmp = new Vector ( size  );

        for ( int i = size - 1; i >= 0; i-- ) {
            _featureInvertidoTmp.add( _featureCopiado.elementAt( i ));
        }

        for ( int i = 0; i < size; i++ ) {
            Feature tmp = ( ( Feature ) _featureInvertidoTmp.elementAt( i ));
            double numTmp;
            switch ( tmp.Tipo ) {
                //Tipos que nao precisam de troca
                case 1:
                case 5:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                    break;

                //Tipos em que apenas D1 e D2 sao trocados
                case 0:
                case 2:
                case 3:
                case 4:
                case 6:
                case 12:
                case 13:
                case 14:
                case 33:
                    numTmp = tmp.D1;
                    tmp.D1 = tmp.D2;
                    tmp.D2 = numTmp;
                    break;

                case 31:
                    numTmp = tmp.D1;
                    tmp.D1 = tmp.D2;
                    tmp.D2 = numTmp;
                    //Inverte tambem as features internas do groove
                    GrooveComplexo g_tmp = ( ( GrooveComplexo ) tmp );
                    // The recursive call reverses, swaps and renumbers the inner features on their
                    // own, so they start again from Ordem 1.
                    g_tmp.features = getFeaturesInvertido(g_tmp.features);
                    break;

                case 32:
                    numTmp = tmp.D1;
                    tmp.D1 = tmp.D2;
                    tmp.D2 = numTmp;

                    ODSplineVirtual ods_tmp = (ODSplineVirtual)tmp;

                    // The original diameters are swapped as well, so they stay paired with the
                    // swapped D1 and D2.
                    numTmp = ods_tmp.D1Original;
                    ods_tmp.D1Original = ods_tmp.D2Original;
                    ods_tmp.D2Original = numTmp;

                    int sizeS = ods_tmp.pontos.size();
                    Vector pontos2 = new Vector( sizeS );
                    double incremento = 0.0;

                    //Inverte a ordem dos pontos; cada ponto recebe o Z do ponto seguinte
                    //na ordem original, e o ultimo ponto recebe Z = 0
                    for (int j = sizeS-1; j >= 0; j--){
                        Ponto2D pTmp = (Ponto2D)ods_tmp.pontos.elementAt(j);
                        System.out.println("Inversor -> Z: "+ pTmp.z + " X: "+pTmp.x);
                        // Example: points with z 0, 2, 5 come out in the order last, middle,
                        // first, with z 0, 5, 2.
                        double incTmp = pTmp.z;
                        pTmp.z = incremento;
                        incremento = incTmp;
                        pontos2.add(pTmp);
                    }
                    ods_tmp.pontos = pontos2;
                    break;

                // An unknown Tipo shows a modal warning and stays in the result with D1 and D2
                // unswapped.
                default:
                    MyMath.alert("InversorDeFeatures: Nao foi possivel inverter\n" +
                                 "a feature do tipo " + tmp.Tipo);
                    break;
            }

        }

         // Renumbering runs after the reversal, so the feature that was last gets Ordem 1. A
         // feature that hit the default branch is still kept and numbered.
         for ( int i = 0; i < size; i++ ) {
            ( ( Feature ) _featureInvertidoTmp.elementAt( i )).Ordem = i + 1;
         }

        return ( _featureInvertidoTmp );
    }
}
