/*
 * Spring service registered as searchRelationService; its one lookup runs in a joined or new
 * transaction and returns a new empty list whatever relation ids are passed.
 */
package in.oblaro.cb.service.impl;

import in.oblaro.cb.service.SearchRelationService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("searchRelationService")
public class SearchRelationServiceImpl implements SearchRelationService{
	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public List<Object> findSearchRelations(List<Long> searchRelationId) {
		return new ArrayList();
	}
}
