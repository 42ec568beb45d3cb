/*
 * Declares lookups of search configurations by id or code, of their tables, and of UI translations
 * for an object's keys, returned as a map.
 */
package in.oblaro.cb.service;

import in.oblaro.cb.entity.SearchConfig;
import in.oblaro.cb.entity.SearchConfigTable;
import in.oblaro.cb.model.UITranslationModel;

import java.util.List;
import java.util.Map;

public interface SearchConfigService {

	SearchConfig findSearchConfigById(Long searchConfigId);

	SearchConfig findSearchConfigByCode(String configCode);

	SearchConfig findIdWithImplicitcriteriaByConfigcode(String configCode);

	/**
	 * The returned map is keyed by translation key name, so callers can look up each requested key
	 * directly.
	 */
	public Map<String, UITranslationModel> findTranslationbyObjectAndKey(String objectName, List<String> keyNamesList );

	List<SearchConfigTable> findByConfigCodeDy(Long SearchConfigTableId);
}
