/*
 * JPA entity for the "portals" table, with ids drawn from the "portals_seq" sequence through a
 * generator named "generator". It holds a required name of at most 35 characters, an optional
 * description of at most 20, and the SystemModule rows that point back to this portal.
 */
package in.oblaro.sm.entity;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "portals")
@SequenceGenerator(name = "generator", sequenceName = "portals_seq")
public class Portal extends VersionableEntity{
	
	private String portalName;
	
	private String portalDesc;

	//bi-directional one-to-many association to SystemModule entity
	private Set<SystemModule> systemModules = new HashSet<SystemModule>(0);

	@Column(name = "portalName", nullable = false, length = 35)
	public String getPortalName() {
		return portalName;
	}

	public void setPortalName(String portalName) {
		this.portalName = portalName;
	}

	@Column(name = "portalDesc", length = 20)
	public String getPortalDesc() {
		return portalDesc;
	}

	public void setPortalDesc(String portalDesc) {
		this.portalDesc = portalDesc;
	}

	/**
	 * The mappedBy value makes this the inverse side, so adding to or removing from this set alone
	 * writes nothing; each SystemModule's own portal property decides the foreign key.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "portal")
	public Set<SystemModule> getSystemModules() {
		return systemModules;
	}

	public void setSystemModules(Set<SystemModule> systemModules) {
		this.systemModules = systemModules;
	}
}
