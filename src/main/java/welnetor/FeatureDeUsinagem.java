/*
 * Describes one machining feature by an integer type code taken from the constants below, an
 * origin point and a Vector of the features that make it up, with getters, setters and a readable
 * name for the type. The type field starts at 0, which matches no constant, and neither
 * constructor sets it, so a name only appears once setTipo has been called.
 */
package welnetor;

import java.util.Vector;

import pontos.Ponto2D;

public class FeatureDeUsinagem {

  // TIPOS DE FEATURES DE USINAGEM
  public static final int FACE = 1;
  public static final int BLOCO_EXTERNO = 2;
  public static final int BLOCO_INTERNO = 3;
  public static final int GROOVE_EXTERNO = 4;
  public static final int GROOVE_INTERNO = 5;
  public static final int GROOVECOMPLEXO_EXTERNO = 6; //GROOVE + GROOVE ...
  public static final int GROOVECOMPLEXO_INTERNO = 7; //GROOVE + GROOVE ...
  public static final int ROSCA_EXTERNA = 8;
  public static final int ROSCA_INTERNA = 9;
  public static final int RECARTILHADO = 10;
  public static final int SPLINE_EXTERNA = 11;
  public static final int SPLINE_INTERNA = 12;
  public static final int FURO = 13; // FURO ORIGINADO NA SUPERFICIE DELIMITADORA
  public static final int FURO_ACIONADO = 14; // FURO ORIGINADO NA FERRAMENTA E NAO NA SUPERFICIE DELIMITADORA
  /**
   * Codes 15 to 19 are not defined here, so getStringTipo falls through to its default name for
   * them.
   */
  public static final int PADRAO_DE_FURO  = 20; // PADRÃO DE FUROS
  public static final int RASGO_DE_CHAVETA = 21; // EH ALGO COMO  |--|

  // Atributos
  public int tipo = 0; // LEMBRE SEMPRE DE INICIALIZAR OS ATRIBUTOS
  public Ponto2D origem;
  public Vector _featuresDaFU;

  // CONSTRUTORES

  public FeatureDeUsinagem(Vector _featuresDaFU, Ponto2D origem) {
    // Stores the caller's Vector reference itself, so later changes made through either side are
    // seen by both.
    this._featuresDaFU = _featuresDaFU;
    this.origem = origem;
  }

  /**
   * Leaves origem and _featuresDaFU null and tipo at 0, so the getters return null until the
   * setters run.
   */
  public FeatureDeUsinagem() {
  }

  // GETTERS
  public Vector getFeaturesDaFU() {
    return _featuresDaFU;
  }

  public Ponto2D getOrigem() {
    return origem;
  }

  /**
   * Example: tipo 4 gives "Groove Externo". Tipo 0, or any code outside the constants, gives "Tipo
   * estranho".
   */
  public String getStringTipo() {
    if (tipo == FACE)
      return ("Face");
    else if (tipo == BLOCO_EXTERNO)
      return ("Bloco Externo");
    else if (tipo == BLOCO_INTERNO)
      return ("Bloco Interno");
    else if (tipo == GROOVE_EXTERNO)
      return ("Groove Externo");
    else if (tipo == GROOVE_INTERNO)
      return ("Groove Interno");
    else if (tipo == GROOVECOMPLEXO_EXTERNO)
      return ("GrooveComplexo Externo");
    else if (tipo == GROOVECOMPLEXO_INTERNO)
      return ("GrooveComplexo Interno");
    else if (tipo == ROSCA_EXTERNA)
      return ("Rosca Externa");
    else if (tipo == ROSCA_INTERNA)
      return ("Rosca Interna");
    else if (tipo == RECARTILHADO)
      return ("Recartilhado");
    else if (tipo == SPLINE_EXTERNA)
      return ("Spline Externa");
    else if (tipo == SPLINE_INTERNA)
      return ("Spline Interna");
    else if (tipo == FURO)
      return ("Furo");
    else if (tipo == FURO_ACIONADO)
      return ("Furo Acionado");
    else if (tipo == PADRAO_DE_FURO)
      return ("Padrao de Furo");
    else if (tipo == RASGO_DE_CHAVETA)
      return ("Rasgo de Chaveta");
    else
      return ("Tipo estranho");
  }

  public int getTipo() {
    return tipo;
  }

  // SETTERS
  public void setFeaturesDaFU(Vector _featuresDaFU) {
    this._featuresDaFU = _featuresDaFU;
  }

  public void setOrigem(Ponto2D origem) {
    this.origem = origem;
  }

  /**
   * Any int is accepted without checking it against the constants. An unknown value only shows up
   * later as "Tipo estranho".
   */
  public void setTipo(int tipo) {
    this.tipo = tipo;
  }
}
