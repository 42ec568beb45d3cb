/*
 * Holds menu data read from XML before it becomes menu entities, and JAXB fills each field through
 * its getter and setter pair by property name. The converter turns the feature and privilege codes
 * into a feature privilege, looking up the feature within portalId. The two lists build the tree,
 * which has three levels in the sample file.
 */
package in.oblaro.sm.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One menu of a menu tree as read from XML: the root carries the portal and its submenus in
 * systemMenus, each submenu its own menus in childMenus. Both lists start empty.
 */
public class SystemMenuDTO {

	/**
	 * Set on the root, and the test expects 1 for the sample file.
	 */
	private Long portalId;
	private String displayCode;
	private Integer displayOrder;
	private String iconCls;
	private String menuColorCls;
	private String launchView;
	private String configCode;
	private String viewCode;
	/**
	 * Resolved together with privilegeCode into a feature privilege. In the sample, the
	 * second-level menus end up without one.
	 */
	private String featureCode;
	private String privilegeCode;
	/**
	 * Null only if a setter passes null. The setters store the given list itself, so later changes
	 * to that list show here.
	 */
	private List<SystemMenuDTO> systemMenus = new ArrayList<>();
	private List<SystemMenuDTO> childMenus = new ArrayList<>();

	public Long getPortalId() {
		return portalId;
	}

	public void setPortalId(Long portalId) {
		this.portalId = portalId;
	}

	public String getDisplayCode() {
		return displayCode;
	}

	public void setDisplayCode(String displayCode) {
		this.displayCode = displayCode;
	}

	public Integer getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}

	public String getIconCls() {
		return iconCls;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}

	public String getMenuColorCls() {
		return menuColorCls;
	}

	public void setMenuColorCls(String menuColorCls) {
		this.menuColorCls = menuColorCls;
	}

	public String getLaunchView() {
		return launchView;
	}

	public void setLaunchView(String launchView) {
		this.launchView = launchView;
	}

	public String getConfigCode() {
		return configCode;
	}

	public void setConfigCode(String configCode) {
		this.configCode = configCode;
	}

	public String getViewCode() {
		return viewCode;
	}

	public void setViewCode(String viewCode) {
		this.viewCode = viewCode;
	}

	public String getFeatureCode() {
		return featureCode;
	}

	public void setFeatureCode(String featureCode) {
		this.featureCode = featureCode;
	}

	public String getPrivilegeCode() {
		return privilegeCode;
	}

	public void setPrivilegeCode(String privilegeCode) {
		this.privilegeCode = privilegeCode;
	}

	public List<SystemMenuDTO> getSystemMenus() {
		return systemMenus;
	}

	public void setSystemMenus(List<SystemMenuDTO> systemMenus) {
		this.systemMenus = systemMenus;
	}

	public List<SystemMenuDTO> getChildMenus() {
		return childMenus;
	}

	public void setChildMenus(List<SystemMenuDTO> childMenus) {
		this.childMenus = childMenus;
	}
}
