/*
 * Registers a Spring repository for SystemModule entities. It only passes SystemModule.class to
 * its superclass and adds no queries.
 */
package in.oblaro.sm.dao.impl;

import in.oblaro.cb.dao.impl.CBGenericDAOImpl;
import in.oblaro.sm.dao.SystemModuleDAO;
import in.oblaro.sm.entity.SystemModule;

import org.springframework.stereotype.Repository;

@Repository("systemModuleDAO")
public class SystemModuleDAOImpl extends CBGenericDAOImpl<SystemModule, Long>
		implements SystemModuleDAO {

	public SystemModuleDAOImpl() {
		super(SystemModule.class);

	}

}
