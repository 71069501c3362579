/*
 * Computes how much profile area machining removes. It builds the part outline from the points of
 * each feature, takes its signed polygon area, and subtracts that from a blank rectangle: blank
 * length times the difference of the two blank diameters. Both results are fixed in the
 * constructor and read through the getters.
 */
package welnetor;

import features.Feature;

import java.util.Vector;

import pontos.Ponto2D;

import util.GeradorDePontos;

import webcad_01_0_1.DadosDoProjeto;

public class AreaUsinada
{

    private double areaDaPeca;
    private double areaUsinada;
    private FeatureDeUsinagem fu;
    private Vector features;
    private Vector pontos;

    public AreaUsinada(FeatureDeUsinagem fdu, DadosDoProjeto dados)
    {
        areaDaPeca = 0.0D;
        areaUsinada = 0.0D;
        fu = fdu;
        features = fu._featuresDaFU;
        pontos = getPontosPerfilPeca(features);
        areaDaPeca = calculaAreaPoligono(pontos);
        // Example: a blank of length 100 with diameters 20 and 50 gives 100 × 30 = 3000; a part
        // area of 2200 leaves 800 machined.
        areaUsinada = calculaAreaInicial(dados) - areaDaPeca;
    }

    public double calculaAreaInicial(DadosDoProjeto ddp)
    {
        return ddp.ComprimentoDoBlank * (ddp.Diametro2DBlank - ddp.Diametro1DoBlank);
    }

    // área do polígono pela fórmula do cadarço; fecha o polígono acrescentando o primeiro ponto ao vetor
    private static double calculaAreaPoligono(Vector points)
    {
        double area = 0.0D;
        int tam = points.size();
        Ponto2D pdd1 = new Ponto2D();
        Ponto2D pdd2 = new Ponto2D();
        // This call changes the caller's vector, here the pontos field, which ends with one more
        // entry, a repeat of its first point. An empty vector makes firstElement throw.
        points.add(points.firstElement());
        for(int i = 0; i < tam; i++)
        {
            pdd1 = (Ponto2D)points.elementAt(i);
            pdd2 = (Ponto2D)points.elementAt(i + 1);
            area = area + pdd2.z * pdd1.x - pdd1.z * pdd2.x;
        }

        return area / 2D;
    }

    public double getAreaDaPeca()
    {
        return areaDaPeca;
    }

    public double getAreaUsinada()
    {
        return areaUsinada;
    }

    public static Vector getPontosPerfilPeca(Vector feat)
    {
        Vector pont = new Vector();
        Vector help = new Vector();
        Feature fa = new Feature();
        int tam = feat.size();
        double zffa = 0.0D;
        Ponto2D pdd = new Ponto2D();
        for(int i = 0; i < tam; i++)
        {
            fa = (Feature)feat.elementAt(i);
            help = GeradorDePontos.getPontosPerfilFeature(fa, zffa);
            for(int j = 0; j < help.size(); j++)
            {
                pont.add(help.elementAt(j));
                pdd = (Ponto2D)pont.lastElement();
                // zffa passes the z of the last point gathered into the next
                // getPontosPerfilFeature call, starting at 0 for the first feature.
                zffa = pdd.z;
            }

        }

        return pont;
    }
}
