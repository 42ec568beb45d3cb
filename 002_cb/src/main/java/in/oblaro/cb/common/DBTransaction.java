/*
 * Holds shared constants: a loop bound of 10 and two operation names.
 */
package in.oblaro.cb.common;

public class DBTransaction {
	public static final int ID_GENERATOR_LOOP_COUNTER = 10;
	
	public static final String SAVE = "SAVE";
	public static final String DELETE = "DELETE";

}
