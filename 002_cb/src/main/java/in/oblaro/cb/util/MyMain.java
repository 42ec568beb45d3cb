/*
 * Shows how to append a document to a list already stored in a map. Two lists, each holding two
 * single-entry ResultDocuments, are stored under keys "11" and "22", and then a fifth document is
 * added to the list under "11". The program prints nothing and returns nothing.
 */
package in.oblaro.cb.util;

import in.oblaro.cb.model.ResultDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMain {

	public static void main(String[] args) {
		Map<Object, List<ResultDocument>> enhancerInfoResultDocumentsMap = new HashMap<>();
		List<ResultDocument> enhancerInfoResultDocuments = new ArrayList<>();
		List<ResultDocument> enhancerInfoResultDocuments2 = new ArrayList<>();
		ResultDocument rd = new ResultDocument();
		rd.put("1", "Asdf");
		ResultDocument rd2 = new ResultDocument();
		rd2.put("2", "Asdf2");
		ResultDocument rd3 = new ResultDocument();
		rd3.put("3", "Asdf3");
		ResultDocument rd4 = new ResultDocument();
		rd4.put("4", "Asdf4");
		enhancerInfoResultDocuments.add(rd); enhancerInfoResultDocuments.add(rd2);
		enhancerInfoResultDocuments2.add(rd3); enhancerInfoResultDocuments2.add(rd4);
		enhancerInfoResultDocumentsMap.put("11", enhancerInfoResultDocuments);
		enhancerInfoResultDocumentsMap.put("22", enhancerInfoResultDocuments2);
		if(null != enhancerInfoResultDocumentsMap.get("11")) {
			List<ResultDocument> resultDocumentsOfKey = enhancerInfoResultDocumentsMap.get("11");
			ResultDocument rd5 = new ResultDocument();
			rd5.put("5", "Asdf5");
			resultDocumentsOfKey.add(rd5);
			// get returned the stored list itself, so the add above already updated the entry, and
			// this put stores the same reference again.
			enhancerInfoResultDocumentsMap.put("11", resultDocumentsOfKey);
		}

	}

}
