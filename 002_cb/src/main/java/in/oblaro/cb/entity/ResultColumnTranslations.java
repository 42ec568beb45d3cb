/*
 * Maps a row that pairs a result key of up to 50 characters with a display code of up to 100. Both
 * columns may be null, and ids come from the result_column_translations_seq sequence.
 */
package in.oblaro.cb.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * The display code of a result key.
 */
@Entity
@Table(name = "result_column_translations")
public class ResultColumnTranslations implements Serializable {

	private Long id;
	private String resultKey;
	private String displayCode;

	@SequenceGenerator(name = "generator", sequenceName = "result_column_translations_seq")
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "generator")
	@Column(name = "id", unique = true, nullable = false)
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Nothing here makes the key unique, so more than one row can share it.
	 */
	@Column(name = "resultKey", length = 50)
	public String getResultKey() {
		return this.resultKey;
	}

	public void setResultKey(String resultKey) {
		this.resultKey = resultKey;
	}

	@Column(name = "displayCode", length = 100)
	public String getDisplayCode() {
		return this.displayCode;
	}

	public void setDisplayCode(String displayCode) {
		this.displayCode = displayCode;
	}
}
