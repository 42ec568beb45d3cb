/*
 * Maps a basic search configuration: an optional code of up to 50 characters, the search config it
 * belongs to, and its parameters. The id comes from the basic_search_config_seq sequence through
 * the generator declared on the id getter.
 */
package in.oblaro.cb.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * A basic search screen over a search config, with its parameters.
 */
@Entity
@Table(name = "basic_search_config")
public class BasicSearchConfig implements Serializable {

	private Long id;
	private String configCode;
	private SearchConfig searchConfiguration;
	/**
	 * Starts empty rather than null, so callers can add to it without a null check.
	 */
	private Set<BasicSearchConfigParam> basicSearchConfigParams = new HashSet<BasicSearchConfigParam>(0);

	@SequenceGenerator(name = "generator", sequenceName = "basic_search_config_seq")
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "generator")
	@Column(name = "id", unique = true, nullable = false)
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "configCode", length = 50)
	public String getConfigCode() {
		return this.configCode;
	}

	public void setConfigCode(String configCode) {
		this.configCode = configCode;
	}

	/**
	 * Eager, so the search config is loaded with every BasicSearchConfig. Its foreign key must be
	 * set before the row is saved.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "searchConfigId", nullable = false)
	public SearchConfig getSearchConfiguration() {
		return this.searchConfiguration;
	}

	public void setSearchConfiguration(SearchConfig searchConfiguration) {
		this.searchConfiguration = searchConfiguration;
	}

	/**
	 * The inverse side: the parameter rows own the foreign key through their
	 * basicSearchConfiguration property. Adding to this set alone writes nothing, so each
	 * parameter must point back here.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "basicSearchConfiguration")
	public Set<BasicSearchConfigParam> getBasicSearchConfigParams() {
		return this.basicSearchConfigParams;
	}

	public void setBasicSearchConfigParams(Set<BasicSearchConfigParam> basicSearchConfigParams) {
		this.basicSearchConfigParams = basicSearchConfigParams;
	}
}
