package welnetor;

import util.MyMath;

public class InfoCiclo {

  // TIPOS DE CICLO
  public static final int G70 = 1;
  public static final int G71_1 = 2; // Faceamento (X=0) -> Wpco->Dpco
  public static final int G71_2 = 3; // Cillindrico (z=0)
  public static final int G72 = 4; // Tipo Faceamento
  public static final int G73 = 5; // Tipo Costa
  public static final int G74 = 6; // Faceamento (X=0) -> Wpco->Dpco
  public static final int G75 = 7; // ciclo rasgo circular
  public static final int G76 = 8; // ciclo rosca
  public static final int G83 = 9; // usinagem de ciclo de furacao profunda com alta mudanca de velocidade
  public static final int MANUAL = 99; // usinagem sem ciclo fixos com varios movimentos

  public int tipo = 0; // LEMBRE SEMPRE DE INICIALIZAR O TIPO

  // CONSTRUTORES

  public InfoCiclo(int tipo)
  {
   // An unknown tipo only raises an alert. The object is still built with tipo 0, which
   // getStringTipo reports as "Nao Definido".
   if (verificarTipo(tipo))
    this.tipo = tipo;
   else
    MyMath.alert("CicloFixo - tipo nao existente!");
  }

  public String getStringTipo()
  {
   switch (tipo)
   {
    case G70: return "G70";
    case G71_1: return "G71 tipo 1";
    case G71_2: return "G71 tipo 2";
    case G72: return "G72";
    case G73: return "G73";
    case G74: return "G74";
    case G75: return "G75";
    case G76: return "G76";
    case G83: return "G83";
    case MANUAL: return "Manual";

    default: return "Nao Definido";
   }
  }

  /**
   * Accepts exactly the ten constants above, and rejects 0.
   */
  public boolean verificarTipo(int tipo)
  {
   if (tipo != G70 && tipo != G71_1 && tipo != G71_2 &&
       tipo != G72 && tipo != G73 && tipo != G74 && tipo != G75 &&
       tipo != G76 && tipo != G83 && tipo != MANUAL)
    return false;
   return true;
  }

}
