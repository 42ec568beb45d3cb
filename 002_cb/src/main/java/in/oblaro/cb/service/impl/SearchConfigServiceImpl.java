/*
 * Serves search configuration lookups by passing each request straight to SearchConfigDAO inside a
 * read-only transaction. The only method that reshapes data is findTranslationbyObjectAndKey,
 * which turns the DAO's translation list into a map keyed by key name. No state is kept between
 * calls apart from the injected DAO.
 */
package in.oblaro.cb.service.impl;

import in.oblaro.cb.dao.SearchConfigDAO;
import in.oblaro.cb.entity.SearchConfig;
import in.oblaro.cb.entity.SearchConfigTable;
import in.oblaro.cb.model.UITranslationModel;
import in.oblaro.cb.service.SearchConfigService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("searchConfigService")
public class SearchConfigServiceImpl implements SearchConfigService {
	@Autowired
	SearchConfigDAO searchConfigDAO;

	/**
	 * REQUIRED joins the caller's transaction when one exists; otherwise a new read-only one is
	 * started for the DAO call.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public SearchConfig findSearchConfigById(Long searchConfigId) {
		return searchConfigDAO.findById(searchConfigId);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public SearchConfig findSearchConfigByCode(final String configCode) {
		return searchConfigDAO.findByConfigCode(configCode);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public SearchConfig findIdWithImplicitcriteriaByConfigcode(String configCode) {
		return searchConfigDAO.findIdWithImplicitcriteriaByConfigcode(configCode);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public Map<String, UITranslationModel> findTranslationbyObjectAndKey(String objectName, List<String> keyNamesList) {
		List<UITranslationModel> list = searchConfigDAO.findTranslationbyObjectAndKey(objectName,keyNamesList);
		// Each entry goes under its key name, so if two rows share a key the later one overwrites
		// the earlier. An empty list gives an empty map.
		Map<String, UITranslationModel> map = new HashMap<>();
		for (UITranslationModel obj : list) {
			map.put(obj.getKeyName(), obj);
		}
		return map;
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public List<SearchConfigTable> findByConfigCodeDy(Long SearchConfigTableId) {
		return searchConfigDAO.findByConfigCodeDy(SearchConfigTableId);
	}

}
