package in.oblaro.sm.dao;

import in.oblaro.cb.dao.CBGenericDAO;
import in.oblaro.sm.entity.SystemModule;

/**
 * System modules.
 */
public interface SystemModuleDAO extends CBGenericDAO<SystemModule, Long> {
}
