/*
 * Estimates two cross-section areas for a turning feature unit: the area between a bounding line
 * and an offset copy of the finished profile, and the band between that offset profile and the
 * finished profile. getArea does the work in order. It builds the finished profile from the unit's
 * features and shifts a copy by deltaX and deltaZ. It then adds end points from
 * getPontoInicialEFinalFU, clamps z to the unit's length and clamps x to the line from
 * getPontosRetaMaxima. Each polyline is then integrated with getAreaSobPontos. The helpers take
 * lengths from every feature and diameters from the first or last feature, so the unit's feature
 * list must not be empty.
 */
package util;

import features.Feature;
import features.GrooveComplexo;
import features.ODSplineVirtual;

import java.util.Vector;

import pontos.Ponto2D;

import welnetor.FeatureDeUsinagem;

public class GeradorDeArea
{
	/**
	 * Returns a new Vector holding the copy() of each Ponto2D in the same order; every element
	 * must be a Ponto2D or the cast throws ClassCastException.
	 */
	public static Vector copiadorDeVetorDePontos(Vector entrada)
	{
		Vector saida=new Vector();
		for(int i=0;i<entrada.size();i++)
		{
			saida.add(((Ponto2D)entrada.elementAt(i)).copy());
		}
		return saida;
	}	
	
	/**
	 * Returns {saida[0], saida[1]}, which the alert messages label Desbaste and acabamento; both
	 * stay 0 when no start point is found or the type has no case in the final switch.
	 */
	public static double[] getArea(FeatureDeUsinagem fuEntrada, double deltaX, double deltaZ)
	{
		double[] saida={0D,0D};
		int sentido=0;
		int local=0;
		// local is +1 for FACE and the external types and -1 for every other type; it sets which
		// way x is offset and which side of the bounding line x is clipped to.
		if(fuEntrada.tipo==FeatureDeUsinagem.BLOCO_EXTERNO||
		   fuEntrada.tipo==FeatureDeUsinagem.FACE||
		   fuEntrada.tipo==FeatureDeUsinagem.GROOVE_EXTERNO||
		   fuEntrada.tipo==FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO||
		   fuEntrada.tipo==FeatureDeUsinagem.SPLINE_EXTERNA)
		{
			local=1;
		}
		else
		{
			local=-1;
		}

		/* Obtenção do perfil original
		 *
		 */
		Vector perfilOriginal;
		int i;
		switch(fuEntrada.tipo)
		{
			case FeatureDeUsinagem.FACE:
			perfilOriginal=GeradorDePontos.getPontosPerfil(fuEntrada._featuresDaFU,fuEntrada.origem.z);
			break;
			case FeatureDeUsinagem.BLOCO_EXTERNO:
			perfilOriginal=GeradorDePontos.getPontosPerfil(fuEntrada._featuresDaFU,fuEntrada.origem.z);
			break;
			case FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO:
			perfilOriginal=GeradorDePontos.getPontosPerfil(((GrooveComplexo)fuEntrada._featuresDaFU.firstElement()).features,fuEntrada.origem.z);
			break;
			case FeatureDeUsinagem.SPLINE_EXTERNA:
			perfilOriginal=copiadorDeVetorDePontos(((ODSplineVirtual)fuEntrada._featuresDaFU.firstElement()).pontos);
			// Spline point z values are used as steps and summed from origem.z, e.g. origem.z=100
			// with steps 0, 5, 5 gives 100, 105, 110.
			double zTmp=fuEntrada.origem.z;
			for(i=0;i<perfilOriginal.size();i++)
			{
				Ponto2D pTmp=(Ponto2D)perfilOriginal.elementAt(i);
				zTmp+=pTmp.z;
				pTmp.z=zTmp;
			}
			break;
			default:
			perfilOriginal=GeradorDePontos.getPontosPerfil(fuEntrada._featuresDaFU,fuEntrada.origem.z);
			break;
		}
		Vector perfilSobreMaterial=copiadorDeVetorDePontos(perfilOriginal);
		for(i=0;i<perfilSobreMaterial.size();i++)
		{
			Ponto2D pTmp=(Ponto2D)perfilSobreMaterial.elementAt(i);
			// sentido comes from the x change to the next point: -1 when x rises, +1 when it
			// falls, unchanged when equal. The last point reuses the previous value, and leading
			// points with equal x keep the initial 0 and get no z shift.
			if(i!=perfilSobreMaterial.size()-1)
			{
				Ponto2D pTmp2=(Ponto2D)perfilSobreMaterial.elementAt(i+1);
				if(pTmp2.x>pTmp.x)
				{
					sentido=-1;
				}
				else if(pTmp2.x<pTmp.x)
				{
					sentido=1;
				}
			}		
			// Example: local=1, sentido=-1, deltaX=0.5, deltaZ=0.2 moves (x=10, z=30) to (x=10.5,
			// z=29.8).
			pTmp.z+=sentido*deltaZ;
			pTmp.x+=local*deltaX;	
		}

		/* Adição de pontos nas laterais
		 *
		 */
		Ponto2D[] inicioFim=getPontoInicialEFinalFU(fuEntrada,deltaX,deltaZ);
		// The start point stays null when getPontoInicialEFinalFU has no case for this tipo, and
		// the method then returns {0, 0}.
		if(inicioFim[0]==null) return saida;
		inicioFim[0].x+=local*deltaX;
		inicioFim[1].x+=local*deltaX;
		// The start point is prepended and the end point appended, so the offset profile reaches
		// both ends of the unit before clamping.
		perfilSobreMaterial.add(0,inicioFim[0]);
		perfilSobreMaterial.add(inicioFim[1]);

		/* Limitação em Z pelo comprimento da FU
		 *
		 */
		double L1=getComprimentoTotalFU(fuEntrada);
		double zMinimo,zMaximo;
		zMinimo=fuEntrada.origem.z;
		zMaximo=zMinimo+L1;		
		// With origem.z=100 and total L1=20, any z below 100 becomes 100 and any z above 120
		// becomes 120.
		for(i=0;i<perfilSobreMaterial.size();i++)
		{
			Ponto2D pTmp=(Ponto2D)perfilSobreMaterial.elementAt(i);
			if(pTmp.z<zMinimo)
			{
				pTmp.z=zMinimo;
			}
			else if(pTmp.z>zMaximo)
			{
				pTmp.z=zMaximo;
			}
		}

		/* Obtenção da linha máxima
		 *
		 */
		Ponto2D[] pontosUltimaLinha=getPontosRetaMaxima(fuEntrada);
		// A line with equal z at both ends is skipped, which keeps the slope from dividing by
		// zero.
		if(pontosUltimaLinha[0].z!=pontosUltimaLinha[1].z)
		{
			double a=(pontosUltimaLinha[1].x-pontosUltimaLinha[0].x)/(pontosUltimaLinha[1].z-pontosUltimaLinha[0].z);
			for(i=0;i<perfilSobreMaterial.size();i++)
			{
				Ponto2D pTmp=(Ponto2D)perfilSobreMaterial.elementAt(i);
				// X is the line's x at this z; e.g. ends (5, z=100) and (7, z=120) give a=0.1, so
				// z=110 gives X=6.
				double X=a*(pTmp.z-pontosUltimaLinha[0].z)+pontosUltimaLinha[0].x;
				if(local==1)
				{
					if(pTmp.x>X)
					{
						pTmp.x=X;
					}
				}
				else if(local==-1)
				{
					if(pTmp.x<X)
					{
						pTmp.x=X;						
					}
				}
			}		
		}		


		/* Análise sobre pontos repetidos
		 *
		 */
		for(i=0;i<perfilSobreMaterial.size()-1;i++)
		{
			// Two consecutive points with the same x and z are merged by removing the second one.
			Ponto2D pTmp=(Ponto2D)perfilSobreMaterial.elementAt(i);
			Ponto2D pTmp2=(Ponto2D)perfilSobreMaterial.elementAt(i+1);
			if(pTmp.x==pTmp2.x&&pTmp.z==pTmp2.z)
			{perfilSobreMaterial.removeElementAt(i+1);}
		}

		/* Obtenção das áreas
		 *
		 */
		Vector linhaMaxima=new Vector();
		linhaMaxima.add(pontosUltimaLinha[0]);
		linhaMaxima.add(pontosUltimaLinha[1]);
		// Two points give a single trapezoid: the mean x of the line times its z span.
		double area1=getAreaSobPontos(linhaMaxima,"LM");
		double area2=getAreaSobPontos(perfilOriginal,"ORIGINAL");
		double area3=getAreaSobPontos(perfilSobreMaterial,"SOBRE");		
		// FACE, BLOCO_EXTERNO, BLOCO_INTERNO and both complex-groove and external-spline types are
		// set here. The internal formulas, (area3-area1)*-1 and (area2-area3)*-1, equal
		// area1-area3 and area3-area2.
		switch(fuEntrada.tipo)
		{
			case FeatureDeUsinagem.FACE:
			saida[0]=area1-area3;
			saida[1]=area3;
			break;
			case FeatureDeUsinagem.BLOCO_EXTERNO:
			saida[0]=area1-area3;
			saida[1]=area3-area2;
			MyMath.alert("Area BLOCOEXTERNO: Desbaste="+saida[0]+" acabamento="+saida[1]);
			break;			
			case FeatureDeUsinagem.BLOCO_INTERNO:
			saida[0]=(area3-area1)*-1;
			saida[1]=(area2-area3)*-1;			
			break;			
			case FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO:
			saida[0]=area1-area3;
			saida[1]=area3-area2;			
			MyMath.alert("Area GROOVECOMPLEXO_EXTERNO: Desbaste="+saida[0]+" acabamento="+saida[1]);
			break;			
			case FeatureDeUsinagem.GROOVECOMPLEXO_INTERNO:
			saida[0]=(area3-area1)*-1;
			saida[1]=(area2-area3)*-1;			
			MyMath.alert("Area GROOVECOMPLEXO_INTERNO: Desbaste="+saida[0]+" acabamento="+saida[1]);
			break;			
			case FeatureDeUsinagem.SPLINE_EXTERNA:
			saida[0]=area1-area3;
			saida[1]=area3-area2;			
			MyMath.alert("Area SPLINE EXTERNA: Desbaste="+saida[0]+" acabamento="+saida[1]);
			break;			
		}		

		return saida;
	}	

	/**
	 * Trapezoid rule over the polyline: the sum of ((x1+x2)/2)*(z2-z1) per segment. E.g. (x=10,
	 * z=0) and (x=10, z=5) give 50, and reversing the z order flips the sign. Points are also
	 * printed as a bracketed z, x list headed by texto.
	 */
	public static double getAreaSobPontos(Vector entrada, String texto)
	{
		double saida=0;
		System.out.println(texto+" = [");
		// A list with fewer than two points makes no segments and returns 0.
		for(int i=0;i<entrada.size()-1;i++)
		{
			Ponto2D p1=(Ponto2D)entrada.elementAt(i);
			Ponto2D p2=(Ponto2D)entrada.elementAt(i+1);
			System.out.println(p1.z+", "+p1.x+";");
			if(i==entrada.size()-2)
			{
				System.out.println(p2.z+", "+p2.x);
			}
			saida+=((p1.x+p2.x)/2)*(p2.z-p1.z);
		}
		System.out.println("]");
		return saida;
	}
	
	/**
	 * Sums L1 over every feature of the unit; an empty list gives 0.
	 */
	public static double getComprimentoTotalFU(FeatureDeUsinagem fuEntrada)
	{
		Vector features1=fuEntrada._featuresDaFU;
		double saida=0;
		for(int i=0;i<features1.size();i++)
		{
			Feature fTmp=(Feature)features1.elementAt(i);
			saida+=fTmp.L1;
		}
		return saida;
	}
	
	/**
	 * D2 of the last feature; Vector.lastElement throws NoSuchElementException on an empty list.
	 */
	public static double getDiametroFinalFU(FeatureDeUsinagem fuEntrada)
	{
		Vector features1=fuEntrada._featuresDaFU;
		double saida=0;
		Feature fTmp=(Feature)features1.lastElement();
		saida=fTmp.D2;
		return saida;
	}
	
	public static double getDiametroInicialFU(FeatureDeUsinagem fuEntrada)
	{
		Vector features1=fuEntrada._featuresDaFU;
		double saida=0;
		Feature fTmp=(Feature)features1.firstElement();
		saida=fTmp.D1;
		return saida;
	}
	
	/**
	 * For FACE, the z of the start point uses only the last feature's L1. The block and groove
	 * types run from origem.z over the total length, forward for external and backward for
	 * internal. Any other type leaves both entries null.
	 */
	public static Ponto2D[] getPontoInicialEFinalFU(FeatureDeUsinagem fuEntrada, double deltaX, double deltaZ)
	{
		Ponto2D[] saida={new Ponto2D(),new Ponto2D()};
		Ponto2D p1=null;
		Ponto2D p2=null;
		Feature fTmp;
		
		switch(fuEntrada.tipo)
		{
			case FeatureDeUsinagem.FACE:
			fTmp=(Feature)fuEntrada._featuresDaFU.lastElement();
			p1=new Ponto2D(fuEntrada.origem.x,fuEntrada.origem.z-(fTmp).L1);
			p2=new Ponto2D(fTmp.D2,p1.z);
			break;
			case FeatureDeUsinagem.BLOCO_EXTERNO:
			fTmp=(Feature)fuEntrada._featuresDaFU.firstElement();
			p1=new Ponto2D(fTmp.D1,fuEntrada.origem.z);
			fTmp=(Feature)fuEntrada._featuresDaFU.elementAt(fuEntrada._featuresDaFU.size()-1);
			p2=new Ponto2D(fTmp.D2,p1.z+getComprimentoTotalFU(fuEntrada));
			break;
			case FeatureDeUsinagem.BLOCO_INTERNO:
			fTmp=(Feature)fuEntrada._featuresDaFU.firstElement();
			p1=new Ponto2D(fTmp.D1,fuEntrada.origem.z);
			fTmp=(Feature)fuEntrada._featuresDaFU.elementAt(fuEntrada._featuresDaFU.size()-1);
			p2=new Ponto2D(fTmp.D2,p1.z-getComprimentoTotalFU(fuEntrada));
			break;
			case FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO:
			fTmp=(Feature)fuEntrada._featuresDaFU.firstElement();
			p1=new Ponto2D(fTmp.D1,fuEntrada.origem.z);
			fTmp=(Feature)fuEntrada._featuresDaFU.elementAt(fuEntrada._featuresDaFU.size()-1);
			p2=new Ponto2D(fTmp.D2,p1.z+getComprimentoTotalFU(fuEntrada));
			break;
			case FeatureDeUsinagem.GROOVECOMPLEXO_INTERNO:
			fTmp=(Feature)fuEntrada._featuresDaFU.firstElement();
			p1=new Ponto2D(fTmp.D1,fuEntrada.origem.z);
			fTmp=(Feature)fuEntrada._featuresDaFU.elementAt(fuEntrada._featuresDaFU.size()-1);
			p2=new Ponto2D(fTmp.D2,p1.z-getComprimentoTotalFU(fuEntrada));
			break;
			case FeatureDeUsinagem.SPLINE_EXTERNA:
			Vector vTmp=((ODSplineVirtual)fuEntrada._featuresDaFU.firstElement()).pontos;
			// The spline's first and last points are copied, and the end z is replaced by origem.z
			// plus the total length because spline z values are steps.
			p1=(Ponto2D)((Ponto2D)vTmp.firstElement()).copy();
			p2=(Ponto2D)((Ponto2D)vTmp.lastElement()).copy();
			p2.z=getComprimentoTotalFU(fuEntrada)+fuEntrada.origem.z;
			break;											
		}
		saida[0]=p1;
		saida[1]=p2;
		return saida;	
	}
	
	/**
	 * Both line ends use half the diameters, except SPLINE_EXTERNA, which uses D2 as it stands; a
	 * type without a case returns two nulls.
	 */
	public static Ponto2D[] getPontosRetaMaxima(FeatureDeUsinagem fuEntrada)
	{
		Ponto2D[] saida={new Ponto2D(),new Ponto2D()};
		Ponto2D p1=null;
		Ponto2D p2=null;
		
		/* Obtenção de alguns dados básicos
		 *
		 */
		double D1=getDiametroInicialFU(fuEntrada);
		double D2=getDiametroFinalFU(fuEntrada);
		double L1=getComprimentoTotalFU(fuEntrada);
		
		switch(fuEntrada.tipo)	
		{
			case FeatureDeUsinagem.FACE:
			// For FACE the line runs from origem.z+L1 back to origem.z at a constant D2/2.
			p1=new Ponto2D(D2/2,fuEntrada.origem.z+L1);
			p2=new Ponto2D(D2/2,fuEntrada.origem.z);
			break;
			case FeatureDeUsinagem.BLOCO_EXTERNO:
			p1=new Ponto2D(D2/2,fuEntrada.origem.z);
			p2=new Ponto2D(D2/2,fuEntrada.origem.z+L1);
			break;
			case FeatureDeUsinagem.BLOCO_INTERNO:
			p1=new Ponto2D(D2/2,fuEntrada.origem.z);
			p2=new Ponto2D(D2/2,fuEntrada.origem.z-L1);
			break;
			case FeatureDeUsinagem.GROOVECOMPLEXO_EXTERNO:
			p1=new Ponto2D(D1/2,fuEntrada.origem.z);
			p2=new Ponto2D(D2/2,fuEntrada.origem.z+L1);
			break;
			case FeatureDeUsinagem.GROOVECOMPLEXO_INTERNO:
			p1=new Ponto2D(D1/2,fuEntrada.origem.z);
			p2=new Ponto2D(D2/2,fuEntrada.origem.z-L1);
			break;
			case FeatureDeUsinagem.SPLINE_EXTERNA:
			p1=new Ponto2D(D2,fuEntrada.origem.z);
			p2=new Ponto2D(D2,fuEntrada.origem.z+L1);
		}
		saida[0]=p1;
		saida[1]=p2;
		return saida;
	}
}
