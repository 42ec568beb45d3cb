/*
 * Loads every stored result column translation through the DAO in one call and folds the rows into
 * a map from result key to display code.
 */
package in.oblaro.cb.service.impl;

import in.oblaro.cb.dao.ResultColumnTranslationsDAO;
import in.oblaro.cb.entity.ResultColumnTranslations;
import in.oblaro.cb.service.ResultColumnTranslationsService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("resultColumnTranslationsService")
public class ResultColumnTranslationsServiceImpl implements ResultColumnTranslationsService{
	@Autowired
	ResultColumnTranslationsDAO resultColumnTranslationsDAO;

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public Map<String, String> findAllResultColumnTranslations() {
		// The map is built fresh on each call, so callers get their own copy and no state is kept
		// between calls.
		Map<String, String> resultColumns = new HashMap<>();
		List<ResultColumnTranslations> resultColumnTranslations = resultColumnTranslationsDAO.findAll();
		for (ResultColumnTranslations resultColumnTranslation : resultColumnTranslations) {
			// When two rows share a result key, the later row in the DAO's list overwrites the
			// earlier one, so the map holds one display code per key.
			resultColumns.put(resultColumnTranslation.getResultKey(), resultColumnTranslation.getDisplayCode());
		}
		// An empty table yields an empty map, not null.
		return resultColumns;
	}
}
