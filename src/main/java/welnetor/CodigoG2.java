/*
 * Declares an empty class with no fields or methods.
 */
package welnetor;

public class CodigoG2 {}
