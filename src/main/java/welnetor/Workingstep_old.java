/*
 * Holds one machining-program workingstep: its feature, operation array, safety and approach plane
 * points, cycle and type. Both constructors set the two planes to points at (0.0, 0.0); only the
 * one-argument constructor replaces the default feature.
 */
package welnetor;

import pontos.Ponto2D;

public class Workingstep_old {

    // ciclo do programa de usinagem
    public int ciclo;

    public FeatureDeUsinagem featureDoWorkingstep = new FeatureDeUsinagem();
    /**
     * Neither constructor fills this array, so it stays null until assigned.
     */
    public OperacaoDeUsinagem_old[] operacaoDeUsinagem;

    public Ponto2D planoDeSeguranca;

    public Ponto2D planoDeAproximacao;

    public int tipo = 0;

// CONSTRUTORES
    
    public Workingstep_old(FeatureDeUsinagem featureDoWorkingstep) {
        this.planoDeSeguranca = new Ponto2D(0.0, 0.0);
        this.planoDeAproximacao = new Ponto2D(0.0, 0.0);
        this.featureDoWorkingstep = featureDoWorkingstep;
    }

    public Workingstep_old() {
        this.planoDeSeguranca = new Ponto2D(0.0, 0.0);
        this.planoDeAproximacao = new Ponto2D(0.0, 0.0);
    }
}
