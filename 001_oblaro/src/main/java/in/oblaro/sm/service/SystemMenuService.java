package in.oblaro.sm.service;

import in.oblaro.sm.entity.FeaturePrivilege;

/**
 * The look-ups a menu converter needs to attach feature privileges to menus.
 */
public interface SystemMenuService {

	Long findfeatureIdbyPortalAndFeatureCode(Long portalId, String featureCode);

	Long findPrivilegeIdbyPrevelegeCode(String previlegeCode);

	FeaturePrivilege findFeaturePrivilegeByFeatureIdAndPrivilegeId(Long featureId, Long previlegeId);
}
