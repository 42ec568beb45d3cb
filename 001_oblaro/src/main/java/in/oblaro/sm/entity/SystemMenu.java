/*
 * JPA entity for the "system_menu" table that forms a self-referencing menu tree. Each row may
 * point to a parent menu through parentMenuId. The parent reaches its children through a lazily
 * loaded set that cascades every operation, so saving a top menu also saves the submenus linked
 * under it. Each menu also references a Portal and a FeaturePrivilege by foreign key and carries
 * display data such as code, order, CSS classes and the view to launch.
 */
package in.oblaro.sm.entity;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "system_menu")
@SequenceGenerator(name = "generator", sequenceName = "system_menu_seq")
public class SystemMenu extends VersionableEntity{
	
	/**
	 * Parent menu; the converters leave it null on the top menu they build.
	 */
	private SystemMenu systemMenu;
	private Portal portal;

	private String menuColorCls;

	private String iconCls;

	private String launchView;
	
	private FeaturePrivilege featurePrivilege;

	private String displayCode;

	/**
	 * Nullable column, so menus can exist without an order value.
	 */
	private Integer displayOrder;
	
	//bi-directional one-to-many association to child menus
	private  Set<SystemMenu> systemMenus= new HashSet<SystemMenu>(0);
	
	
	
	private String configCode;
	
	private String viewCode;

	/**
	 * This side owns the parentMenuId column, so a child's link to its parent is written from this
	 * field, not from the parent's systemMenus set.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "parentMenuId")
	public SystemMenu getSystemMenu() {
		return systemMenu;
	}

	public void setSystemMenu(SystemMenu systemMenu) {
		this.systemMenu = systemMenu;
	}
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "portalId")
	public Portal getPortal() {
		return portal;
	}

	public void setPortal(Portal portal) {
		this.portal = portal;
	}


	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "featurePrivilegeId")
	public FeaturePrivilege getFeaturePrivilege() {
		return featurePrivilege;
	}

	public void setFeaturePrivilege(FeaturePrivilege featurePrivilege) {
		this.featurePrivilege = featurePrivilege;
	}

	/**
	 * Required and limited to 50 characters; a null value fails when the row is written.
	 */
	@Column(name = "displayCode", nullable = false, length = 50)
	public String getDisplayCode() {
		return displayCode;
	}

	public void setDisplayCode(String displayCode) {
		this.displayCode = displayCode;
	}

	@Column(name = "displayOrder")
	public Integer getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}

	@Column(name = "menuColorCls")
	public String getMenuColorCls() {
		return menuColorCls;
	}

	public void setMenuColorCls(String menuColorCls) {
		this.menuColorCls = menuColorCls;
	}

	@Column(name = "iconCls")
	public String getIconCls() {
		return iconCls;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}

	@Column(name = "launchView")
	public String getLaunchView() {
		return launchView;
	}

	public void setLaunchView(String launchView) {
		this.launchView = launchView;
	}

	/**
	 * Because of mappedBy, putting a child in this set only makes cascade reach it; the child also
	 * needs its systemMenu set, or it is saved with no parent id. CascadeType.ALL also makes
	 * deleting a menu delete its whole subtree.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "systemMenu", cascade = CascadeType.ALL)
	public Set<SystemMenu> getSystemMenus() {
		return systemMenus;
	}

	/**
	 * Replaces the collection instance outright; callers such as the converters build a complete
	 * set first and then assign it.
	 */
	public void setSystemMenus(Set<SystemMenu> systemMenus) {
		this.systemMenus = systemMenus;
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

}
