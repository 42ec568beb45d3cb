/*
 * Runs an exact-match pass over the folders named in JSLabelConfigurationUtilExactMatch. Each
 * non-directory file is read line by line; key: value lines whose whole quoted value equals a
 * known label get the replacement from changelLable, and each line read is written to a same-named
 * file in the output folder. Parsing and quoting follow the exact-match path of JSLabelUtility,
 * differing only in folders and label table, and the input is closed in the finally block.
 */
package in.oblaro.translation.utility;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JSLabelUtilityExactMatch {

	/**
	 * No mode is read; running the class processes the folder at once. Subdirectories are skipped,
	 * and an existing target file is overwritten, not appended to.
	 */
	public static void main(String[] args) throws IOException {
		
		File folder = new File(JSLabelConfigurationUtilExactMatch.JS_FOLDER_PATH);
		
		  for (final File fileEntry : folder.listFiles()) {
		    
			  if (!fileEntry.isDirectory()) {
		            
			  	  File outputFile = new File(JSLabelConfigurationUtilExactMatch.NEW_JS_FOLDER_PATH + fileEntry.getName() );
		          
			  	  if(!outputFile.exists()) {
		              outputFile.createNewFile();
		          }
		  
		          JSLabelUtilityExactMatch.replaceLables(JSLabelConfigurationUtilExactMatch.JS_FOLDER_PATH + fileEntry.getName(),JSLabelConfigurationUtilExactMatch.NEW_JS_FOLDER_PATH + fileEntry.getName() );
		    }
		}		
	}

	/**
	 * Opens the target for overwriting in the platform default charset.
	 */
	private static BufferedWriter getOutPutFileStream(String OUTPUT_FILE) throws IOException {
		
		File newFile = new File(OUTPUT_FILE);
		  
		BufferedWriter output = new BufferedWriter(new FileWriter(newFile));
		  
		return output;
	}

	private static DataInputStream getDataInputStream(String INPUT_FILE) throws FileNotFoundException {
		
		FileInputStream fstream = new FileInputStream(INPUT_FILE);
		
		DataInputStream in = new DataInputStream(fstream);
		
		return in;
	}

	private static void replaceLables(  final String INPUT_FILE, final String OUTPUT_FILE) 
																throws IOException {
	
		BufferedWriter output = null;
		
		// Declared before the try so the finally block can close it along with the writer.
		DataInputStream in = null; 
		
		try {
		
		output  = JSLabelUtilityExactMatch.getOutPutFileStream(OUTPUT_FILE);

		
		StringBuilder strBuilder = null;
		
		in = JSLabelUtilityExactMatch.getDataInputStream(INPUT_FILE);
		
		BufferedReader br = new BufferedReader(new InputStreamReader(in));

	    String strLine = null;
	    
	    while((strLine = br.readLine()) != null) {

	    	strBuilder = new StringBuilder();
	    	
	    	// Lines holding =, //, }, ; or any / are passed through, leaving assignments,
	    	// comments, statements and URLs alone.
	    	if( ( !strLine.contains("=")  && !strLine.contains("//")  
	    		  				&& !strLine.contains("}")   && !strLine.contains(";") 
	    		  				&& !strLine.contains("/") ) 
	    		  ){
	    		// Only a line with one colon and text after it gives two parts; key: 'a:b', gives
	    		// three and is copied unchanged.
	    		List<String> list = new ArrayList<String>(Arrays.asList(strLine.split(":")));
	    		
	    		if( list.size() == 2 ){
	    			
	    				String str = list.get(1);
	    				
	    				// Trimming strips the spaces after the colon, and they are not written
	    				// back, as the rebuilt line puts the quote right after the colon.
	    				str = str.trim();
	    			
	    				if ( str.length() > 2  ) {
	    					
	    						// drop anything between the closing quote and the trailing comma
	    						if(str.startsWith("'") && str.contains(","))
	    						{
	    							// Text between the closing quote and the last comma is cut,
	    							// e.g. 'Sub Departments'  , becomes 'Sub Departments',.
	    							if(str.lastIndexOf(",") - str.lastIndexOf("'") > 0 )
	    								str = str.substring(0, str.lastIndexOf("'") + 1) + ",";				
	    						}
	    						
	    						if(str.startsWith("\"") && str.contains(","))
	    						{
	    							if(str.lastIndexOf(",") - str.lastIndexOf("\"") > 0 )
	    								str = str.substring(0, str.lastIndexOf("\"") + 1) + ",";				
	    						}
	    					
	    						// Example: 'Sub Departments', yields Sub Departments, which maps
	    						// to SUB Departments, so the value becomes 'SUB Departments',.
	    						if ( str.endsWith("',") ){
	    							
	    							String localStr = str.substring(1, str.lastIndexOf("'"));
	    							
	    							String newString = JSLabelConfigurationUtilExactMatch.changelLable(localStr);
	    							
	    						    strBuilder.append(list.get(0));
	    						    strBuilder.append(":'");
	    						    strBuilder.append(newString + "',");
	    							
	    						}
	    						
	    						// Double-quoted values with a trailing comma keep double quotes,
	    						// unlike the comma-less case below.
	    						if ( str.endsWith("\"," ) ){
	    							
	    							String localStr = str.substring(1, str.lastIndexOf("\""));
	    							
	    							String newString = JSLabelConfigurationUtilExactMatch.changelLable(localStr);
	    							
	    						    strBuilder.append(list.get(0));
	    						    strBuilder.append(":\"");
	    						    strBuilder.append(newString + "\",");
	    							
	    						}
	    						
	    						// Quoted values without a trailing comma drop their quotes and are
	    						// re-quoted with single quotes, whatever quotes they had.
	    						if ( !str.endsWith(",") && ( str.startsWith("'") || str.startsWith("\"") ) ){
	    							
	    							// Drops the first and last characters, taken to be the quotes.
	    							str = str.substring(1, str.length() - 1 );
	    							
	    							String newString = JSLabelConfigurationUtilExactMatch.changelLable(str);
	    							
	    							
	    	    					strBuilder.append(list.get(0));
	    	    					strBuilder.append(":'");
    	    						strBuilder.append(newString + "'");	
	    						}
	    						// Any other value, such as 100, or true, is not a label and is
	    						// copied unchanged.
	    						if (strBuilder.length() == 0) {
	    							strBuilder.append(strLine);
	    						}
	    								
	    				}else{
	    			
	    								strBuilder.append(strLine);    				
	    				}	    				
	    			} else {
	    			    		
	    				strBuilder.append(strLine);	
	    			}	
	    		} else {
	    		
	    						strBuilder.append(strLine);
	    		}
	    		
	    		// One output line per line read, so the output keeps the source's line count.
	    		output.write(strBuilder.toString());
	    		output.newLine();
	    	}

	    	
	    	} catch (Exception e) {
	            e.printStackTrace();
	        } finally {
	        {
	        	// The writer is closed before the reader; both closes run whether or not the loop
	        	// threw.
	        	output.close();
	        	in.close();
	        }
	}
	}
}
