/*
 * Registers a Spring repository for SystemMenu entities, inheriting every operation from the
 * generic DAO unchanged.
 */
package in.oblaro.sm.dao.impl;

import in.oblaro.sm.dao.SystemMenuDAO;
import in.oblaro.sm.entity.SystemMenu;

import org.springframework.stereotype.Repository;

@Repository("systemMenuDAO")
public class SystemMenuDAOImpl extends GenericDAOImpl<SystemMenu, Long> implements SystemMenuDAO {

	public SystemMenuDAOImpl() {
		super(SystemMenu.class);

	}

}
