/*
 * Reads privileges for the menu converter: either the whole list, or the id of the one privilege
 * that has a given code.
 */
package in.oblaro.sm.dao;

import java.util.List;

import in.oblaro.cb.dao.CBGenericDAO;
import in.oblaro.sm.entity.Privilege;

/**
 * Privileges, looked up by code.
 */
public interface PrivilegeDAO extends CBGenericDAO<Privilege, Long> {

	List<Privilege> findAllPrivilege();

	Long findPrivilegeIdbyPrevelegeCode(String previlegeCode);
}
