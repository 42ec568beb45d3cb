/*
 * Hands each menu look-up to one DAO inside a Spring transaction and returns whatever the DAO
 * finds. The test expects null where no feature or feature privilege matches.
 */
package in.oblaro.sm.service.impl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import in.oblaro.sm.dao.FeatureDAO;
import in.oblaro.sm.dao.FeaturePrivilegeDAO;
import in.oblaro.sm.dao.PrivilegeDAO;
import in.oblaro.sm.entity.FeaturePrivilege;
import in.oblaro.sm.service.SystemMenuService;

/**
 * Answers each look-up through its DAO, in a read-only transaction.
 */
@Service("systemMenuService")
public class SystemMenuServiceImpl implements SystemMenuService {

	/**
	 * Filled by type from the Spring context, so there must be exactly one bean of each DAO type.
	 */
	@Autowired
	private FeatureDAO featureDAO;

	@Autowired
	private PrivilegeDAO privilegeDAO;

	@Autowired
	private FeaturePrivilegeDAO featurePrivilegeDAO;

	/**
	 * REQUIRED joins a transaction already open on the thread, or else opens one for this call
	 * alone. readOnly marks that transaction as one that does not write.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public Long findfeatureIdbyPortalAndFeatureCode(Long portalId, String featureCode) {
		return featureDAO.findfeatureIdbyPortalAndFeatureCode(portalId, featureCode);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public Long findPrivilegeIdbyPrevelegeCode(String previlegeCode) {
		return privilegeDAO.findPrivilegeIdbyPrevelegeCode(previlegeCode);
	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED)
	public FeaturePrivilege findFeaturePrivilegeByFeatureIdAndPrivilegeId(Long featureId, Long previlegeId) {
		return featurePrivilegeDAO.findFeaturePrivilegeByFeatureIdAndPrivilegeId(featureId, previlegeId);
	}
}
