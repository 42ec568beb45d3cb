/*
 * Represents one result document as a hash map from field name to value, marked as an XML root
 * element; removeField and containsField just delegate to the map's remove and containsKey.
 */
package in.oblaro.cb.model;

import java.util.HashMap;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ResultDocument extends HashMap<String, Object> {

	private static final long serialVersionUID = -4415279469780082174L;

	public ResultDocument() {
		super();
	}

	public ResultDocument(int size) {
		super(size);
	}

	public ResultDocument(String key, Object value) {
		this.put(key, value);
	}

	public Object removeField(String key) {
		return this.remove(key);
	}

	public boolean containsField(String field) {
		return super.containsKey(field);
	}

}
