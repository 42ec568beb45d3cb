/*
 * Gives the source and output folder paths for JSLabelUtility, plus its two label rewriters: one
 * substitutes terms anywhere in a value, the other replaces a value only when it equals a whole
 * label.
 */
package in.oblaro.translation.utility;

public class JsLabelConfigurationUtil {

	//JS folder path from where file will be read.
	public static final String JS_FOLDER_PATH     = "/home/jdoe/rsBundleCompress/src/";
	
	//JS folder path where new file will be created
	public static final String NEW_JS_FOLDER_PATH = "/home/jdoe/rsBundleCompress/generated/";
	
	
	/**
	 * Applies literal, case-sensitive substring replacements in a fixed order, each on the result
	 * of the one before; "University Programs" becomes "Board Classes".
	 */
	public static String changelLable( final String str ){
		
		String newString = str.replace("University", "Board");
		
		newString = newString.replace("Exam Detail", "School Detail");
		
		newString = newString.replace("Faculty", "Teacher");
		
		newString = newString.replace("Faculties", "Teachers");
		
		newString = newString.replace("Application ID", "Registration ID");
		
		newString = newString.replace("Token ID", "Registration Form ID");
		
		newString = newString.replace("P&C Fee", "School Fee");
		
		newString = newString.replace("Submit & Generate Token", "Submit & Generate Registration Form ID");
		
		newString = newString.replace("Token ID", "Registration Form ID");
		
		newString = newString.replace("P&C FEE", "School Fee");
		
		// Plurals must come before singulars here: if "Program" were replaced first, "Programs"
		// would end up as "Classs".
		newString = newString.replace("Programs", "Classes");
		
		newString = newString.replace("programs", "classes");
		
		newString = newString.replace("Program", "Class");
		
		newString = newString.replace("program", "class");
		
		newString = newString.replace("Academy", "School");
		
		newString = newString.replace("academy", "school");
		
		newString = newString.replace("Academies", "Schools");
		
		newString = newString.replace("academies", "schools");
		
		newString = newString.replace("Course", "Subject");
		
		newString = newString.replace("course", "subject");
		
		newString = newString.replace("Courses", "Subjects");
		
		newString = newString.replace("courses", "subjects");
		
		
		return newString;
	}
	
	/**
	 * Matches the whole value, case-sensitively, against three labels; any other value, including
	 * one that merely contains a label, is returned as given.
	 */
	public static String changeLableExactMatch( final String str ){
		
		String newString = str;
	
		if( str.equals("Short Name" ) ){
			
			newString = str.replace("Short Name", "Tribe");
			
			return newString;
		}
		
		
		if( str.equals("Sub Departments" ) ){
			
			newString = str.replace("Sub Departments", "SUB Departments");
			
			return newString;
			
		}
		
        if(  str.equals("Enter the Password in this field")){
			
			newString = str.replace("Enter the Password in this field", "Enter the PASSWORD in this field");

			return newString;
			
		}
        
        return newString;
		
	}
}
