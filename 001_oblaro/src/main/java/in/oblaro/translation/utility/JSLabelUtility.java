/*
 * Rewrites UI labels in each non-directory file of a source folder and writes the result to a
 * same-named file in an output folder, both folders taken from JsLabelConfigurationUtil. A number
 * read from standard input picks the mode: partial matching substitutes terms anywhere in a value
 * through changelLable, and exact matching replaces whole quoted values through
 * changeLableExactMatch. Each input line is copied to the output, and only lines that look like a
 * single key: value pair are candidates for rewriting.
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
import java.util.Scanner;

public class JSLabelUtility {

	public static void main(String[] args) throws IOException {
		
		  Scanner scanner = new Scanner(System.in);
		  
		  
		  int k= scanner.nextInt();
		  
		  try
		  {
			  // 1 selects partial matching and 2 exact matching; any other integer leaves both
			  // folders untouched.
			  switch (k) {
			
				case 1 : partialMatch(); break;
				case 2 : exactMatch(); break;
				
			  }
			  
		  }catch (Exception exc ){
			  exc.printStackTrace();
		}finally {
			
			scanner.close();
		}
	}
		  		
	
	/**
	 * Handles only the top level of the source folder, skipping subdirectories without descending
	 * into them. createNewFile makes an absent target exist, and the writer opened in the rewrite
	 * step then truncates it.
	 */
	private static void exactMatch() throws IOException{
	
		File folder = new File(JsLabelConfigurationUtil.JS_FOLDER_PATH);
		
		  for (final File fileEntry : folder.listFiles()) {
		    
			  if (!fileEntry.isDirectory()) {
		            
			  	  File outputFile = new File(JsLabelConfigurationUtil.NEW_JS_FOLDER_PATH + fileEntry.getName() );
		          if(!outputFile.exists()) {
		              outputFile.createNewFile();
		          }
		  
		          JSLabelUtility.replaceLablesExactMatch(JsLabelConfigurationUtil.JS_FOLDER_PATH + fileEntry.getName(),JsLabelConfigurationUtil.NEW_JS_FOLDER_PATH + fileEntry.getName() );
		       }
		  }
	}


	/**
	 * Same folder walk as exactMatch, differing only in the per-file rewrite it calls.
	 */
	private static void partialMatch() throws IOException {
		
		File folder = new File(JsLabelConfigurationUtil.JS_FOLDER_PATH);
		
		  for (final File fileEntry : folder.listFiles()) {
		    
			  if (!fileEntry.isDirectory()) {
		            
			  	  File outputFile = new File(JsLabelConfigurationUtil.NEW_JS_FOLDER_PATH + fileEntry.getName() );
		          if(!outputFile.exists()) {
		              outputFile.createNewFile();
		          }
		  
		          JSLabelUtility.replaceLables(JsLabelConfigurationUtil.JS_FOLDER_PATH + fileEntry.getName(),JsLabelConfigurationUtil.NEW_JS_FOLDER_PATH + fileEntry.getName() );
		       }
		  }
		
	}

	/**
	 * FileWriter is opened without append, so earlier content of the target is discarded; text is
	 * written in the platform default charset.
	 */
	private static BufferedWriter getOutPutFileStream(String OUTPUT_FILE) throws IOException {
		
		File newFile = new File(OUTPUT_FILE);
		  
		  BufferedWriter output = new BufferedWriter(new FileWriter(newFile));
		  
		  	  return output;
	}

	/**
	 * The DataInputStream adds nothing beyond the plain stream here, since callers only wrap it in
	 * a text reader.
	 */
	private static DataInputStream getDataInputStream(String INPUT_FILE) throws FileNotFoundException {
		
		FileInputStream fstream = new FileInputStream(INPUT_FILE);
		
		DataInputStream in = new DataInputStream(fstream);
		
		return in;
	}

	/**
	 * Partial-match rewrite: the value part of a candidate line goes whole to changelLable, with
	 * its quotes, comma and leading spaces, so spacing and punctuation are kept.
	 */
	private static void replaceLables(  final String INPUT_FILE, final String OUTPUT_FILE) 
										 throws IOException {
	
		BufferedWriter output = null;
		
		try {
		
		output  = JSLabelUtility.getOutPutFileStream(OUTPUT_FILE);

		
		StringBuilder strBuilder = null;
		
		DataInputStream in = JSLabelUtility.getDataInputStream(INPUT_FILE);
		
		BufferedReader br = new BufferedReader(new InputStreamReader(in));

	    String strLine = null;
	    
	    while((strLine = br.readLine()) != null) {

	    	strBuilder = new StringBuilder();
	    	
	    	// Assignments, comments, closing braces and statements are not touched, so only
	    	// object-literal entries such as title: 'Program List', reach the split.
	    	if( ( !strLine.contains("=") && !strLine.contains("//")  
	    		  && !strLine.contains("}") && !strLine.contains(";") ) 
	    	    		  
	        ){
	    		// Splitting on every colon means a value that itself holds a colon gives more than
	    		// two parts and the line is copied as is; "title:" gives one part, because
	    		// trailing empty strings are dropped.
	    		List<String> list = new ArrayList<String>(Arrays.asList(strLine.split(":")));
	    		
	    		if( list.size() == 2 ) {
	    			
	    				String str = list.get(1);
	    				
	    				// Example: " 'Program List'," becomes " 'Class List',".
	    				str = JsLabelConfigurationUtil.changelLable(str);
	    				
	    				strBuilder.append(list.get(0));
	    				strBuilder.append(":");
	    				strBuilder.append(str);
	    			
	    		} else {
    			
	    				strBuilder.append(strLine);
	    		}
	    	  
	    	} else {
	    		
	    		strBuilder.append(strLine);
	    	}
	    		    	
	    		// Each line read produces one output line, changed or not, so line positions match
	    		// the source.
	    		output.write(strBuilder.toString());
	    		output.newLine();
	    	}

	    	in.close();
	    	
	    	} catch (Exception e) {
	            e.printStackTrace();
	        } finally {
	        {
	        	output.close();
	        }
	    }
	}
	
	
	/**
	 * Exact-match rewrite: the trimmed value is unquoted, looked up as a whole label and
	 * re-quoted. The key keeps its indentation but the space after the colon is lost, so "  name:
	 * 'Short Name'," becomes "  name:'Tribe',".
	 */
	private static void replaceLablesExactMatch( final String INPUT_FILE, final String OUTPUT_FILE) 
																			  throws IOException {
	
		BufferedWriter output = null;
		
		try {
		
		output = JSLabelUtility.getOutPutFileStream(OUTPUT_FILE);
		
		StringBuilder strBuilder = null;
		
		DataInputStream in = JSLabelUtility.getDataInputStream(INPUT_FILE);
		
		BufferedReader br = new BufferedReader(new InputStreamReader(in));

	    String strLine = null;
	    
	    while((strLine = br.readLine()) != null) {

	    	strBuilder = new StringBuilder();
	    	
	    	// Also skips any line with a single slash, so URLs, paths and divisions stay as they
	    	// are.
	    	if( ( !strLine.contains("=") && !strLine.contains("//") && !strLine.contains("}") 
	    			&& !strLine.contains(";") && !strLine.contains("/")) 
	    			  ) {
	    		List<String> list = new ArrayList<String>(Arrays.asList(strLine.split(":")));
	    		
	    		if( list.size() == 2 ){
	    			
	    				String str = list.get(1);
	    				
	    				str = str.trim();
	    			
	    				// Values of two characters or fewer, such as '' or 10, are copied
	    				// unchanged.
	    				if ( str.length() > 2  ) {
	    					
	    						// drop anything between the closing quote and the trailing comma
	    						if(str.startsWith("'") && str.contains(","))
	    						{
	    							// Example: 'Short Name' , has its last comma at 13 and its
	    							// last quote at 11, so it is cut to 'Short Name',.
	    							if(str.lastIndexOf(",") - str.lastIndexOf("'") > 0 )
	    								str = str.substring(0, str.lastIndexOf("'") + 1) + ",";				
	    						}
	    						
	    						if(str.startsWith("\"") && str.contains(","))
	    						{
	    							if(str.lastIndexOf(",") - str.lastIndexOf("\"") > 0 )
	    								str = str.substring(0, str.lastIndexOf("\"") + 1) + ",";				
	    						}
	    					
	    						// At most one of the three branches below can match, since their
	    						// endings exclude each other; a match fills strBuilder, which the
	    						// empty check further down relies on.
	    						if ( str.endsWith("'," ) ){
	    							
	    							// Takes the text between the opening quote and the last quote,
	    							// e.g. Short Name from 'Short Name',.
	    							String localStr = str.substring(1, str.lastIndexOf("'"));
	    							
	    							String newString = JsLabelConfigurationUtil.changeLableExactMatch(localStr);
	    							
	    						    strBuilder.append(list.get(0));
	    						    strBuilder.append(":'");
	    						    strBuilder.append(newString + "',");
	    							
	    						}
	    						
	    						if ( str.endsWith("\"," ) ){
	    							
	    							String localStr = str.substring(1, str.lastIndexOf("\""));
	    							
	    							String newString = JsLabelConfigurationUtil.changeLableExactMatch(localStr);
	    							
	    						    strBuilder.append(list.get(0));
	    						    strBuilder.append(":\"");
	    						    strBuilder.append(newString + "\",");
	    							
	    						}
	    						
	    						// A quoted value without a trailing comma loses its quotes and is
	    						// always re-quoted with single quotes, so "Sub Departments" in
	    						// double quotes becomes 'SUB Departments'.
	    						if ( !str.endsWith("," ) && ( str.startsWith("'") || str.startsWith("\"") ) ){
	    							
	    							// Takes the last character as the closing quote: 'Tribe' of
	    							// length 7 gives substring(1, 6), which is Tribe.
	    							str = str.substring(1, str.length() - 1 );
	    							
	    							String newString = JsLabelConfigurationUtil.changeLableExactMatch(str);
	    							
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
	    		
	    		output.write(strBuilder.toString());
	    		output.newLine();
	    	}

	    	in.close();
	    	
	    	} catch (Exception e) {
	            e.printStackTrace();
	        } finally {
	        {
	        	output.close();
	        }
	}
	}
}
