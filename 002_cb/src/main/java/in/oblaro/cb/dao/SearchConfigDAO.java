/*
 * Declares lookups of search configurations by code or id, translation rows by object and key
 * names, and execution of raw SQL, on top of the generic DAO.
 */
package in.oblaro.cb.dao;

import in.oblaro.cb.entity.SearchConfig;
import in.oblaro.cb.entity.SearchConfigTable;
import in.oblaro.cb.model.UITranslationModel;

import java.util.List;

public interface SearchConfigDAO extends CBGenericDAO<SearchConfig, Long> {
	List executeQuery(String sql);

	SearchConfig findByConfigCode(String configCode);

	SearchConfig findIdWithImplicitcriteriaByConfigcode(String configCode);

	List<UITranslationModel> findTranslationbyObjectAndKey(String object, List<String> key);
	List<SearchConfigTable> findByConfigCodeDy(Long id);

}
