/*
 * Fetches basic search configuration parameters by code, optionally narrowed to one configuration,
 * using Hibernate criteria on the generic DAO's current session.
 */
package in.oblaro.cb.dao.impl;

import in.oblaro.cb.dao.BasicSearchConfigParamDAO;
import in.oblaro.cb.entity.BasicSearchConfig;
import in.oblaro.cb.entity.BasicSearchConfigParam;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("basicSearchConfigParamDAO")
public class BasicSearchConfigParamDAOImpl extends CBGenericDAOImpl<BasicSearchConfigParam, Long>
		implements BasicSearchConfigParamDAO {

	public BasicSearchConfigParamDAOImpl() {
		super(BasicSearchConfigParam.class);
	}

	@Override
	public BasicSearchConfigParam findByParamCode(String paramCode) {
		Criteria criteria = getCriteria(BasicSearchConfigParam.class);
		criteria.add(Restrictions.eq("paramCode", paramCode));
		// uniqueResult returns null when nothing matches and throws if the code occurs more than
		// once, for example the same code under two configurations.
		return (BasicSearchConfigParam) criteria.uniqueResult();
	}

	@Override
	public BasicSearchConfigParam findByParamCode(String paramCode, BasicSearchConfig basicSearchConfig) {
		Criteria criteria = getCriteria(BasicSearchConfigParam.class);
		criteria.add(Restrictions.eq("paramCode", paramCode));
		// Matches on the parent configuration's id property, so basicSearchConfig must not be
		// null.
		criteria.add(Restrictions.eq("basicSearchConfiguration.id", basicSearchConfig.getId()));
		return (BasicSearchConfigParam) criteria.uniqueResult();
	}

}
