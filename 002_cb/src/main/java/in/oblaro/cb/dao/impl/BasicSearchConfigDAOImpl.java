/*
 * Loads a BasicSearchConfig by its configCode through a Hibernate Criteria supplied by the generic
 * DAO base.
 */
package in.oblaro.cb.dao.impl;

import in.oblaro.cb.dao.BasicSearchConfigDAO;
import in.oblaro.cb.entity.BasicSearchConfig;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * The Class BasicSearchConfigDAOImpl.
 */
@Repository("basicSearchConfigDAO")
public class BasicSearchConfigDAOImpl extends CBGenericDAOImpl<BasicSearchConfig, Long>
		implements BasicSearchConfigDAO {

	public BasicSearchConfigDAOImpl() {
		super(BasicSearchConfig.class);
	}

	/**
	 * Find by config code.
	 *
	 * @param configCode the config code
	 * @return the basic search config
	 */
	@Override
	public BasicSearchConfig findByConfigCode(String configCode) {
		Criteria criteria = this.getCriteria();
		// Join-fetching the params loads them in the same query, so they are already populated on
		// the returned entity.
		criteria.setFetchMode("basicSearchConfigParams", FetchMode.JOIN);
		criteria.add(Restrictions.eq("configCode", configCode));
		// Returns null when no row has the code.
		return (BasicSearchConfig) criteria.uniqueResult();
	}
}
