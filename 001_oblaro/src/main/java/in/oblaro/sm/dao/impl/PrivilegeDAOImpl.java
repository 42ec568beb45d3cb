/*
 * Registers a Spring repository for Privilege entities, passing Privilege.class to its superclass.
 * It adds a query listing every privilege and a query turning a privilege code into its id.
 */
package in.oblaro.sm.dao.impl;

import in.oblaro.cb.dao.impl.CBGenericDAOImpl;
import in.oblaro.sm.dao.PrivilegeDAO;
import in.oblaro.sm.entity.Privilege;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("privilegeDAO")
public class PrivilegeDAOImpl extends CBGenericDAOImpl<Privilege, Long> implements PrivilegeDAO {

	public PrivilegeDAOImpl() {
		super(Privilege.class);

	}

	/**
	 * The criteria has no restrictions, so every Privilege row is returned.
	 */
	@Override
	public List<Privilege> findAllPrivilege()
	{
		Criteria criteria = getCriteria(Privilege.class);
	List<Privilege> privileges =	criteria.list();
		return privileges;
	}
	/**
	 * Projects only the id. The result is null when no privilege has this code, and uniqueResult
	 * throws if the code is not unique.
	 */
	@Override
	public Long findPrivilegeIdbyPrevelegeCode(String previlegeCode)
	{
		Criteria criteria = getCriteria(Privilege.class);
		criteria.add(Restrictions.eq("code", previlegeCode));
		criteria.setProjection(Projections.property("id"));
		return (Long)criteria.uniqueResult();
	}

}
