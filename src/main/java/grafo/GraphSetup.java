package grafo;

import grafo.util.Juntador;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import util.GeradorDeCombinacao;

import welnetor.WorkingstepData;

public class GraphSetup extends GraphElement {
	private int internalWidth = 0;	//Comprimento interno da linha
	
	public GraphLine line; 		//Linha que irá representar os worksteps e paralelos

	public int number = 0;		//Número do setup
	public Vector possibilities; 	//Alternâncias possíveis dentro do setup

	private int rectHeight = 50; 	//Altura do retangulo que reprensenta o circulo inicial e final
	private int rectWidth = 80;		//Comprimento do retangulo que reprensenta o circulo inicial e final
	
	/**
	 * Construtor da classe GraphSetup
	 * @param num	Numero do setup
	 * @param armazenador	Vetor contendo os valores obtidos na árvore
	 */
	public GraphSetup(int num, Vector armazenador) {
		number = num;
		this.makeLine(armazenador);
		type = GraphElement.SETUP;
		this.width = 100;		
	}
	public GraphSetup(int num) {
		number = num;
		type = GraphElement.SETUP;
		this.width = 100;		
	}

	/**
	 * Método para adicionar uma alternativa aos possíveis setups
	 * @param lineTmp	Linha possível
	 */
	public void addPossibility(GraphLine lineTmp) {
		if(this.possibilities == null)
			this.possibilities = new Vector();
		this.possibilities.add(lineTmp);
	}

	/**
	 * Adiciona um Workingstep a linha
	 * @param ws Workingstep a ser adicionado
	 */
	public void addWorkingstep(GraphWorkingstep ws) {
		if(this.line == null) {
			this.line = new GraphLine();
		}
		this.line.add(ws);
	}
	/**
	 * Método que centraliza as chamadas que desenham o setup
	 * @param g		Objeto grafico
	 */
	public void draw(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		// Guarda estado inicial atual
		Color oldColor = g2d.getColor();

		int iCenterX = this.getOriginX()+this.width/2;
		int iCenterY = this.getOriginY()+this.height/2;
		// The setup is a start cap of width, the inner line, and an end cap of width. With origin
		// 0, width 100 and internalWidth 300, the centers are at 50 and 450.
		int fCenterX = iCenterX+this.internalWidth+this.width;
		int fCenterY = iCenterY;

		g2d.setStroke(new BasicStroke(2, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));
		g2d.setBackground(Color.WHITE);
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(Color.BLACK);
		
		// Drawn before the rounded rectangle so the rectangle covers the middle of this stub.
		g2d.drawLine(iCenterX-this.width/2,iCenterY,iCenterX+this.width/2,iCenterY);

		//Desenha o retangulo que simula o círculo por volta da primeira alternativa
		g2d.setPaint(Color.WHITE);
		g2d.fill(new RoundRectangle2D.Double(iCenterX - this.rectWidth / 2, iCenterY
				- this.rectHeight / 2, this.rectWidth, this.rectHeight, this.rectWidth / 4,
				this.rectHeight / 4));
		g2d.setPaint(Color.BLACK);
		g2d.draw(new RoundRectangle2D.Double(iCenterX - this.rectWidth / 2, iCenterY
				- this.rectHeight / 2, this.rectWidth, this.rectHeight, this.rectWidth / 4,
				this.rectHeight / 4));

		g2d.setColor(Color.BLACK);
		Font f1 = new Font("Arial", Font.BOLD, 16);
		g2d.setFont(f1);

		g2d.drawString("Setup" + this.number, iCenterX-26, iCenterY - 3);
		g2d.drawString("Inicio", iCenterX-20, iCenterY + 13);

		// line must exist here. The constructor that takes only a number leaves it null until a
		// workingstep or line is set.
		this.line.draw(g2d);
		

		g2d.setColor(Color.BLACK);
		g2d.drawLine(fCenterX-this.width/2,fCenterY,fCenterX+this.width/2,fCenterY);

				//Desenha o retangulo que simula o círculo final
		g2d.setPaint(Color.WHITE);
		g2d.fill(new RoundRectangle2D.Double(fCenterX - this.rectWidth / 2, fCenterY
				- this.rectHeight / 2, this.rectWidth, this.rectHeight, this.rectWidth / 4,
				this.rectHeight / 4));
		g2d.setPaint(Color.BLACK);
		g2d.draw(new RoundRectangle2D.Double(fCenterX - this.rectWidth / 2, fCenterY
				- this.rectHeight / 2, this.rectWidth, this.rectHeight, this.rectWidth / 4,
				this.rectHeight / 4));

		g2d.setColor(Color.BLACK);
		Font f2 = new Font("Arial", Font.BOLD, 16);
		g2d.setFont(f2);

		g2d.drawString("Setup" + this.number, fCenterX-26, fCenterY - 3);
		g2d.drawString("Fim", fCenterX-12, fCenterY + 13);

		g2d.setColor(oldColor);

	}

	/**
	 * Acha um ponto na linha principal
	 * @param x		Coordenada X do ponto
	 * @param y		Coordenada Y do ponto
	 * @param highlight	Repassado à linha (GraphLine.findPoint)
	 * @return	Indice do workingstep no ponto, ou -1
	 */
	public int findPoint(int x, int y, boolean highlight) {
		int inicioX = this.line.getOriginX();
		int inicioY = this.line.getOriginY();
		// Uses the sizes set by organize. Before organize, internalWidth is 0, so no point can
		// match and -1 is returned.
		int fimX = inicioX + this.internalWidth;
		int fimY = inicioY + this.getHeight();
		int indice = -1;

		if ((x > inicioX) && (x < fimX) && (y > inicioY) && (y < fimY)) {
			indice = this.line.findPoint(x, y, highlight);
		}
		return indice;
	}

	/**
	 * Método para obter a altura
	 * @return	Altura da linha
	 */
	public int getHeight(){
		if (this.height == 0)
			System.out.println("GraphSetup.getHeight\n"+"Altura nula!!!");
		
		return this.height;
	}
	/**
	 * Método para obter o maior número de workingsteps da linha
	 * @return	Maior número de workingsteps da linha
	 */
	public int getMaximumNumberOfWorkingsteps() {
		return this.line.getNumberOfWorkingsteps();
	}
	
	/**
	 * Busca do nó
	 * @return	nó
	 */
	public DefaultMutableTreeNode getNode() {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode("Setup "
				+ this.number);
		node.add(new DefaultMutableTreeNode("X: " + this.x));
		node.add(new DefaultMutableTreeNode("Y: " + this.y));
		node.add(new DefaultMutableTreeNode("Width: " + this.width));
		node.add(new DefaultMutableTreeNode("Height: " + this.height));
		node.add(new DefaultMutableTreeNode("Internal Width: " + this.internalWidth));
		node.add(this.line.getNode());
		return node;
	}

	/**
	 * Método que retorna uma sequencia de integer conforme os worksteps dentro do SETUP
	 * @return	Sequencia do setup
	 */
	public Vector getSequencia() {
		// Only the first sequence of the line is returned. An empty result makes firstElement
		// throw.
		return ((Vector) this.line.getSequencia().firstElement());
	}
	/**
	 * Método para obter o comprimento
	 * @return	Comprimento do elemento
	 */
	public int getWidth() {
		if (this.internalWidth == 0)
			System.out.println("GraphSetup.getWidth\n"+"Comprimento interno nulo!!!");
		// Example: 100 * 2 + 300 = 500. setWidth takes this total and removes the two caps.
		return this.width * 2 +this.internalWidth;
	}

	/**
	 * Atribui um valor a propriedade highlight
	 * @param x	Se verdadeiro, destaca a linha do setup
	 */
	public void initialHighlight(boolean x) {
		this.line.initialHighlight(x);
	}
	/**
	 * Método que organiza a linha através de recursividade durante a montagem
	 * @param armazenador Worksteps a ser analisados
	 */
	public void makeLine(Vector armazenador) {
		// Builds the main line from the tree data: the first level becomes one workingstep, or a
		// GraphOr with one single-step line per entry. Each deeper level comes from the children
		// of the first entry only, and each level's first child is the one followed next.
		// armazenador must not be empty, because its first element is always read.
		this.line = new GraphLine();
		System.out.println("SETUP NUMERO: " + this.number);
		for (int i = 0; i<armazenador.size(); i++){
			WorkingstepData wsdTmp = (WorkingstepData) armazenador.elementAt(i);
			System.out.println("########### " + armazenador.elementAt(i).getClass() + " " +wsdTmp.getIndice());
			for(int j = 0; wsdTmp.filhos != null && j < wsdTmp.filhos.size(); j++){
				WorkingstepData wsdTmp2 = (WorkingstepData) wsdTmp.filhos.elementAt(j);
				System.out.println("	" +wsdTmp2.getIndice());
			}
		}
			int size = armazenador.size();
			if (size != 1) {
				GraphOr orTmp = new GraphOr();
				for (int i = 0; i < size; i++) {
					WorkingstepData wsdTmp = (WorkingstepData) armazenador.elementAt(i);
					GraphLine lineTmp = new GraphLine();
					lineTmp.add(new GraphWorkingstep(wsdTmp.indice));
					orTmp.addLine(lineTmp);
				}
				this.line.add(orTmp);
			}  else
				this.line.add(new GraphWorkingstep(((WorkingstepData) armazenador.elementAt(0)).indice));
			WorkingstepData wsdAtual = (WorkingstepData) armazenador.elementAt(0);
			// Stops when the followed node has no children vector. A child vector of size zero is
			// not a stop case: it adds an empty GraphOr and then fails reading element 0.
			do {
				if (wsdAtual.filhos == null)
					break;
				if (wsdAtual.filhos.size() != 1) {
					GraphOr orTmp = new GraphOr();
					for (int i =0; i < wsdAtual.filhos.size(); i++) {
						WorkingstepData wsdTmp = (WorkingstepData) wsdAtual.filhos.elementAt(i);
						GraphLine lineTmp = new GraphLine();
						lineTmp.add(new GraphWorkingstep(wsdTmp.indice));
						orTmp.addLine(lineTmp);
					}
					this.line.add(orTmp);
				} else
					this.line.add(new GraphWorkingstep(((WorkingstepData) wsdAtual.filhos.elementAt(0)).indice));
				wsdAtual = (WorkingstepData) wsdAtual.filhos.elementAt(0);
			} while (true);
	}
	/**
	 * Método que organiza a linha
	 */
	public void organize(){
			
			this.line.organize();
			
			this.internalWidth = this.line.getWidth();
			this.height = this.line.getHeight();
		}
		
	/**
	 * Método para organizar as linhas
	 * @param entrada	Linhas de entrada
	 * @return Linha saida
	 */
	public GraphLine organizeLines(Vector entrada){
		GraphLine saida = null;
		Vector iguais = new Vector();
		int[] inicio = new int[entrada.size()];
		for(int i = 0; i < entrada.size(); i++)
			inicio[i] = 0;
		
		//Obtem a linha principal para fazer os testes
		GraphLine base = (GraphLine) entrada.firstElement();
		
		for(int i = 0; i < base.size(); i++){
			GraphElement gTmp = (GraphElement) base.elementAt(i);
			int[] arrayTmp = new int[entrada.size()];
			arrayTmp[0] = i;
			// Counts the other lines still to be matched; it reaches zero only when every line
			// holds this workingstep.
			int todas = entrada.size() - 1;
			if(gTmp.type == GraphElement.WORKINGSTEP){
				GraphWorkingstep tmp = (GraphWorkingstep) gTmp;
				for(int j = 1; j < entrada.size(); j++){
					GraphLine comp = (GraphLine) entrada.elementAt(j);
					boolean encontrou = false;
					for(int k = inicio[j];k < comp.size(); k++){
						GraphElement gTmp2 = (GraphElement) comp.elementAt(k);
						if(gTmp2.type == GraphElement.WORKINGSTEP){
							GraphWorkingstep tmp2 = (GraphWorkingstep) gTmp2;
							if(tmp.getIndex() == tmp2.getIndex()){
								arrayTmp[j] = k; //escreve o indice da possivel serie igual
								encontrou = true;
								todas--;
								break;
							}
						}
					}
					if(encontrou == false)
						break;
				}
				if(todas == 0) {
					iguais.add(arrayTmp);
					for(int m = 0; m < entrada.size(); m++)
						inicio[m] = arrayTmp[m] + 1;
				}
			}
		}
		//Com menos de 3 workingsteps em comum nao vale a pena organizar
		if(iguais.size() != 0 ){
			if(iguais.size() > 2){
				saida = new GraphLine();
				//Parte de antes do primeiro elemento de cada linha
				int[] arrayAntigo = new int[entrada.size()];
				for(int m = 0; m < entrada.size(); m++)
					arrayAntigo[m] = -1;
				int[] arrayNovo;
				//Acha as duplicatas; a ultima volta junta o que segue o ultimo elemento comum
				for(int i = 0; i <= iguais.size(); i++){
					if(i < iguais.size())
						arrayNovo = (int[]) iguais.elementAt(i);
					else {
						// The line sizes act as a closing anchor, so the steps after the last
						// common workingstep also become an alternative.
						arrayNovo = new int[entrada.size()];
						for(int m = 0; m < entrada.size(); m++)
							arrayNovo[m] = ((GraphLine) entrada.elementAt(m)).size();
					}
					int total = arrayAntigo.length;
					for(int j = 0; j < arrayAntigo.length; j++){
						// A line whose anchor directly follows the previous one has nothing
						// between them. When all lines are like that, no GraphOr is added.
						if(arrayNovo[j] == arrayAntigo[j] + 1)
							total--;	
					}
					if(total != 0){
						GraphOr oTmp = new GraphOr();
						for(int k = 0; k < arrayNovo.length; k++){
							GraphLine lineTmp = new GraphLine();
							int ini = arrayAntigo[k] + 1;
							int fim = arrayNovo[k];
							for(int m = ini; m < fim; m++){
								lineTmp.add((((GraphLine) entrada.elementAt(k)).elementAt(m)));
							}
							oTmp.addLine(lineTmp);
							oTmp.juntarOr();
						}
						saida.add(oTmp);
						if(i < iguais.size())
							saida.add(((GraphLine) entrada.firstElement()).elementAt(arrayNovo[0]));
						arrayAntigo = arrayNovo;
					} else if(i < iguais.size()) {
						saida.add(((GraphLine) entrada.firstElement()).elementAt(arrayNovo[0]));
						arrayAntigo = arrayNovo;
					}
				}
				return saida;
			}
		}
		saida = null;
		return saida;
	}

	/**
	 * Organiza as possibilidades
	 * @param entrada	Linhas de entrada
	 * @return		Linha sem duplicatas
	 */
	public Vector organizePossibilities(Vector entrada){
		Vector saida = null;
	
		saida = new Vector();
		
		GraphLine juntado = null;
		int[] indices = null;
		
		if(entrada.size() > 1){
			boolean fazCombinacoes = true;
			int i = 2;
			while(fazCombinacoes){
				GeradorDeCombinacao genComb = new GeradorDeCombinacao(entrada.size(),i);
				boolean juntou = false;
				while(genComb.hasMore()){
					indices = genComb.getNext();
					Vector x = new Vector();
					for(int k = 0; k < indices.length; k++)
						 x.add(entrada.elementAt(indices[k]));
					juntado = this.organizeLines(x);
					if(juntado != null){
						juntou = true;
						break;
			 		}
				}
				 // Once every line has been tried together, there are no larger groups left.
				 if(i == entrada.size())
			 		fazCombinacoes = false;
			 	 if(juntou == true)
			 		fazCombinacoes = false;
				i++;
			 }
		
			if(juntado != null){
				Vector novaEntrada = new Vector();
				novaEntrada.add(juntado);
				for(int m = 0; m < entrada.size(); m++){
					boolean ok = true;
					if(indices != null){
						for(int n = 0; n < indices.length; n++){
							if(m == indices[n]){
								ok = false;
								break;
							}
						}
					} else {
						System.out.println("GraphSetup.organizePossibilities\n"+"Indices nulo....");
					}
					if(ok)
						novaEntrada.add(entrada.elementAt(m)); 
				}
				Vector outraSaida = this.organizePossibilities(novaEntrada);
				// A null from the recursion means nothing more merged, so this level's result is
				// kept.
				if(outraSaida != null)
					saida = outraSaida;
				else	
					saida = novaEntrada;
			} else {
				saida = null;
			}
		} else {
			saida = null;
		}
		return saida;
	}
	/**
	 * Organiza as possibilidades
	 */
	public void organizePossibilities(){
		line = Juntador.juntarLinhasEmUma(possibilities);
	}
	/**
	 * Método para trocar a altura
	 * @param h	Nova altura
	 */
	public void setHeight(int h){
		// Height can only grow. An equal value is ignored without a message.
		if(h > height){
		this.line.setHeight(h);
		this.height = h;
		} else if( h != height)
			System.out.println("GraphSetup.setHeight\n"+"Altura nao permitida!!!");
	}
	/**
	 * Método para trocar a origem do setup
	 * @param x
	 * @param y
	 */
	public void setOrigin(int x, int y){
		this.x = x;
		this.y = y;
		// The inner line starts right after the start cap.
		this.line.setOrigin(this.x + this.width, this.y);
	}
	/**
	 * Método para trocar a origem das possibilidades
	 * @param sequencia
	 */
	public void setPossibility(int[][] sequencia){
		this.line.setPossibility(sequencia);
	}
	/**
	 * Método para trocar o comprimento do setup
	 * @param w
	 */
	public void setWidth(int w){
		int internalWidthTmp = w - 2 * this.width;
		// The inner width can only grow. A total of 500 with caps of 100 gives 300.
		if(internalWidthTmp > this.internalWidth) {
			this.line.setWidth(internalWidthTmp);
			this.internalWidth = internalWidthTmp;
		} else
			System.out.println("GraphSetup.setWidth\n"+"Comprimento nao permitida!!!");
	}

	/**
	 * Determina se é selecionada
	 * @return verdadeiro se a linha contida estiver selecionada
	 */
	public boolean verifyHighlight() {
		return this.line.verifyHighlight();
	}
	/**
	 * Verifica se existe uma possibilidade selecionada
	 * @return verdadeiro se for encontrado
	 */
	public boolean verifyIfIsEmpty() {
		return this.line.verifyHighlight();
	}
}
