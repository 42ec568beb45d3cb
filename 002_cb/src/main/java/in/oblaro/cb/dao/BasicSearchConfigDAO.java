/*
 * Adds a lookup of basic search configurations by code to the generic DAO.
 */
package in.oblaro.cb.dao;

import in.oblaro.cb.entity.BasicSearchConfig;

public interface BasicSearchConfigDAO extends CBGenericDAO<BasicSearchConfig, Long> {

	public BasicSearchConfig findByConfigCode(String string);

}
