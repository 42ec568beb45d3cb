/*
 * Builds an unsaved three-level SystemMenu tree from one SystemMenuDTO. The root comes from the
 * DTO itself, there is one submenu per entry of its systemMenus list, and one child per entry of
 * each submenu's childMenus. Deeper childMenus lists are not visited. Every node shares one Portal
 * that carries only the id, and each link is set on both sides: the child's parent field and the
 * parent's set. FeaturePrivilege is resolved through three SystemMenuService lookups for the root
 * and for every third-level child; submenus get none.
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

public class SystemMenuDtoTOEntityConverter {
	
	public SystemMenu convertSystemMenuDtoToEntity(SystemMenuDTO systemMenuDTO,SystemMenuService systemMenuService){
		Set<SystemMenu> systemSubMenus =new HashSet<>();
		List<SystemMenuDTO> systemMenus=systemMenuDTO.getSystemMenus();
		// A Portal carrying only its id serves as a reference for the portalId foreign key; the
		// same instance is shared by all nodes.
		Portal portal=new Portal();
		portal.setId(systemMenuDTO.getPortalId());
		
        SystemMenu systemMenu = populateSystemMenu(systemMenuDTO,portal);
        
        // The privilege is found in three steps: the feature id comes from portal id plus feature
        // code, the privilege id from the privilege code, and the pair then selects the
        // FeaturePrivilege row. For example, a root with two submenus holding 3 and 0 children
        // makes 3 + 3×3 = 12 service calls.
        Long parentFeatureId=systemMenuService.findfeatureIdbyPortalAndFeatureCode(systemMenuDTO.getPortalId(), systemMenuDTO.getFeatureCode());
        Long parentPriviligeId=systemMenuService.findPrivilegeIdbyPrevelegeCode(systemMenuDTO.getPrivilegeCode());
        FeaturePrivilege parentFeaturePrivilege=systemMenuService.findFeaturePrivilegeByFeatureIdAndPrivilegeId(parentFeatureId,parentPriviligeId);
        systemMenu.setFeaturePrivilege(parentFeaturePrivilege);
		
		// A null systemMenus list throws NullPointerException here; an empty one yields a root
		// with an empty submenu set.
		for(SystemMenuDTO systemMenuDto:systemMenus){
            Set<SystemMenu> systemChildMenus =new HashSet<>();
            // Submenus keep a null FeaturePrivilege; only the root and the children below get one.
            SystemMenu subMenu = populateSystemMenu(systemMenuDto,portal);

            subMenu.setSystemMenu(systemMenu);
            
            List<SystemMenuDTO> childMenus=systemMenuDto.getChildMenus();
            for(SystemMenuDTO childSystemMenuDTO:childMenus){
                SystemMenu childSystemMenu = populateSystemMenu(childSystemMenuDTO,portal);
                childSystemMenu.setSystemMenu(subMenu);
                
                //Setting feature_privilege_id corresponding to feature_code and privilege code
                Long featureId=systemMenuService.findfeatureIdbyPortalAndFeatureCode(systemMenuDTO.getPortalId(), childSystemMenuDTO.getFeatureCode());
                // The feature lookup above takes the portal id from the root DTO, not from the
                // child DTO, so children resolve features in the root's portal.
                Long priviligeId=systemMenuService.findPrivilegeIdbyPrevelegeCode(childSystemMenuDTO.getPrivilegeCode());
                FeaturePrivilege featureprivilege=systemMenuService.findFeaturePrivilegeByFeatureIdAndPrivilegeId(featureId,priviligeId);
                childSystemMenu.setFeaturePrivilege(featureprivilege);
                       systemChildMenus.add(childSystemMenu);
                       }
                       // The set is filled before it is assigned, so the submenu always gets a
                       // complete, possibly empty, set.
                       subMenu.setSystemMenus(systemChildMenus);
                       systemSubMenus.add(subMenu);
        }
        systemMenu.setSystemMenus(systemSubMenus);
		return systemMenu;
	}

	/**
	 * Copies display fields, configCode and viewCode, and attaches the shared portal. Parent,
	 * children and FeaturePrivilege are left for the caller to set.
	 */
	private SystemMenu populateSystemMenu(SystemMenuDTO systemMenuDto, Portal portal) {
		SystemMenu subMenu = new SystemMenu();
		subMenu.setDisplayCode(systemMenuDto.getDisplayCode());
		subMenu.setDisplayOrder(systemMenuDto.getDisplayOrder());
		subMenu.setIconCls(systemMenuDto.getIconCls());
		subMenu.setLaunchView(systemMenuDto.getLaunchView());
		subMenu.setMenuColorCls(systemMenuDto.getMenuColorCls());
		subMenu.setConfigCode(systemMenuDto.getConfigCode());
		subMenu.setViewCode(systemMenuDto.getViewCode());
		subMenu.setPortal(portal);
		return subMenu;
	}

}
