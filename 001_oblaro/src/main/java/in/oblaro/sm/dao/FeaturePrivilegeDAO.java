package in.oblaro.sm.dao;

import in.oblaro.cb.dao.CBGenericDAO;
import in.oblaro.sm.entity.FeaturePrivilege;

/**
 * Feature privileges, looked up by their feature and privilege.
 */
public interface FeaturePrivilegeDAO extends CBGenericDAO<FeaturePrivilege, Long> {

	FeaturePrivilege findFeaturePrivilegeByFeatureIdAndPrivilegeId(Long featureId, Long previlegeId);
}
