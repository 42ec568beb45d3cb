/*
 * Declares one formatting call that takes a value plus translation data and parameter maps.
 */
package in.oblaro.cb.service;

import java.util.Map;

public interface ResultFormatter {
	public Object format(Object obj, Map<String, Object> translationData, Map<String,Object> params);
}
