/*
 * Declares an empty class with no fields or methods.
 */
package in.oblaro.cb.model;

public class DataType {

}
