/*
 * Decides whether two objects from a turning and machining model are equal field by field, from a
 * whole workingstep down to features, tools, cutting data and points. The top-level path starts at
 * compararWorkingstep. It checks the step type, then passes the feature side to
 * compararFeatureDeUsinagem and the operation side to compararOperacaoDeUsinagem. Features go
 * through compararFeature, which picks one comparer per shape from a numeric type code, and most
 * of those first require the shared D1, D2 and L1 to match. Lists and arrays are compared position
 * by position. Every method is static, keeps no state and returns false at the first difference it
 * reaches.
 */
package util;

import features.FaceConcave;
import features.FaceContoured;
import features.FaceConvex;
import features.FaceStraight;
import features.FaceTapered;
import features.Feature;
import features.FuroBell;
import features.FuroPadrao;
import features.GrooveComplexo;
import features.GrooveHelical;
import features.GrooveRadial;
import features.GrooveRelief;
import features.GrooveSquare;
import features.GrooveTaper;
import features.Groove_Face_Radial;
import features.Groove_Face_Square;
import features.Groove_Face_Taper;
import features.Groove_I_Helical;
import features.Groove_I_Radial;
import features.Groove_I_Relief;
import features.Groove_I_Square;
import features.Groove_I_Taper;
import features.IDConcave;
import features.IDContoured;
import features.IDConvex;
import features.IDSplineVirtual;
import features.IDStraight;
import features.IDTapered;
import features.ODConcave;
import features.ODContoured;
import features.ODConvex;
import features.ODSplineVirtual;
import features.ODStraight;
import features.ODTapered;
import features.Recartilhado;
import features.Rosca;

import featureseixoc.CylindricalShape;
import featureseixoc.FlattenedBottom;
import featureseixoc.FlattenedShape;
import featureseixoc.HolePattern;
import featureseixoc.KeyWay;
import featureseixoc.Reamed;
import featureseixoc.Step;
import featureseixoc.Threads;
import featureseixoc.featureEixoC;

import infoUsinagem.Ferramenta;
import infoUsinagem.FerramentaAbstrata;
import infoUsinagem.FerramentaUtilizada;
import infoUsinagem.TecnologiaDeUsinagem;

import java.util.Vector;

import pontos.ControlPoint1Spline;
import pontos.Ponto2D;

import welnetor.FeatureDeUsinagem;
import welnetor.InfoCiclo;
import welnetor.Maquina;
import welnetor.OperacaoDeUsinagem;
import welnetor.Workingstep;

/**
 * Holds only static helpers, so there is nothing to construct and no call order to respect. Fields
 * are compared with ==. Most methods read both arguments without a null check, so a null argument
 * throws NullPointerException unless the method tests for null itself.
 */
public class Comparador {
	/**
	 * Equal only when both arrays have the same length and the same value at every index, so {1,2}
	 * and {2,1} differ and two empty arrays are equal. The length test runs first, so the loop
	 * never indexes past the end of either array.
	 */
	public static boolean compararArray(int[] um, int[] dois) {
		if (um.length == dois.length) {
			for (int i = 0; i < um.length; i++) {
				if (um[i] != dois[i]) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Uses the same length-then-position scheme as compararArray, with each pair passed to
	 * compararFerramentaUtilizada. The loop stops at the first mismatching pair, so later elements
	 * are never read.
	 */
	public static boolean compararArrayDeFerramentaUtilizada(FerramentaUtilizada[] um, FerramentaUtilizada[] dois) {
		if (um.length == dois.length) {
			for (int i = 0; i < um.length; i++) {
				if (!compararFerramentaUtilizada(um[i], dois[i])) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Operations are paired by index, so the same operations in a different order count as
	 * different lists.
	 */
	public static boolean compararArrayDeOperacaoDeUsinagem(OperacaoDeUsinagem[] um, OperacaoDeUsinagem[] dois) {
		if (um.length == dois.length) {
			for (int i = 0; i < um.length; i++) {
				if (!compararOperacaoDeUsinagem(um[i], dois[i])) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Accepts null for either cycle: two null cycles are equal, while one null and one present
	 * cycle are not. When both are present, only the tipo code decides.
	 */
	public static boolean compararCicloFixo(InfoCiclo um, InfoCiclo dois) {
		if (um == null || dois == null) {
			// Reaching this line means at least one side is null, so reference equality is true
			// only when both are null.
			return um == dois;
		}
		if (um.tipo == dois.tipo) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Two control points match when both their x and their y values are equal under ==.
	 */
	public static boolean compararControlPoint1Spline(ControlPoint1Spline um, ControlPoint1Spline dois) {
		if (4 == 4) {
			if (um.x == dois.x) {
				if (um.y == dois.y) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
		return false;
	}

	public static boolean compararCylindricalShape(CylindricalShape um, CylindricalShape dois) {
		return true;
	}

	/**
	 * Each row goes through compararArray, so every row's own length is checked and jagged arrays
	 * are handled. For example, {{1},{2,3}} equals {{1},{2,3}} but not {{1},{2}}, because the
	 * second rows differ in length.
	 */
	public static boolean compararDuploArray(int[][] um, int[][] dois) {
		if (um.length == dois.length) {
			for (int i = 0; i < um.length; i++) {
				if (!compararArray(um[i], dois[i])) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Requires the shared D1, D2 and L1 to match before R, Rmais and Rmenos are compared.
	 */
	public static boolean compararFaceConcave(FaceConcave um, FaceConcave dois) {
		if (compararFeature_Basico(um, dois)) {
			if (FaceConcave.Externa == FaceConcave.Externa) {
				if (um.R == dois.R) {
					if (um.Rmais == dois.Rmais) {
						if (um.Rmenos == dois.Rmenos) {
							return true;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * After the shared dimensions, compares TemRosca, the reference values RefD and RefL and the
	 * control-point lists. The point lists must have the same length and order.
	 */
	public static boolean compararFaceContoured(FaceContoured um, FaceContoured dois) {
		if (compararFeature_Basico(um, dois)) {
			if (FaceContoured.Externa == FaceContoured.Externa) {
				if (FaceContoured.TemRecartilhado == FaceContoured.TemRecartilhado) {
					if (um.TemRosca == dois.TemRosca) {
						if (um.RefD == dois.RefD) {
							if (um.RefL == dois.RefL) {
								if (compararVetorDeControlPoint1Spline(um.pontos, dois.pontos)) {
									return true;
								}
								return false;
							}
							return false;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Uses the same field set and order as compararFaceConcave.
	 */
	public static boolean compararFaceConvex(FaceConvex um, FaceConvex dois) {
		if (compararFeature_Basico(um, dois)) {
			if (FaceConvex.Externa == FaceConvex.Externa) {
				if (um.R == dois.R) {
					if (um.Rmais == dois.Rmais) {
						if (um.Rmenos == dois.Rmenos) {
							return true;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Beyond the shared dimensions, only the Externa field decides.
	 */
	public static boolean compararFaceStraight(FaceStraight um, FaceStraight dois) {
		if (compararFeature_Basico(um, dois)) {
			if (um.Externa == dois.Externa) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Compares the shared dimensions, then field a, then Externa.
	 */
	public static boolean compararFaceTapered(FaceTapered um, FaceTapered dois) {
		if (compararFeature_Basico(um, dois)) {
			if (um.a == dois.a) {
				if (um.Externa == dois.Externa) {
					return true;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Dispatches on the Tipo code, which covers 0 to 33, and casts both features to the class that
	 * code selects. For example, Tipo 12 sends the pair to compararIDTapered. Tipo 0 compares only
	 * D1, D2 and L1. The cast assumes that Tipo agrees with the runtime class, so a feature whose
	 * Tipo is 12 but which is not an IDTapered throws ClassCastException.
	 */
	public static boolean compararFeature(Feature um, Feature dois) {
		// Matching Tipo values are what make the cast of the second argument line up with the
		// first. When the codes differ, the pair is unequal and no cast is tried.
		if (um.Tipo == dois.Tipo) {
			switch (um.Tipo) {
			case 0:
				return compararFeature_Basico(um, dois);
			case 1:
				return compararODStraight((ODStraight) um, (ODStraight) dois);
			case 2:
				return compararODTapered((ODTapered) um, (ODTapered) dois);
			case 3:
				return compararODConcave((ODConcave) um, (ODConcave) dois);
			case 4:
				return compararODConvex((ODConvex) um, (ODConvex) dois);
			case 5:
				return compararODContoured((ODContoured) um, (ODContoured) dois);

			case 6:
				return compararFaceStraight((FaceStraight) um, (FaceStraight) dois);
			case 7:
				return compararFaceTapered((FaceTapered) um, (FaceTapered) dois);
			case 8:
				return compararFaceConcave((FaceConcave) um, (FaceConcave) dois);
			case 9:
				return compararFaceConvex((FaceConvex) um, (FaceConvex) dois);
			case 10:
				return compararFaceContoured((FaceContoured) um, (FaceContoured) dois);

			case 11:
				return compararIDStraight((IDStraight) um, (IDStraight) dois);
			case 12:
				return compararIDTapered((IDTapered) um, (IDTapered) dois);
			case 13:
				return compararIDConcave((IDConcave) um, (IDConcave) dois);
			case 14:
				return compararIDConvex((IDConvex) um, (IDConvex) dois);
			case 15:
				return compararIDContoured((IDContoured) um, (IDContoured) dois);

			case 16:
				return compararGrooveSquare((GrooveSquare) um, (GrooveSquare) dois);
			case 17:
				return compararGrooveTaper((GrooveTaper) um, (GrooveTaper) dois);
			case 18:
				return compararGrooveRelief((GrooveRelief) um, (GrooveRelief) dois);
			case 19:
				return compararGrooveRadial((GrooveRadial) um, (GrooveRadial) dois);
			case 20:
				return compararGrooveHelical((GrooveHelical) um, (GrooveHelical) dois);

			case 21:
				return compararGrooveISquare((Groove_I_Square) um, (Groove_I_Square) dois);
			case 22:
				return compararGrooveITaper((Groove_I_Taper) um, (Groove_I_Taper) dois);
			case 23:
				return compararGrooveIRelief((Groove_I_Relief) um, (Groove_I_Relief) dois);
			case 24:
				return compararGrooveIRadial((Groove_I_Radial) um, (Groove_I_Radial) dois);
			case 25:
				return compararGrooveIHelical((Groove_I_Helical) um, (Groove_I_Helical) dois);

			case 26:
				return compararFuroPadrao((FuroPadrao) um, (FuroPadrao) dois);
			case 27:
				return compararFuroBell((FuroBell) um, (FuroBell) dois);

			case 28:
				return compararGrooveFaceSquare((Groove_Face_Square) um, (Groove_Face_Square) dois);
			case 29:
				return compararGrooveFaceTaper((Groove_Face_Taper) um, (Groove_Face_Taper) dois);
			case 30:
				return compararGrooveFaceRadial((Groove_Face_Radial) um, (Groove_Face_Radial) dois);
			case 31:
				return compararGrooveComplexo((GrooveComplexo) um, (GrooveComplexo) dois);

			case 32:
				return compararODSplineVirtual((ODSplineVirtual) um, (ODSplineVirtual) dois);
			case 33:
				return compararIDSplineVirtual((IDSplineVirtual) um, (IDSplineVirtual) dois);

			// A code outside 0 to 33, such as a negative one, is reported through MyMath.alert and
			// then treated as unequal.
			default:
				MyMath.alert("ComparadorDeFeatures:\nTipo nao definido!");
				return false;
			}
		}
		return false;
	}

	/**
	 * The type code decides how the _featuresDaFU list is read. Below 15 its elements are compared
	 * as Feature, and from 15 up they are compared as featureEixoC. For example, tipo 14 goes to
	 * compararVetorDeFeature and tipo 15 to compararVetorDeFeatureEixoC. Both branches require the
	 * origin points to match before the lists are compared.
	 */
	public static boolean compararFeatureDeUsinagem(FeatureDeUsinagem um, FeatureDeUsinagem dois) {
		if (um.tipo == dois.tipo) {
			// The element casts inside the chosen list comparer depend on this threshold agreeing
			// with what the list holds. A mismatch throws ClassCastException.
			if (um.tipo < 15) {
				if (compararPonto2D(um.origem, dois.origem)) {
					if (compararVetorDeFeature(um._featuresDaFU, dois._featuresDaFU)) {
						return true;
					}
					return false;
				}
				return false;
			} else {
				if (compararPonto2D(um.origem, dois.origem)) {
					if (compararVetorDeFeatureEixoC(um._featuresDaFU, dois._featuresDaFU)) {
						return true;
					}
					return false;
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Uses the same match-then-dispatch scheme as compararFeature for the featureEixoC family,
	 * with codes 1 to 8. Each code casts both arguments to the class it names.
	 */
	public static boolean compararFeatureEixoC(featureEixoC um, featureEixoC dois) {
		if (um.tipo == dois.tipo) {
			switch (um.tipo) {
			case 1:
				return compararCylindricalShape((CylindricalShape) um, (CylindricalShape) dois);
			case 2:
				return compararHolePattern((HolePattern) um, (HolePattern) dois);
			case 3:
				return compararStep((Step) um, (Step) dois);
			case 4:
				return compararFlattenedShape((FlattenedShape) um, (FlattenedShape) dois);
			case 5:
				return compararFlattenedBottom((FlattenedBottom) um, (FlattenedBottom) dois);
			case 6:
				return compararReamed((Reamed) um, (Reamed) dois);
			case 7:
				return compararKeyWay((KeyWay) um, (KeyWay) dois);
			case 8:
				return compararThreads((Threads) um, (Threads) dois);
			// Any code outside 1 to 8, including 0, raises an alert and counts as unequal.
			default:
				MyMath.alert("CompararFeatureEixoC:\nTipo nao definido");
				return false;
			}
		}
		return false;
	}

	/**
	 * Counts how many of D1, D2 and L1 match and accepts only when all three do. All three are
	 * always evaluated. For example, equal D1 and D2 with different L1 leave i at 2, so the result
	 * is false. Nearly every Feature comparer calls this first.
	 */
	public static boolean compararFeature_Basico(Feature um, Feature dois) {
		int i = 0;
		if (um.D1 == dois.D1) {
			i++;
		}
		if (um.D2 == dois.D2) {
			i++;
		}
		if (um.L1 == dois.L1) {
			i++;
		}
		if (i == 3) {
			return true;
		}
		return false;
	}

	/**
	 * The fields that decide equality depend on the runtime class of both tools. Since instanceof
	 * is false for null, a null argument falls through to the final identity test, so two null
	 * tools are equal and one null tool is not.
	 */
	public static boolean compararFerramenta(Ferramenta um, Ferramenta dois) {
		// This test runs before the FerramentaAbstrata test. A pair of FerramentaUtilizada objects
		// is therefore decided by magazine and compensation numbers alone and never reaches the
		// insert, holder and class comparison.
		if (um instanceof FerramentaUtilizada && dois instanceof FerramentaUtilizada) {
			FerramentaUtilizada f1 = (FerramentaUtilizada) um;
			FerramentaUtilizada f2 = (FerramentaUtilizada) dois;
			if (f1.getNumMagazine() == f2.getNumMagazine()) {
				if (f1.getNumCompensacao() == f2.getNumCompensacao()) {
					return true;
				}
				return false;
			}
			return false;
		}
		// Abstract tools are compared on the values returned by getCodigoPastilha,
		// getCodigoSuporte and getClasse, using == on each.
		if (um instanceof FerramentaAbstrata && dois instanceof FerramentaAbstrata) {
			FerramentaAbstrata f1 = (FerramentaAbstrata) um;
			FerramentaAbstrata f2 = (FerramentaAbstrata) dois;
			if (f1.getCodigoPastilha() == f2.getCodigoPastilha()) {
				if (f1.getCodigoSuporte() == f2.getCodigoSuporte()) {
					if (f1.getClasse() == f2.getClasse()) {
						return true;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		// Mixed pairs, such as one FerramentaUtilizada with one FerramentaAbstrata, and any other
		// tool classes land here. They are equal only when both references point to the same
		// object.
		return um == dois;
	}

	/**
	 * Compares the magazine and compensation numbers, then the wrapped tools through
	 * compararFerramenta. If the wrapped tool is itself a FerramentaUtilizada, its own magazine
	 * and compensation numbers are compared at that level as well.
	 */
	public static boolean compararFerramentaUtilizada(FerramentaUtilizada um, FerramentaUtilizada dois) {
		if (um.getNumMagazine() == dois.getNumMagazine()) {
			if (um.getNumCompensacao() == dois.getNumCompensacao()) {
				if (compararFerramenta(um.getFerramenta(), dois.getFerramenta())) {
					return true;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	public static boolean compararFlattenedBottom(FlattenedBottom um, FlattenedBottom dois) {
		return true;
	}

	public static boolean compararFlattenedShape(FlattenedShape um, FlattenedShape dois) {
		return true;
	}

	/**
	 * After the shared dimensions, compares RefD, RefL and the TemRosca flag.
	 */
	public static boolean compararFuroBell(FuroBell um, FuroBell dois) {
		if (compararFeature_Basico(um, dois)) {
			if (FuroBell.Externa == FuroBell.Externa) {
				if (um.RefD == dois.RefD) {
					if (um.RefL == dois.RefL) {
						if (FuroBell.TemRecartilhado == FuroBell.TemRecartilhado) {
							if (um.TemRosca == dois.TemRosca) {
								return true;
							}
							return false;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Checks the same fields in the same order as compararFuroBell.
	 */
	public static boolean compararFuroPadrao(FuroPadrao um, FuroPadrao dois) {
		if (compararFeature_Basico(um, dois)) {
			if (FuroPadrao.Externa == FuroPadrao.Externa) {
				if (um.RefD == dois.RefD) {
					if (um.RefL == dois.RefL) {
						if (FuroPadrao.TemRecartilhado == FuroPadrao.TemRecartilhado) {
							if (um.TemRosca == dois.TemRosca) {
								return true;
							}
							return false;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * The inner feature list is compared through compararVetorDeFeature, so each inner feature
	 * goes back through compararFeature and its own type dispatch. A GrooveComplexo nested inside
	 * another is therefore compared recursively.
	 */
	public static boolean compararGrooveComplexo(GrooveComplexo um, GrooveComplexo dois) {
		if (compararFeature_Basico(um, dois)) {
			if (GrooveComplexo.Externa == GrooveComplexo.Externa) {
				if (GrooveComplexo.TemRecartilhado == GrooveComplexo.TemRecartilhado) {
					if (GrooveComplexo.TemRosca == GrooveComplexo.TemRosca) {
						if (compararVetorDeFeature(um.features, dois.features)) {
							return true;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Compares the shared dimensions, then Largura, Profundidade and Raio together with each one's
	 * Mais and Menos companion, nine values in all. After that come the knurl and thread data,
	 * which are read only when the class-level flags call for them.
	 */
	public static boolean compararGrooveFaceRadial(Groove_Face_Radial um, Groove_Face_Radial dois) {
		if (compararFeature_Basico(um, dois)) {
			if (Groove_Face_Radial.Externa == Groove_Face_Radial.Externa) {
				if (um.Largura == dois.Largura) {
					if (um.LarguraMais == dois.LarguraMais) {
						if (um.LarguraMenos == dois.LarguraMenos) {
							if (um.Profundidade == dois.Profundidade) {
								if (um.ProfundidadeMais == dois.ProfundidadeMais) {
									if (um.ProfundidadeMenos == dois.ProfundidadeMenos) {
										if (um.Raio == dois.Raio) {
											if (um.RaioMais == dois.RaioMais) {
												if (um.RaioMenos == dois.RaioMenos) {
													if (Groove_Face_Radial.TemRecartilhado == Groove_Face_Radial.TemRecartilhado) {
														// The class-level TemRecartilhado flag picks the
														// branch. When it is set, the recartilhado objects
														// must match before the thread check. When it is not
														// set, control skips to the thread check at the
														// second TemRosca block. Both branches end with the
														// same thread logic.
														if (Groove_Face_Radial.TemRecartilhado) {
															if (compararRecartilhado(um.recartilhado, dois.recartilhado)) {
																if (Groove_Face_Radial.TemRosca == Groove_Face_Radial.TemRosca) {
																	// The rosca objects are compared only when the
																	// class-level TemRosca flag is set. Otherwise the
																	// features count as equal without any rosca field
																	// being read.
																	if (Groove_Face_Radial.TemRosca) {
																		if (compararRosca(um.rosca, dois.rosca)) {
																			return true;
																		}
																		return false;
																	}
																	return true;
																}
																return false;
															}
															return false;
														}
														// This is the path taken when knurl data is not
														// compared. It applies the same rosca rule as the
														// branch above.
														if (Groove_Face_Radial.TemRosca == Groove_Face_Radial.TemRosca) {
															if (Groove_Face_Radial.TemRosca) {
																if (compararRosca(um.rosca, dois.rosca)) {
																	return true;
																}
																return false;
															}
															return true;
														}
														return false;
													}
													return false;
												}
												return false;
											}
											return false;
										}
										return false;
									}
									return false;
								}
								return false;
							}
							return false;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Only D1, D2 and L1 decide equality for this groove type.
	 */
	public static boolean compararGrooveFaceSquare(Groove_Face_Square um, Groove_Face_Square dois) {
		if (compararFeature_Basico(um, dois)) {
			return true;
		}
		return false;
	}

	/**
	 * Equality here rests on D1, D2 and L1 alone.
	 */
	public static boolean compararGrooveFaceTaper(Groove_Face_Taper um, Groove_Face_Taper dois) {
		if (compararFeature_Basico(um, dois)) {
			return true;
		}
		return false;
	}

	/**
	 * Compares only the shared dimensions.
	 */
	public static boolean compararGrooveHelical(GrooveHelical um, GrooveHelical dois) {
		if (compararFeature_Basico(um, dois)) {
			return true;
		}
		return false;
	}

	/**
	 * Compares only the shared dimensions.
	 */
	public static boolean compararGrooveIHelical(Groove_I_Helical um, Groove_I_Helical dois) {
		if (compararFeature_Basico(um, dois)) {
			return true;
		}
		return false;
	}

	public static boolean compararGrooveIRadial(Groove_I_Radial um, Groove_I_Radial dois) {
		if (compararFeature_Basico(um, dois)) {
			return true;
		}
		return false;
	}

	public static boolean compararGrooveIRelief(Groove_I_Relief um, Groove_I_Relief dois) {
		if (compararFeature_Basico(um, dois)) {
			return true;
		}
		return false;
	}

	public static boolean compararGrooveISquare(Groove_I_Square um, Groove_I_Square dois) {
		if (compararFeature_Basico(um, dois)) {
			return true;
		}
		return false;
	}

	public static boolean compararGrooveITaper(Groove_I_Taper um, Groove_I_Taper dois) {
		if (compararFeature_Basico(um, dois)) {
			return true;
		}
		return false;
	}

	public static boolean compararGrooveRadial(GrooveRadial um, GrooveRadial dois) {
		if (compararFeature_Basico(um, dois)) {
			return true;
		}
		return false;
	}

	public static boolean compararGrooveRelief(GrooveRelief um, GrooveRelief dois) {
		if (compararFeature_Basico(um, dois)) {
			return true;
		}
		return false;
	}

	public static boolean compararGrooveSquare(GrooveSquare um, GrooveSquare dois) {
		if (compararFeature_Basico(um, dois)) {
			return true;
		}
		return false;
	}

	public static boolean compararGrooveTaper(GrooveTaper um, GrooveTaper dois) {
		if (compararFeature_Basico(um, dois)) {
			return true;
		}
		return false;
	}

	/**
	 * Compares anguloInicial, diametro, diametroDoFuro, numeroDeFuros and profundidade, and stops
	 * at the first that differs.
	 */
	public static boolean compararHolePattern(HolePattern um, HolePattern dois) {
		if (um.anguloInicial == dois.anguloInicial) {
			if (um.diametro == dois.diametro) {
				if (um.diametroDoFuro == dois.diametroDoFuro) {
					if (um.numeroDeFuros == dois.numeroDeFuros) {
						if (um.profundidade == dois.profundidade) {
							return true;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Uses the RMais and RMenos spelling of this class next to R, after the shared dimensions.
	 */
	public static boolean compararIDConcave(IDConcave um, IDConcave dois) {
		if (compararFeature_Basico(um, dois)) {
			if (IDConcave.Externa == IDConcave.Externa) {
				if (um.R == dois.R) {
					if (um.RMais == dois.RMais) {
						if (um.RMenos == dois.RMenos) {
							return true;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * After the shared dimensions and the RefD and RefL values, the control-point lists must match
	 * in length and order.
	 */
	public static boolean compararIDContoured(IDContoured um, IDContoured dois) {
		if (compararFeature_Basico(um, dois)) {
			if (IDContoured.Externa == IDContoured.Externa) {
				if (um.RefD == dois.RefD) {
					if (um.RefL == dois.RefL) {
						if (compararVetorDeControlPoint1Spline(um.pontos, dois.pontos)) {
							return true;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	public static boolean compararIDConvex(IDConvex um, IDConvex dois) {
		if (compararFeature_Basico(um, dois)) {
			if (IDConvex.Externa == IDConvex.Externa) {
				if (um.R == dois.R) {
					if (um.RMais == dois.RMais) {
						if (um.RMenos == dois.RMenos) {
							return true;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Besides the current D1 and D2, compares D1Original and D2Original. Two splines with the same
	 * current dimensions but different originals are therefore unequal. The pontos lists hold
	 * ControlPoint1Spline elements.
	 */
	public static boolean compararIDSplineVirtual(IDSplineVirtual um, IDSplineVirtual dois) {
		if (compararFeature_Basico(um, dois)) {
			if (um.D1Original == dois.D1Original) {
				if (um.D2Original == dois.D2Original) {
					if (IDSplineVirtual.Externa == IDSplineVirtual.Externa) {
						if (um.RefD == dois.RefD) {
							if (um.RefL == dois.RefL) {
								if (compararVetorDeControlPoint1Spline(um.pontos, dois.pontos)) {
									return true;
								}
								return false;
							}
							return false;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * The rosca objects are read only when both features have TemRosca set. For example, when both
	 * flags are false, the result is true even if both rosca references are null.
	 */
	public static boolean compararIDStraight(IDStraight um, IDStraight dois) {
		if (compararFeature_Basico(um, dois)) {
			if (IDStraight.Externa == IDStraight.Externa) {
				if (IDStraight.TemRecartilhado == IDStraight.TemRecartilhado) {
					if (um.TemRosca == dois.TemRosca) {
						// The flags are already known to be equal here, so testing one side is
						// enough to decide whether thread data must be compared.
						if (um.TemRosca) {
							if (compararRosca(um.rosca, dois.rosca)) {
								return true;
							}
							return false;
						}
						return true;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Adds RefD and RefL to the IDStraight checks, and keeps the same rule that rosca is compared
	 * only when TemRosca is true.
	 */
	public static boolean compararIDTapered(IDTapered um, IDTapered dois) {
		if (compararFeature_Basico(um, dois)) {
			if (IDTapered.Externa == IDTapered.Externa) {
				if (um.RefD == dois.RefD) {
					if (um.RefL == dois.RefL) {
						if (IDTapered.TemRecartilhado == IDTapered.TemRecartilhado) {
							if (um.TemRosca == dois.TemRosca) {
								if (um.TemRosca) {
									if (compararRosca(um.rosca, dois.rosca)) {
										return true;
									}
									return false;
								}
								return true;
							}
							return false;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Compares anguloInicial, d1, L1 and W1.
	 */
	public static boolean compararKeyWay(KeyWay um, KeyWay dois) {
		if (um.anguloInicial == dois.anguloInicial) {
			if (um.d1 == dois.d1) {
				if (um.L1 == dois.L1) {
					if (um.W1 == dois.W1) {
						return true;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Two machines are equal when their tool-change points match on x and z; no other machine
	 * field is compared.
	 */
	public static boolean compararMaquina(Maquina um, Maquina dois) {
		if (compararPonto2D(um.pontoDeTrocaDeFerramenta, dois.pontoDeTrocaDeFerramenta)) {
			return true;
		}
		return false;
	}

	/**
	 * Beyond R, RMais and RMenos, the Round field must also match.
	 */
	public static boolean compararODConcave(ODConcave um, ODConcave dois) {
		if (compararFeature_Basico(um, dois)) {
			if (ODConcave.Externa == ODConcave.Externa) {
				if (um.R == dois.R) {
					if (um.RMais == dois.RMais) {
						if (um.RMenos == dois.RMenos) {
							if (um.Round == dois.Round) {
								return true;
							}
							return false;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Compares the same set of fields as compararIDContoured, including the control-point list.
	 */
	public static boolean compararODContoured(ODContoured um, ODContoured dois) {
		if (compararFeature_Basico(um, dois)) {
			if (ODContoured.Externa == ODContoured.Externa) {
				if (um.RefD == dois.RefD) {
					if (um.RefL == dois.RefL) {
						if (compararVetorDeControlPoint1Spline(um.pontos, dois.pontos)) {
							return true;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Compares the Filllet field, under that spelling, before the radius values.
	 */
	public static boolean compararODConvex(ODConvex um, ODConvex dois) {
		if (compararFeature_Basico(um, dois)) {
			if (ODConvex.Externa == ODConvex.Externa) {
				if (um.Filllet == dois.Filllet) {
					if (um.R == dois.R) {
						if (um.RMais == dois.RMais) {
							if (um.RMenos == dois.RMenos) {
								return true;
							}
							return false;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Unlike compararIDSplineVirtual, this reads pontos as Ponto2D elements compared on x and z.
	 * Any element of another class throws ClassCastException in compararVetorDePonto2D.
	 */
	public static boolean compararODSplineVirtual(ODSplineVirtual um, ODSplineVirtual dois) {
		if (compararFeature_Basico(um, dois)) {
			if (um.D1Original == dois.D1Original) {
				if (um.D2Original == dois.D2Original) {
					if (ODSplineVirtual.Externa == ODSplineVirtual.Externa) {
						if (um.RefD == dois.RefD) {
							if (um.RefL == dois.RefL) {
								if (compararVetorDePonto2D(um.pontos, dois.pontos)) {
									return true;
								}
								return false;
							}
							return false;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * After the shared dimensions, compares seven runout and form flags in a fixed order, then
	 * knurl and thread data gated by each object's own flags. For example, when both
	 * TemRecartilhado are false and both TemRosca are true, only compararRosca runs after the
	 * flags.
	 */
	public static boolean compararODStraight(ODStraight um, ODStraight dois) {
		if (compararFeature_Basico(um, dois)) {
			if (ODStraight.Externa == ODStraight.Externa) {
				if (um.BatCircular == dois.BatCircular) {
					if (um.BatGlobal == dois.BatGlobal) {
						if (um.BatPlano == dois.BatPlano) {
							if (um.TemCilindricidade == dois.TemCilindricidade) {
								if (um.TemCircularidade == dois.TemCircularidade) {
									if (um.TemConcentricidade == dois.TemConcentricidade) {
										if (um.TemRetilineidade == dois.TemRetilineidade) {
											if (um.TemRecartilhado == dois.TemRecartilhado) {
												// The knurl flags are already known to be equal, so
												// one side decides whether recartilhado must be
												// read. When the flags are false, those objects may
												// be null.
												if (um.TemRecartilhado) {
													if (compararRecartilhado(
															um.recartilhado,
															dois.recartilhado)) {
														if (um.TemRosca == dois.TemRosca) {
															if (um.TemRosca) {
																if (compararRosca(
																		um.rosca,
																		dois.rosca)) {
																	return true;
																}
																return false;
															}
															return true;
														}
														return false;
													}
													return false;
												}
												// This is the path for features without knurling. It
												// goes straight to the same thread rule used after a
												// knurl match.
												if (um.TemRosca == dois.TemRosca) {
													if (um.TemRosca) {
														if (compararRosca(um.rosca, dois.rosca)) {
															return true;
														}
														return false;
													}
													return true;
												}
												return false;
											}
											return false;
										}
										return false;
									}
									return false;
								}
								return false;
							}
							return false;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Compares a, Chanfro, RefD and RefL. Knurl data is then gated by the class-level
	 * TemRecartilhado flag, and thread data by each object's own TemRosca flag.
	 */
	public static boolean compararODTapered(ODTapered um, ODTapered dois) {
		if (compararFeature_Basico(um, dois)) {
			if (um.a == dois.a) {
				if (um.Chanfro == dois.Chanfro) {
					if (ODTapered.Externa == ODTapered.Externa) {
						if (um.RefD == dois.RefD) {
							if (um.RefL == dois.RefL) {
								if (ODTapered.TemRecartilhado == ODTapered.TemRecartilhado) {
									// Only when the class-level flag is set are the recartilhado
									// objects compared. When it is clear, control moves to the
									// thread check below.
									if (ODTapered.TemRecartilhado) {
										if (compararRecartilhado(um.recartilhado, dois.recartilhado)) {
											if (um.TemRosca == dois.TemRosca) {
												if (um.TemRosca) {
													if (compararRosca(um.rosca, dois.rosca)) {
														return true;
													}
													return false;
												}
												return true;
											}
											return false;
										}
										return false;
									}
									if (um.TemRosca == dois.TemRosca) {
										if (um.TemRosca) {
											if (compararRosca(um.rosca, dois.rosca)) {
												return true;
											}
											return false;
										}
										return true;
									}
									return false;
								}
								return false;
							}
							return false;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Checks the type, then the fixed cycle, which accepts null, then the cutting data, then the
	 * tool. The tool goes to compararFerramentaUtilizada, which reads its magazine number, so a
	 * null ferramentaCiclo throws.
	 */
	public static boolean compararOperacaoDeUsinagem(OperacaoDeUsinagem um, OperacaoDeUsinagem dois) {
		if (um.tipo == dois.tipo) {
			if (compararCicloFixo(um.ciclo, dois.ciclo)) {
				if (compararTecnologiaDeUsinagem(um.tecnologiaDeUsinagem, dois.tecnologiaDeUsinagem)) {
					if (compararFerramentaUtilizada(um.ferramentaCiclo,	dois.ferramentaCiclo)) {
						return true;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Two points are equal when both their x and their z values match under ==.
	 */
	public static boolean compararPonto2D(Ponto2D um, Ponto2D dois) {
		if (um.x == dois.x) {
			if (um.z == dois.z) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Unlike compararCicloFixo, any null argument gives false, even when both are null.
	 */
	public static boolean compararReamed(Reamed um, Reamed dois) {
		if (um == null || dois == null) {
			return false;
		}
		if (um.diametro == dois.diametro) {
			if (um.profundidade == dois.profundidade) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Compares tipo, comprimento, inicio and superficie.
	 */
	public static boolean compararRecartilhado(Recartilhado um, Recartilhado dois) {
		if (um.tipo == dois.tipo) {
			if (um.comprimento == dois.comprimento) {
				if (um.inicio == dois.inicio) {
					if (um.superficie == dois.superficie) {
						return true;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Compares comprimento, inicio, the roscaDireita direction flag and threads_inch.
	 */
	public static boolean compararRosca(Rosca um, Rosca dois) {
		if (um.comprimento == dois.comprimento) {
			if (um.inicio == dois.inicio) {
				if (um.roscaDireita == dois.roscaDireita) {
					if (um.threads_inch == dois.threads_inch) {
						return true;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Matches on diametro and profundidade only.
	 */
	public static boolean compararStep(Step um, Step dois) {
		if (um.diametro == dois.diametro) {
			if (um.profundidade == dois.profundidade) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Compares eleven cutting values in the order written, and the first one that differs stops
	 * the remaining getter calls.
	 */
	public static boolean compararTecnologiaDeUsinagem(TecnologiaDeUsinagem um, TecnologiaDeUsinagem dois) {
		if (um.getAp() == dois.getAp()) {
			if (um.getFn() == dois.getFn()) {
				if (um.getNumPasses() == dois.getNumPasses()) {
					if (um.getPotencia() == dois.getPotencia()) {
						if (um.getRpm_max() == dois.getRpm_max()) {
							if (um.getRpm_min() == dois.getRpm_min()) {
								if (um.getRugosidade() == dois.getRugosidade()) {
									if (um.getTaxaRemocao() == dois.getTaxaRemocao()) {
										if (um.getTempoPasse() == dois.getTempoPasse()) {
											if (um.getVc_max() == dois.getVc_max()) {
												if (um.getVc_min() == dois.getVc_min()) {
													return true;
												}
												return false;
											}
											return false;
										}
										return false;
									}
									return false;
								}
								return false;
							}
							return false;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Only the passo value decides equality.
	 */
	public static boolean compararThreads(Threads um, Threads dois) {
		if (um.passo == dois.passo) {
			return true;
		}
		return false;
	}

	/**
	 * The raw Vector elements are cast to ControlPoint1Spline, and an element of another class
	 * throws ClassCastException. Order matters, and two empty vectors are equal.
	 */
	public static boolean compararVetorDeControlPoint1Spline(Vector um, Vector dois) {
		if (um.size() == dois.size()) {
			for (int i = 0; i < um.size(); i++) {
				if (!compararControlPoint1Spline((ControlPoint1Spline) um.elementAt(i),	(ControlPoint1Spline) dois.elementAt(i))) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Each position goes through compararFeature, so neighbouring elements may be of different
	 * feature classes as long as both lists agree at each index.
	 */
	public static boolean compararVetorDeFeature(Vector um, Vector dois) {
		if (um.size() == dois.size()) {
			for (int i = 0; i < um.size(); i++) {
				if (!compararFeature((Feature) um.elementAt(i),	(Feature) dois.elementAt(i))) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Elements are cast to featureEixoC and dispatched by their tipo code. Equal size and the same
	 * order are required.
	 */
	public static boolean compararVetorDeFeatureEixoC(Vector um, Vector dois) {
		if (um.size() == dois.size()) {
			for (int i = 0; i < um.size(); i++) {
				if (!compararFeatureEixoC((featureEixoC) um.elementAt(i),(featureEixoC) dois.elementAt(i))) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Compares point lists position by position on x and z, and two empty lists are equal.
	 */
	public static boolean compararVetorDePonto2D(Vector um, Vector dois) {
		if (um.size() == dois.size()) {
			for (int i = 0; i < um.size(); i++) {
				if (!compararPonto2D((Ponto2D) um.elementAt(i),	(Ponto2D) dois.elementAt(i))) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Entry point for whole steps, requiring a matching type, then a matching feature, then a
	 * matching operation, in that order. No machine is compared at this level.
	 */
	public static boolean compararWorkingstep(Workingstep um, Workingstep dois) {
		if (um.tipo == dois.tipo) {
			if (compararFeatureDeUsinagem(um.featureDeUsinagem, dois.featureDeUsinagem)) {
				if (compararOperacaoDeUsinagem(	um.operacaoDeUsinagem, dois.operacaoDeUsinagem)) {
					return true;
				}
				return false;
			}
			return false;
		}
		return false;
	}
}
