/*
 * Registers a Spring repository for Feature entities on top of the generic Hibernate DAO. Its one
 * query resolves a feature's id from a feature code and a portal id by walking from the feature
 * through its module to that module's parent module, whose portal is compared.
 */
package in.oblaro.sm.dao.impl;

import in.oblaro.sm.dao.FeatureDAO;
import in.oblaro.sm.entity.Feature;

import org.hibernate.Criteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.springframework.stereotype.Repository;

@Repository("featureDAO")
public class FeatureDAOImpl extends GenericDAOImpl<Feature, Long>
		implements FeatureDAO {

	public FeatureDAOImpl() {
		super(Feature.class);

	}

	/**
	 * Returns only the id through a projection. uniqueResult gives null when nothing matches and
	 * throws if more than one feature has this code under the portal. A feature whose module has
	 * no parent gets a null pm row from the left joins, so the pm.portal.id test never matches it.
	 */
	@Override
	public Long findfeatureIdbyPortalAndFeatureCode(Long portalId,
			String featureCode) {
		Criteria criteria = getCriteria(Feature.class);
		criteria.createAlias("systemModule", "sm", JoinType.LEFT_OUTER_JOIN);
		criteria.createAlias("sm.systemModule", "pm", JoinType.LEFT_OUTER_JOIN);
		criteria.add(Restrictions.eq("code", featureCode));
		criteria.add(Restrictions.eq("pm.portal.id", portalId));
		criteria.setProjection(Projections.property("id"));
		return (Long) criteria.uniqueResult();
	}

}
