package in.oblaro.sm.entity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * A module of a portal; modules nest under a parent module.
 */
@Entity
@Table(name = "system_module")
@SequenceGenerator(name = "generator", sequenceName = "system_module_seq")
public class SystemModule extends VersionableEntity {

	private Portal portal;
	private SystemModule systemModule;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "portalId")
	public Portal getPortal() {
		return portal;
	}

	public void setPortal(Portal portal) {
		this.portal = portal;
	}

	/**
	 * The parent module; the portal of a feature is read on its module's parent.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "parentModuleId")
	public SystemModule getSystemModule() {
		return systemModule;
	}

	public void setSystemModule(SystemModule systemModule) {
		this.systemModule = systemModule;
	}
}
