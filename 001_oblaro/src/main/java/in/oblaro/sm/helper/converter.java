/*
 * Builds an unsaved three-level SystemMenu tree from a SystemMenuDTO. It copies the root's fields
 * inline and creates each submenu and child through setSubMenus, always passing a one-element
 * list. Unlike the other converters, the root gets no FeaturePrivilege, and configCode and
 * viewCode are not copied; only third-level children receive a privilege. setSubMenus also adds
 * every node it creates to the instance field systemSubMenus, which keeps growing across calls on
 * the same instance, while the conversion returns a tree built from local sets.
 */
package in.oblaro.sm.helper;

import in.oblaro.sm.entity.FeaturePrivilege;
import in.oblaro.sm.entity.Portal;
import in.oblaro.sm.entity.SystemMenu;
import in.oblaro.sm.model.SystemMenuDTO;
import in.oblaro.sm.service.SystemMenuService;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class converter {
	
	
	
	/**
	 * Filled only by setSubMenus with every submenu and child created by this instance; it is
	 * never cleared.
	 */
	Set<SystemMenu> systemSubMenus =new HashSet<>();
	

	public SystemMenu convertSystemMenuDtoToEntity(SystemMenuDTO systemMenuDTO,SystemMenuService systemMenuService){
		SystemMenu systemMenu=new SystemMenu();
		// This local variable shadows the field of the same name, so the root's submenu set holds
		// only the submenus built in this call.
		Set<SystemMenu> systemSubMenus =new HashSet<>();
		List<SystemMenuDTO> systemMenus=systemMenuDTO.getSystemMenus();
		Portal portal= new Portal();
		
		
		portal.setId(systemMenuDTO.getPortalId());
		systemMenu.setDisplayCode(systemMenuDTO.getDisplayCode());
		systemMenu.setDisplayOrder(systemMenuDTO.getDisplayOrder());
		systemMenu.setIconCls(systemMenuDTO.getIconCls());
		systemMenu.setMenuColorCls(systemMenuDTO.getMenuColorCls());
		systemMenu.setPortal(portal);
		systemMenu.setLaunchView(systemMenuDTO.getLaunchView());
		
		// A null systemMenus list throws NullPointerException; an empty one leaves the root with
		// an empty set.
		for(SystemMenuDTO systemMenuDto:systemMenus){
			Set<SystemMenu> systemChildMenus =new HashSet<>();
			// Wrapping the DTO in a singleton list makes setSubMenus run its loop once and return
			// that one entity.
			SystemMenu subMenu=setSubMenus(Collections.singletonList(systemMenuDto));
			// setSubMenus sets no portal or parent, so both are set here.
			subMenu.setPortal(portal);
			subMenu.setSystemMenu(systemMenu);
			
			List<SystemMenuDTO> childMenus=systemMenuDto.getChildMenus();
			for(SystemMenuDTO childSystemMenuDTO:childMenus){
				SystemMenu childSystemMenu=setSubMenus(Collections.singletonList(childSystemMenuDTO));
				childSystemMenu.setPortal(portal);
				childSystemMenu.setSystemMenu(subMenu);
				
				//Setting feature_privilege_id corresponding to feature_code and privilege code
				
                
				Long featureId=systemMenuService.findfeatureIdbyPortalAndFeatureCode(systemMenuDTO.getPortalId(), childSystemMenuDTO.getFeatureCode());
				// As in the other converters, the feature is looked up with the root DTO's portal
				// id and the child's feature code.
				Long priviligeId=systemMenuService.findPrivilegeIdbyPrevelegeCode(childSystemMenuDTO.getPrivilegeCode());
			     FeaturePrivilege featureprivilege=systemMenuService.findFeaturePrivilegeByFeatureIdAndPrivilegeId(featureId,priviligeId);
							childSystemMenu.setFeaturePrivilege(featureprivilege);
				systemChildMenus.add(childSystemMenu);
				
			}
			// Replaces the empty set that setSubMenus put on the submenu.
			subMenu.setSystemMenus(systemChildMenus);
			systemSubMenus.add(subMenu);
			
		}
		systemMenu.setSystemMenus(systemSubMenus);
		return systemMenu;
	}

	/**
	 * Returns the entity made for the last list element. An empty list leaves systemMenu null, so
	 * the setSystemMenus call below would throw NullPointerException.
	 */
	private SystemMenu setSubMenus(List<SystemMenuDTO> systemMenus) {
		SystemMenu systemMenu=null;
		for(SystemMenuDTO systemMenuDTO:systemMenus){
			systemMenu=new SystemMenu();
			systemMenu.setDisplayCode(systemMenuDTO.getDisplayCode());
			systemMenu.setDisplayOrder(systemMenuDTO.getDisplayOrder());
			systemMenu.setIconCls(systemMenuDTO.getIconCls());
			systemMenu.setLaunchView(systemMenuDTO.getLaunchView());
			systemMenu.setMenuColorCls(systemMenuDTO.getMenuColorCls());
			systemSubMenus.add(systemMenu);
			
		}
		// Gives the new node an empty child set rather than null.
		systemMenu.setSystemMenus(new HashSet<>());
		return systemMenu;
	}

}
