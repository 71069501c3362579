/*
 * Rewrites a list of turned-profile features into a normalized list in which pockets of the
 * profile are grouped into GrooveComplexo features. getFeaturesNormalizadas first splits concave
 * and convex arcs where their sampled profile turns. It then replaces each contoured spline by a
 * plain transition to its extreme diameter, a virtual spline feature and a plain transition back,
 * and divides the list into an outer part and an inner part. Each part goes through
 * getFeaturesNormalizadasParcial, an inversion, a second grouping pass and another inversion.
 * Inner diameters are mirrored against their largest value so the same rule applies to them: a
 * falling feature opens a groove and a rise closes it. The static fields FatorPorcento and
 * nPontosArcos are shared by every arc sampling call, and the final list is renumbered through
 * Ordem.
 */
package util;

import features.Feature;
import features.GrooveComplexo;
import features.IDConcave;
import features.IDContoured;
import features.IDConvex;
import features.IDSplineVirtual;
import features.ODConcave;
import features.ODContoured;
import features.ODConvex;
import features.ODSplineVirtual;

import java.util.Vector;

import pontos.Arcos;
import pontos.ControlPoint1Spline;
import pontos.Ponto2D;

/**
 * All state is static, so FatorPorcento holds whatever the most recent arc sampling call left in
 * it, whoever the caller was.
 */
public class NormalizadorDeFeatures {

    /**
     * Axial step between sampled arc points, overwritten by each calculaPontosArcos call as L1
     * divided by nPontosArcos; L1 = 10 with 100 subdivisions gives 0.1.
     */
    public static double FatorPorcento;
    /**
     * Number of subdivisions per sampled arc; calculaPontosArcos yields nPontosArcos - 1 interior
     * points, so 100 gives 99, and callers append the end point themselves. Changing it changes
     * how finely getPontoDeTrocaDeQuadrante can locate a turn.
     */
    public static int nPontosArcos = 100;


    /**
     * Flattens one level of nesting: each Tipo 31 entry is replaced by its own sub-features, other
     * entries are copied, and the result is handed to MyMath.ordenaVectorDeFeatures. Sub-features
     * of a nested groove that are themselves grooves stay nested. Called each time a groove
     * absorbs a feature or another groove.
     */
    private static Vector agrupaGrooves(Vector entrada){
        int size = entrada.size();
        Vector saida = new Vector(size);
        for(int i=0;i<size;i++){
            Feature tmp = (Feature) entrada.elementAt(i);
            // tipo 31: groove complexo
            if(tmp.Tipo==31){
                Vector tmpJ = ((GrooveComplexo) tmp).features;
                int sizeJ = tmpJ.size();
                for(int j=0;j<sizeJ;j++){
                    saida.add(tmpJ.elementAt(j));
                }
            }
            else{
                saida.add(tmp);
            }
        }
        // Callers reassign a groove's features field from this result; entrada itself is only read
        // here.
        saida = MyMath.ordenaVectorDeFeatures(saida);
        return saida;
   }

    /**
     * Offset from the circle centre along the second coordinate, sqrt(r² - (x - x0)²); for r = 5
     * and x - x0 = 3 it is 4, and when |x - x0| exceeds r the root is NaN.
     */
    private static double calculaKy (double x, double x0, double y0, double r) {
        return Math.sqrt(r*r - (x-x0)*(x-x0));
    }

    /**
     * Samples the arc of radius R between p1 and p2. The endpoints are read with the axial
     * position in x and the radius in z, and Arcos supplies the two candidate centres. The
     * returned points carry the radius first and the axial position second, exclude both
     * endpoints, and step by L1 / nPontosArcos, which is negative when p2 lies before p1.
     */
    private static Vector calculaPontosArcos(Ponto2D p1, Ponto2D p2, double R, int tipo) {
        double L1 = p2.x - p1.x;
        double zPosicao = p1.x;
        Vector pontosDoArco = new Vector(nPontosArcos);
        Arcos arcos = new Arcos(p1, p2, R);
        Ponto2D p0a = arcos.getCentro1();
        Ponto2D p0b = arcos.getCentro2();
        Ponto2D p0;
        // Types 3 and 14 take the higher centre and sample below it (p0.z - Ky); all other types
        // take the lower centre and sample above it, so the chosen centre fixes which way the arc
        // bulges.
        if(tipo==3 || tipo==14){
            if (p0a.z > p0b.z){p0 = p0a;}else{p0 = p0b;}
        }else{
            if (p0a.z > p0b.z){p0 = p0b;}else{p0 = p0a;}
        }
        FatorPorcento = L1/ nPontosArcos;
        double Ky;
        // Starting at 1 and stopping before nPontosArcos skips both endpoints: with L1 = 10 and
        // 100 subdivisions the samples sit at axial 0.1 through 9.9.
        for(int iCirc=1;iCirc<nPontosArcos;iCirc++){
           zPosicao+=FatorPorcento;
           // Ky is measured from the centre's axial position p0.x and then added to or subtracted
           // from the centre's radius p0.z.
           Ky = NormalizadorDeFeatures.calculaKy(zPosicao, p0.x, p0.z, R);
           if(tipo==3 || tipo==14){
            pontosDoArco.add(new Ponto2D(p0.z-Ky, zPosicao));
           }else{
            pontosDoArco.add(new Ponto2D(p0.z+Ky, zPosicao));
           }
        }
        return pontosDoArco;
    }


    /**
     * Largest x among the points; it starts at 0, so an empty list, or one with only negative x,
     * returns 0. getPontosSpline doubles x before this is used, so the value is compared with
     * feature diameters.
     */
    private static double getDiametroMax(Vector pontos1){
        double diametro = 0;
        int size=pontos1.size();
        for(int i=0;i<size;i++){
            Ponto2D tmp = (Ponto2D) pontos1.elementAt(i);
            if(tmp.x >diametro){
                diametro=tmp.x;
            }
        }
        return diametro;
    }

    /**
     * Smallest x among the points; the starting value 99999 comes back for an empty list, and
     * points at or above it never lower the result.
     */
    private static double getDiametroMin(Vector pontos1){
        double diametro = 99999;
        int size=pontos1.size();
        for(int i=0;i<size;i++){
            Ponto2D tmp = (Ponto2D) pontos1.elementAt(i);
            if(tmp.x <diametro){
                diametro=tmp.x;
            }
        }
        return diametro;
    }


    /**
     * Entry point. Each stage works on the list returned by CopiadorDeFeatures.getFeaturesCopiado.
     * The returned list holds the outer part followed by the inner part, renumbered from 1.
     */
    public static Vector getFeaturesNormalizadas(Vector _featureOriginal){
        Vector _featuresNormalizadas = new Vector();
        Vector _featureNormalizadaCurvas = CopiadorDeFeatures.getFeaturesCopiado(_featureOriginal);
        _featureNormalizadaCurvas = normalizadorDeCurvas(_featureNormalizadaCurvas);
        Vector _featureNormalizadaSpline = CopiadorDeFeatures.getFeaturesCopiado(_featureNormalizadaCurvas);
        _featureNormalizadaSpline = normalizadorDeSpline(_featureNormalizadaSpline);
        // If no inner-type feature appears, the whole list stays in tmpExterior and the mirrored
        // inner processing below is skipped.
        boolean interior = false;
        Vector tmpExterior = new Vector();
        Vector tmpInterior = new Vector();
        for(int i=0;i<_featureNormalizadaSpline.size();i++){
            Feature fTmp = (Feature) _featureNormalizadaSpline.elementAt(i);
            // a partir da primeira feature interna, todas as seguintes são internas
            if(fTmp.Tipo==11
                    || fTmp.Tipo==12
                    || fTmp.Tipo==14
                    || fTmp.Tipo==13
                    || fTmp.Tipo==15){
                if(!interior){
                    interior =true;
                }
            }
            if(!interior){
                tmpExterior.add(_featureNormalizadaSpline.elementAt(i));
            }else{
                tmpInterior.add(_featureNormalizadaSpline.elementAt(i));
            }
        }
        // Grouping pass, inversion, second grouping pass, second inversion. The two inversions put
        // the list through InversorDeFeatures an even number of times, and the second pass sees
        // the first pass's output, including any GrooveComplexo entries it built.
        tmpExterior = getFeaturesNormalizadasParcial(tmpExterior);
        tmpExterior = InversorDeFeatures.getFeaturesInvertido(tmpExterior);
        tmpExterior = getFeaturesNormalizadasParcial(tmpExterior);
        tmpExterior = InversorDeFeatures.getFeaturesInvertido(tmpExterior);
        // Largest D1 or D2 among the inner features, starting at 0; it is the mirror value for the
        // inner profile.
        double maxDiametroInterior = 0;
        for(int i=0;i<tmpInterior.size();i++){
            Feature fTmp = (Feature) tmpInterior.elementAt(i);
            if(fTmp.D1>maxDiametroInterior){
                maxDiametroInterior = fTmp.D1;
            }
            if(fTmp.D2>maxDiametroInterior){
                maxDiametroInterior = fTmp.D2;
            }
        }
        // Mirroring D to max - D turns a widening bore into a falling feature, so
        // getFeaturesNormalizadasParcial opens a groove on it as it does for an outer step down.
        // With a maximum of 60, a feature from 40 to 60 becomes 20 to 0.
        if(interior){
        for(int i=0;i<tmpInterior.size();i++){
            Feature fTmp = (Feature) tmpInterior.elementAt(i);
            fTmp.D1 = maxDiametroInterior - fTmp.D1;
            fTmp.D2 = maxDiametroInterior - fTmp.D2;
        }
        tmpInterior = getFeaturesNormalizadasParcial(tmpInterior);
        tmpInterior = InversorDeFeatures.getFeaturesInvertido(tmpInterior);
        tmpInterior = getFeaturesNormalizadasParcial(tmpInterior);
        tmpInterior = InversorDeFeatures.getFeaturesInvertido(tmpInterior);
        // The second mirror gives back the real diameters, since max - (max - D) = D. It is
        // applied to the top-level features and to the direct sub-features of each groove.
        for(int i=0;i<tmpInterior.size();i++){
            Feature fTmp = (Feature) tmpInterior.elementAt(i);
            fTmp.D1 = maxDiametroInterior - fTmp.D1;
            fTmp.D2 = maxDiametroInterior - fTmp.D2;
            if(fTmp.Tipo==31){
                GrooveComplexo gTmp = (GrooveComplexo) fTmp;
                for(int j=0;j<gTmp.features.size();j++){
                    Feature fTmp2 = (Feature) gTmp.features.elementAt(j);
                    fTmp2.D1 = maxDiametroInterior - fTmp2.D1;
                    fTmp2.D2 = maxDiametroInterior - fTmp2.D2;
                }
            }
        }
        }
        // Outer features come first, then inner ones, each part in the order its passes returned.
        for(int i=0;i<tmpExterior.size();i++){
            _featuresNormalizadas.add(tmpExterior.elementAt(i));
        }
        for(int i=0;i<tmpInterior.size();i++){
            _featuresNormalizadas.add(tmpInterior.elementAt(i));
        }
            // Ordem is rewritten from 1 across the top-level list and restarted at 1 inside each
            // groove. This overrides the Ordem the grouping pass copied from a groove's first
            // sub-feature.
            for(int i=0;i<_featuresNormalizadas.size();i++){
            Feature fTmp = (Feature) _featuresNormalizadas.elementAt(i);
            fTmp.Ordem=i+1;
            if(fTmp.Tipo==31){
                GrooveComplexo gTmp = (GrooveComplexo) fTmp;
                for(int j=0;j<gTmp.features.size();j++){
                    Feature fTmp2 = (Feature) gTmp.features.elementAt(j);
                    fTmp2.Ordem = j+1;
                }
            }
        }
            // The result goes to MyMath.imprimeVetorDeFeatures with a four-tab prefix before being
            // returned.
            MyMath.imprimeVetorDeFeatures(_featuresNormalizadas, "\t\t\t\t");
        return _featuresNormalizadas;
    }

    /**
     * Groups pockets of the profile. A feature with D2 below D1 opens a new GrooveComplexo pushed
     * on grooveVector. Level features and partial rises are absorbed by the top groove, and a rise
     * that reaches or passes its D1 closes it. A closed groove is emitted if it is the bottom of
     * the stack and nested into the groove below otherwise. Example: 50→40, 40→40, 40→50 opens a
     * groove at 50, absorbs the cylinder, and the final rise closes it, emitting one groove from
     * 50 to 50 with the three lengths summed.
     */
    private static Vector getFeaturesNormalizadasParcial(Vector _featureOriginal){

        Vector _featuresNormalizadas = new Vector();
        int size = _featureOriginal.size();

        // grooveVector is null while no groove is open and indiceGroove is then -1. The stack is
        // created on the first falling feature and reset to null when the bottom groove closes.
        Vector grooveVector = null;
        int indiceGroove = -1;
        GrooveComplexo grooveTmp = null, grooveTmp2 = null;

            for(int i=0;i<size;i++){
                Feature tmp = (Feature) _featureOriginal.elementAt(i);


                // Rising feature: D2 strictly above D1. All comparisons in this method are exact
                // on doubles, so nearly equal diameters fall into the rising or falling branch
                // rather than the level one.
                if(tmp.D2>tmp.D1){

                    //se é um filete ou desinclinação
                    if(grooveVector==null){
                        _featuresNormalizadas.add(tmp);
                    }
                    // se tem groove em aberto (inicializado)
                    else{
                        // Only the top groove, at indiceGroove, is compared with the incoming
                        // feature.
                        grooveTmp = (GrooveComplexo) grooveVector.elementAt(indiceGroove);
                        // The rise passes the diameter at which the top groove opened, so that
                        // groove closes and takes the feature's D2 as its own.
                        if(tmp.D2>grooveTmp.D1){
                            //se o groove em aberto é  o primeiro
                            if(indiceGroove==0){
                                // Closing the bottom groove: it takes the feature's length and D2,
                                // is flattened and ordered, copies Ordem from its first
                                // sub-feature and is emitted. Then the stack is reset to empty.
                                grooveTmp.L1+=tmp.L1;
                                grooveTmp.D2=tmp.D2;
                                grooveTmp.features.add(tmp);
                                grooveTmp.features = NormalizadorDeFeatures.agrupaGrooves(grooveTmp.features);
                                grooveTmp.Ordem = ((Feature)grooveTmp.features.firstElement()).Ordem;
                                _featuresNormalizadas.add(grooveTmp);
                                grooveVector=null;
                                grooveTmp=null;
                                grooveTmp2=null;
                                indiceGroove=-1;
                            //se o groove em aberto não é o primeiro
                            }else{
                                // The upper groove closes the same way, and the loop below decides
                                // what happens to the grooves beneath it.
                                grooveTmp.L1+=tmp.L1;
                                grooveTmp.D2=tmp.D2;
                                grooveTmp.features.add(tmp);
                                boolean continuar = true;
                                // Cascade into the groove below. If the closed groove's D2 still
                                // passes that groove's D1, the lower one closes too and the loop
                                // repeats. If it equals that D1, the lower one closes and is
                                // nested into the next one down, ending the loop. If it is lower,
                                // the lower groove just absorbs it and stays open.
                                do{
                                grooveTmp2 = (GrooveComplexo) grooveVector.elementAt(indiceGroove-1);
                                if(grooveTmp.D2>grooveTmp2.D1){
                                    grooveTmp2.L1+=grooveTmp.L1;
                                    grooveTmp2.D2=grooveTmp.D2;
                                    grooveTmp2.features.add(grooveTmp);
                                    grooveTmp2.features = NormalizadorDeFeatures.agrupaGrooves(grooveTmp2.features);
                                    grooveTmp2.Ordem = ((Feature)grooveTmp2.features.firstElement()).Ordem;
                                    // The upper entry is removed only after the lower groove has
                                    // absorbed it, so elementAt(indiceGroove - 1) still refers to
                                    // the lower groove during the merge.
                                    grooveVector.removeElementAt(indiceGroove);
                                    indiceGroove--;
                                    if(indiceGroove==0){
                                        _featuresNormalizadas.add(grooveTmp2);
                                        grooveVector=null;
                                        grooveTmp=null;
                                        grooveTmp2=null;
                                        indiceGroove=-1;
                                        continuar=false;
                                    }else{
                                        // The merged lower groove becomes the current one so the
                                        // next iteration compares it with the groove beneath it.
                                        grooveTmp = grooveTmp2;
                                        grooveTmp2=null;
                                    }
                                }else{
                                    if(grooveTmp.D2==grooveTmp2.D1){
                                        grooveTmp2.L1+=grooveTmp.L1;
                                        grooveTmp2.D2=grooveTmp.D2;
                                        grooveTmp2.features.add(grooveTmp);
                                        grooveTmp2.features = NormalizadorDeFeatures.agrupaGrooves(grooveTmp2.features);
                                        grooveTmp2.Ordem = ((Feature)grooveTmp2.features.firstElement()).Ordem;
                                        grooveVector.removeElementAt(indiceGroove);
                                        indiceGroove--;
                                        if(indiceGroove==0){
                                            _featuresNormalizadas.add(grooveTmp2);
                                            grooveVector=null;
                                            grooveTmp=null;
                                            grooveTmp2=null;
                                            indiceGroove=-1;
                                            continuar=false;
                                        }else{
                                            grooveTmp = grooveTmp2;
                                            grooveTmp2 = (GrooveComplexo) grooveVector.elementAt(indiceGroove-1);
                                            grooveTmp2.L1+=grooveTmp.L1;
                                            grooveTmp2.features.add(grooveTmp);
                                            grooveTmp2.features = NormalizadorDeFeatures.agrupaGrooves(grooveTmp2.features);
                                            grooveVector.removeElementAt(indiceGroove);
                                            grooveTmp=null;
                                            grooveTmp2=null;
                                            indiceGroove--;
                                            continuar=false;
                                        }
                                    }else{
                                        if(grooveTmp.D2<grooveTmp2.D1){
                                            grooveTmp2.L1+=grooveTmp.L1;
                                            grooveTmp2.features.add(grooveTmp);
                                            grooveTmp2.features = NormalizadorDeFeatures.agrupaGrooves(grooveTmp2.features);
                                            grooveVector.removeElementAt(indiceGroove);
                                            grooveTmp=null;
                                            grooveTmp2=null;
                                            indiceGroove--;
                                            continuar=false;
                                        }
                                    }
                                }
                                }while(continuar);
                            }
                        }else{
                            // Exact rise to the top groove's opening diameter closes it without
                            // overshooting. At the bottom it is emitted; otherwise it becomes a
                            // sub-feature of the groove below, which gains its length but keeps
                            // its own D2 and stays open.
                            if(tmp.D2==grooveTmp.D1){
                                grooveTmp.L1+=tmp.L1;
                                grooveTmp.D2=tmp.D2;
                                grooveTmp.features.add(tmp);
                                Vector f = NormalizadorDeFeatures.agrupaGrooves(grooveTmp.features);
                                grooveTmp.features = f;
                                grooveTmp.Ordem = ((Feature)f.firstElement()).Ordem;
                                if(indiceGroove==0){
                                    indiceGroove--;
                                    _featuresNormalizadas.add(grooveTmp);
                                    grooveVector=null;
                                }else{
                                    indiceGroove--;
                                    ((GrooveComplexo)grooveVector.elementAt(indiceGroove)).features.add(grooveTmp);
                                    ((GrooveComplexo)grooveVector.elementAt(indiceGroove)).L1+=grooveTmp.L1;
                                    grooveVector.removeElementAt(indiceGroove+1);
                                }
                            }else{
                                // A partial rise that stays below the opening diameter is absorbed
                                // with its length while the groove's D2 is left unchanged, so the
                                // groove stays open.
                                if(tmp.D2<grooveTmp.D1){
                                    grooveTmp.L1+=tmp.L1;
                                    grooveTmp.features.add(tmp);
                                    grooveVector.setElementAt(grooveTmp, indiceGroove);
                                }
                            }
                        }
                        //este é o último elemento da lista: os grooves em aberto não fecharam
                        if(i==size-1 && grooveVector!=null){
                            // Walking from the top down, each groove's sub-features are appended
                            // to the one below. Then the bottom groove's sub-features are emitted
                            // one by one, so grooves that never closed are dissolved instead of
                            // emitted as GrooveComplexo. Grooves nested earlier by a close keep
                            // their grouping.
                            for(int j=grooveVector.size()-1;j>0;j--){
                                ((GrooveComplexo)grooveVector.elementAt(j-1)).features.addAll(((GrooveComplexo)grooveVector.elementAt(j)).features);
                            }
                            _featuresNormalizadas.addAll(((GrooveComplexo)grooveVector.firstElement()).features);
                        }
                    }
                }else{
                    if(tmp.D2==tmp.D1){
                        // A level feature before the end is emitted directly when no groove is
                        // open. Otherwise the top groove absorbs it and its length, keeping the
                        // groove's D1 and D2.
                        if(i!=size-1){
                            //se não tem groove em aberto
                            if(grooveVector==null){
                                _featuresNormalizadas.add(tmp);
                            }else{
                                //se já existe groove em aberto
                                grooveTmp = (GrooveComplexo) grooveVector.elementAt(indiceGroove);
                                grooveTmp.L1+=tmp.L1;
                                grooveTmp.features.add(tmp);
                                grooveVector.setElementAt(grooveTmp, indiceGroove);
                            }
                        }else{
                            //este é o último elemento da lista
                            if(grooveVector!=null){
                                // Last feature while grooves are open: it joins the top groove.
                                // Then each groove's sub-features are folded into the one below
                                // and the upper entry is removed. Finally the bottom groove's
                                // sub-features are emitted individually.
                                int sizeJ = grooveVector.size();
                                grooveTmp = (GrooveComplexo) grooveVector.lastElement();
                                grooveTmp.features.add(tmp);
                                grooveVector.setElementAt(grooveTmp, sizeJ-1);
                                for(int j=sizeJ-1;j>=0;j--){
                                    grooveTmp = (GrooveComplexo) grooveVector.elementAt(j);
                                    if(j!=0){
                                        grooveTmp2 = (GrooveComplexo) grooveVector.elementAt(j-1);
                                        int sizeK = grooveTmp.features.size();
                                        for(int k=0;k<sizeK;k++){
                                            grooveTmp2.features.add(grooveTmp.features.elementAt(k));
                                        }
                                        grooveVector.setElementAt(grooveTmp2, j-1);
                                        grooveVector.removeElementAt(j);
                                    }else{
                                        int sizeK = grooveTmp.features.size();
                                        for(int k=0;k<sizeK;k++){
                                            _featuresNormalizadas.add(grooveTmp.features.elementAt(k));
                                        }
                                    }
                                }
                            }else{
                                //se não existe groovecomplexo em aberto
                                _featuresNormalizadas.add(tmp);
                            }
                        }
                    }else{
                        if(tmp.D2<tmp.D1){
                            //se é um chanfro ou descilindrização
                            if(i!=size-1){
                                //se não tem groove em aberto
                                if(grooveVector == null){
                                    // The stack is created again on the first falling feature
                                    // after it was emptied.
                                    grooveVector = new Vector();
                                }
                                // A falling feature not at the end opens a new groove on top of
                                // any open ones. Its D1 is the diameter a later rise must reach to
                                // close it.
                                grooveTmp = new GrooveComplexo();
                                grooveTmp.features.add(tmp);
                                grooveTmp.D1=tmp.D1;
                                grooveTmp.D2=tmp.D2;
                                grooveTmp.L1=tmp.L1;
                                grooveVector.add(grooveTmp);
                                indiceGroove++;
                            }else{
                                //este é o último elemento da lista
                                if(grooveVector!=null){
                                    // A falling last feature does not open a groove. If grooves
                                    // are open, it is folded in and the stack dissolved as in the
                                    // level case; if none are open, it is emitted as is.
                                    int sizeJ = grooveVector.size();
                                    grooveTmp = (GrooveComplexo) grooveVector.lastElement();
                                    grooveTmp.features.add(tmp);
                                    grooveVector.setElementAt(grooveTmp, sizeJ-1);
                                    for(int j=sizeJ-1;j>=0;j--){
                                        grooveTmp = (GrooveComplexo) grooveVector.elementAt(j);
                                        if(j!=0){
                                            grooveTmp2 = (GrooveComplexo) grooveVector.elementAt(j-1);
                                            int sizeK = grooveTmp.features.size();
                                            for(int k=0;k<sizeK;k++){
                                                grooveTmp2.features.add(grooveTmp.features.elementAt(k));
                                            }
                                            grooveVector.setElementAt(grooveTmp2, j-1);
                                            grooveVector.removeElementAt(j);
                                        }else{
                                            int sizeK = grooveTmp.features.size();
                                            for(int k=0;k<sizeK;k++){
                                                _featuresNormalizadas.add(grooveTmp.features.elementAt(k));
                                            }
                                        }
                                    }
                                }else{
                                    //se não existe groovecomplexo em aberto
                                    _featuresNormalizadas.add(tmp);
                                }
                            }
                        }
                    }
                }
            }
        return _featuresNormalizadas;
    }

    /**
     * Finds where a sampled profile turns. Each consecutive pair gets a direction flag: true when
     * x and z move the same way, or x rises with z unchanged; false when they move opposite ways,
     * or x falls with z unchanged. When x does not change, the previous flag is kept. Returns null
     * for fewer than three points or a profile whose flag never changes.
     */
    private static Ponto2D getPontoDeTrocaDeQuadrante(Vector entrada){
        boolean sentidoAtual=false;
        boolean sentidoAntigo=false;
        Ponto2D saida = null;
        boolean trocaEncontrada=false;
        Ponto2D um = null, dois = null;
        for(int i=1;i<entrada.size() && !trocaEncontrada;i++){
            um = (Ponto2D) entrada.elementAt(i-1);
            dois = (Ponto2D) entrada.elementAt(i);
            if(dois.z>um.z){
                if(dois.x>um.x){
                    sentidoAtual=true;
                }else{
                if(dois.x<um.x){
                        sentidoAtual=false;
                    }
                }
            }else{
                if(dois.z<um.z){
                    if(dois.x>um.x){
                        sentidoAtual=false;
                    }else{
                        if(dois.x<um.x){
                            sentidoAtual=true;
                        }
                    }
                }else{
                    if(dois.x>um.x){
                        sentidoAtual=true;
                    }else{
                        if(dois.x<um.x){
                            sentidoAtual=false;
                        }
                    }
                }
            }
            // The first pair sets the reference flag. For points (10, 0), (12, 1), (13, 2), (12,
            // 3) the flags are true, true, false, so the turn is found at the third pair.
            if(i==1){
                sentidoAntigo=sentidoAtual;
            }else{
                if(sentidoAtual!=sentidoAntigo){
                    trocaEncontrada=true;
                    saida = um;
                    // The earlier point of the differing pair is returned, (13, 2) in that
                    // example, with its x doubled in place to (26, 2). normalizadorDeCurvas uses
                    // that x as the split diameter and z as the axial split position.
                    saida.x*=2;
                }
            }
        }
        return saida;
    }

    /**
     * Inner arcs run from axial zAtual toward zAtual - L1, so the samples have decreasing axial
     * values. The end point (D2/2 at zAtual - L1) is appended because calculaPontosArcos leaves
     * both endpoints out.
     */
    private static Vector getPontosIDConcave(IDConcave tmp, double zAtual) {
        Ponto2D p1 = new Ponto2D(zAtual, tmp.D1/2);
        Ponto2D p2 = new Ponto2D(zAtual-tmp.L1, tmp.D2/2);
        Vector pontos1 = null;
        pontos1 = calculaPontosArcos(p1, p2, tmp.R, tmp.Tipo);
        pontos1.add(new Ponto2D(tmp.D2/2,zAtual-tmp.L1));
        return pontos1;
    }

    /**
     * Same construction as the inner concave case; the feature's Tipo decides which centre and
     * side calculaPontosArcos samples.
     */
    private static Vector getPontosIDConvex(IDConvex tmp, double zAtual) {
        Ponto2D p1 = new Ponto2D(zAtual, tmp.D1/2);
        Ponto2D p2 = new Ponto2D(zAtual-tmp.L1, tmp.D2/2);
        Vector pontos1 = calculaPontosArcos(p1, p2, tmp.R, tmp.Tipo);
        pontos1.add(new Ponto2D(tmp.D2/2,zAtual-tmp.L1));
        return pontos1;
    }

    /**
     * Outer arcs advance toward zAtual + L1. The start point is not in the list, only the appended
     * end point.
     */
    private static Vector getPontosODConcave(ODConcave tmp, double zAtual){
            Vector pontos1 = null;
            Ponto2D p1 = new Ponto2D(zAtual, tmp.D1/2);
            Ponto2D p2 = new Ponto2D(zAtual+tmp.L1, tmp.D2/2);
            pontos1 = calculaPontosArcos(p1, p2, tmp.R, tmp.Tipo);
            pontos1.add(new Ponto2D(tmp.D2/2,zAtual+tmp.L1));
            return pontos1;
    }

    /**
     * Same as the outer concave case; Tipo 3 or 14 selects the higher centre and any other type
     * the lower one.
     */
    private static Vector getPontosODConvex(ODConvex tmp, double zAtual){
            Vector pontos1 = null;Ponto2D p1 = new Ponto2D(zAtual,tmp.D1/2);
            Ponto2D p2 = new Ponto2D(zAtual+tmp.L1, tmp.D2/2);
            pontos1 = calculaPontosArcos(p1, p2, tmp.R, tmp.Tipo);
            pontos1.add(new Ponto2D(tmp.D2/2,zAtual+tmp.L1));
            return pontos1;
    }

    /**
     * Turns a contoured feature's control points into diameter points with incremental axial
     * steps. Both types call CalculaODContouredCSpline with Precisao 10, double x of every spline
     * point and build new points that keep that x. Each new point's z becomes the difference from
     * the previous point's z, so the first z is 0. Any type other than 5 or 15 returns null.
     */
    private static Vector getPontosSpline(Feature fTmp){
        Vector pontos1 = null;
        int Precisao = 10;
       if((fTmp.Tipo==5)){
            ODContoured odcTmp = (ODContoured) fTmp; Ponto2D inicioTmp, fimTmp;
            // The last control point is turned into a point whose first coordinate is its negated
            // y and whose second is its x.
            ControlPoint1Spline t = (ControlPoint1Spline) odcTmp.pontos.lastElement();
            Ponto2D ultimoControle = new Ponto2D(-1*t.y,t.x);
            ControlPoint1Spline tmp;
            for(int i=0;i<odcTmp.pontos.size();i++){
                    tmp=(ControlPoint1Spline) odcTmp.pontos.elementAt(i);
            }
            Vector pontosTmp;
            pontosTmp = MyMath.CalculaODContouredCSpline(odcTmp.pontos, Precisao);
            // For type 5 this extra point is appended before doubling and differencing, so its x
            // is doubled and its z becomes a step from the last spline point.
            pontosTmp.add(ultimoControle);
            for(int i=0;i<pontosTmp.size();i++){
                Ponto2D pTmp = (Ponto2D) pontosTmp.elementAt(i);
                pTmp.x*=2;
            }
            // Differencing example: z values 0, 2, 5 become 0, 2, 3 while x stays the same.
            Vector pontosIncrementais = new Vector();
            inicioTmp = (Ponto2D) pontosTmp.elementAt(0);
            for(int i=0;i<pontosTmp.size();i++){
                Ponto2D novo = new Ponto2D();
                fimTmp = (Ponto2D) pontosTmp.elementAt(i);
                novo.x=fimTmp.x;
                novo.z=fimTmp.z-inicioTmp.z;
                pontosIncrementais.add(novo);
                inicioTmp=fimTmp;
            }
            pontos1 = pontosIncrementais;
        }
        if((fTmp.Tipo==15)){
            pontos1 = new Vector();
            IDContoured idcTmp = (IDContoured) fTmp;
            Ponto2D inicioTmp, fimTmp;
            ControlPoint1Spline t = (ControlPoint1Spline) idcTmp.pontos.lastElement();
            Ponto2D ultimoControle = new Ponto2D(-1*t.y,t.x);
            Vector pontosTmp;
            pontosTmp = MyMath.CalculaODContouredCSpline(idcTmp.pontos, Precisao);
            for(int i=0;i<pontosTmp.size();i++){
                Ponto2D pTmp = (Ponto2D) pontosTmp.elementAt(i);
                pTmp.x*=2;
            }
            Vector pontosIncrementais = new Vector();
            inicioTmp = (Ponto2D) pontosTmp.elementAt(0);
            for(int i=0;i<pontosTmp.size();i++){
                Ponto2D novo = new Ponto2D();
                fimTmp = (Ponto2D) pontosTmp.elementAt(i);
                novo.x=fimTmp.x;
                novo.z=fimTmp.z-inicioTmp.z;
                pontosIncrementais.add(novo);
                inicioTmp=fimTmp;
            }
            // For type 15 the extra point is appended after the conversion, so it keeps its
            // undoubled first coordinate and absolute second one.
            pontosIncrementais.add(ultimoControle);
            pontos1 = pontosIncrementais;
        }
       return pontos1;
    }

    /**
     * Splits arcs of types 3, 4, 13 and 14 at the turn found by getPontoDeTrocaDeQuadrante on
     * points sampled from axial 0. The two halves share the original type and R: the first runs
     * from D1 to the turn diameter over the turn's axial distance, and the second from there to D2
     * over the rest. Other features and arcs without a turn are kept. A null input prints a
     * message and returns null.
     */
    private static Vector normalizadorDeCurvas(Vector entrada){
        Vector saida;
        if(entrada!=null){
            saida = new Vector();
        }else{
            saida=null;
            System.out.println("Normalizador.normalizadorDeCurvas - Vetor de entrada nulo!");
            return saida;
        }
        for(int i=0;i<entrada.size();i++){
            Feature tmp = (Feature) entrada.elementAt(i);
            Vector pontosTmp;
            Ponto2D troca;
            if(tmp.Tipo==3){
                pontosTmp = getPontosODConcave((ODConcave) tmp, 0.0);
                troca = getPontoDeTrocaDeQuadrante(pontosTmp);
                if(troca==null){
                    saida.add(tmp);
                }else{
                    // This code sets only Tipo, L1, D1, D2 and R on the halves; Ordem is
                    // reassigned later by normalizadorDeSpline.
                    ODConcave odc1 = new ODConcave();
                        odc1.Tipo=3;
                        // Example: an outer arc with L1 10 turning at (26, 4) gives L1 4 from D1
                        // to 26, then L1 6 from 26 to D2.
                        odc1.L1=troca.z;
                        odc1.D1=tmp.D1;
                        odc1.D2=troca.x;
                        odc1.R=((ODConcave)tmp).R;
                    ODConcave odc2 = new ODConcave();
                        odc2.Tipo=3;
                        odc2.L1=tmp.L1-troca.z;
                        odc2.D1=troca.x;
                        odc2.D2=tmp.D2;
                        odc2.R=odc1.R;
                    saida.add(odc1);
                    saida.add(odc2);
                }
            }else{
                if(tmp.Tipo==4){
                    pontosTmp = getPontosODConvex((ODConvex) tmp, 0.0);
                    troca = getPontoDeTrocaDeQuadrante(pontosTmp);
                    if(troca==null){
                        saida.add(tmp);
                    }else{
                        ODConvex odc1 = new ODConvex();
                            odc1.Tipo=4;
                            odc1.L1=troca.z;
                            odc1.D1=tmp.D1;
                            odc1.D2=troca.x;
                            odc1.R=((ODConvex)tmp).R;
                        ODConvex odc2 = new ODConvex();
                            odc2.Tipo=4;
                            odc2.L1=tmp.L1-troca.z;
                            odc2.D1=troca.x;
                            odc2.D2=tmp.D2;
                            odc2.R=odc1.R;
                        saida.add(odc1);
                        saida.add(odc2);
                    }
                }else{
                        if(tmp.Tipo==13){
                        pontosTmp = getPontosIDConcave((IDConcave) tmp, 0.0);
                        troca = getPontoDeTrocaDeQuadrante(pontosTmp);
                        if(troca==null){
                            saida.add(tmp);
                        }else{
                            IDConcave idc1 = new IDConcave();
                                idc1.Tipo=13;
                                // Inner arcs are sampled toward negative axial positions, so the
                                // turn's z is negated to get a positive length: z = -4 on L1 10
                                // gives halves of 4 and 6.
                                idc1.L1=-1*troca.z;
                                idc1.D1=tmp.D1;
                                idc1.D2=troca.x;
                                idc1.R=((IDConcave)tmp).R;
                            IDConcave idc2 = new IDConcave();
                                idc2.Tipo=13;
                                idc2.L1=tmp.L1-(-1*troca.z);
                                idc2.D1=troca.x;
                                idc2.D2=tmp.D2;
                                idc2.R=((IDConcave)tmp).R;
                            saida.add(idc1);
                            saida.add(idc2);
                        }
                        }else{
                                if(tmp.Tipo==14){
                            pontosTmp = getPontosIDConvex((IDConvex) tmp, 0.0);
                            troca = getPontoDeTrocaDeQuadrante(pontosTmp);
                            if(troca==null){
                                saida.add(tmp);
                            }else{
                                IDConvex idc1 = new IDConvex();
                                    idc1.Tipo=14;
                                    idc1.L1=-1*troca.z;
                                    idc1.D1=tmp.D1;
                                    idc1.D2=troca.x;
                                    idc1.R=((IDConvex)tmp).R;
                                IDConvex idc2 = new IDConvex();
                                    idc2.Tipo=14;
                                    idc2.L1=tmp.L1-(-1*troca.z);
                                    idc2.D1=troca.x;
                                    idc2.D2=tmp.D2;
                                    idc2.R=idc1.R;
                                saida.add(idc1);
                                saida.add(idc2);
                            }
                            }else{
                                saida.add(tmp);
                            }
                        }
                    }
                }
            }
        return saida;
    }

    /**
     * Expands contoured splines in place, since saida is the same Vector as entrada. A type 5
     * entry becomes a plain Feature from D1 to the largest diameter of its points, an
     * ODSplineVirtual over those points, and a plain Feature from that diameter to D2. Type 15
     * does the same with the smallest diameter and IDSplineVirtual.
     */
    private static Vector normalizadorDeSpline(Vector entrada){
        Vector saida = entrada;
        int size = entrada.size();
        // The bound is re-read on every iteration because the list grows by two per expanded
        // spline; after an expansion the loop moves on to the virtual feature.
        for(int i=0;i<saida.size();i++){
            Feature fTmp = (Feature) entrada.elementAt(i);
            Vector pontos1;
            double DMax, DMin;
            IDSplineVirtual tmp;
            ODSplineVirtual tmp2;
            Feature featureNula2, featureNula1;
           if(fTmp.Tipo==5){
                pontos1 = getPontosSpline(fTmp);
                int pSize = pontos1.size(); Ponto2D p;
                for(int j=0;j<pSize;j++){p=(Ponto2D) pontos1.elementAt(j);}
                DMax = getDiametroMax(pontos1);
                featureNula2 = new Feature(); featureNula2.D1 = DMax; featureNula2.D2 = fTmp.D2;
                // Inserting all three at i+1 in reverse order and then removing i puts them in
                // order. For [S, X], inserting N2, V and N1 gives [S, N1, V, N2, X], and removing
                // S leaves [N1, V, N2, X].
                saida.insertElementAt(featureNula2, i+1);
                tmp2 = new ODSplineVirtual((ODContoured)fTmp,pontos1, DMax);
                saida.insertElementAt(tmp2,i+1);
                featureNula1 = new Feature();featureNula1.D1=fTmp.D1;featureNula1.D2=DMax;
                saida.insertElementAt(featureNula1,i+1);
                saida.removeElementAt(i);
           }
            // fTmp still refers to the removed entry, so this test sees the original type and a
            // type 5 entry cannot also match here.
            if(fTmp.Tipo==15){
                pontos1 = getPontosSpline(fTmp);
                DMin = getDiametroMin(pontos1);
                featureNula2 = new Feature(); featureNula2.D1 = DMin; featureNula2.D2 = fTmp.D2;
                saida.insertElementAt(featureNula2, i+1);
                tmp = new IDSplineVirtual((IDContoured)fTmp,pontos1,DMin);
                saida.insertElementAt(tmp,i+1);
                featureNula1 = new Feature();featureNula1.D1=fTmp.D1;featureNula1.D2=DMin;
                saida.insertElementAt(featureNula1,i+1);
                saida.removeElementAt(i);
           }
        }
        // Renumbering runs after all expansions, so the new plain features also get an Ordem equal
        // to their 1-based position.
        size = saida.size();
        for(int i=0;i<size;i++){
           Feature fTmp = (Feature) saida.elementAt(i);
           fTmp.Ordem = i+1;
        }
        return saida;
    }
}
