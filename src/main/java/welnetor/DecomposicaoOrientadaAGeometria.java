/*
 * Works out the stock blank a turned profile needs and splits the profile's machining into two
 * setups, each a list of machining features (FeatureDeUsinagem). The constructor runs every step
 * in a fixed order, each one reading fields set by the step before. getBlankNecessario sizes the
 * blank. analiseInicial sets the hole and interior flags and a blank for each setup.
 * getFeaturesDeUsinagem builds drilling, facing, block, groove, thread, knurl, spline and C-axis
 * features per setup, and the two setups may then be swapped. getInfos packages the result as one
 * or two alternatives and imprime prints them. Internal profiles are mirrored about their largest
 * internal diameter so that getFuBloco can treat them like external ones.
 */
package welnetor;

import features.Blank;
import features.Feature;
import features.GrooveComplexo;
import features.IDSplineVirtual;
import features.IDStraight;
import features.IDTapered;
import features.ODSplineVirtual;
import features.ODStraight;
import features.ODTapered;

import featureseixoc.HolePattern;
import featureseixoc.KeyWay;
import featureseixoc.featureEixoC;

import java.util.Vector;

import pontos.Ponto2D;

import util.EspelhoDeFeatures;
import util.MyMath;

public class DecomposicaoOrientadaAGeometria {

  /**
   * Source profile: _feature runs in one direction and _featureInvertido in the other. Elements
   * from indiceFeaturesInternas on are the internal features, and _featureEixoC holds the C-axis
   * features.
   */
  public InfoFeature infoFeature;
  /**
   * Supplies the indices of the fixation feature and of the external and internal delimiting
   * surfaces, which decide where setup 1 ends and setup 2 begins.
   */
  public InfoDecomposicaoOrientadaASetup infoDOS;
  /**
   * blankUtilizado is the same object as blankNecessario, because getBlankUtilizado returns its
   * argument. The setup blanks may also point at each other or at blankUtilizado, and
   * getFeaturesDeUsinagem tests that sharing with == to choose drill lengths and index ranges.
   */
  public Blank blankNecessario,blankSetup1 = null, blankSetup2 = null, blankUtilizado;
  /**
   * Holds two Vectors of FeatureDeUsinagem, one for each setup, in machining order after any swap.
   */
  public Vector fuDoSetupN;
  /**
   * Filled lazily by getInfos and read by imprime, so it must be built before imprime runs.
   */
  Vector infosDOG;
  /**
   * Set by analiseInicial and by the constructor. furoSetupN adds a drilling feature to setup N,
   * interiorSetupN means setup N also cuts the internal profile, and invertido records that the
   * two setup lists were swapped.
   */
  public boolean furoSetup1 = false, furoSetup2 = false, interiorSetup1 = false, interiorSetup2 = false, invertido = false;
  

  //Constructor

  public DecomposicaoOrientadaAGeometria(InfoFeature infoFeature, InfoDecomposicaoOrientadaASetup infoDOS){

    // The whole decomposition runs in this constructor, and the order of calls matters: each step
    // reads fields written by the step before it.
    this.infoFeature = infoFeature;
    this.infoDOS = infoDOS;
    System.out.println("===>Iniciando Decomposicao Orientada A Geometria<===");
    // Must run before analiseInicial, which compares blankNecessario.D1 against the stock and
    // copies its dimensions into the setup blanks.
    blankNecessario = getBlankNecessario(this.infoFeature._feature);
    blankUtilizado = getBlankUtilizado(blankNecessario);
    // Sets the furo and interior flags and blankSetup1 and blankSetup2, all of which
    // getFeaturesDeUsinagem relies on.
    analiseInicial();
    fuDoSetupN = getFeaturesDeUsinagem();

    //inverter ordem dos vetores de setup de usinagem
  	//se a feature de fixacao for maior que a feature separadora externa, inverter
    if(interiorSetup1 && interiorSetup2 || interiorSetup1){

  		// When setup 1 also cuts the interior, the setups are swapped only if the fixation index
  		// lies strictly between the two delimiter indices. For example, with an external delimiter
  		// of 3 and an internal one of 8, a fixation index of 5 swaps and 9 does not.
  		if(
  			(this.infoDOS.infoFeatureDeFixacao.indiceDaFeature > this.infoDOS.infoSuperficieDelimitadoraExterna.indiceDaFeature) &&
  			(this.infoDOS.infoFeatureDeFixacao.indiceDaFeature < this.infoDOS.infoSuperficieDelimitadoraInterna.indiceDaFeature)
  		  ){
  			invertido = true;
  		}

    }else{
  		// Without interior work in setup 1, any fixation index past the external delimiter swaps
  		// the setups, for example fixation 6 with delimiter 4.
  		if(this.infoDOS.infoFeatureDeFixacao.indiceDaFeature > this.infoDOS.infoSuperficieDelimitadoraExterna.indiceDaFeature){
  			invertido = true;
  		}
    }

    // Moving the first list to the end exchanges the two entries. Only the lists are swapped; the
    // blanks and the flags keep their setup numbers.
    if(invertido){
      	MyMath.alert("Inverte a ordem dos vetores de setup");

  		Vector tmp1 = (Vector)fuDoSetupN.firstElement();

  		fuDoSetupN.removeElementAt(0);

  		fuDoSetupN.add(tmp1);
  	}

    // Runs after the swap so that both alternatives see the final order. infosDOG is still null
    // here, so getInfos builds it.
    infosDOG = getInfos();

    imprime();


    System.out.println("===>Finalizando Decomposicao Orientada A Geometria<===");

  }

  //Metodos

  public void analiseInicial(){

    //verifica necessidade de usinar o interior do blank
    if (infoFeature.temInterior){
        //verifica setup 1
      	if(((Feature)infoFeature._feature.lastElement()).D2 != 0){interiorSetup1 = true;}
      	//verifica setup 2
      	if(((Feature)infoFeature._feature.elementAt(infoFeature.indiceFeaturesInternas)).D1 != 0){interiorSetup2 = true;}
    }//fim verifica necessidade de usinar o interior do blank

    //se o blank eh solido
    if(blankUtilizado.D1 == 0){
      // The flags above mark interior work in setup 1 when the last feature has a nonzero D2, and
      // in setup 2 when the first internal feature has a nonzero D1. This branch covers solid
      // stock where the needed blank has a bore. Both setups then share one blank object carrying
      // the bore, and that sharing is how getFeaturesDeUsinagem recognises this case.
      if(blankNecessario.D1 != 0){
        furoSetup1 = true;
        blankSetup1 = new Blank();
        blankSetup1.D1 = blankNecessario.D1;
        blankSetup1.D2 = blankUtilizado.D2;
  		  blankSetup2 = blankSetup1;
      }
      else if(interiorSetup1){//Vai usinar somente o interior no 1° setup
        // Setup 1 cuts only the interior. It walks _featureInvertido, whose leading elements are
        // internal, to find the smallest bore diameter and the depth to drill.
        furoSetup1 = true;
        // The loop is inclusive of fim. For example, with 10 features and an internal delimiter at
        // 7, fim is 3, so elements 0 to 3 are visited unless the walk stops early.
        int inicio = 0, fim = infoFeature._feature.size() - infoDOS.infoSuperficieDelimitadoraInterna.indiceDaFeature;
        double diametroTmp = ((Feature)infoFeature._featureInvertido.elementAt(inicio)).D1, comprimentoTmp = 0;
        Feature fTmp;
        int i;
        for(i = inicio; i <= fim; i++){
          fTmp = (Feature)infoFeature._featureInvertido.elementAt(i);
          // Each nonzero diameter is reduced by the allowance (always 2), so a D1 of 30 can lower
          // the bore to 28. Zero diameters are ignored.
          if(((fTmp.D1 - getSobreMaterialTotal(fTmp)) < diametroTmp) && fTmp.D1 != 0) diametroTmp = fTmp.D1 - getSobreMaterialTotal(fTmp);
          if(((fTmp.D2 - getSobreMaterialTotal(fTmp)) < diametroTmp) && fTmp.D2 != 0) diametroTmp = fTmp.D2 - getSobreMaterialTotal(fTmp);
          // A feature with a nonzero D2 adds its full length. The first feature with D2 0 ends the
          // walk. A GrooveComplexo adds the lengths of all its sub-features except the last, then
          // subtracts that last one's allowance. Any other such feature is treated as a face and
          // only subtracts the allowance. For example, lengths 10 and 15 followed by a face give
          // 25 - 2 = 23.
          if(fTmp.D2 != 0) comprimentoTmp += fTmp.L1;
          else if(fTmp.Tipo == 31){//GrooveComplexo
              GrooveComplexo gTmp = (GrooveComplexo)fTmp;
              Feature fTmp2;
              for(int j = 0, size = gTmp.features.size(); j < size; j++){
                fTmp2 = (Feature)gTmp.features.elementAt(j);
                if(j < size - 1){
                  comprimentoTmp += fTmp2.L1;
                }else{
                   comprimentoTmp -= getSobreMaterialTotal(fTmp2);
                }
              }
              break;
          }else{
            //face
            comprimentoTmp -= getSobreMaterialTotal(fTmp);
            break;
          }
        }//fim for
        blankSetup1 = new Blank();
        blankSetup1.L1 = comprimentoTmp;
        blankSetup1.D1 = diametroTmp;
        blankSetup1.D2 = blankUtilizado.D2;
        // Setup 2 machines the full stock, so it gets a separate blank object from setup 1.
        blankSetup2 = blankUtilizado;
      }
      // Setup 2 computes its own bore only when the needed blank has none. The walk goes forward
      // through _feature from the first internal feature.
      if(interiorSetup2 && blankNecessario.D1 == 0){//Vai usinar somente o interior no 2° setup
        furoSetup2 = true;
        int inicio = infoFeature.indiceFeaturesInternas, fim;
        // The range ends one element earlier when setup 1 does not cut the interior. Either way
        // the loop below includes fim.
        if(interiorSetup1){
          fim = infoDOS.infoSuperficieDelimitadoraInterna.indiceDaFeature;
        }else{
          fim = infoDOS.infoSuperficieDelimitadoraInterna.indiceDaFeature - 1;
        }
        // The starting diameter is the first internal feature's D1 without the allowance, so it
        // only shrinks when a reduced diameter falls below it.
        double diametroTmp = ((Feature)infoFeature._feature.elementAt(inicio)).D1, comprimentoTmp = 0;
        Feature fTmp;
        System.out.println(inicio);
        for(int i = inicio; i <= fim; i++){
          fTmp = (Feature)infoFeature._feature.elementAt(i);
          if(((fTmp.D1 - getSobreMaterialTotal(fTmp)) < diametroTmp) && fTmp.D1 != 0)
            diametroTmp = fTmp.D1 - getSobreMaterialTotal(fTmp);
          if(((fTmp.D2 - getSobreMaterialTotal(fTmp)) < diametroTmp) && fTmp.D2 != 0)
            diametroTmp = fTmp.D2 - getSobreMaterialTotal(fTmp);
          // The stop test comes before the length is added, so the D2 0 feature that ends the walk
          // contributes only minus the allowance, never its L1. For example, lengths 12 and 8
          // followed by such a feature give 20 - 2 = 18.
          if(fTmp.D2 == 0){
            comprimentoTmp -= getSobreMaterialTotal(fTmp);
            break;
          }
          comprimentoTmp += fTmp.L1;
        }//fim for
        blankSetup2 = new Blank();
        blankSetup2.L1 = comprimentoTmp;
        blankSetup2.D1 = diametroTmp;
        blankSetup2.D2 = blankUtilizado.D2;
        // If setup 1 computed no bore it uses the full stock. The return skips the branch below,
        // which would otherwise overwrite blankSetup1.
        if(blankSetup1 == null) blankSetup1 = blankUtilizado;
        return;
      }else if(blankSetup1 == null){//nao precisa usinar o interior
        blankSetup1 = blankUtilizado;
        blankSetup2 = blankUtilizado;
      }
    }//fim se o blank eh solido
    else{//se o blank eh vazado
      System.out.println("BLANK VAZADO");
      // With hollow stock the interior is not analysed here, and both setups use the stock object
      // as it is.
      blankSetup1 = blankUtilizado;
      blankSetup2 = blankUtilizado;
      if(blankSetup1.equals(blankSetup2)) System.out.println("Blanks iguais");
    }
  }

  /**
   * Length is the allowance of the first feature, plus the lengths of the external features (or of
   * all features if there is no interior), plus the allowance of the last one counted. D2 is the
   * largest D2 + 2 over every feature, internal ones included. D1 is the smallest internal D2 - 2,
   * clamped at 0. For example, external lengths 20 and 30 with no interior give L1 = 2 + 20 + 30 +
   * 2 = 54.
   */
  public Blank getBlankNecessario(Vector _feature){
    Blank blankNecessarioTmp = new Blank();
    double L1TotalNecessario = 0, D1Necessario = 0, D2Necessario = 0,
           sobreMaterial = 0;
    Feature fTmp;
    int sizeF = _feature.size();

    //Encontrando L1, D1 e D2 necessarios
    for(int i=0; i < sizeF; i++){
      fTmp = (Feature)_feature.elementAt(i);
      // The leading allowance is added once, before the first feature's length.
      if(i == 0) {
        L1TotalNecessario += getSobreMaterialTotal(fTmp);
      }
      //Verifica se existe algum furo
      if(infoFeature.temInterior){
        //Se existir calcula diametro interno
        if(i < infoFeature.indiceFeaturesInternas){
          // Only features before indiceFeaturesInternas count toward length; internal features add
          // none.
          L1TotalNecessario += fTmp.L1;
          // The trailing allowance is added on the last external feature.
          if(i == infoFeature.indiceFeaturesInternas-1){
            L1TotalNecessario += getSobreMaterialTotal(fTmp);
          }
        }
        else{
          if(i == infoFeature.indiceFeaturesInternas){
            // Seeds D1 with the outer diameter reached so far, so the first internal D2 - 2 almost
            // always replaces it. For example, an outer 52 becomes 18 for an internal D2 of 20.
            D1Necessario = D2Necessario;
          }

          // An internal feature with D2 below 2 gives a negative value here, which the clamp below
          // then turns into D1 = 0.
          double D1Tmp = fTmp.D2 - getSobreMaterialTotal(fTmp);
          if(D1Tmp < D1Necessario)
            D1Necessario = D1Tmp;
        }
      }
      else{
        L1TotalNecessario += fTmp.L1;
        if(i == sizeF - 1) L1TotalNecessario += getSobreMaterialTotal(fTmp);
      }
      // Runs for every feature, internal ones included, so D2 is the maximum over the whole
      // profile.
      double D2Tmp = fTmp.D2 + getSobreMaterialTotal(fTmp);
      if(D2Tmp > D2Necessario)
        D2Necessario = D2Tmp;
    }

    if(D1Necessario < 0) D1Necessario = 0;

    blankNecessarioTmp.L1 = L1TotalNecessario;
    blankNecessarioTmp.D1 = D1Necessario;
    blankNecessarioTmp.D2 = D2Necessario;

    return blankNecessarioTmp;
  }

  /**
   * Returns the same object it receives, so the used blank and the needed blank are always one
   * object here.
   */
  public Blank getBlankUtilizado(Blank blankNecessario){
    return blankNecessario;
  }


  /**
   * Returns a Vector of exactly two Vectors, for setup 1 and setup 2. Each list has concentric
   * features first and C-axis features (hole patterns and keyways) last, whatever order they were
   * found in.
   */
  public Vector getFeaturesDeUsinagem(){

    Vector fuDoSetupNTmp = new Vector();//Vector que sera retornado contendo as fU para cada setup.

    for(int i=0; i < 2 ; i++){//para cada setup
      Vector fuTmp = new Vector();//Vector que sera utilizado para guardar as fU
      if(i == 0){
        System.out.println("===>Encontrando Features de Usinagem do Primeiro Setup<===");
        // Drilling in setup 1. When setup 2 does no drilling and both setups share one blank (the
        // bored-blank case from analiseInicial), the drill depth is the sum of the external
        // features' lengths without allowance. Otherwise it is the L1 that analiseInicial
        // computed.
        if(furoSetup1){//se precisa de furo
          if(!furoSetup2){//se nao precisar de furo no segundo setup
      	    if(blankSetup1 == blankSetup2){
              double L1 = 0;
              Feature fTmp;
              for(int j = 0; j < infoFeature.indiceFeaturesInternas; j++){
                fTmp = (Feature)infoFeature._feature.elementAt(j);
                L1 += fTmp.L1;
              }
              fuTmp.add(getFuFuracao(blankSetup1.D1,L1));
            }else fuTmp.add(getFuFuracao(blankSetup1.D1, blankSetup1.L1));
          }
          else{
              fuTmp.add(getFuFuracao(blankSetup1.D1, blankSetup1.L1));
          }
        }

        // Facing always uses the first feature of the forward profile.
        fuTmp.add(getFuFaceamento((Feature)infoFeature._feature.firstElement(), blankSetup1));

        // The block starts after index 0, which facing covers, and ends before the external
        // delimiter. z accumulates the length of feature 0.
        fuTmp.add(getFuBloco(infoFeature._feature, 0, 1, infoDOS.infoSuperficieDelimitadoraExterna.indiceDaFeature, blankSetup1));

        Vector fuEspeciaisExternas = getFuEspeciais(infoFeature._feature, 0, infoDOS.infoSuperficieDelimitadoraExterna.indiceDaFeature);

        if(fuEspeciaisExternas != null){
          for(int j = 0, sizeExt = fuEspeciaisExternas.size(); j < sizeExt; j++){
            fuTmp.add(fuEspeciaisExternas.elementAt(j));
          }
        }

        // A null result means no C-axis feature falls in the range, so nothing is added.
        Vector fuEixoC = getFuEixoC(infoFeature._feature, infoFeature._featureEixoC, 0, infoDOS.infoSuperficieDelimitadoraExterna.indiceDaFeature);

        if(fuEixoC != null){
          for(int j = 0, sizeEixoC = fuEixoC.size(); j < sizeEixoC; j++){
            fuTmp.add(fuEixoC.elementAt(j));
          }
        }

        // Setup 1 also cuts the interior, reading from _featureInvertido, whose leading elements
        // are internal.
        if(interiorSetup1){//Vai usinar somente o interior no 1° setup
          Vector interiorTmp = new Vector();
          int inicio = 0, fim;
          // The range is exclusive, unlike the inclusive walk in analiseInicial, and one shorter
          // when the setups have separate blanks. For example, with 10 features and a delimiter of
          // 7, fim is 2 with separate blanks and 3 with a shared one.
          if(blankSetup1 != blankSetup2)
            fim = infoFeature._feature.size() - infoDOS.infoSuperficieDelimitadoraInterna.indiceDaFeature - 1;
          else
            fim = infoFeature._feature.size() - infoDOS.infoSuperficieDelimitadoraInterna.indiceDaFeature;
          for(int j = inicio; j < fim; j++){
            interiorTmp.add(infoFeature._featureInvertido.elementAt(j));
          }

          // The internal features and the blank are mirrored about the largest internal diameter,
          // with D1 and D2 swapped, before the internal block is built. The same mirror and swap
          // are applied a second time once the internal features are built.
          double maxDiametroInterno = EspelhoDeFeatures.encontrarMaiorDiametroInterno(interiorTmp);

          interiorTmp = EspelhoDeFeatures.espelharVerticalmenteVetor(interiorTmp, maxDiametroInterno);

          blankSetup1 = EspelhoDeFeatures.espelharBlank(blankSetup1, maxDiametroInterno);
          double D1Tmp = blankSetup1.D1;
          blankSetup1.D1 = blankSetup1.D2;
          blankSetup1.D2 = D1Tmp;

          Vector fuInternasTmp = new Vector();

          //Adicionando FU bloco interno
          if(fim > inicio)//Se possui features internas no primeiro setup
            fuInternasTmp.add(getFuBloco(infoFeature._featureInvertido, 0, 0, fim, blankSetup1));

          //Adicionar especiais e aplicar espelho FU
          Vector fuEspeciaisInternas = getFuEspeciais(infoFeature._featureInvertido, 0, fim);
          if(fuEspeciaisInternas != null){
            for(int j = 0, sizeInt = fuEspeciaisInternas.size(); j < sizeInt; j++){
              fuInternasTmp.add(fuEspeciaisInternas.elementAt(j));
            }
          }

          interiorTmp = EspelhoDeFeatures.espelharVerticalmenteVetor(interiorTmp, maxDiametroInterno);

          blankSetup1 = EspelhoDeFeatures.espelharBlank(blankSetup1, maxDiametroInterno);
          D1Tmp = blankSetup1.D1;
          blankSetup1.D1 = blankSetup1.D2;
          blankSetup1.D2 = D1Tmp;

          //Aplicar espelho fus internas
          for(int k = 0, sizeFuTmp = fuInternasTmp.size(); k < sizeFuTmp; k++){
            // The internal features are built, then converted back by subtracting from the same
            // diameter. For example, with a maximum of 40, a D1 of 10 becomes 30.
            FeatureDeUsinagem tmpK = (FeatureDeUsinagem)fuInternasTmp.elementAt(k);
            for(int l = 0, sizeL = tmpK._featuresDaFU.size(); l < sizeL; l++){
              Feature tmpL = (Feature)tmpK._featuresDaFU.elementAt(l);
              // Only sub-features with Tipo 0 are converted, such as the placeholder Features that
              // getFuBloco creates. Real profile features keep their own diameters.
              if(tmpL.Tipo == 0)
              {
                tmpL.D1 = maxDiametroInterno - tmpL.D1;
                tmpL.D2 = maxDiametroInterno - tmpL.D2;
              }
            }
            // The origin x is mapped the same way, so the origin and the placeholder diameters
            // stay in the same frame.
            tmpK.origem.x = maxDiametroInterno - tmpK.origem.x;
            fuTmp.add(tmpK);
          }
          //Encontra e adiciona fuEixoC
            //Encontra rasgos de chaveta do interior
          fuEixoC = getFuEixoC(infoFeature._featureInvertido, infoFeature._featureEixoCInvertido, 0, fim);
          // C-axis features of the interior come from the reversed profile and the reversed C-axis
          // list, over the same range.
          if(fuEixoC != null){
            for(int j = 0, sizeEixoC = fuEixoC.size(); j < sizeEixoC; j++){
              fuTmp.add(fuEixoC.elementAt(j));
            }
          }
        }//if(interiorSetup1) - Vai usinar somente o interior no 1° setup
      }//if no primeiro setup
      else{
        System.out.println("===>Encontrando Features de Usinagem do Segundo Setup<===");
        // Setup 2 with interior work: the external part is read from _featureInvertido, the
        // internal part from _feature.
        if(interiorSetup2){//se existe uma parte a ser usinada no segundo setup

          // Drilling is added only when analiseInicial computed a separate bore for setup 2.
          if(furoSetup2) fuTmp.add(getFuFuracao(blankSetup2.D1, blankSetup2.L1));

          // The reversed profile starts with the size - indiceFeaturesInternas internal features,
          // so this index is the first external feature from the far end. With 10 features and 6
          // external ones it is 4.
          int inicioExterior = infoFeature._feature.size() - infoFeature.indiceFeaturesInternas;
          fuTmp.add(getFuFaceamento((Feature)(infoFeature._featureInvertido.elementAt(inicioExterior)),blankSetup2));

          // With 10 features and an external delimiter at 5, fimExterior is 5. With inicioExterior
          // 4 the difference is 1, so only the face is cut and no block is built.
          int fimExterior = infoFeature._feature.size() - infoDOS.infoSuperficieDelimitadoraExterna.indiceDaFeature;

          System.out.println("SEGUNDO SETUP EXTERIOR -> inicio: " + inicioExterior + " fim: " + fimExterior);

          // The difference must exceed 1 because the first element of the range is the face, which
          // facing already handles.
          if(fimExterior - inicioExterior > 1)//Se possui features no segundo setup
            fuTmp.add(getFuBloco(infoFeature._featureInvertido,inicioExterior, inicioExterior+1, fimExterior, blankSetup2));

          Vector fuEspeciaisExternas = getFuEspeciais(infoFeature._featureInvertido, inicioExterior, fimExterior);

          if(fuEspeciaisExternas != null){
            for(int j = 0, sizeExt = fuEspeciaisExternas.size(); j < sizeExt; j++){
              fuTmp.add(fuEspeciaisExternas.elementAt(j));
            }
          }

          //Encontra rasgos de chaveta do exterior

          Vector fuEixoC = getFuEixoC(infoFeature._featureInvertido, infoFeature._featureEixoCInvertido, inicioExterior,fimExterior);
          if(fuEixoC != null){
            for(int j = 0, sizeEixoC = fuEixoC.size(); j < sizeEixoC; j++){
              fuTmp.add(fuEixoC.elementAt(j));
            }
          }

          // The end of the interior range depends on whether the feature just before the internal
          // delimiter has a nonzero D1, and on whether the two setup blanks have equal diameters.
          // It ends at the delimiter index, one before it, or two before it.
          int inicioInterior = infoFeature.indiceFeaturesInternas;
          int fimInterior;

          if(((Feature)(infoFeature._feature.elementAt(infoDOS.infoSuperficieDelimitadoraInterna.indiceDaFeature - 1))).D1 != 0){//Verificar se existe D1, no ultimo segundo setup
            if(!MyMath.comparaDiametrosDeBlanks(blankSetup1,blankSetup2)){
              System.out.println("D1 != 0 e blanks diferentes");
              fimInterior = infoDOS.infoSuperficieDelimitadoraInterna.indiceDaFeature - 1;
            }else{
              System.out.println("D1 != 0 e blanks iguais");
              fimInterior = infoDOS.infoSuperficieDelimitadoraInterna.indiceDaFeature;
            }
          }
          else{
            if(!MyMath.comparaDiametrosDeBlanks(blankSetup1,blankSetup2)){
              System.out.println("D1 == 0 e blanks diferentes");
              // With D1 0 and different blanks, the range stops two elements before the delimiter.
              // For example, a delimiter of 9 gives 7, so indices up to 6 are taken.
              fimInterior = infoDOS.infoSuperficieDelimitadoraInterna.indiceDaFeature - 1 - 1;
            }else{
              System.out.println("D1 == 0 e blanks iguais");
              fimInterior = infoDOS.infoSuperficieDelimitadoraInterna.indiceDaFeature - 1;
            }
          }
          System.out.println("SEGUNDO SETUP INTERIOR -> inicio: " + inicioInterior + " fim: " + fimInterior);

          Vector interiorTmp = new Vector();
          for(int j = inicioInterior; j < fimInterior; j++){
            interiorTmp.add(infoFeature._feature.elementAt(j));
          }
          // Same mirror, build and unmirror sequence as setup 1, but over the forward profile.
          double maxDiametroInterno = EspelhoDeFeatures.encontrarMaiorDiametroInterno(interiorTmp);

          interiorTmp = EspelhoDeFeatures.espelharVerticalmenteVetor(interiorTmp, maxDiametroInterno);

          blankSetup2 = EspelhoDeFeatures.espelharBlank(blankSetup2, maxDiametroInterno);
          double D1Tmp = blankSetup2.D1;
          blankSetup2.D1 = blankSetup2.D2;
          blankSetup2.D2 = D1Tmp;

          Vector fuInternasTmp = new Vector();

          //Adicionando FU bloco interno
          if(fimInterior > inicioInterior)//Se possui features internas no segundo setup
            fuInternasTmp.add(getFuBloco(infoFeature._feature, inicioInterior, inicioInterior, fimInterior, blankSetup2));

          //Adicionar especiais e aplicar espelho FU
          Vector fuEspeciaisInternas = getFuEspeciais(infoFeature._feature, inicioInterior, fimInterior);
          if(fuEspeciaisInternas != null){
            for(int j = 0, sizeInt = fuEspeciaisInternas.size(); j < sizeInt; j++){
              fuInternasTmp.add(fuEspeciaisInternas.elementAt(j));
            }
          }

          interiorTmp = EspelhoDeFeatures.espelharVerticalmenteVetor(interiorTmp, maxDiametroInterno);

          blankSetup2 = EspelhoDeFeatures.espelharBlank(blankSetup2, maxDiametroInterno);
          D1Tmp = blankSetup2.D1;
          blankSetup2.D1 = blankSetup2.D2;
          blankSetup2.D2 = D1Tmp;

          //Aplicar espelho fus internas
          for(int k = 0, sizeFuTmp = fuInternasTmp.size(); k < sizeFuTmp; k++){
            // Tipo 0 sub-features and the origin x are mapped back by subtracting from the largest
            // internal diameter, as in setup 1.
            FeatureDeUsinagem tmpK = (FeatureDeUsinagem)fuInternasTmp.elementAt(k);
            for(int l = 0, sizeL = tmpK._featuresDaFU.size(); l < sizeL; l++){
              Feature tmpL = (Feature)tmpK._featuresDaFU.elementAt(l);
              if(tmpL.Tipo == 0)
              {
                tmpL.D1 = maxDiametroInterno - tmpL.D1;
                tmpL.D2 = maxDiametroInterno - tmpL.D2;
              }
            }
            tmpK.origem.x = maxDiametroInterno - tmpK.origem.x;
            fuTmp.add(tmpK);
          }
          //Encontra rasgos de chaveta do interior

          fuEixoC = getFuEixoC(infoFeature._feature, infoFeature._featureEixoC, inicioInterior, fimInterior);
          if(fuEixoC != null){
            for(int j = 0, sizeEixoC = fuEixoC.size(); j < sizeEixoC; j++){
              fuTmp.add(fuEixoC.elementAt(j));
            }
          }

        }else{//se nao existe uma parte a ser usinada no segundo setup
          // No interior in setup 2: only the external far side is cut, starting from the reversed
          // profile's first element.
          int inicio = 0;
          // When setup 1 handled the interior, the internal features at the front of the reversed
          // profile are skipped.
          if(interiorSetup1) inicio = infoFeature._feature.size() - infoFeature.indiceFeaturesInternas;

          // The face for setup 2 is the first element of the range in the reversed profile.
          fuTmp.add(getFuFaceamento((Feature)(infoFeature._featureInvertido.elementAt(inicio)),blankSetup2));
          int fim = infoFeature._feature.size() - infoDOS.infoSuperficieDelimitadoraExterna.indiceDaFeature;
          // A block is built only when the range holds more than the face.
          if(fim - inicio > 1){//Se possui features no segundo setup
            fuTmp.add(getFuBloco(infoFeature._featureInvertido,inicio, inicio+1, fim, blankSetup2));
          }

          Vector fuEspeciaisExternas = getFuEspeciais(infoFeature._featureInvertido, inicio, fim);

          if(fuEspeciaisExternas != null){
            for(int j = 0, sizeExt = fuEspeciaisExternas.size(); j < sizeExt; j++){
              fuTmp.add(fuEspeciaisExternas.elementAt(j));
            }
          }

          Vector fuEixoC = getFuEixoC(infoFeature._featureInvertido, infoFeature._featureEixoCInvertido, inicio, fim);
          if(fuEixoC != null){
            for(int j = 0, sizeEixoC = fuEixoC.size(); j < sizeEixoC; j++){
              fuTmp.add(fuEixoC.elementAt(j));
            }
          }

        }
      }//Else segundo setup


      //Separa fu em relacao ao eixo c
      Vector fuConcentricas = new Vector();
      Vector fuEixoC = new Vector();
      // Partitions the list by type so that the C-axis work runs after all concentric turning in
      // each setup.
      for(int j = 0; j < fuTmp.size(); j++)
      {
        FeatureDeUsinagem fuTmp2 = (FeatureDeUsinagem)fuTmp.elementAt(j);
        if(fuTmp2.tipo == FeatureDeUsinagem.PADRAO_DE_FURO || fuTmp2.tipo == FeatureDeUsinagem.RASGO_DE_CHAVETA)
          fuEixoC.add(fuTmp2);
        else
          fuConcentricas.add(fuTmp2);
      }

      //Poe as fu eixoC apos a fu concentricas
      Vector fuFinal = new Vector();
      for(int j = 0; j < fuConcentricas.size(); j++)
        fuFinal.add(fuConcentricas.elementAt(j));
      for(int k = 0; k < fuEixoC.size(); k++)
        fuFinal.add(fuEixoC.elementAt(k));

      // The reordered list replaces fuTmp before it is stored as this setup's entry.
      fuTmp = fuFinal;
      //Fim apos separar fus

      fuDoSetupNTmp.add(fuTmp);
    }

    return fuDoSetupNTmp;

  }

  /**
   * Features from inicioPerfil up to inicio only add their length to the origin z. At inicio, x
   * takes that feature's D1. From inicio on, only features with a non-decreasing diameter (D2 >=
   * D1) join the block, and grooves are replaced by plain copies. The range must be non-empty (fim
   * > inicioPerfil), or tmp stays null at the closing step.
   */
  public FeatureDeUsinagem getFuBloco(Vector _feature, int inicioPerfil, int inicio, int fim, Blank blankSetup){
    Ponto2D origem;
    Feature fNull,tmp = null;
    Vector _featuresDaFU = new Vector();
    FeatureDeUsinagem bloco;
    double x=0, z=0;

    for(int i = inicioPerfil;i < fim; i++){
      tmp = (Feature)_feature.elementAt(i);
      // For example, inicioPerfil 0 and inicio 1 with a feature 0 of length 2 gives an origin z of
      // 2.
      if(i < inicio) z += tmp.L1;
      if(i == inicio) x = tmp.D1;
      if(i >= inicio){
        // This if has no braces, so only the alert depends on it. The diameter test below runs for
        // every feature, spline types included.
        if(tmp.Tipo == 5 || tmp.Tipo == 15 || tmp.Tipo == 10)
          MyMath.alert("Encontrou uma SPLINE.\nFalta fazer o reconhecimento da FU");
          // Features whose diameter decreases (D2 < D1) are left out of the block.
          if(tmp.D2 >= tmp.D1){
            if(!isGroove(tmp) && !isGrooveComplexo(tmp)){
              _featuresDaFU.add(tmp);
            }//fim if nao groove e nao grooveComplexo

            else {

              // A groove is replaced by a bare Feature holding only D1, D2, L1 and Ordem. The
              // block cuts through its span while the groove itself is produced by getFuEspeciais.
              fNull = new Feature();
              fNull.D1 = tmp.D1;
              fNull.D2 = tmp.D2;
              fNull.L1 = tmp.L1;
              fNull.Ordem = tmp.Ordem;
              _featuresDaFU.add(fNull);
            }
          }//fim if vira groove
      }//fim if i>inicio
    }//fim for

    // The origin is built before the closing feature is added, from the x and z gathered above.
    origem = new Ponto2D(x,z);

    //Fazendo Groove Final
    System.out.println("      " + tmp.D2);
    // The closing feature has zero length and rises from the last visited feature's D2 to the
    // setup blank's D2, closing the profile out to stock.
    Feature fNull_final = new Feature();
    fNull_final.D1 = tmp.D2;
    fNull_final.D2 = blankSetup.D2;
    fNull_final.L1 = 0;
    _featuresDaFU.add(fNull_final);

    bloco = new FeatureDeUsinagem(_featuresDaFU,origem);
    // MyMath.isExterno decides whether the block is external or internal, so mirrored internal
    // profiles can still be classified.
    if(MyMath.isExterno(bloco)) bloco.setTipo(FeatureDeUsinagem.BLOCO_EXTERNO);
    else bloco.setTipo(FeatureDeUsinagem.BLOCO_INTERNO);
    return bloco;
  }

  /**
   * Returns null when eixoC is null or no parent falls in range. indiceMae - 1 is used as the
   * parent's index in feature, and only parents in [inicio, fim) are kept. An unknown type only
   * raises an alert, but the Vector is already created, so the result can be empty but non-null.
   */
  public Vector getFuEixoC(Vector feature,Vector eixoC, int inicio, int fim){
    featureEixoC tmp;
    FeatureDeUsinagem fuTmp;
    Ponto2D origem;
    Vector fuEixoC = null;
    Vector _featuresDaFU;
    double z = 0, x = 0;
    if(eixoC != null){
    	int size = eixoC.size();
    	System.out.println("\n\nExistem " + size + " features no EIXO C:");
      //se existir pelo menos uma feature no eixoC
      System.out.println("Inicio: " + inicio);
      System.out.println("Fim: " + fim);
      for(int i=0; i< size; i++){
        tmp = (featureEixoC)eixoC.elementAt(i);

      	System.out.println(tmp.indiceMae-1 + "");

      if((tmp.indiceMae-1 >= inicio) && (tmp.indiceMae-1 < fim)){
        if(fuEixoC == null) fuEixoC = new Vector();

        switch(tmp.tipo){

          case 2://se HOLE_PATTERN
            System.out.println("\tHole_Pattern " + tmp.indiceMae);
            HolePattern hpTmp = (HolePattern)tmp;

            fuTmp = new FeatureDeUsinagem();
            fuTmp.setTipo(FeatureDeUsinagem.PADRAO_DE_FURO);
            _featuresDaFU = new Vector();
            _featuresDaFU.add(hpTmp);
            fuTmp.setFeaturesDaFU(_featuresDaFU);

            // For a hole pattern, z sums lengths up to and including the parent. For example, with
            // lengths 10, 20 and 30, indiceMae 2 and inicio 0, z is 30.
            z = 0;
            for(int j = inicio; j < fim; j++){
              if(j < tmp.indiceMae) z += ((Feature)feature.elementAt(j)).L1;
            }
            // The radial origin is the pattern's own diametro, not a profile diameter.
            x = hpTmp.diametro;
            origem = new Ponto2D(x,z);
            fuTmp.setOrigem(origem);
            if(fuEixoC == null) fuEixoC = new Vector();
            fuEixoC.add(fuTmp);
            break;

          case 7://se KEYWAY
            System.out.println("\tKeyWay " + tmp.indiceMae);
            KeyWay kwTmp = (KeyWay)tmp;
            fuTmp = new FeatureDeUsinagem();
            fuTmp.setTipo(FeatureDeUsinagem.RASGO_DE_CHAVETA);
            _featuresDaFU = new Vector();
            _featuresDaFU.add(kwTmp);
            fuTmp.setFeaturesDaFU(_featuresDaFU);
              // For a keyway, z stops before the parent, so with the same lengths and indiceMae 2,
              // z is 10.
              z = 0;
              for(int j = inicio; j < fim; j++){
                if(j < tmp.indiceMae - 1){
                    z += ((Feature)feature.elementAt(j)).L1;
                }
              }
              // The keyway's radial origin is its parent feature's D2.
              x = ((Feature)feature.elementAt(tmp.indiceMae - 1)).D2;

              origem = new Ponto2D(x, z);
              fuTmp.setOrigem(origem);
              if(fuEixoC == null) fuEixoC = new Vector();
              fuEixoC.add(fuTmp);
              break;
          default:
              MyMath.alert("Tentando criar uma feature de usinagem\npara uma feature do eixoC nao\nconhecida.");
              break;
        }//fim switch feature do eixoC
      }//fim if for each feature do eixoC
    }//fim for each feature do eixoC
    }//fim if
    System.out.println("\n\n");
    // Callers check for null before copying the results.
    return fuEixoC;
  }

  /**
   * Makes four separate passes over [inicio, fim): grooves, threads, knurls and splines. The
   * result is therefore grouped by kind in that order, not by position, and is null when nothing
   * matches. In each pass z restarts at 0 and adds only the lengths of features at or after
   * inicio, so origins are measured from inicio.
   */
  public Vector getFuEspeciais(Vector _feature, int inicio, int fim){
    double z = 0;
    Feature tmp;
    FeatureDeUsinagem fuTmp;
    Ponto2D origem;

    Vector featuresEspeciais = null;
    //verifica Groove(s)
    for(int i = 0; i < fim; i++){
      tmp = (Feature)_feature.elementAt(i);
      if(i >= inicio){

        if(isGrooveComplexo(tmp)|| isGroove(tmp)){
          fuTmp = new FeatureDeUsinagem();
          Vector _featuresDaFU = new Vector();
          _featuresDaFU.add(tmp);

          fuTmp.setFeaturesDaFU(_featuresDaFU);

          // The origin z is the length before this feature within the range. For example, features
          // of length 5 and 7 before a groove give 12.
          origem =  new Ponto2D(tmp.D1,z);
          fuTmp.setOrigem(origem);
          // A GrooveComplexo is checked first. Other groove types get the plain groove kinds, and
          // MyMath.isExterno picks external or internal.
          if(tmp.Tipo == 31){
            if(MyMath.isExterno(fuTmp))
              fuTmp.setTipo(FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO);
            else
              fuTmp.setTipo(FeatureDeUsinagem.GROOVECOMPLEXO_INTERNO);
          }
          else{
            if(MyMath.isExterno(fuTmp))
              fuTmp.setTipo(FeatureDeUsinagem.GROOVE_EXTERNO);
            else
              fuTmp.setTipo(FeatureDeUsinagem.GROOVE_INTERNO);
          }

          if(featuresEspeciais == null) featuresEspeciais = new Vector();
          featuresEspeciais.add(fuTmp);

        }//fim se groove
        z += tmp.L1;
      }//fim if i>=inicio
    }//fim for verifica Grooves

    //verifica roscas
    z = 0;
    // Threads: temRosca only answers true for Tipo 1, 2, 11 and 12.
    for(int i = 0; i < fim; i++){
      tmp = (Feature)_feature.elementAt(i);
      if(i >= inicio){

        if(temRosca(tmp)){
          fuTmp = new FeatureDeUsinagem();
          Vector _featuresDaFU = new Vector();
          _featuresDaFU.add(tmp);

          fuTmp.setFeaturesDaFU(_featuresDaFU);

          origem =  new Ponto2D(tmp.D1,z);
          fuTmp.setOrigem(origem);
          if(MyMath.isExterno(fuTmp))
            fuTmp.setTipo(FeatureDeUsinagem.ROSCA_EXTERNA);
          else
            fuTmp.setTipo(FeatureDeUsinagem.ROSCA_INTERNA);

          if(featuresEspeciais == null) featuresEspeciais = new Vector();
          featuresEspeciais.add(fuTmp);

        }//fim se rosca
        z += tmp.L1;
      }//fim if i>=inicio
    }//fim for verifica Roscas

    //verifica Recartilhado
    z = 0;
    // Knurls get a single type, with no external or internal split.
    for(int i = 0; i < fim; i++){
      tmp = (Feature)_feature.elementAt(i);
      if(i >= inicio){

        if(temRecartilhado(tmp)){
          fuTmp = new FeatureDeUsinagem();
          fuTmp.setTipo(FeatureDeUsinagem.RECARTILHADO);
          Vector _featuresDaFU = new Vector();
          _featuresDaFU.add(tmp);
          fuTmp.setFeaturesDaFU(_featuresDaFU);

          origem =  new Ponto2D(tmp.D1,z);
          fuTmp.setOrigem(origem);

          if(featuresEspeciais == null) featuresEspeciais = new Vector();
          featuresEspeciais.add(fuTmp);

        }//fim se recartilhado
        z += tmp.L1;
      }//fim if i>=inicio
    }//fim for verifica recartilhado

    //verifica Spline
    z = 0;
    // Spline kinds come straight from the Tipo, 32 or 33, not from isExterno. The origin x uses
    // the cast feature's D1Original instead of D1.
    for(int i = 0; i < fim; i++){
      tmp = (Feature)_feature.elementAt(i);
      if(i >= inicio){

        if(tmp.Tipo == 32){
          fuTmp = new FeatureDeUsinagem();
          fuTmp.setTipo(FeatureDeUsinagem.SPLINE_EXTERNA);
          Vector _featuresDaFU = new Vector();
          _featuresDaFU.add(tmp);
          fuTmp.setFeaturesDaFU(_featuresDaFU);

          ODSplineVirtual osvTmp = (ODSplineVirtual)tmp;
          origem =  new Ponto2D(osvTmp.D1Original,z);
          fuTmp.setOrigem(origem);
          if(featuresEspeciais == null) featuresEspeciais = new Vector();
          featuresEspeciais.add(fuTmp);

        }else if(tmp.Tipo == 33){
          fuTmp = new FeatureDeUsinagem();
          fuTmp.setTipo(FeatureDeUsinagem.SPLINE_INTERNA);
          Vector _featuresDaFU = new Vector();
          _featuresDaFU.add(tmp);
          fuTmp.setFeaturesDaFU(_featuresDaFU);

          IDSplineVirtual isvTmp = (IDSplineVirtual)tmp;
          origem =  new Ponto2D(isvTmp.D1Original,z);
          fuTmp.setOrigem(origem);
          if(featuresEspeciais == null) featuresEspeciais = new Vector();
          featuresEspeciais.add(fuTmp);
        }
        z += tmp.L1;
      }//fim i >= inicio
    }//fim for verifica Spline

    return featuresEspeciais;
  }

  /**
   * The sub-feature list is: an optional lead-in from the blank's D1 to the face's D1 (added only
   * when the face's D1 is nonzero, which also moves the origin x to the blank's D1), then the
   * face, then a rise from the face's D2 to the blank's D2, then a zero-height return whose
   * negative L1 spans the face plus its allowance.
   */
  public FeatureDeUsinagem getFuFaceamento(Feature face, Blank blankDoSetup){
    Vector _featuresDaFU = new Vector();
    FeatureDeUsinagem faceamento;
    Ponto2D origem = new Ponto2D(0,0);
    // The alert fires for any type other than 6, 7, 8 or 9, but the features are built anyway.
    if((face.Tipo != 8) && (face.Tipo != 9) && (face.Tipo != 6) && (face.Tipo != 7))
      MyMath.alert("Verifique as features de face sao:\nFACECONCAVE\nFACECONVEX\nFACESTRAIGHT\nFACETAPERED");

    if(face.D1 != 0){
      origem.x = blankDoSetup.D1;
      //groove de inicio
      Feature fNull_1 = new Feature();
      fNull_1.D1 = blankDoSetup.D1;
      fNull_1.D2 = face.D1;
      _featuresDaFU.add(fNull_1);
    }

    _featuresDaFU.add(face);

      //groove final
    Feature fNull_2 = new Feature();
      fNull_2.D1 = face.D2;
      fNull_2.D2 = blankDoSetup.D2;
      _featuresDaFU.add(fNull_2);

      //final
    Feature fNull_3 = new Feature();
      fNull_3.D1 = blankDoSetup.D2;
      fNull_3.D2 = fNull_3.D1;
      // For example, a face with L1 0 gives -(0 + 2) = -2.
      fNull_3.L1 = -(face.L1 + getSobreMaterialTotal(face));
      _featuresDaFU.add(fNull_3);

      faceamento = new FeatureDeUsinagem(_featuresDaFU,origem);
      faceamento.setTipo(FeatureDeUsinagem.FACE);
    return faceamento;
  }

  /**
   * Builds a cylinder of the given diameter and length, then a zero-length step from that diameter
   * down to 0, both from origin (0, 0).
   */
  public FeatureDeUsinagem getFuFuracao(double diametro, double comprimento){
    FeatureDeUsinagem furo = new FeatureDeUsinagem();

    Feature fNull_1 = new Feature();
    fNull_1.L1 = comprimento;
    fNull_1.D1 = diametro;
    fNull_1.D2 = fNull_1.D1;

    Feature fNull_2 = new Feature();
    fNull_2.L1 = 0;
    fNull_2.D1 = diametro;
    fNull_2.D2 = 0;

    Vector _featuresDaFU = new Vector();
    _featuresDaFU.add(fNull_1);
    _featuresDaFU.add(fNull_2);
    furo.setFeaturesDaFU(_featuresDaFU);

    furo.setOrigem(new Ponto2D(0,0));
    // Diameters below 20 get FURO_ACIONADO and 20 or more get FURO. imprime has no case for
    // FURO_ACIONADO and prints it with the default label.
    if(diametro < 20) furo.setTipo(FeatureDeUsinagem.FURO_ACIONADO);
    else furo.setTipo(FeatureDeUsinagem.FURO);

    return furo;
  }

  /**
   * Builds the alternatives once and returns the cached Vector afterwards. The first alternative
   * always holds both setups.
   */
  public Vector getInfos(){
    if(infosDOG == null){
      infosDOG = new Vector();
      InfoDecomposicaoOrientadaAGeometria infoTmp = new InfoDecomposicaoOrientadaAGeometria();
      infoTmp.setFuDoSetupN(fuDoSetupN);
      infoTmp.blankUtilizado = blankUtilizado;
  		if(invertido){
  	     infoTmp.invertido = true;
  	 	}

      // Finds the first setup whose list holds a single FACE feature. Later matches are not
      // checked.
      int retira = -1;
      for(int i = 0; i < infoTmp.getFuDoSetupN().size(); i++){
      	Vector tmp = (Vector)infoTmp.getFuDoSetupN().elementAt(i);
      	if(tmp.size() == 1){
      		if(((FeatureDeUsinagem)tmp.firstElement()).tipo == FeatureDeUsinagem.FACE){
      			retira = i;
      			break;
      		}
      	}
      }
      infosDOG.add(infoTmp);
      // A second alternative leaves that face-only setup out. It shares the same inner Vectors,
      // blankUtilizado and invertido as the first alternative.
      if(retira != -1){
          InfoDecomposicaoOrientadaAGeometria infoTmp2 = new InfoDecomposicaoOrientadaAGeometria();
          Vector stp = new Vector();
          for(int i = 0; i < infoTmp.getFuDoSetupN().size(); i++){
          	if(i != retira)
          		stp.add(infoTmp.getFuDoSetupN().elementAt(i));
          }
          infoTmp2.setFuDoSetupN(stp);
          infoTmp2.blankUtilizado = blankUtilizado;
  		 if(invertido){
  	     infoTmp2.invertido = true;
  	 	 }
          infosDOG.add(infoTmp2);
      }
    }
    return infosDOG;
  }


  /**
   * Returns the same allowance of 2 for every feature. Callers add it to outer diameters and to
   * length ends, and subtract it from bore diameters and face returns.
   */
  public double getSobreMaterialTotal(Feature f){
    return 2;
  }




  //***************Imprime Informacoes coletadas na Decomposicao Orientada A Geometria*********
  public void imprime(){
    // The default case does not set this flag, so an unknown type keeps the previous feature's
    // setting.
    boolean concentrica = true;

    System.out.println("\n##############################################");
    System.out.println("DECOMPOSICAO ORIENTADA A GEOMETRIA:");

    System.out.println("\n\tBlank Necessario:");
    System.out.println("\t\tD1: " + blankNecessario.D1 +
  		"\n\t\tD2: " + blankNecessario.D2 +
  		"\n\t\tL1: " + blankNecessario.L1);

    System.out.println("\n\tBlank Utilizado (Existente no estoque):");
    System.out.println("\t\tD1: " + blankUtilizado.D1 +
  		"\n\t\tD2: " + blankUtilizado.D2+
  		"\n\t\tL1: " + blankUtilizado.L1);

    System.out.println("\n\tBlank Setup1:");
    System.out.println("\t\tD1: " + blankSetup1.D1 +
  		"\n\t\tD2: " + blankSetup1.D2+
  		"\n\t\tL1: " + blankSetup1.L1);

    System.out.println("\n\tBlank Setup2:");
    System.out.println("\t\tD1: " + blankSetup2.D1 +
  		"\n\t\tD2: " + blankSetup2.D2+
  		"\n\t\tL1: " + blankSetup2.L1);

    InfoDecomposicaoOrientadaAGeometria infoDOGTmp;
    Vector fuDoSetupNTmp, tmp, FUj;

    // Prints every alternative, then each setup in it, then each feature.
    for(int h = 0, sizeH = infosDOG.size(); h < sizeH; h++){
      System.out.println("\tPossibilidade numero: " + (h+1));
      infoDOGTmp = (InfoDecomposicaoOrientadaAGeometria)infosDOG.elementAt(h);
      fuDoSetupNTmp = infoDOGTmp.getFuDoSetupN();

      for(int i = 0, sizeI = fuDoSetupNTmp.size(); i < sizeI; i++){
        System.out.println("\n\t\tSETUP numero: " + (i+1));
        tmp = (Vector)fuDoSetupNTmp.elementAt(i);

        for(int j = 0, sizeJ = tmp.size(); j < sizeJ; j++){
      	  System.out.println("\t\t\tFEATURE DE USINAGEM numero: " + (j+1));
      	  FeatureDeUsinagem tmpJ = (FeatureDeUsinagem)tmp.elementAt(j);
      	  System.out.print("\t\t\t\tTipo: ");

          switch(tmpJ.tipo){
            case FeatureDeUsinagem.FACE : {System.out.println("Face");concentrica = true;break;}
            case FeatureDeUsinagem.BLOCO_EXTERNO :{System.out.println("Bloco Externo");concentrica = true;break;}
            case FeatureDeUsinagem.BLOCO_INTERNO :{System.out.println("Bloco Interno");concentrica = true;break;}
            case FeatureDeUsinagem.GROOVE_EXTERNO :{System.out.println("Groove Externo");concentrica = true;break;}
            case FeatureDeUsinagem.GROOVE_INTERNO :{System.out.println("Groove Interno");concentrica = true;break;}
            case FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO :{System.out.println("GrooveComplexo Externo");concentrica = true;break;}
            case FeatureDeUsinagem.GROOVECOMPLEXO_INTERNO :{System.out.println("GrooveComplexo Interno");concentrica = true;break;}
            case FeatureDeUsinagem.ROSCA_EXTERNA :{System.out.println("Rosca Externa");concentrica = true;break;}
            case FeatureDeUsinagem.ROSCA_INTERNA :{System.out.println("Rosca Interna");concentrica = true;break;}
            case FeatureDeUsinagem.RECARTILHADO :{System.out.println("Recartilhado");concentrica = true;break;}
            case FeatureDeUsinagem.SPLINE_EXTERNA:{System.out.println("Spline Externa");concentrica = true;break;}
            case FeatureDeUsinagem.SPLINE_INTERNA:{System.out.println("Spline Interna");concentrica = true;break;}
            case FeatureDeUsinagem.FURO:{System.out.println("Furo"); concentrica = true;break;}
            case FeatureDeUsinagem.PADRAO_DE_FURO : {System.out.println("Padrao de Furos");concentrica = false;break;}
            case FeatureDeUsinagem.RASGO_DE_CHAVETA : {System.out.println("Rasgo de Chaveta");concentrica = false;break;}
            default : System.out.println("Nao Tratada");break;
          }

          System.out.println("\t\t\t\tOrigem: Z= " + tmpJ.origem.z + " X= " + tmpJ.origem.x);
          FUj = tmpJ._featuresDaFU;
          System.out.println("\t\t\t\tFeatures:");

          // Sub-features are listed only for concentric types. A GrooveComplexo also prints its
          // inner features.
          if(concentrica){
            for(int k = 0, sizeK = FUj.size(); k < sizeK; k++){
              Feature tmpK = (Feature)FUj.elementAt(k);
              System.out.println("\t\t\t\t\tTipo: "+tmpK.Tipo);
              if(tmpK.Tipo == 31)
              {
                GrooveComplexo gCTmp = (GrooveComplexo)tmpK;
                System.out.println("\t\t\t\t\t\tFeatures incluidas:");
                MyMath.imprimeVetorDeFeatures(gCTmp.features, "\t\t\t\t");
              }
              System.out.println("\t\t\t\t\t\tL1: "+tmpK.L1);
              System.out.println("\t\t\t\t\t\tD1: "+tmpK.D1);
              System.out.println("\t\t\t\t\t\tD2: "+tmpK.D2);

            }//for Features concentricas
          }
          else{
            // Hole patterns and keyways print no sub-features; this loop has an empty body.
            for(int k = 0, sizeK = FUj.size(); k<sizeK; k++){
            }//for sub Features eixoC
          }//if else nao concentrica
        }//fim for features de usinagem
      }//fim for setup
    }//fim for possibilidades
    System.out.println("##############################################\n");
  }//fim imprime

  //**************************** Funcoes auxiliares *****************************************

  private boolean isGroove(Feature f){
    // Tipo 31 is handled by isGrooveComplexo, not here.
    if(f.Tipo == 30 ||
    f.Tipo == 28 ||
    f.Tipo == 29 ||
    f.Tipo == 25 ||
    f.Tipo == 24 ||
    f.Tipo == 23 ||
    f.Tipo == 21 ||
    f.Tipo == 22 ||
    f.Tipo == 20 ||
    f.Tipo == 19 ||
    f.Tipo == 18 ||
    f.Tipo == 16 ||
    f.Tipo == 17) return true;
    else return false;
  }

  private boolean isGrooveComplexo(Feature f){
    // Matches Tipo 31, the type that analiseInicial and imprime cast to GrooveComplexo.
    if(f.Tipo == 31) return true;
    else return false;
  }

  private boolean temRecartilhado(Feature f){
    // Only Tipo 1 and 2 are cast and queried; every other type reports no knurl.
    if(f.Tipo == 1){
      ODStraight tmp = (ODStraight)f;
      return tmp.TemRecartilhado;
    }
    else if(f.Tipo == 2){
      ODTapered tmp = (ODTapered)f;
      return tmp.TemRecartilhado;
    }
    else return false;
  }

  private boolean temRosca(Feature f){
  	// Tipo 1 counts a thread when its rosca object is set, while Tipo 2, 11 and 12 read their
  	// TemRosca flag.
  	if(f.Tipo == 1){
  		ODStraight tmp = (ODStraight)f;
  		if(tmp.rosca != null)
  			return true;
  		else return false;
  	} else if(f.Tipo == 2){
  		ODTapered tmp = (ODTapered)f;
  		return tmp.TemRosca;
  	} else if(f.Tipo == 11){
  		IDStraight tmp = (IDStraight)f;
  		return tmp.TemRosca;
  	} else if(f.Tipo == 12){
  		IDTapered tmp = (IDTapered)f;
  		return tmp.TemRosca;
  	} else return false;
  }

}
