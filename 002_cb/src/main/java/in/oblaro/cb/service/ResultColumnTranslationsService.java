/*
 * Declares one lookup that returns result column translations as a string-to-string map.
 */
package in.oblaro.cb.service;

import java.util.Map;

public interface ResultColumnTranslationsService {
	Map<String, String> findAllResultColumnTranslations() ;
}
