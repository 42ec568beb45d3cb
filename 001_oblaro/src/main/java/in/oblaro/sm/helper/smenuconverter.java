/*
 * Builds an unsaved three-level SystemMenu tree from a SystemMenuDTO: a root, one submenu per
 * systemMenus entry, and one child per childMenus entry. All nodes share one id-only Portal, and
 * each link is set on both sides. Only third-level children get a FeaturePrivilege, through three
 * SystemMenuService lookups each. The class has no fields, so one instance can be reused across
 * calls.
 */
package in.oblaro.sm.helper;

import in.oblaro.sm.entity.FeaturePrivilege;
import in.oblaro.sm.entity.Portal;
import in.oblaro.sm.entity.SystemMenu;
import in.oblaro.sm.model.SystemMenuDTO;
import in.oblaro.sm.service.SystemMenuService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class smenuconverter {
	
	public SystemMenu convertSystemMenuDtoToEntity(SystemMenuDTO systemMenuDTO,SystemMenuService systemMenuService){
		Set<SystemMenu> systemSubMenus =new HashSet<>();
		List<SystemMenuDTO> systemMenus=systemMenuDTO.getSystemMenus();
		// A Portal holding only the id stands in as a reference for the portalId foreign key.
		Portal portal=new Portal();
		portal.setId(systemMenuDTO.getPortalId());
		
        SystemMenu systemMenu = populateSystemMenu(systemMenuDTO,portal);
		
		// A null systemMenus or childMenus list throws NullPointerException in these loops; empty
		// lists give empty sets.
		for(SystemMenuDTO systemMenuDto:systemMenus){
            Set<SystemMenu> systemChildMenus =new HashSet<>();
            SystemMenu subMenu = populateSystemMenu(systemMenuDto,portal);

            // The parent link must be set on the child, because the child side owns the
            // parentMenuId column.
            subMenu.setSystemMenu(systemMenu);
            
            List<SystemMenuDTO> childMenus=systemMenuDto.getChildMenus();
            for(SystemMenuDTO childSystemMenuDTO:childMenus){
                SystemMenu childSystemMenu = populateSystemMenu(childSystemMenuDTO,portal);
                childSystemMenu.setSystemMenu(subMenu);
                
                //Setting feature_privilege_id corresponding to feature_code and privilege code
                Long featureId=systemMenuService.findfeatureIdbyPortalAndFeatureCode(systemMenuDTO.getPortalId(), childSystemMenuDTO.getFeatureCode());
                // The feature id is resolved with the root DTO's portal id and the child's feature
                // code.
                Long priviligeId=systemMenuService.findPrivilegeIdbyPrevelegeCode(childSystemMenuDTO.getPrivilegeCode());
                FeaturePrivilege featureprivilege=systemMenuService.findFeaturePrivilegeByFeatureIdAndPrivilegeId(featureId,priviligeId);
                childSystemMenu.setFeaturePrivilege(featureprivilege);
                       systemChildMenus.add(childSystemMenu);
                       }
                       subMenu.setSystemMenus(systemChildMenus);
                       systemSubMenus.add(subMenu);
        }
        systemMenu.setSystemMenus(systemSubMenus);
		return systemMenu;
	}

	/**
	 * Copies only display fields and attaches the portal; configCode, viewCode, parent and
	 * children are left unset.
	 */
	private SystemMenu populateSystemMenu(SystemMenuDTO systemMenuDto, Portal portal) {
		SystemMenu subMenu = new SystemMenu();
		subMenu.setDisplayCode(systemMenuDto.getDisplayCode());
		subMenu.setDisplayOrder(systemMenuDto.getDisplayOrder());
		subMenu.setIconCls(systemMenuDto.getIconCls());
		subMenu.setLaunchView(systemMenuDto.getLaunchView());
		subMenu.setMenuColorCls(systemMenuDto.getMenuColorCls());
		subMenu.setPortal(portal);
		return subMenu;
	}

}
