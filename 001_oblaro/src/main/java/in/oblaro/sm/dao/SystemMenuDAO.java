package in.oblaro.sm.dao;

import in.oblaro.cb.dao.CBGenericDAO;
import in.oblaro.sm.entity.SystemMenu;

/**
 * Menu trees; saving a root saves its whole tree.
 */
public interface SystemMenuDAO extends CBGenericDAO<SystemMenu, Long> {
}
