/*
 * Holds the source and output folder paths and the whole-label table used by
 * JSLabelUtilityExactMatch.
 */
package in.oblaro.translation.utility;

public class JSLabelConfigurationUtilExactMatch {

	public static final String JS_FOLDER_PATH     = "/home/jdoe/rsBundleNew/src/";
	public static final String NEW_JS_FOLDER_PATH = "/home/jdoe/rsBundleNew/generated/";
	
	
	/**
	 * Returns the new text only when the whole value equals one of three labels, case-sensitively;
	 * anything else, such as "short name" or "Short Name List", comes back unchanged.
	 */
	public static String changelLable( final String str ){
			
		String newString = str;
	
		if( str.equals("Short Name" ) ){
			
			newString = str.replaceAll("Short Name", "Tribe");
			
			return newString;
		}
		
		
		if( str.equals("Sub Departments" ) ){
			
			newString = str.replaceAll("Sub Departments", "SUB Departments");
			
			return newString;
			
		}
		
        if(  str.equals("Enter the Password in this field")){
			
			newString = str.replaceAll("Enter the Password in this field", "Enter the PASSWORD in this field");

			return newString;
			
		}
        
        return newString;
		
	}
}
