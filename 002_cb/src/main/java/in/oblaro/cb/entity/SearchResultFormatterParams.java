/*
 * Maps a search_result_formatter_params row: a key and a parameter string handed to a result
 * column's formatter, plus the whetherResultColumn flag. JPA uses property access, so the column
 * mappings sit on the getters.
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
 * A parameter handed to a result column's formatter.
 */
@Entity
@Table(name = "search_result_formatter_params")
public class SearchResultFormatterParams implements Serializable {

	private Long id;
	private String key;
	private String param;
	private Boolean whetherResultColumn;

	@SequenceGenerator(name = "generator", sequenceName = "search_result_formatter_params_seq")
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
	 * KEY is a reserved word in several SQL dialects, so the column name is written in backquotes,
	 * which JPA treats as a quoted identifier.
	 */
	@Column(name = "`key`", length = 50)
	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Column(name = "param", length = 500)
	public String getParam() {
		return this.param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	/**
	 * A Boolean wrapper, so the value can be null as well as true or false.
	 */
	@Column(name = "whetherResultColumn")
	public Boolean getWhetherResultColumn() {
		return this.whetherResultColumn;
	}

	public void setWhetherResultColumn(Boolean whetherResultColumn) {
		this.whetherResultColumn = whetherResultColumn;
	}
}
