/*
 * Registers a Spring repository for FeaturePrivilege link entities on top of the generic Hibernate
 * DAO. Its lookup finds the single link row between one feature and one privilege by their ids.
 */
package in.oblaro.sm.dao.impl;

import in.oblaro.sm.dao.FeaturePrivilegeDAO;
import in.oblaro.sm.entity.FeaturePrivilege;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.springframework.stereotype.Repository;

@Repository("featureprivilegeDAO")
public class FeaturePrivilegeDAOImpl extends
		GenericDAOImpl<FeaturePrivilege, Long> implements FeaturePrivilegeDAO {

	public FeaturePrivilegeDAOImpl() {
		super(FeaturePrivilege.class);

	}

	/**
	 * Returns the whole link entity, or null when no row joins this feature to this privilege.
	 * uniqueResult throws if several rows link the same pair. The joins are left outer, but the
	 * equality tests on both ids drop rows where either side is missing.
	 */
	@Override
	public FeaturePrivilege findFeaturePrivilegeByFeatureIdAndPrivilegeId(
			Long featureId, Long previlegeId) {
		Criteria criteria = getCriteria(FeaturePrivilege.class);
		criteria.createAlias("feature", "feature", JoinType.LEFT_OUTER_JOIN);
		criteria.createAlias("privilege", "privilege", JoinType.LEFT_OUTER_JOIN);
		criteria.add(Restrictions.eq("feature.id", featureId));
		criteria.add(Restrictions.eq("privilege.id", previlegeId));
		return (FeaturePrivilege) criteria.uniqueResult();
	}

}
