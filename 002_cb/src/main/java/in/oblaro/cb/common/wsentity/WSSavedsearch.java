/*
 * Carries a saved search to the client: its id, name, module name, the owning user's id and a
 * predefined flag. Every field is a boxed or reference type that stays null until set, so readers
 * must allow for a missing id, user or flag.
 */
package in.oblaro.cb.common.wsentity;

/**
 * A saved search as listed to its user.
 */
public class WSSavedsearch {

	private Long id;
	private String searchName;
	private String moduleName;
	private Long userId;
	private Boolean whetherPredefined;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Boolean getWhetherPredefined() {
		return whetherPredefined;
	}

	public void setWhetherPredefined(Boolean whetherPredefined) {
		this.whetherPredefined = whetherPredefined;
	}
}
