/*
 * Maps a row of the feature table. A feature has a required code of at most 50 characters and an
 * optional link to its system module, and its portal is found through that module.
 */
package in.oblaro.sm.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * A feature of a system module.
 */
@Entity
@Table(name = "feature")
@SequenceGenerator(name = "generator", sequenceName = "feature_seq")
public class Feature extends VersionableEntity {

	private String code;
	private SystemModule systemModule;

	@Column(name = "code", nullable = false, length = 50)
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Lazy, so the module row is fetched only on first access, and that access needs an open
	 * session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "systemModuleId")
	public SystemModule getSystemModule() {
		return systemModule;
	}

	public void setSystemModule(SystemModule systemModule) {
		this.systemModule = systemModule;
	}
}
