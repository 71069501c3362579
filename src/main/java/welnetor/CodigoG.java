package welnetor;

import features.Blank;
import features.Feature;
import features.GrooveComplexo;
import features.IDSplineVirtual;
import features.ODConcave;
import features.ODConvex;
import features.ODSplineVirtual;
import features.IDStraight;
import features.ODStraight;
import features.Rosca;
import features.ODTapered;

import featureseixoc.HolePattern;
import featureseixoc.KeyWay;

import infoUsinagem.FerramentaUtilizada;

import java.util.Vector;

import pontos.Ponto2D;

import util.InversorDeFeatures;
import util.MyMath;

public class CodigoG{

    public Blank blankUtilizado;
    /**
     * Index 0 holds O1000 with no number; every later entry is a numbered block.
     */
    public Vector codigoG = new Vector(); //conjunto de itens(String) do codigo G linha por linha
    public String codigoGTXT; //codigoG em formato de texto
    public ControleFuncoesModais controleModais;
	FerramentaUtilizada ferramentaUtilizada; //ferramenta usada, sempre se refere a ferramenta do workingstep anterior
    /**
     * Tracks whether M8 is active so that M9 is written only when coolant is on.
     */
    boolean fluidoDeCorte; //true se (M8), false senao (M9);
    public Maquina maquinaUtilizada;
    int numeroDaFU = 1; //numero da feature de usinagem
    int numeroDaLinha = 0; //contador com o numero da linha corrente
    int numeroDoSetup = 1; //contador com o numero do SETUP corrente


    public CodigoG(Vector possibilidade, Blank blankUtilizado, Maquina maquinaUtilizada){
        this.init(possibilidade, blankUtilizado, maquinaUtilizada);
    }


    private void blocoFinal(){

        Ponto2D pontoDeTrocaDeFerramenta = maquinaUtilizada.pontoDeTrocaDeFerramenta;

        // Coolant off (M9) and spindle stop (M5) share this line with the modal words, before the
        // rapid to the tool change point.
        codigoG.add(getLinhaDoCodigoG()+controleModais.getModal("G53")+controleModais.getModal("G40")+"M9M5"); //G53 e G40 modais

        codigoG.add(getLinhaDoCodigoG()+"G0X"
                +MyMath.arredondaDouble(pontoDeTrocaDeFerramenta.x)
                +"Z"
                +MyMath.arredondaDouble(pontoDeTrocaDeFerramenta.z)
                +"T00");

        codigoG.add(getLinhaDoCodigoG()+"M36"); //habilita contraponto
        codigoG.add(getLinhaDoCodigoG()+"M37"); //habilita conta-ferramenta
        codigoG.add(getLinhaDoCodigoG()+"M30"+"(FIM DA PECA)");
    }


    private void blocoInicial(){
        codigoG.add("O1000");
        codigoG.add(
        "N10"+controleModais.getModal("G21")+controleModais.getModal("G40")+controleModais.getModal("G90")+controleModais.getModal("G95")
    ); //G21, G40, G90 e G95 default
        codigoG.add("N20M36"); //habilita contraponto
        codigoG.add("N30M37"); //habilita conta-ferramenta

    // O1000 takes index 0 with no number, and N10, N20 and N30 sit at indexes 1 to 3. The counter
    // restarts at (4-1)*10 = 30, so the next block is N40.
    numeroDaLinha = (codigoG.size()-1) * 10; //para continuar a sequenciar as linhas dos proximos blocos pegando da linha que parou

    }


    private void blocoTrocaSetup(){

        Ponto2D pontoDeTrocaDeFerramenta = maquinaUtilizada.pontoDeTrocaDeFerramenta;

        codigoG.add(getLinhaDoCodigoG()+"(TROCA DE SETUP)"); //PARADA DE MAQUINA PARA TROCA DE SETUP
        codigoG.add(getLinhaDoCodigoG()+controleModais.getModal("G53")); //G53 modal
        codigoG.add(getLinhaDoCodigoG()+"G0X"
                +pontoDeTrocaDeFerramenta.x
                +"Z"
                +pontoDeTrocaDeFerramenta.z
                +"T00");
        codigoG.add(getLinhaDoCodigoG()+"M00"); //parada de maquina
        codigoG.add(getLinhaDoCodigoG()+"M36"); //habilita contraponto
        codigoG.add(getLinhaDoCodigoG()+"M37"); //habilita conta-ferramenta
    }

    /**
     * Builds one numbered line per profile segment for a G71 or G72 cycle, consuming line numbers
     * as it goes. The returned lines are meant to follow the cycle's start line.
     */
    private Vector gerarPerfil(Workingstep WS, String modo){

    Vector perfil = new Vector();
    String bloco; //cada linha do perfil descrita em espacos diferentes para cada comando G
    String funcaoAtual = ""; //G0,G1,G2,G3
    String funcaoTmp = null; //funcao x
    double xAtual = 0, xTmp = 0;
    double wTmp = 0;
    double fAtual = 0, fTmp = 0;
    double R = 0;
    int produto = 1;

    //extrai o perfil para gerar o ciclo G71/G72
    FeatureDeUsinagem fuTmp = WS.featureDeUsinagem;

    Vector _featuresDaFUTmp;

    // For a complex groove, the profile is the inner feature list of the first element, not the
    // top-level list.
    if(fuTmp.tipo == FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO || fuTmp.tipo == FeatureDeUsinagem.GROOVECOMPLEXO_INTERNO){ //Para o tipo de feature Groove Complexo externo ou interno
        _featuresDaFUTmp = ((GrooveComplexo) (WS.featureDeUsinagem._featuresDaFU.firstElement())).features;
    }else if(fuTmp.tipo == FeatureDeUsinagem.SPLINE_EXTERNA){ //spline externa: cada par de pontos vira um ODTapered
        Vector pontos = ((ODSplineVirtual)(WS.featureDeUsinagem._featuresDaFU.firstElement())).pontos;
        _featuresDaFUTmp = new Vector();
        Ponto2D inicioTmp = (Ponto2D)(pontos.elementAt(0));
        Ponto2D fimTmp;
        ODTapered oTmp;
        for(int i=1; i<pontos.size(); i++ ){
            fimTmp = (Ponto2D)(pontos.elementAt(i));
            oTmp = new ODTapered();
            oTmp.D1 = inicioTmp.x;
            oTmp.D2 = fimTmp.x;
            oTmp.L1 = fimTmp.z;
            _featuresDaFUTmp.add(oTmp);
            inicioTmp = fimTmp;
        }
    }else if(fuTmp.tipo == FeatureDeUsinagem.SPLINE_INTERNA){ //spline interna: cada par de pontos vira um ODTapered
        Vector pontos = ((IDSplineVirtual)(WS.featureDeUsinagem._featuresDaFU.firstElement())).pontos;
        _featuresDaFUTmp = new Vector();
        Ponto2D inicioTmp = (Ponto2D)(pontos.elementAt(0));
        Ponto2D fimTmp;
        ODTapered oTmp;

        for(int i=1; i<pontos.size(); i++ ){
            fimTmp = (Ponto2D)(pontos.elementAt(i));
            oTmp = new ODTapered();
            oTmp.D1 = inicioTmp.x;
            oTmp.D2 = fimTmp.x;
            oTmp.L1 = fimTmp.z;
            _featuresDaFUTmp.add(oTmp);
            inicioTmp = fimTmp;
        }
    }else{ //para features de usinagem simples: degrau, rosca, tapered
        _featuresDaFUTmp = WS.featureDeUsinagem._featuresDaFU;
    }

    // This compares references. It matches only because callers pass the literal "invertido",
    // which Java interns. In inverted mode the feature order is reversed and produto negates every
    // W written below.
    if(modo == "invertido"){ //adequacao para groove complexo
        _featuresDaFUTmp = InversorDeFeatures.getFeaturesInvertido(_featuresDaFUTmp);
        produto = -1;
    }


    int size = _featuresDaFUTmp.size();
    for(int i = 0; i<size; i++){
        Feature tmp  = (Feature)_featuresDaFUTmp.elementAt(i);
        bloco = getLinhaDoCodigoG();

        // Tipo selects how the segment is written. Codes 3 and 4 are cast to ODConcave and
        // ODConvex, so features carrying those codes must be of those classes or the cast throws.
        // A Tipo with no case still yields a line holding only its N number.
        switch(tmp.Tipo){
            case 0:
            {
                funcaoTmp = "G1";
                xTmp = tmp.D2;
                wTmp = -tmp.L1;

                // The G word is written only when it differs from the previous segment's.
                // funcaoAtual starts empty, so the first segment always carries it.
                if(!funcaoTmp.equals(funcaoAtual)){ //so colocar funcao G caso for diferente
                    funcaoAtual = funcaoTmp;
                    bloco += funcaoAtual;
                }

                // X is written only when it differs from the last X written. xAtual starts at 0,
                // so a first segment ending at X0 prints no X.
                if(xTmp != xAtual){
                    xAtual = xTmp; //atualiza X
                    bloco += "X"+MyMath.arredondaDouble(xAtual);
                }

                // A zero-length segment prints no W, leaving a line with only its number and any G
                // or X word.
                if(wTmp != 0){
                    // produto is -1 in inverted mode, so the sign flips. L1 = 5 gives W-5 normally
                    // and W5 inverted.
                    bloco += "W"+MyMath.arredondaDouble(produto*wTmp);
                }

                break;
            }

            case 1:
            {
                funcaoTmp = "G1";

                wTmp = -tmp.L1;

                if(!funcaoTmp.equals(funcaoAtual)){ //so colocar funcao G caso for diferente
                    funcaoAtual = funcaoTmp;
                    bloco += funcaoAtual;
                }

                if(wTmp != 0){
                    bloco += "W"+MyMath.arredondaDouble(produto*wTmp);
                }

                break;
            }

            case 2:
            {
                funcaoTmp = "G1";
                xTmp = tmp.D2;
                wTmp = -tmp.L1;

                if(!funcaoTmp.equals(funcaoAtual)){ //so colocar funcao G caso for diferente
                    funcaoAtual = funcaoTmp;
                    bloco += funcaoAtual;
                }

                if(xTmp != xAtual){
                    xAtual = xTmp; //atualiza X
                    bloco += "X"+MyMath.arredondaDouble(xAtual);
                }

                if(wTmp != 0){
                    bloco += "W"+MyMath.arredondaDouble(produto*wTmp);
                }

                break;
            }

            case 12:
            {
                funcaoTmp = "G1";
                xTmp = tmp.D2;
                wTmp = -tmp.L1;

                if(!funcaoTmp.equals(funcaoAtual)){ //so colocar funcao G caso for diferente
                    funcaoAtual = funcaoTmp;
                    bloco += funcaoAtual;
                }

                if(xTmp != xAtual){
                    xAtual = xTmp; //atualiza X
                    bloco += "X"+MyMath.arredondaDouble(xAtual);
                }

                if(wTmp != 0){
                    bloco += "W"+MyMath.arredondaDouble(produto*wTmp);
                }

                break;
            }

            // This form never writes W; only G1 and X, and X only when it changes.
            case 6:
            {
                funcaoTmp = "G1";
                xTmp = tmp.D2;
                wTmp = -tmp.L1;

                if(!funcaoTmp.equals(funcaoAtual)){ //so colocar funcao G caso for diferente
                    funcaoAtual = funcaoTmp;
                    bloco += funcaoAtual;
                }

                if(xTmp != xAtual){
                    xAtual = xTmp; //atualiza X
                    bloco += "X"+MyMath.arredondaDouble(xAtual);
                }

                break;
            }

            case 11:
            {
                funcaoTmp = "G1";
                wTmp = -tmp.L1;

                if(!funcaoTmp.equals(funcaoAtual)){ //so colocar funcao G caso for diferente
                    funcaoAtual = funcaoTmp;
                    bloco += funcaoAtual;
                }

                if(wTmp != 0){
                    bloco += "W"+MyMath.arredondaDouble(produto*wTmp);
                }

                break;
            }

            case 4:
            {
                ODConvex odConvexTmp = (ODConvex)tmp;

                xTmp = odConvexTmp.D2;
                wTmp = -odConvexTmp.L1;
                R = odConvexTmp.R;

                    // A true result from isHorario selects G3, a false one G2.
                    if(isHorario(odConvexTmp)){
                        funcaoTmp = "G3"; //horario
                    }else{
                        funcaoTmp = "G2"; //anti-horario
                    }

                    // funcaoAtual and funcaoTmp only ever hold string literals, so this reference
                    // comparison agrees with equals. Arcs always print X, W and R and update
                    // xAtual, so a following straight segment to the same X leaves X out.
                    if(funcaoAtual != funcaoTmp){
                        funcaoAtual = funcaoTmp;
                        bloco += funcaoAtual;
                    }

                    xAtual = xTmp;
                    bloco += "X"+MyMath.arredondaDouble(xTmp)
                        +"W"+MyMath.arredondaDouble(produto*wTmp)
                        +"R"+MyMath.arredondaDouble(R);

                break;
            }

            case 3:
            {
                ODConcave odConcaveTmp = (ODConcave)tmp;

                xTmp = odConcaveTmp.D2;
                wTmp = -odConcaveTmp.L1;
                R = odConcaveTmp.R;

                    if(isHorario(odConcaveTmp)){
                        funcaoTmp = "G3"; //horario
                    }else{
                        funcaoTmp = "G2"; //anti-horario
                    }

                    if(funcaoAtual != funcaoTmp){
                        funcaoAtual = funcaoTmp;
                        bloco += funcaoAtual;
                    }

                    xAtual = xTmp;
                    bloco += "X"+MyMath.arredondaDouble(xTmp)
                        +"W"+MyMath.arredondaDouble(produto*wTmp)
                        +"R"+MyMath.arredondaDouble(R);
                break;
            }

            case 7: {

                funcaoTmp = "G1";
                xTmp = tmp.D2;
                wTmp = -(tmp.L1);

                if(!funcaoTmp.equals(funcaoAtual)){ //so colocar funcao G caso for diferente
                    funcaoAtual = funcaoTmp;
                    bloco += funcaoAtual;
                }

                if(xTmp != xAtual){
                    xAtual = xTmp; //atualiza X
                    bloco += "X"+MyMath.arredondaDouble(xAtual);
                }

                if(wTmp != 0){
                    bloco += "W"+produto*wTmp;
                }

                break;
            }

            // Codes 32 and 33 share the W-only form and leave X unchanged.
            case 32:
            case 33:
            {
                funcaoTmp = "G1";
                wTmp = -tmp.L1;

                if(!funcaoTmp.equals(funcaoAtual)){ //so colocar funcao G caso for diferente
                    funcaoAtual = funcaoTmp;
                    bloco += funcaoAtual;
                }

                if(wTmp != 0){
                    bloco += "W"+MyMath.arredondaDouble(produto*wTmp);
                }

                break;
            }

        }//switch

        perfil.add(bloco);

    }//for

    return perfil;
}


    public static String getCodigoG(InfoDecomposicaoOrientadaAOperacao infoDOO){
        // Each call builds a new generator, so numbering restarts at N10 and the program number is
        // always O1000.
        CodigoG g = new CodigoG(infoDOO.getSetupN(), infoDOO.blankUtilizado, infoDOO.maquinaUtilizada);
        return g.codigoGTXT;
    }


    public static String getCodigoG(Vector possibilidade, Blank blankUtilizado, Maquina maquinaUtilizada){
        CodigoG g = new CodigoG(possibilidade, blankUtilizado, maquinaUtilizada);
        return g.codigoGTXT;
    }

    /**
     * gera codigo G para um workingstep
     */
    //ciclo tipo I
    private Vector getCodigoG7170_tipo1(Workingstep WS){ //retorna um vetor com o bloco de codigo G para o ciclo 71 ou 70


    Vector _codigoIntermediario = new Vector();
    double U,R; //parametro do ciclo 71/L1
    double sobreMetalU,sobreMetalW,F; //parametro do ciclo 70/FS
    int P,Q; //ambos cicos
    String tmp;
    int produto = 1; //Numero auxiliar, produto = 1 para usinagem externa e -1 para usinagem interna

    boolean externo = true;
    if(!util.MyMath.isExterno(WS.featureDeUsinagem)){
        externo = false;
        produto = -1;
    }

	 _codigoIntermediario.add(getLinhaDoCodigoG()+"(O - CICLO FIXO G71-"+"TIPO1"+" DESBASTE E G70 ACABAMENTO)");
    _codigoIntermediario.add(getLinhaDoCodigoG()+"G0X"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeSeguranca.x)+"Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeSeguranca.z));

    _codigoIntermediario.add(getLinhaDoCodigoG()+"G0X"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.x)+"Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.z));

    //CICLO DE DESBASTE
    U = 1;
    R = 2;

    _codigoIntermediario.add(getLinhaDoCodigoG()+"G71"+"U"+MyMath.arredondaDouble(U)+"R"+MyMath.arredondaDouble(R));

    // P must name the first profile line. The tmp call below takes the next number (current + 10)
    // for the G71 P/Q line itself, although that line is added later. The G0X right after it then
    // gets current + 20, which is the line P points at. Building tmp here, before that G0X, keeps
    // the numbers in this order.
    P = numeroDaLinha + 20; //Pula duas linhas para colocar sentido da ferramenta e geometria
    tmp = getLinhaDoCodigoG()+"G71P"+P;

    // Only X moves; Z stays at the approach point.
    _codigoIntermediario.add(getLinhaDoCodigoG()+"G0X"+MyMath.arredondaDouble(WS.featureDeUsinagem.origem.x)); //atualiza coordenada X apenas

    if(externo){
        _codigoIntermediario.add(getLinhaDoCodigoG()+controleModais.getModal("G42"));
    }
    else{
        _codigoIntermediario.add(getLinhaDoCodigoG()+controleModais.getModal("G41"));
    }

    _codigoIntermediario.add(getLinhaDoCodigoG()+"G1W-5"); //deixa um pouco antes de comecar o perfil
    Vector blocoFormaFinal = gerarPerfil(WS, "normal"); //dentro deste bloco sera utilizado o atributo numeroDaLinha que sera usado para referencia da linha final do perfil G71
    // gerarPerfil numbers each segment through getLinhaDoCodigoG, so the counter now holds the
    // last profile line's number. With an empty profile, Q falls on the G1W-5 line.
    Q = numeroDaLinha; //ultima linha

    sobreMetalU = 0.2;
    sobreMetalW = 0.0;

    F = 0.2;

    // produto flips the X allowance for internal work: U0.2 outside, U-0.2 inside. The W allowance
    // is 0 in type 1 and 0.2 in type 2.
    tmp = tmp+"Q"+Q+"U"+MyMath.arredondaDouble(produto*sobreMetalU)+"W"+MyMath.arredondaDouble(sobreMetalW)+"F"+MyMath.arredondaDouble(F);
    // Index 4 comes right after the comment, safety, approach and G71 U/R lines. The P/Q line's
    // number was taken right after G71 U/R, so inserting it here keeps N numbers ascending. Adding
    // or removing a line above this point shifts the index it must use.
    _codigoIntermediario.add(4, tmp); //insere o codigo G71 na 4 a posicao

    _codigoIntermediario = insereNoVetor(_codigoIntermediario, blocoFormaFinal);

    //CICLO DE ACABAMENTO
	_codigoIntermediario.add(getLinhaDoCodigoG()+"G70"+"P"+P+"Q"+Q);

    return _codigoIntermediario;
}

    //ciclo tipo II
    private Vector getCodigoG7170_tipo2(Workingstep WS){ //retorna um vetor com o bloco de codigo G para o ciclo e tambem sera necessario inserir o bloco do perfil da peca

    Vector _codigoIntermediario = new Vector();
    int P,Q; //ambos ciclos
    double U,R; //parametro do ciclo 71/L1
    double sobreMetalU,sobreMetalW,F; //parametro do ciclo 70/FS
    String tmp;
    String sTmp;
    int produto = 1; //Numero auxiliar, produto = 1 para usinagem externa e -1 para usinagem interna

    boolean externo = true;
    if(!util.MyMath.isExterno(WS.featureDeUsinagem)){
        externo = false;
        produto = -1;
    }

     _codigoIntermediario.add(getLinhaDoCodigoG()+"(O - CICLO FIXO G71-"+"TIPO2"+" DESBASTE E G70 ACABAMENTO)");
    _codigoIntermediario.add(getLinhaDoCodigoG()+"G0X"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeSeguranca.x)+"Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeSeguranca.z));

    _codigoIntermediario.add(getLinhaDoCodigoG()+"G0X"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.x)+"Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.z));

    //CICLO DE DESBASTE
    U = 0.6; //ajusta ap
    R = 2;

    _codigoIntermediario.add(getLinhaDoCodigoG()+"G71"+"U"+MyMath.arredondaDouble(U)+"R"+MyMath.arredondaDouble(R));

    // Same numbering rule as type 1: the P/Q line takes its number now and is inserted at index 4
    // once Q is known.
    P = numeroDaLinha + 20; //Pula duas linhas para colocar sentido da ferramenta e geometria
    tmp = getLinhaDoCodigoG()+"G71P"+P;

    // Unlike type 1, this rapid also sets Z to the approach Z.
    sTmp = getLinhaDoCodigoG()+"G0X"+MyMath.arredondaDouble(WS.featureDeUsinagem.origem.x); //atualiza coordenada X
    sTmp += "Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.z); //atualiza coordenada Z de aproximacao
    _codigoIntermediario.add(sTmp);

    if(externo){ //corretores de raio da ferramenta
        _codigoIntermediario.add(getLinhaDoCodigoG()+controleModais.getModal("G42"));
    }
    else{
        _codigoIntermediario.add(getLinhaDoCodigoG()+controleModais.getModal("G41"));
    }

    _codigoIntermediario.add(getLinhaDoCodigoG()+"G1W-5"); //deixa um pouco antes de comecar o perfil

    Vector blocoFormaFinal = gerarPerfil(WS, "normal"); //dentro deste bloco sera utilizado o atributo numeroDaLinha que sera usado para referencia da linha final do perfil G71
    Q = numeroDaLinha; //ultima linha

    sobreMetalU = 0.2;
    sobreMetalW = 0.2;

    F = 0.2;

    tmp = tmp+"Q"+Q+"U"+MyMath.arredondaDouble(produto*sobreMetalU)+"W"+MyMath.arredondaDouble(sobreMetalW)+"F"+MyMath.arredondaDouble(F);
    _codigoIntermediario.add(4, tmp); //insere o codigo G71 na 4 a posicao

    _codigoIntermediario = insereNoVetor(_codigoIntermediario, blocoFormaFinal);

    //CICLO DE ACABAMENTO
	_codigoIntermediario.add(getLinhaDoCodigoG()+"G70"+"P"+P+"Q"+Q);

    return _codigoIntermediario;
}


    /**
     * gera o bloco de codigo G que referencia ao ciclo de groove e seria necessario fazer a concatenacao
     */
    private Vector getCodigoG7270(Workingstep WS){ //retorna um vetor com o bloco de codigo G para o ciclo 72 e 70

    Vector _codigoIntermediario = new Vector();
	double W, R; //parametro do ciclo 72/L1
    int P, Q; //ambos cicos
    double sobreMetalU,sobreMetalW,F; //parametro do ciclo 70/FS
    String tmp;
    double comprimento;
    int produto = 1; //Numero auxiliar, produto = 1 para usinagem externa e -1 para usinagem interna

    boolean externo = true;
    if(!util.MyMath.isExterno(WS.featureDeUsinagem)){
        produto = -1;
        externo = false;
    }


     _codigoIntermediario.add(getLinhaDoCodigoG()+"(O - CICLO FIXO G72 GROOVE COMPLEXO E G70 ACABAMENTO)");
    _codigoIntermediario.add(getLinhaDoCodigoG()+"G0X"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeSeguranca.x)+"Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeSeguranca.z));

    _codigoIntermediario.add(getLinhaDoCodigoG()+"G0X"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.x)+"Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.z));


    //CICLO DE DESBASTE 72
    W = 0.6; //deveria ser o maximo entre os AP para este WS
    R = 0;
    _codigoIntermediario.add(getLinhaDoCodigoG()+"G72"+"W"+MyMath.arredondaDouble(W)+"R"+MyMath.arredondaDouble(R));

    // P points at the G0Z rapid two numbers ahead, as in the G71 cycles. The tmp line takes the
    // number in between.
    P = numeroDaLinha + 20; //Pula duas linhas para colocar informacao de geometria
    tmp = getLinhaDoCodigoG()+"G72P"+P;

    // Sums L1 over the top-level features only. For a complex groove that is the GrooveComplexo's
    // own L1. The rapid below sets Z to the approach Z minus this length.
    comprimento = 0;
    int size = WS.featureDeUsinagem._featuresDaFU.size();
    for(int i=0; i<size; i++){

        Feature fTmp = (Feature)WS.featureDeUsinagem._featuresDaFU.elementAt(i);
        comprimento += fTmp.L1;
    }

    _codigoIntermediario.add(getLinhaDoCodigoG()+"G0Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.z - comprimento)); //colocar no fim do blank

    // The compensation sides are the reverse of those in the G71 cycles, matching the inverted
    // profile direction.
    if(externo){
        _codigoIntermediario.add(getLinhaDoCodigoG()+controleModais.getModal("G41"));
    }
    else{
        _codigoIntermediario.add(getLinhaDoCodigoG()+controleModais.getModal("G42"));
	}

    Feature firstTmp;

    // Only GROOVECOMPLEXO_EXTERNO reads the first inner feature. Every other type,
    // GROOVECOMPLEXO_INTERNO included, takes the first top-level feature, and its D1 becomes the
    // start X.
    firstTmp = WS.featureDeUsinagem.tipo != FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO ? (Feature)WS.featureDeUsinagem._featuresDaFU.firstElement() : (Feature)((GrooveComplexo)WS.featureDeUsinagem._featuresDaFU.elementAt(0)).features.firstElement();

    _codigoIntermediario.add(getLinhaDoCodigoG()+"G1X"+MyMath.arredondaDouble(firstTmp.D1)); //ir para posicao de inicio do perfil

    //Gera o perfil e a informacao de sobremetal
    Vector blocoFormaFinal = gerarPerfil(WS, "invertido");

    Q = numeroDaLinha; //ultima linha
    sobreMetalU = 0.0;
    sobreMetalW = 0.0;

    F = 0.2;

    tmp = tmp+"Q"+Q+"U"+MyMath.arredondaDouble(produto*sobreMetalU)+"W"+MyMath.arredondaDouble(sobreMetalW)+"F"+MyMath.arredondaDouble(F);

     // Four lines precede this index, as in the G71 cycles, so the P/Q line stays in number order.
     _codigoIntermediario.add(4, tmp); //insere o codigo G72 na 4 a posicao
    _codigoIntermediario = insereNoVetor(_codigoIntermediario, blocoFormaFinal);
    //CICLO DE ACABAMENTO
    _codigoIntermediario.add(getLinhaDoCodigoG()+"G70"+"P"+P+"Q"+Q);

    return _codigoIntermediario;
}



    private Vector getCodigoG74(Workingstep WS){ //retorna um vetor com os codigos G deste ciclo

    Vector _codigoIntermediario = new Vector();
    double R, Z, Q, F;
    double deltaDeAproximacao = 5;

     _codigoIntermediario.add(getLinhaDoCodigoG()+"(O - CICLO FIXO G74 FURACAO)");
    _codigoIntermediario.add(getLinhaDoCodigoG()+"X"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeSeguranca.x)+"Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeSeguranca.z));
    _codigoIntermediario.add(getLinhaDoCodigoG()+"X"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.x)+"Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.z));

    R = 2;
    Q = 15000; //profundidade de corte por avanco
    F = 0.15;

    Feature fTmp  = (Feature)WS.featureDeUsinagem._featuresDaFU.firstElement();
    // Drill depth is the approach Z less 5 and less the first feature's L1. Approach Z 5 and L1 20
    // give Z-20.
    Z = WS.operacaoDeUsinagem.planoDeAproximacao.z - deltaDeAproximacao - fTmp.L1;

    _codigoIntermediario.add(getLinhaDoCodigoG()+"G74"+"R"+MyMath.arredondaDouble(R));
    _codigoIntermediario.add(getLinhaDoCodigoG()+"G74"+"Z"+MyMath.arredondaDouble(Z)+"Q"+MyMath.arredondaDouble(Q)+"F"+MyMath.arredondaDouble(F));
    return _codigoIntermediario;

}


    private Vector getCodigoG75(Workingstep WS){ //retorna um vetor com o bloco que referencia ao ciclo de faceamento

    Vector _codigoIntermediario = new Vector();
    //parametros do ciclo
	double X=0, Z=0, P=0, Q=0, R=0, F=0;

    Ponto2D pontoDeAproximacao = new Ponto2D(WS.operacaoDeUsinagem.planoDeAproximacao.x, WS.operacaoDeUsinagem.planoDeAproximacao.z);

     _codigoIntermediario.add(getLinhaDoCodigoG()+"(O - CICLO FIXO G75 FACEAMENTO)");
    FeatureDeUsinagem tmp;
    tmp = WS.featureDeUsinagem;

    // The facing stops 5 short of the feature's origin X. An origin at X0 faces to the centre.
    if(tmp.origem.x != 0){ //pega X na origem da feature de usinagem
        X = tmp.origem.x - 5; //valor arbitrado
    }else{
        X = 0;
    }

    Feature featureTmp  = (Feature)tmp._featuresDaFU.lastElement();
    // Z is the blank length plus the L1 of the last feature in the list.
    Z =  blankUtilizado.L1 + featureTmp.L1; //comprimento do blank + espessura utilizada da feature!

    P = 800; //micrometros

    Q = WS.operacaoDeUsinagem.tecnologiaDeUsinagem.getAp();
    R = 1;
    F = WS.operacaoDeUsinagem.tecnologiaDeUsinagem.getFn();

    _codigoIntermediario.add(getLinhaDoCodigoG()+"G0X"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeSeguranca.x)+"Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeSeguranca.z));
    // The approach point is a new Ponto2D, so moving its Z leaves the workingstep's plane
    // untouched. Q is handled as micrometres: divided by 1000 for this shift and printed with the
    // micro formatter. An ap of 2000 moves approach Z by -2.
    pontoDeAproximacao.z -= (Q/1000); //altera plano de aproximacao para o faceamento
    _codigoIntermediario.add(getLinhaDoCodigoG()+"G0X"+MyMath.arredondaDouble(pontoDeAproximacao.x)+"Z"+MyMath.arredondaDouble(pontoDeAproximacao.z));

    _codigoIntermediario.add(getLinhaDoCodigoG()+"G75"+"X"+MyMath.arredondaDouble(X)+"Z"+MyMath.arredondaDouble(Z)+"P"+MyMath.arredondaDoubleMicro(P)+"Q"+MyMath.arredondaDoubleMicro(Q)+"R"+MyMath.arredondaDouble(R)+"F"+MyMath.arredondaDouble(F));

    return _codigoIntermediario;

}



    private Vector getCodigoG76(Workingstep WS){ //retorna um vetor com o bloco que referencia ao ciclo de rosca e de roscamento automatico

    Vector _codigoIntermediario = new Vector();
    //parametros do ciclo
    int primeiroDigitoP=0,alturaDeRosca=0,passoDeRosca=0,anguloRosca=0;
    String valorDeP; //valor contendo os digitos para primeiroDigitoP,passoDeRosca,anguloRosca
    double minimaProfundidade,profundidadeDoUltimoPasse, X=0, W=0, R=0, P=0, Q=0, F=0;
    double velocidade;
    String sentido;


    Feature featureRosca = (Feature)WS.featureDeUsinagem._featuresDaFU.elementAt(0);
    // Any feature that is not an IDStraight is cast to ODStraight, so the first feature must be
    // one of the two.
    Rosca rosca = featureRosca instanceof IDStraight ? ((IDStraight)featureRosca).rosca : ((ODStraight)featureRosca).rosca;

    F = rosca.threads_inch;

    _codigoIntermediario.add(getLinhaDoCodigoG()+"(O - CICLO FIXO G76 ROSCAMENTO AUTOMATICO)");
    // F holds threads_inch, and the speed is 5000/F; F 2 gives S2500. An F of 0 gives an infinite
    // value.
    velocidade = 5000/F; //rotacao do spindle para o roscamento

    // A right-hand thread runs with M4 here and a left-hand thread with M3.
    if(rosca.roscaDireita){
        sentido = "M4"; //M4 para rosca a direita
    }else{
        sentido = "M3";
    }

    _codigoIntermediario.add(getLinhaDoCodigoG()+"G97S"+MyMath.arredondaDouble(velocidade));
    _codigoIntermediario.add(getLinhaDoCodigoG()+sentido);

    _codigoIntermediario.add(getLinhaDoCodigoG()+"G0X"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeSeguranca.x)+"Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeSeguranca.z));

    _codigoIntermediario.add(getLinhaDoCodigoG()+"X"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.x)+"Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.z));

    primeiroDigitoP = 1;
    passoDeRosca = (int)(alturaDeRosca/F*10);
    anguloRosca = 60;

    // With primeiroDigitoP 1, passoDeRosca 0 and anguloRosca 60, this builds "01", pads to "010",
    // then appends "0" and "60" for "010060".
    valorDeP = "0"+String.valueOf(primeiroDigitoP);
    if(primeiroDigitoP < 10) valorDeP += "0";
    valorDeP += String.valueOf(passoDeRosca)+String.valueOf(anguloRosca);

    minimaProfundidade = 0;
    profundidadeDoUltimoPasse = 0;

    //primeira dupla de parametros
    P = 0.65*F; //altura da rosca
    // The X target lies 5 plus twice the thread height beyond the approach X: outward for an
    // IDStraight, inward otherwise. Example: approach X 30 and F 1 give P 0.65 and an external X
    // of 30 - 5 - 1.3 = 23.7.
    X = featureRosca instanceof IDStraight ? WS.operacaoDeUsinagem.planoDeAproximacao.x + 5 + 2*P : WS.operacaoDeUsinagem.planoDeAproximacao.x - 5 - 2*P;
    W = -rosca.comprimento;

    double numeroDePasses = 0;
    Q = 0.5;
    // Q starts above the limit, so the loop runs at least once. It raises the pass count until
    // P/sqrt(n) drops to 0.325 or below. Example, F 1: P is 0.65, and n = 1 to 4 give 0.65, 0.46,
    // 0.375 and 0.325, so Q ends at 0.325. If P is already at most 0.325, one pass gives Q = P.
    while(Q > 0.325){
        numeroDePasses += 1;
        Q = P/Math.sqrt(numeroDePasses);
    }

    _codigoIntermediario.add(getLinhaDoCodigoG()+"G76"+"P"+valorDeP+"Q"+MyMath.arredondaDouble(minimaProfundidade)+"R"+MyMath.arredondaDouble(profundidadeDoUltimoPasse));
    _codigoIntermediario.add(getLinhaDoCodigoG()+"G76"+"X"+MyMath.arredondaDouble(X)+"W"+MyMath.arredondaDouble(W)+"P"+MyMath.arredondaDoubleMicro(P)+"Q"+MyMath.arredondaDoubleMicro(Q)+"F"+MyMath.arredondaDouble(F));

    // sentido only holds literals, so this reference comparison works. After a left-hand thread,
    // M4 is restored, matching the direction every tool change sets.
    if(sentido == "M3"){ //para rosca a esquerda
        _codigoIntermediario.add(getLinhaDoCodigoG()+"M4");
    }

    return _codigoIntermediario;

}

//Ciclo G83 para furo com ferramenta acionada, ex.: broca
    private Vector getCodigoG83(Workingstep WS){ //retorna um vetor com o bloco que referencia ao ciclo de furo com ferramenta acionada

    Vector _codigoIntermediario = new Vector();
    //parametros do ciclo
    double Z=0, Q=0, P=0, F=0, R=0;
    double deltaAproximacao = 5, zAdicional = 5;

    _codigoIntermediario.add(getLinhaDoCodigoG()+"(O - CICLO FIXO G83 FURO COM FERRAMENTA ACIONADA)");

    _codigoIntermediario.add(getLinhaDoCodigoG()+"G0X"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeSeguranca.x)+"Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeSeguranca.z));

    // A hole pattern homes C with G28C0 and moves to the first hole at anguloInicial. Its depth
    // comes from the pattern's profundidade, not from the blank.
    if(WS.featureDeUsinagem.tipo == FeatureDeUsinagem.PADRAO_DE_FURO){ //padrao de furos
          HolePattern hpTmp  = (HolePattern)WS.featureDeUsinagem._featuresDaFU.firstElement();

         _codigoIntermediario.add(getLinhaDoCodigoG()+"G28C0"); //levar o spindle para referencia
         _codigoIntermediario.add(getLinhaDoCodigoG()+"G0X"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.x)+"Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.z)+"C"+MyMath.arredondaDouble(hpTmp.anguloInicial));
        Z = (WS.operacaoDeUsinagem.planoDeAproximacao.z - deltaAproximacao - hpTmp.profundidade);
    }else{
        _codigoIntermediario.add(getLinhaDoCodigoG()+"G0X"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.x)+"Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.z));
        double comprimentoPeca = blankUtilizado.L1;
        Feature tmp = ((Feature)WS.featureDeUsinagem._featuresDaFU.firstElement());
        double comprimentoFuro = tmp.L1;

        // A hole at least as long as the blank is treated as a through hole, and Z goes 5 past the
        // blank length. Approach Z 5 and blank 100 give Z-105.
        if( comprimentoFuro >= comprimentoPeca){ //vazado
            Z = WS.operacaoDeUsinagem.planoDeAproximacao.z - deltaAproximacao - comprimentoPeca - zAdicional;
        }else{ //nao-vazado
            Z = WS.operacaoDeUsinagem.planoDeAproximacao.z - deltaAproximacao - tmp.L1;
        }

    }

    String sTmp  = getLinhaDoCodigoG()+"G83";
    sTmp += "Z"+MyMath.arredondaDouble(Z);
    Q = 8000; //8 mm
    sTmp += "Q"+MyMath.arredondaDouble(Q);
    P = 1500; //in milisegundos 1.5 s
    sTmp += "P"+MyMath.arredondaDouble(P);
    F = 0.12;
    sTmp += "F"+MyMath.arredondaDouble(F);

    _codigoIntermediario.add(sTmp);

    if(WS.featureDeUsinagem.tipo == FeatureDeUsinagem.PADRAO_DE_FURO){

        HolePattern hpTmp  = (HolePattern)WS.featureDeUsinagem._featuresDaFU.firstElement();
        int quantidade = hpTmp.numeroDeFuros;
        double deslocamento = 360.0/quantidade;


         // The G83 line above drills the first hole, so the loop starts at 1. Holes are evenly
         // spaced: 4 holes from 10 degrees give C100, C190 and C280.
         for(int i=1; i<quantidade; i++){ //demais furos do padrao
            _codigoIntermediario.add(getLinhaDoCodigoG()+"C"+MyMath.arredondaDouble(hpTmp.anguloInicial+i*deslocamento));
        }
    }

    // G80 closes the canned cycle after the last hole.
    _codigoIntermediario.add(getLinhaDoCodigoG()+"G80");

    return _codigoIntermediario;
}



//###################################METODOS DE INSTANCIA#####################################
    public String getCodigoGTxT(Vector codigoG){

        int size = codigoG.size();
        String resposta = "";

        for(int i=0; i<size; i++){
            // Every line, the last one included, ends with a newline. An empty list gives an empty
            // string.
            resposta += (codigoG.elementAt(i)+"\n");
        }

        return resposta;
    }


    /**bloco de funcoes para o rasgo de chaveta, feito com movimentos manuais
     * @param WS
     * @return Vector com o bloco G
     */
    private Vector getCodigoManualRasgoDeChaveta(Workingstep WS){

    Vector _codigoIntermediario = new Vector();
	 double F = 0;
     double deltaDeAproximacao = 5;

    KeyWay kwTmp  = (KeyWay)WS.featureDeUsinagem._featuresDaFU.firstElement();

    _codigoIntermediario.add(getLinhaDoCodigoG()+"(O - CICLO MANUAL RASGO DE CHAVETA)");
    _codigoIntermediario.add(getLinhaDoCodigoG()+"G97S800M15");
    _codigoIntermediario.add(getLinhaDoCodigoG()+"M19");
    _codigoIntermediario.add(getLinhaDoCodigoG()+"G0X"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeSeguranca.x)+"Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeSeguranca.z));

    _codigoIntermediario.add(getLinhaDoCodigoG()+"G28C0"); //levar o spindle para referencia
    _codigoIntermediario.add(getLinhaDoCodigoG()+"G0X"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.x)+"Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.z)+"C"+MyMath.arredondaDouble(kwTmp.anguloInicial));

    F = 0.16;

    // Feeds to 5 below the approach Z less the keyway's L1, then rapids back to the approach Z at
    // the same C angle.
    _codigoIntermediario.add(getLinhaDoCodigoG()+"G01Z"+MyMath.arredondaDouble((WS.operacaoDeUsinagem.planoDeAproximacao.z-deltaDeAproximacao) - kwTmp.L1)+"F"+MyMath.arredondaDouble(F));
    _codigoIntermediario.add(getLinhaDoCodigoG()+"G0Z"+MyMath.arredondaDouble(WS.operacaoDeUsinagem.planoDeAproximacao.z));
    _codigoIntermediario.add(getLinhaDoCodigoG()+"M17");

    return _codigoIntermediario;
}



    private void getDescricaoDoWorkingstep(Workingstep WS){

    	String tmp = "";

    	// The number is taken before the switch. For types with no case here, such as
    	// PADRAO_DE_FURO, the spline types or GROOVECOMPLEXO_INTERNO, it is consumed without a
    	// line being added. The counter is realigned only after the whole workingstep. numeroDaFU
    	// advances for every workingstep, described or not.
    	tmp = getLinhaDoCodigoG() + "(WORKINGSTEP - ";

    	switch(WS.featureDeUsinagem.tipo){

            case FeatureDeUsinagem.FACE:

                tmp += "FEATURE DE USINAGEM F"+numeroDaFU+")";
                codigoG.add(tmp);
            break;

    		case FeatureDeUsinagem.BLOCO_EXTERNO:

    			tmp += "FEATURE DE TORNEAMENTO F"+numeroDaFU+")";
    			codigoG.add(tmp);
    		break;

    		case FeatureDeUsinagem.GROOVE_EXTERNO:

    			tmp += "FEATURE DE USINAGEM F"+numeroDaFU+")";
    			codigoG.add(tmp);
    		break;

    		case FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO:

                tmp += "FEATURE DE TORNEAMENTO F"+numeroDaFU+")";
                codigoG.add(tmp);
            break;

            case FeatureDeUsinagem.ROSCA_EXTERNA:

                tmp += "FEATURE DE USINAGEM F"+numeroDaFU+")";
                codigoG.add(tmp);
            break;

            case FeatureDeUsinagem.RECARTILHADO:

                tmp += "FEATURE DE USINAGEM F"+numeroDaFU+")";
                codigoG.add(tmp);
            break;
    	}

    	numeroDaFU++;

    }

    private String getLinhaDoCodigoG(){
        String linhaDoCodigoG = "N";

        // The counter is incremented before use, so each call uses up a number whether or not the
        // returned string is ever added to a list.
        numeroDaLinha += 10;
        linhaDoCodigoG += numeroDaLinha;
        return linhaDoCodigoG;
    }


    /**
     * gera o bloco de codigo G descrevendo o perfil de uma feature de usinagem
     * @param WS
     * @return Vector com as linhas do perfil
     */
    private Vector getPerfil(Workingstep WS){ //retorna um vetor com o perfil da feature de usinagem

    // Same profile encoding as gerarPerfil, but the W sign comes from the feature type rather than
    // from a mode argument.
    Vector perfil = new Vector();
    String bloco; //cada linha do perfil descrita em espacos diferentes para cada comando G
    String funcaoAtual = ""; //G0,G1,G2,G3
    String funcaoTmp = null; //funcao x
    double xAtual = 0, xTmp = 0;
    double wTmp = 0;
    double fAtual = 0, fTmp = 0;
    double R = 0;

    Vector _featuresDaFUTmp;
    int size;
    Feature tmp;

    // Only BLOCO_EXTERNO and GROOVECOMPLEXO_EXTERNO produce lines. Any other type returns an empty
    // list and uses no line numbers. Here W is -L1.
    if(WS.featureDeUsinagem.tipo == FeatureDeUsinagem.BLOCO_EXTERNO){ //features de usinagem simples: W negativo
        _featuresDaFUTmp = WS.featureDeUsinagem._featuresDaFU;

        size = _featuresDaFUTmp.size();
        for(int i = 0; i<size; i++){
            tmp  = (Feature)_featuresDaFUTmp.elementAt(i);
            bloco = getLinhaDoCodigoG();

            switch(tmp.Tipo){

                case 0:
                case 2:
                {
                    funcaoTmp = "G1";
                    xTmp = tmp.D2;
                    wTmp = -tmp.L1;

                    if(!funcaoTmp.equals(funcaoAtual)){ //so colocar funcao G caso for diferente
                        funcaoAtual = funcaoTmp;
                        bloco += funcaoAtual;
                    }

                    if(xTmp != xAtual){
                        xAtual = xTmp; //atualiza X
                        bloco += "X"+MyMath.arredondaDouble(xAtual);
                    }

                    if(wTmp != 0){
                        bloco += "W"+MyMath.arredondaDouble(wTmp);
                    }

                    break;
                }

                case 1:
                {
                    funcaoTmp = "G1";
                    wTmp = -tmp.L1;

                    if(!funcaoTmp.equals(funcaoAtual)){ //so colocar funcao G caso for diferente
                        funcaoAtual = funcaoTmp;
                        bloco += funcaoAtual;
                    }

                    if(wTmp != 0){
                        bloco += "W"+MyMath.arredondaDouble(wTmp);
                    }

                    break;
                }

                case 3:
                {
                    ODConcave odConcaveTmp = (ODConcave)tmp;

                    xTmp = odConcaveTmp.D2;
                    wTmp = -odConcaveTmp.L1;
                    R = odConcaveTmp.R;

                    if(isHorario(odConcaveTmp)){
                        funcaoTmp = "G3"; //horario
                    }else{
                        funcaoTmp = "G2"; //anti-horario
                    }

                    if(funcaoAtual != funcaoTmp){
                        funcaoAtual = funcaoTmp;
                        bloco += funcaoAtual;
                    }

                    xAtual = xTmp;
                    bloco += "X"+MyMath.arredondaDouble(xTmp)+"W"+MyMath.arredondaDouble(wTmp)+"R"+MyMath.arredondaDouble(R);
                    break;
                }

                case 4:
                {
                    ODConvex odConvexTmp = (ODConvex)tmp;

                    xTmp = odConvexTmp.D2;
                    wTmp = -odConvexTmp.L1;
                    R = odConvexTmp.R;

                    if(isHorario(odConvexTmp)){
                        funcaoTmp = "G3"; //horario
                    }else{
                        funcaoTmp = "G2"; //anti-horario
                    }

                    if(funcaoAtual != funcaoTmp){
                        funcaoAtual = funcaoTmp;
                        bloco += funcaoAtual;
                    }

                    xAtual = xTmp;
                    bloco += "X"+MyMath.arredondaDouble(xTmp)+"W"+MyMath.arredondaDouble(wTmp)+"R"+MyMath.arredondaDouble(R);

                    break;
                }

                case 6:
                {
                    funcaoTmp = "G1";
                    xTmp = tmp.D2;
                    wTmp = -tmp.L1;

                    if(!funcaoTmp.equals(funcaoAtual)){ //so colocar funcao G caso for diferente
                        funcaoAtual = funcaoTmp;
                        bloco += funcaoAtual;
                    }

                    if(xTmp != xAtual){
                        xAtual = xTmp; //atualiza X
                        bloco += "X"+MyMath.arredondaDouble(xAtual);
                    }

                    break;
                }

                case 7:
                {
                    funcaoTmp = "G1";
                    xTmp = tmp.D2;
                    wTmp = -tmp.L1;

                    if(!funcaoTmp.equals(funcaoAtual)){ //so colocar funcao G caso for diferente
                        funcaoAtual = funcaoTmp;
                        bloco += funcaoAtual;
                    }

                    if(xTmp != xAtual){
                        xAtual = xTmp; //atualiza X
                        bloco += "X"+MyMath.arredondaDouble(xAtual);
                    }

                    if(wTmp != 0){
                        bloco += "W"+wTmp;
                    }

                    break;
                }

            }//switch

            perfil.add(bloco);

        }//for

        return perfil;
    }

    // Complex grooves take the first element's inner features and use L1 without negating it, so W
    // is positive.
    if(WS.featureDeUsinagem.tipo == FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO){ //Groove complexo: W positivo
        _featuresDaFUTmp = ((GrooveComplexo) (WS.featureDeUsinagem._featuresDaFU.elementAt(0))).features;

        size = _featuresDaFUTmp.size();
        for(int i = 0; i<size; i++){
            bloco = getLinhaDoCodigoG();

            tmp  = (Feature)_featuresDaFUTmp.elementAt(i);

            switch(tmp.Tipo){

                case 0:
                case 2:
                case 7:
                {
                    funcaoTmp = "G1";
                    xTmp = tmp.D2;
                    wTmp = tmp.L1;

                    if(!funcaoTmp.equals(funcaoAtual)){ //so colocar funcao G caso for diferente
                        funcaoAtual = funcaoTmp;
                        bloco += funcaoAtual;
                    }

                    if(xTmp != xAtual){
                        xAtual = xTmp; //atualiza X
                        bloco += "X"+MyMath.arredondaDouble(xAtual);
                    }

                    if(wTmp != 0){
                        bloco += "W"+MyMath.arredondaDouble(wTmp);
                    }

                    break;
                }

                case 1:
                {
                    funcaoTmp = "G1";
                    wTmp = tmp.L1;

                    if(!funcaoTmp.equals(funcaoAtual)){ //so colocar funcao G caso for diferente
                        funcaoAtual = funcaoTmp;
                        bloco += funcaoAtual;
                    }

                    if(wTmp != 0){
                        bloco += "W"+MyMath.arredondaDouble(wTmp);
                    }

                    break;
                }

                case 3:
                {
                    ODConcave odConcaveTmp = (ODConcave)tmp;

                    xTmp = odConcaveTmp.D2;
                    wTmp = odConcaveTmp.L1;
                    R = odConcaveTmp.R;

                    if(isHorario(odConcaveTmp)){
                        funcaoTmp = "G3"; //horario
                    }else{
                        funcaoTmp = "G2"; //anti-horario
                    }

                    if(funcaoAtual != funcaoTmp){
                        funcaoAtual = funcaoTmp;
                        bloco += funcaoAtual;
                    }

                    xAtual = xTmp;
                    bloco += "X"+MyMath.arredondaDouble(xTmp)+"W"+MyMath.arredondaDouble(wTmp)+"R"+MyMath.arredondaDouble(R);
                    break;
                }

                case 4:
                {
                    ODConvex odConvexTmp = (ODConvex)tmp;

                    xTmp = odConvexTmp.D2;
                    wTmp = odConvexTmp.L1;
                    R = odConvexTmp.R;

                    if(isHorario(odConvexTmp)){
                        funcaoTmp = "G3"; //horario
                    }else{
                        funcaoTmp = "G2"; //anti-horario
                    }

                    if(funcaoAtual != funcaoTmp){
                        funcaoAtual = funcaoTmp;
                        bloco += funcaoAtual;
                    }

                    xAtual = xTmp;
                    bloco += "X"+MyMath.arredondaDouble(xTmp)+"W"+MyMath.arredondaDouble(wTmp)+"R"+MyMath.arredondaDouble(R);

                    break;
                }

                case 6:
                {
                    funcaoTmp = "G1";
                    xTmp = tmp.D2;
                    wTmp = tmp.L1;

                    if(!funcaoTmp.equals(funcaoAtual)){ //so colocar funcao G caso for diferente
                        funcaoAtual = funcaoTmp;
                        bloco += funcaoAtual;
                    }

                    if(xTmp != xAtual){
                        xAtual = xTmp; //atualiza X
                        bloco += "X"+MyMath.arredondaDouble(xAtual);
                    }

                    break;
                }

            }//switch

            perfil.add(bloco);

        }//for

        return perfil;
    }

    return perfil;
}

    /**
     * Inicia uma instancia da classe
     * @param possibilidade
     * @param blankUtilizado
     * @param maquinaUtilizada
     */
    public void init(Vector possibilidade, Blank blankUtilizado, Maquina maquinaUtilizada){
        this.blankUtilizado = blankUtilizado;
        this.maquinaUtilizada = maquinaUtilizada;
        // controleModais must exist before percorredorDeSetups, since every block asks it for
        // modal words. codigoGTXT is built only once all lines exist.
        this.controleModais = new ControleFuncoesModais();

        this.percorredorDeSetups(possibilidade);
        this.codigoGTXT = getCodigoGTxT(codigoG);
    }


    /**
     * insere os itens do bloco no final do vetor v
     * @param v
     * @param blocoCodigoG
     * @return o proprio vetor v
     */
    private Vector insereNoVetor(Vector v, Vector blocoCodigoG){
        int sizeBloco = blocoCodigoG.size();
        for(int i=0; i<sizeBloco; i++){

            // Appends in order and changes v in place; the returned vector is v itself.
            v.add(blocoCodigoG.elementAt(i));
        }

        return v;
    }




    /**
     * verifica se a feature f gera um arco horario
     * @param f
     * @return true se o arco for horario
     */
    private boolean isHorario(Feature f){
        // Concave (3) is clockwise when the end diameter D2 exceeds D1. Convex (4) is the
        // opposite, with D2 equal to D1 counting as clockwise. Any other Tipo returns false.
        int tipo = f.Tipo;
        if( tipo == 3){ //concava
            if(f.D2 > f.D1){
                return true;
            }else{
                return false;
            }
        }else if(tipo == 4){ //convexa
            if(f.D2 > f.D1){
                return false;
            }else{
                return true;
            }
        }
        return false;
    }



    /******************PERCORREDOR DE SETUPS************************/
    public void percorredorDeSetups(Vector vetorSetupN){

        int size = vetorSetupN.size(); //n de SETUPS (N)

        blocoInicial();

        for(int i=0; i<size; i++){
            Vector wsDoSetupI = (Vector)vetorSetupN.elementAt(i);

            codigoG.add(getLinhaDoCodigoG()+"(INICIO SETUP"+numeroDoSetup+")");
            workingstepsDoSetupN(wsDoSetupI);

            codigoG.add(getLinhaDoCodigoG()+"(FIM SETUP"+numeroDoSetup+")");

            numeroDoSetup++;

            // Feature numbering restarts at F1 in each setup.
            numeroDaFU = 1;

            // The setup-change block goes between setups, never after the last one. With an empty
            // setup list, neither it nor blocoFinal is written, leaving only the initial block.
            if( (size != 1 && i != size-1) ){ //Adiciona o bloco de TROCA DE SETUP somente se o numero de setups for maior que 1
                blocoTrocaSetup();
            }

            if(i == size-1){ //adiciona o codigo M30
                blocoFinal();
            }

        }
    }

    /******************PERCORREDOR DE WORKINGSTEPS************************/

    private void trocaDeFerramenta(Workingstep WS){

        FerramentaUtilizada ferrUti = WS.operacaoDeUsinagem.ferramentaCiclo; //pega a tool do proximo workingstep

        // A sentinel with magazine -1 makes the first workingstep always differ, so it gets a full
        // tool change.
        if(ferramentaUtilizada == null){  //se for a primeira iteracao
            ferramentaUtilizada = new FerramentaUtilizada(null, -1, -1, "");
        }

        // Tools are compared by magazine number only, so a new compensation number on the same
        // magazine skips the change. ferramentaUtilizada is shared with trocaDeFerramentaAxial and
        // is never reset between setups.
        if(ferrUti.getNumMagazine() != ferramentaUtilizada.getNumMagazine()){ //Se a ferramenta do WS atual eh diferente do WS anterior

                /**apaga fluido de corte se estiver ligado*/
                ferramentaUtilizada = ferrUti;
                // Coolant is turned off before moving to the change point. It comes back on below
                // only if the new operation asks for it.
                if(fluidoDeCorte) codigoG.add(getLinhaDoCodigoG()+"M9");
                fluidoDeCorte = false;

                /**Comandos de Troca de Ferramenta*/

                codigoG.add(getLinhaDoCodigoG()+controleModais.getModal("G53")+controleModais.getModal("G40")); //G53 e G40 modais

                //Levar para ponto de troca de ferramenta
                codigoG.add(
                    getLinhaDoCodigoG()+"G0X"
                        +MyMath.arredondaDouble(maquinaUtilizada.pontoDeTrocaDeFerramenta.x)
                        +"Z"
                        +MyMath.arredondaDouble(maquinaUtilizada.pontoDeTrocaDeFerramenta.z)
                        +"T00" //chamada para desfazer cortador de raio
                );

                //Chama a ferramenta
                String tmp = "";
                tmp = getLinhaDoCodigoG()+"T";
                // Magazine and compensation numbers are each padded to two digits: magazine 3 with
                // compensation 3 gives T0303. Values of 100 or more print in full.
                if(WS.operacaoDeUsinagem.ferramentaCiclo.getNumMagazine()<10){
                    tmp += "0"; //para garantir que tenha sempre 2 casas decimais no numero da ferramenta
                }
                tmp += WS.operacaoDeUsinagem.ferramentaCiclo.getNumMagazine();

                if(WS.operacaoDeUsinagem.ferramentaCiclo.getNumCompensacao()<10){
                    tmp += "0"; //para garantir que tenha sempre 2 casas decimais no numero do corretor
                }

                tmp += WS.operacaoDeUsinagem.ferramentaCiclo.getNumCompensacao()+"(T "+WS.operacaoDeUsinagem.ferramentaCiclo.getDescricao()+")";
                codigoG.add(tmp);

                // Setup 1 uses G54 and every later setup uses G55.
                if(this.numeroDoSetup == 1){
                    codigoG.add(getLinhaDoCodigoG()+controleModais.getModal("G54"));
                }else{
                    codigoG.add(getLinhaDoCodigoG()+controleModais.getModal("G55"));
                }

                //velocidade de corte constante
                codigoG.add(getLinhaDoCodigoG()+"G96S"+WS.operacaoDeUsinagem.tecnologiaDeUsinagem.getVc_max());

                codigoG.add(getLinhaDoCodigoG()+"G92S"+"2000");//set maximo do spindle

                //definir sentido de rotacao do spindle
                codigoG.add(getLinhaDoCodigoG()+"M4");

                //definir fluido de corte M8 e/ou M9
                if(WS.operacaoDeUsinagem.tecnologiaDeUsinagem.fluidoDeCorte && ! fluidoDeCorte){ //liga fluido de corte
                    codigoG.add(getLinhaDoCodigoG()+"M8");
                    fluidoDeCorte = true;
                }

                if(!WS.operacaoDeUsinagem.tecnologiaDeUsinagem.fluidoDeCorte && fluidoDeCorte){ //desliga fluido de corte
                    codigoG.add(getLinhaDoCodigoG()+"M9");
                    fluidoDeCorte = false;
                }
                /**Fim de comandos de Troca de Ferramenta*/

            } else{ //Se ferramenta for a mesma usada no workingstep anterior

                // With the same tool, no change block is written, only a rapid in X to the blank's
                // D2.
                codigoG.add(getLinhaDoCodigoG()+"G0X"+MyMath.arredondaDouble(blankUtilizado.D2));
            }
    }

    private void trocaDeFerramentaAxial(Workingstep WS){

        FerramentaUtilizada ferrUti = WS.operacaoDeUsinagem.ferramentaCiclo; //pega a tool do proximo workingstep

        if(ferramentaUtilizada == null){  //se for a primeira iteracao
            ferramentaUtilizada = new FerramentaUtilizada(null, -1, -1, "");
        }

        // Same sentinel and magazine-only comparison as trocaDeFerramenta. An axial step with the
        // same tool writes nothing and only raises an alert.
        if(ferrUti.getNumMagazine() != ferramentaUtilizada.getNumMagazine()){ //Se a ferramenta do WS atual eh diferente do WS anterior

                /**apaga fluido de corte se estiver ligado*/
                ferramentaUtilizada = ferrUti;
                if(fluidoDeCorte) codigoG.add(getLinhaDoCodigoG()+"M9");
                fluidoDeCorte = false;

                /**Comandos de Troca de Ferramenta*/

                codigoG.add(getLinhaDoCodigoG()+controleModais.getModal("G53")); //G53 modal

                codigoG.add(getLinhaDoCodigoG()+controleModais.getModal("G40"));

                //Levar para ponto de troca de ferramenta
                codigoG.add(
                    getLinhaDoCodigoG()+"G0X"
                        +MyMath.arredondaDouble(maquinaUtilizada.pontoDeTrocaDeFerramenta.x)
                        +"Z"
                        +MyMath.arredondaDouble(maquinaUtilizada.pontoDeTrocaDeFerramenta.z)
                        +"T00" //chamada para desfazer cortador de raio
                );

                //Chama a ferramenta
                String tmp = "";
                tmp = getLinhaDoCodigoG()+"T";
                if(WS.operacaoDeUsinagem.ferramentaCiclo.getNumMagazine()<10){
                    tmp += "0"; //para garantir que tenha sempre 2 casas decimais no numero da ferramenta
                }
                tmp += WS.operacaoDeUsinagem.ferramentaCiclo.getNumMagazine();

                if(WS.operacaoDeUsinagem.ferramentaCiclo.getNumCompensacao()<10){
                    tmp += "0"; //para garantir que tenha sempre 2 casas decimais no numero do corretor
                }

                tmp += WS.operacaoDeUsinagem.ferramentaCiclo.getNumCompensacao()+"(T "+WS.operacaoDeUsinagem.ferramentaCiclo.getDescricao()+")";
                codigoG.add(tmp);

                if(this.numeroDoSetup == 1){
                    codigoG.add(getLinhaDoCodigoG()+controleModais.getModal("G54"));
                }else{
                    codigoG.add(getLinhaDoCodigoG()+controleModais.getModal("G55"));
                }

                codigoG.add(getLinhaDoCodigoG()+controleModais.getModal("G90")); //Modo de posicionamento G90
                codigoG.add(getLinhaDoCodigoG()+"G97S800M15");
            }else{ //mesma ferramenta axial usada no workingstep anterior
                MyMath.alert("Utilizando a mesma ferramenta axial, fazer movimentacao!");
            }

    }


    private void workingstepsDoSetupN(Vector _workingsteps){

        Vector blocoCodigoG = null;
        int size = _workingsteps.size();

        for(int i=0; i<size; i++){

            Workingstep WS = (Workingstep)_workingsteps.elementAt(i);

            getDescricaoDoWorkingstep(WS);

            switch(WS.operacaoDeUsinagem.ciclo.tipo){

                // G70 writes nothing beyond the description, since blocoCodigoG stays null.
                case InfoCiclo.G70:
                    break;
		       case InfoCiclo.G71_1:

		       			/**bloco de funcoes para o ciclo 71/70*/
		       			trocaDeFerramenta(WS);
		        		blocoCodigoG = getCodigoG7170_tipo1(WS);
		       break;

		       case InfoCiclo.G71_2:

		            /**bloco de funcoes para o ciclo 71/70*/
		            trocaDeFerramenta(WS);
		        	blocoCodigoG = getCodigoG7170_tipo2(WS);
		       break;

		       case InfoCiclo.G72:
                    /**bloco de funcoes para o ciclo 72*/
                    /**Feature Groove basico*/
                    trocaDeFerramenta(WS);
                    blocoCodigoG = getCodigoG7270(WS);
               break;


		       case InfoCiclo.G74:
                   /**bloco de funcoes para o ciclo 74*/
                   /**DrillHole basico*/
                   trocaDeFerramentaAxial(WS);
                   blocoCodigoG = getCodigoG74(WS);
               break;

		       case InfoCiclo.G75:
                   /**bloco de funcoes para o ciclo 75*/
		    	   /**Faceamento*/
                   trocaDeFerramenta(WS);
                   blocoCodigoG = getCodigoG75(WS);
               break;

		       case InfoCiclo.G76:
		    	   /**bloco de funcoes para o ciclo 76*/
		    	   /**Rosca externa basica*/
                   trocaDeFerramenta(WS);
                   blocoCodigoG = getCodigoG76(WS);
               break;

		       case InfoCiclo.G83:
		    	   /**bloco de funcoes para o ciclo 83*/
		    	   /**DrillHole com ferramenta acionada*/
                   trocaDeFerramentaAxial(WS);
                   blocoCodigoG = getCodigoG83(WS);
               break;

               case InfoCiclo.MANUAL:
                    /**bloco de funcoes para rasgo de chaveta*/
                    trocaDeFerramenta(WS);
                    blocoCodigoG = getCodigoManualRasgoDeChaveta(WS);
               break;
		       // An unknown cycle raises an alert and processing continues; the workingstep keeps
		       // its description line but gets no block.
		       default:
		    	   MyMath.alert("CodigoG.workingstepDoSetupN:\nNao consegue criar codigoG para um tipo de ciclo "+WS.operacaoDeUsinagem.ciclo.getStringTipo());
		    }
		       if(blocoCodigoG != null){
		           this.codigoG = insereNoVetor(this.codigoG, blocoCodigoG);
		       }

               // Resyncs the counter with the list. O1000 sits at index 0 with no N, and every
               // later entry at index k is expected to carry N(10k), so the next number is
               // size*10. This runs for every workingstep, including G70 and unknown cycles.
               numeroDaLinha = (codigoG.size()-1)*10; //para continuar a sequenciar as linhas dos proximos blocos pegando da linha que parou -> ( #flinhas - 1 )*10
               // Cleared so that a block is not appended again on a later iteration that produces
               // none.
               blocoCodigoG = null;
        }
    }

}
