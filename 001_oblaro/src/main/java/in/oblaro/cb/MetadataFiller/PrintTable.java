/*
 * Declares a main method whose body is empty, so running this class performs no work.
 */
package in.oblaro.cb.MetadataFiller;

import java.sql.SQLException;

public class PrintTable {

	
	public static void main(String[] args) throws InstantiationException, IllegalAccessException, SQLException, ClassNotFoundException 
	{
	}
}
