package in.oblaro.sm.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * A privilege, such as view or edit, that a feature can grant.
 */
@Entity
@Table(name = "privilege")
@SequenceGenerator(name = "generator", sequenceName = "privilege_seq")
public class Privilege extends VersionableEntity {

	private String code;

	@Column(name = "code", nullable = false, length = 50)
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
