package in.oblaro.sm.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * Base of the menu entities: the Long id, drawn from the generator named "generator" that each
 * subclass declares over its own sequence. Equality stays identity, so unsaved nodes can sit in
 * hash sets.
 */
@MappedSuperclass
public abstract class VersionableEntity implements Serializable {

	private Long id;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "generator")
	@Column(name = "id", unique = true, nullable = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
