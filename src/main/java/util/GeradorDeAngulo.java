/*
 * Computes tool entry and exit angles, in degrees, for machining features and point profiles. An
 * entry angle comes from a segment where the diameter or x falls on the exterior side, or rises on
 * the interior side; an exit angle comes from the opposite slope. A straight segment gives
 * atan(diameter change / length), or 90 when its length is zero. Curved feature types 3, 4, 13 and
 * 14 are turned into points by GeradorDePontos, and the largest angle of those segments is used.
 * Angles are gathered by colocaNoVetor into a descending list with no repeats and returned as an
 * array, which is {0} when nothing qualifies.
 */
package util;

import features.Feature;
import features.GrooveComplexo;
import features.IDConcave;
import features.IDConvex;
import features.ODConcave;
import features.ODConvex;
import features.ODSplineVirtual;

import java.util.Vector;

import pontos.Ponto2D;

import welnetor.FeatureDeUsinagem;

public class GeradorDeAngulo {

  /**
   * Holds no state; every method is static.
   */
  public GeradorDeAngulo() {

  }

  /**
   * Inserts angulo in place, keeping the vector in descending order, and returns the same vector
   * it was given. An exact repeat leaves the vector unchanged. Example: inserting 45 into [60, 30]
   * skips 60, stops at index 1 because 45 > 30, and gives [60, 45, 30].
   */
  public static Vector colocaNoVetor(Vector entrada, double angulo) {

    if ( !procuraAngulo(entrada, angulo)) {
      // Stays 0 for an empty vector, so the first angle goes in at index 0.
      int local = 0;
      for (int i = 0; i < entrada.size(); i++) {
        double x = ( (Double) entrada.elementAt(i)).doubleValue();
        if (angulo > x) {
          local = i;
          break;
        }
        // No element was smaller than angulo, so it belongs after the last one. Inserting 10 into
        // [60, 30] appends it.
        if (i == entrada.size() - 1) {
          local = -1;
        }
      }
      if (local == -1) {
        entrada.add(new Double(angulo));
        return entrada;
      }
      else  {
        entrada.insertElementAt(new Double(angulo), local);
        return entrada;
      }
    }
    else return entrada;

  }

  /**
   * Returns 0 when the profile does not fall on the requested side. Equal diameters still pass
   * these checks. Otherwise the result is the largest segment angle, never below 0, because saida
   * starts at 0.
   */
  public static double getAnguloEntradaCurva(Feature tmp, boolean exterior) {

    Vector pontos = null;
    double saida = 0;

    if (exterior && tmp.D1 < tmp.D2) return 0;
    if (!exterior && tmp.D2 < tmp.D1) return 0;

    // Types other than the four cases below have no point generator here, so the method alerts and
    // returns 0.
    if (tmp.Tipo != 3 && tmp.Tipo != 4 && tmp.Tipo != 13 && tmp.Tipo != 14) {
      MyMath.alert("GeradorDeAngulo.getAnguloEntradaCurva - Tipo invalido!");
      return 0;
    }

    switch (tmp.Tipo) {
      case 3:
        pontos = GeradorDePontos.getPontosPerfilODConcave( (ODConcave) tmp, 0);
        break;
      case 4:
        pontos = GeradorDePontos.getPontosPerfilODConvex( (ODConvex) tmp, 0);
        break;
      case 13:
        pontos = GeradorDePontos.getPontosPerfilIDConcave( (IDConcave) tmp, 0);
        break;
      case 14:
        pontos = GeradorDePontos.getPontosPerfilIDConvex( (IDConvex) tmp, 0);
        break;
    }

    if (pontos != null) {
      double[] angulos = getAngulosEntradaPontos(pontos, exterior);
      for (int i = 0; i < angulos.length; i++) {
        if (angulos[i] > saida) saida = angulos[i];
      }

      return saida;
    }
    else return saida;
  }

  /**
   * The z values in pontosOriginal are increments. They are summed from zAtual, so increments 0,
   * 5, 3 from zAtual 10 give z = 10, 15, 18. Only z differences enter the angles, so zAtual shifts
   * every point equally and does not change the result.
   */
  public static double getAnguloEntradaSpline(Vector pontosOriginal, boolean exterior, double zAtual) {

    double zTmp = zAtual;
    Vector pontos = new Vector();

    for (int i = 0; i < pontosOriginal.size(); i++) {
      Ponto2D pTmp = CopiadorDePontos.copiarPonto( (Ponto2D) pontosOriginal.elementAt(i));
      zTmp += pTmp.z;
      // Overwrites z on the object returned by copiarPonto, not on the element read from
      // pontosOriginal.
      pTmp.z = zTmp;
      pontos.add(pTmp);
    }

    double[] angulos = GeradorDeAngulo.getAngulosEntradaPontos(pontos, exterior);

    double saida = 0;

    for (int i = 0; i < angulos.length; i++) {
      if (angulos[i] > saida) saida = angulos[i];
    }

    return saida;

  }

  /**
   * Mirrors getAnguloEntradaCurva for rising profiles. It returns 0 when the diameter falls on the
   * exterior side or rises on the interior side.
   */
  public static double getAnguloSaidaCurva(Feature tmp, boolean exterior) {

    Vector pontos = null;
    double saida = 0;

    if (exterior && tmp.D1 > tmp.D2) return 0;
    if (!exterior && tmp.D2 > tmp.D1) return 0;

    if (tmp.Tipo != 3 && tmp.Tipo != 4 && tmp.Tipo != 13 && tmp.Tipo != 14) {
      MyMath.alert("GeradorDeAngulo.getAnguloEntradaCurva - Tipo invalido!");
      return 0;
    }

    switch (tmp.Tipo) {
      case 3:
        pontos = GeradorDePontos.getPontosPerfilODConcave( (ODConcave) tmp, 0);
        break;
      case 4:
        pontos = GeradorDePontos.getPontosPerfilODConvex( (ODConvex) tmp, 0);
        break;
      case 13:
        pontos = GeradorDePontos.getPontosPerfilIDConcave( (IDConcave) tmp, 0);
        break;
      case 14:
        pontos = GeradorDePontos.getPontosPerfilIDConvex( (IDConvex) tmp, 0);
        break;
    }

    if (pontos != null) {
      double[] angulos = getAngulosSaidaPontos(pontos, exterior);
      for (int i = 0; i < angulos.length; i++) {
        if (angulos[i] > saida) saida = angulos[i];
      }

      return saida;
    }
    else return saida;

  }

  /**
   * Same cumulative-z rebuild as getAnguloEntradaSpline, but it takes the largest exit angle.
   */
  public static double getAnguloSaidaSpline(Vector pontosOriginal, boolean exterior, double zAtual) {

    double zTmp = zAtual;
    Vector pontos = new Vector();

    for (int i = 0; i < pontosOriginal.size(); i++) {
      Ponto2D pTmp = CopiadorDePontos.copiarPonto( (Ponto2D) pontosOriginal.elementAt(i));
      zTmp += pTmp.z;
      pTmp.z = zTmp;
      pontos.add(pTmp);
    }

    double[] angulos = GeradorDeAngulo.getAngulosSaidaPontos(pontos, exterior);

    double saida = 0;

    for (int i = 0; i < angulos.length; i++) {
      if (angulos[i] > saida) saida = angulos[i];
    }

    return saida;

  }

  /**
   * Picks the feature list and side from the feature type. FACE and BLOCO_EXTERNO are exterior and
   * BLOCO_INTERNO is interior. Grooves read the features of the first element of _featuresDaFU. A
   * spline yields a one-element array holding its largest angle. Any other tipo returns null, so
   * callers must check for it.
   */
  public static double[] getAngulosEntradaFU(FeatureDeUsinagem fuEntrada) {

    Vector tmp;
    double [] saida, angulo;

    switch (fuEntrada.tipo) {
      case FeatureDeUsinagem.FACE:
        tmp = fuEntrada._featuresDaFU;
        saida = getAngulosEntradaFeatures(tmp, true);
        return saida;

      case FeatureDeUsinagem.BLOCO_EXTERNO:
        tmp = fuEntrada._featuresDaFU;
        saida = getAngulosEntradaFeatures(tmp, true);
       return saida;

      case FeatureDeUsinagem.BLOCO_INTERNO:
        tmp = fuEntrada._featuresDaFU;
        saida = getAngulosEntradaFeatures(tmp, false);
       return saida;

      case FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO:
        // Vector.firstElement throws NoSuchElementException when _featuresDaFU is empty.
        tmp = ( (GrooveComplexo) fuEntrada._featuresDaFU.firstElement()).features;
        saida = getAngulosEntradaFeatures(tmp, true);
        return saida;

     case FeatureDeUsinagem.GROOVECOMPLEXO_INTERNO:
        tmp = ( (GrooveComplexo) fuEntrada._featuresDaFU.firstElement()).features;
        saida = getAngulosEntradaFeatures(tmp, false);
       return saida;

      case FeatureDeUsinagem.SPLINE_EXTERNA:
        tmp = ( (ODSplineVirtual) fuEntrada._featuresDaFU.firstElement()).pontos;
        angulo = new double [1];
        angulo[0] = getAnguloEntradaSpline(tmp, true, fuEntrada.origem.z);
        return angulo;

      case FeatureDeUsinagem.SPLINE_INTERNA:
        tmp = ( (ODSplineVirtual) fuEntrada._featuresDaFU.firstElement()).pontos;
        angulo = new double [1];
        angulo[0] = getAnguloEntradaSpline(tmp, false, fuEntrada.origem.z);
        return angulo;

    }

    return null;

  }

  /**
   * Keeps only features whose diameter strictly falls from D1 to D2 when exterior, or strictly
   * rises when interior.
   */
  public static double[] getAngulosEntradaFeatures(Vector features, boolean exterior) {

    Vector tmp = new Vector();
    for (int i = 0; i < features.size(); i++) {
      Feature fTmp = (Feature) features.elementAt(i);
      if ( (fTmp.D2 < fTmp.D1) && exterior || (fTmp.D2 > fTmp.D1) && !exterior) {
        double anguloTmp;
        // Delegates to the curve generator only when the curve type matches the side. Curves on
        // the other side fall through to the straight-chord formula.
        if ( ( (fTmp.Tipo == 3) || (fTmp.Tipo == 4)) && exterior ||
            ( (fTmp.Tipo == 13) || (fTmp.Tipo == 14)) && !(exterior)) {
          anguloTmp = getAnguloEntradaCurva(fTmp, exterior);
        }
        else {
          // A zero length would divide by zero, so the segment is treated as a vertical step of 90
          // degrees.
          if (fTmp.L1 == 0) anguloTmp = 90.0;
          else {
            // Example: D1 = 50, D2 = 40, L1 = 10 gives atan(10 / 10) = 45 degrees.
            if (exterior) anguloTmp = Math.toDegrees(Math.atan( (fTmp.D1 - fTmp.D2) / fTmp.L1));
            else          anguloTmp = Math.toDegrees(Math.atan( (fTmp.D2 - fTmp.D1) / fTmp.L1));
          }
        }

        tmp = colocaNoVetor(tmp, anguloTmp);

      }
    }

    double [] saida;

    if (tmp.size() != 0) {
      saida = new double [tmp.size()];
      for (int i = 0; i < tmp.size(); i++) {
        saida[i] = ( (Double) tmp.elementAt(i)).doubleValue();
      }
    }
    else {
      saida = new double [1];
      saida[0] = 0;
    }

    return saida;

  }

  /**
   * Walks each pair of consecutive points, with z as the axial coordinate and x as the profile
   * height. Fewer than two points makes no pair, so the result is {0}.
   */
  public static double[] getAngulosEntradaPontos(Vector pontos, boolean exterior) {

    Vector tmp = new Vector();
    for (int i = 0; i < pontos.size() - 1; i++) {

      Ponto2D p1 = (Ponto2D) pontos.elementAt(i);
      Ponto2D p2 = (Ponto2D) pontos.elementAt(i + 1);

      if ( (p2.x < p1.x) && exterior || (p2.x > p1.x) && !exterior) {
        double anguloTmp;

        // Exact equality of z marks a vertical segment and avoids dividing by zero.
        if (p2.z == p1.z) anguloTmp = 90.0;
        else {
          // Example: p1 = (x 20, z 0) and p2 = (x 10, z 10) give atan(10 / 10) = 45 degrees. A
          // pair where z decreases yields a negative angle here.
          if (exterior) anguloTmp = Math.toDegrees(Math.atan( (p1.x - p2.x) / (p2.z - p1.z)));
          else          anguloTmp = Math.toDegrees(Math.atan( (p2.x - p1.x) / (p1.z - p2.z)));
        }
        tmp = colocaNoVetor(tmp, anguloTmp);
      }

    }

    double [] saida;
    if (tmp.size() != 0) {
      saida = new double [tmp.size()];
      for (int i = 0; i < tmp.size(); i++) {
        saida[i] = ( (Double) tmp.elementAt(i)).doubleValue();
      }
    }
    else {
      // An empty result still returns one element, so callers can always read index 0.
      saida = new double [1];
      saida[0] = 0;
    }

    return saida;

  }

  /**
   * Same dispatch as getAngulosEntradaFU, using the exit-angle helpers. An unmatched tipo also
   * returns null.
   */
  public static double[] getAngulosSaidaFU(FeatureDeUsinagem fuEntrada) {

    double [] saida;
    Vector tmp;
    double [] angulo;

    switch (fuEntrada.tipo) {

      case FeatureDeUsinagem.FACE:
        tmp = fuEntrada._featuresDaFU;
        saida = getAngulosSaidaFeatures(tmp, true);
        return saida;

      case FeatureDeUsinagem.BLOCO_EXTERNO:
        tmp = fuEntrada._featuresDaFU;
        saida = getAngulosSaidaFeatures(tmp, true);
       return saida;

      case FeatureDeUsinagem.BLOCO_INTERNO:
        tmp = fuEntrada._featuresDaFU;
        saida = getAngulosSaidaFeatures(tmp, false);
       return saida;

      case FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO:
        tmp = ( (GrooveComplexo) fuEntrada._featuresDaFU.firstElement()).features;
        saida = getAngulosSaidaFeatures(tmp, true);
        return saida;

     case FeatureDeUsinagem.GROOVECOMPLEXO_INTERNO:
        tmp = ( (GrooveComplexo) fuEntrada._featuresDaFU.firstElement()).features;
        saida = getAngulosSaidaFeatures(tmp, false);
       return saida;

      case FeatureDeUsinagem.SPLINE_EXTERNA:
        tmp = ( (ODSplineVirtual) fuEntrada._featuresDaFU.firstElement()).pontos;
        angulo = new double [1];
        angulo[0] = getAnguloSaidaSpline(tmp, true, fuEntrada.origem.z);
        return angulo;

      case FeatureDeUsinagem.SPLINE_INTERNA:
        tmp = ( (ODSplineVirtual) fuEntrada._featuresDaFU.firstElement()).pontos;
        angulo = new double [1];
        angulo[0] = getAnguloSaidaSpline(tmp, false, fuEntrada.origem.z);
        return angulo;

    }

    return null;

  }

  /**
   * Keeps features that rise when exterior or fall when interior, the reverse of
   * getAngulosEntradaFeatures.
   */
  public static double[] getAngulosSaidaFeatures(Vector features, boolean exterior) {

    Vector tmp = new Vector();
    for (int i = 0; i < features.size(); i++) {
      Feature fTmp = (Feature) features.elementAt(i);
      if ( (fTmp.D2 > fTmp.D1) && exterior || (fTmp.D2 < fTmp.D1) && !exterior) {
        double anguloTmp;
        if ( ( (fTmp.Tipo == 3) || (fTmp.Tipo == 4)) && exterior ||
            ( (fTmp.Tipo == 13) || (fTmp.Tipo == 14)) && !(exterior)) {
          anguloTmp = getAnguloSaidaCurva(fTmp, exterior);
        }
        else {
          if (fTmp.L1 == 0) anguloTmp = 90.0;
          else {
            // Example: D1 = 40, D2 = 50, L1 = 10 gives atan(10 / 10) = 45 degrees.
            if (exterior) anguloTmp = Math.toDegrees(Math.atan( (fTmp.D2 - fTmp.D1) / fTmp.L1));
            else          anguloTmp = Math.toDegrees(Math.atan( (fTmp.D1 - fTmp.D2) / fTmp.L1));
          }
        }

        tmp = colocaNoVetor(tmp, anguloTmp);

      }
    }

    double [] saida;

    if (tmp.size() != 0) {
      saida = new double [tmp.size()];
      for (int i = 0; i < tmp.size(); i++) {
        saida[i] = ( (Double) tmp.elementAt(i)).doubleValue();
      }
    }
    else {
      saida = new double [1];
      saida[0] = 0;
    }

    return saida;

  }

  /**
   * Exit counterpart of getAngulosEntradaPontos: it uses exterior pairs where x rises and interior
   * pairs where x falls.
   */
  public static double[] getAngulosSaidaPontos(Vector pontos, boolean exterior) {

    Vector tmp = new Vector();
    for (int i = 0; i < pontos.size() - 1; i++) {

      Ponto2D p1 = (Ponto2D) pontos.elementAt(i);
      Ponto2D p2 = (Ponto2D) pontos.elementAt(i + 1);

      if ( (p2.x > p1.x) && exterior || (p2.x < p1.x) && !exterior) {
        double anguloTmp;

        if (p2.z == p1.z) anguloTmp = 90.0;
        else {
          // Example: p1 = (x 10, z 0) and p2 = (x 20, z 10) give atan(10 / 10) = 45 degrees.
          if (exterior) anguloTmp = Math.toDegrees(Math.atan( (p2.x - p1.x) / (p2.z - p1.z)));
          else          anguloTmp = Math.toDegrees(Math.atan( (p1.x - p2.x) / (p1.z - p2.z)));
        }
        tmp = colocaNoVetor(tmp, anguloTmp);
      }

    }

    double [] saida;

    if (tmp.size() != 0) {
      saida = new double [tmp.size()];
      for (int i = 0; i < tmp.size(); i++) {
        saida[i] = ( (Double) tmp.elementAt(i)).doubleValue();
      }
    }
    else {
      saida = new double [1];
      saida[0] = 0;
    }

    return saida;

  }

  /**
   * Uses exact double comparison, so 45.0 and 45.0000001 both count as distinct angles in
   * colocaNoVetor.
   */
  public static boolean procuraAngulo(Vector entrada, double angulo) {

    for (int i = 0; i < entrada.size(); i++) {
      double t = ( (Double) entrada.elementAt(i)).doubleValue();
      if (t == angulo) return true;
    }

    return false;

  }



}
