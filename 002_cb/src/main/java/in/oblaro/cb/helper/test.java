/*
 * Runnable check that logs the function expression built for the columns "aaa,kkk" with CONCAT and
 * the alias T1.
 */
package in.oblaro.cb.helper;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class test {
 private static Logger LOGGER = LogManager.getLogger(test.class);
 	public static void main(String[] args) {
		 String functionName="CONCAT";
		 String dbcolumnName="aaa,kkk";
		 // Traced: the first pass gives CONCAT ( T1.aaa, the second finds the only comma is also
		 // the last and appends ," ",T1.kkk, so the logged text is CONCAT ( T1.aaa," ",T1.kkk ).
		 String whereProperty=buildWherePartProperty(dbcolumnName,functionName,"T1");
		 LOGGER.info(whereProperty);
	}
	/**
	 * Every comma separated part gets the alias prefix whatever it contains; without a comma the
	 * result is FUNCTION ( alias.column ) with a trailing space.
	 */
	private static String buildWherePartProperty(String dbcolumnName, String functionName, String tableAlias) {
		String whereProperty = "";
		// Handle scenario for formula Field, CONCAT(T2.userName,T1.employeeCode)
		if (dbcolumnName.contains(",")) {
			String seperator = ",";

			// CONCAT separates the values with a space
			if (functionName.equals("CONCAT")) {
				seperator = ",\" \",";
			}

			int totalOccur = StringUtils.countMatches(dbcolumnName, ",");
			int prevOccur = -1;
			while (totalOccur >= 0) {
				// Appends each comma separated part, e.g. CONCAT ( T1.BOQCode,T1.departmentCode )
				if (whereProperty.equals("")) {
					whereProperty = functionName + " ( " + tableAlias + "."
							+ dbcolumnName.substring(0, dbcolumnName.indexOf(',', 0));
				} else {
					// prevOccur equal to the last comma index marks the final part, which runs to
					// the end of the string and ends the loop.
					if (prevOccur == dbcolumnName.lastIndexOf(',')) {
						whereProperty = whereProperty + seperator + tableAlias + "."
								+ dbcolumnName.substring(dbcolumnName.indexOf(',', prevOccur) + 1,
										dbcolumnName.length());
						break;
					} else {
						whereProperty = whereProperty + seperator + tableAlias + "."
								+ dbcolumnName.substring(dbcolumnName.indexOf(',', prevOccur) + 1,
										dbcolumnName.indexOf(',', prevOccur + 1));
					}
				}

				totalOccur--;
				prevOccur = dbcolumnName.indexOf(',', prevOccur + 1);
			}
			whereProperty = whereProperty + " )";
		} else {
			whereProperty = functionName + " ( " + tableAlias + "." + dbcolumnName + " ) ";
		}
		return whereProperty;
	}

		
}
