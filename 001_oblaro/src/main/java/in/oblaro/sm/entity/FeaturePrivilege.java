/*
 * Maps a row of feature_privilege, which pairs one feature with one privilege. Both foreign keys
 * are non-null, so both must be set before the row is saved.
 */
package in.oblaro.sm.entity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * A privilege granted on a feature; a menu points at the one it needs.
 */
@Entity
@Table(name = "feature_privilege")
@SequenceGenerator(name = "generator", sequenceName = "feature_privilege_seq")
public class FeaturePrivilege extends VersionableEntity {

	private Feature feature;
	private Privilege privilege;

	/**
	 * Lazy, like the privilege below, so each referenced row is fetched only when it is first
	 * read.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "featureId", nullable = false)
	public Feature getFeature() {
		return feature;
	}

	public void setFeature(Feature feature) {
		this.feature = feature;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "privilegeId", nullable = false)
	public Privilege getPrivilege() {
		return privilege;
	}

	public void setPrivilege(Privilege privilege) {
		this.privilege = privilege;
	}
}
