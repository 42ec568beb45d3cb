/*
 * Declares one lookup of search relations by a list of ids, returned untyped.
 */
package in.oblaro.cb.service;

import java.util.List;

public interface SearchRelationService {
	public List<Object> findSearchRelations(List<Long> ids);
}
