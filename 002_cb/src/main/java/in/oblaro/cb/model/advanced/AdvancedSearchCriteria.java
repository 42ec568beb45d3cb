package in.oblaro.cb.model.advanced;

import java.util.Arrays;

/**
 * A single leaf condition in a search: which column, which operator and the operand values. All
 * fields are boxed, so null stands for "not set" rather than false or zero.
 */
public class AdvancedSearchCriteria {

	private Long searchConfigEntityId;
	
	private Long searchTableColumnId;
	
	private Long searchCriteriaOperatorId;
	
	/**
	 * Operand count depends on the operator, so values are held as a loose array. The getter and
	 * setter pass the same array reference in and out.
	 */
	private Object[] operands;
	
	private Boolean visibility;
	
	private Boolean whetherEditable;

	private Boolean whetherDefault;
	
	/**
	 * @return the searchConfigEntityId
	 */
	public Long getSearchConfigEntityId() {
		return searchConfigEntityId;
	}

	/**
	 * @param searchConfigEntityId the searchConfigEntityId to set
	 */
	public void setSearchConfigEntityId(Long searchConfigEntityId) {
		this.searchConfigEntityId = searchConfigEntityId;
	}

	/**
	 * @return the searchTableColumnId
	 */
	public Long getSearchTableColumnId() {
		return searchTableColumnId;
	}

	/**
	 * @param searchTableColumnId the searchTableColumnId to set
	 */
	public void setSearchTableColumnId(Long searchTableColumnId) {
		this.searchTableColumnId = searchTableColumnId;
	}

	/**
	 * @return the searchCriteriaOperatorId
	 */
	public Long getSearchCriteriaOperatorId() {
		return searchCriteriaOperatorId;
	}

	/**
	 * @param searchCriteriaOperatorId the searchCriteriaOperatorId to set
	 */
	public void setSearchCriteriaOperatorId(Long searchCriteriaOperatorId) {
		this.searchCriteriaOperatorId = searchCriteriaOperatorId;
	}

	/**
	 * @return the operands
	 */
	public Object[] getOperands() {
		return operands;
	}

	/**
	 * @param operands the operands to set
	 */
	public void setOperands(Object[] operands) {
		this.operands = operands;
	}

	/**
	 * @return the visibility
	 */
	public Boolean getVisibility() {
		return visibility;
	}

	/**
	 * @param visibility the visibility to set
	 */
	public void setVisibility(Boolean visibility) {
		this.visibility = visibility;
	}

	/**
	 * @return the whetherEditable
	 */
	public Boolean getWhetherEditable() {
		return whetherEditable;
	}

	/**
	 * @param whetherEditable the whetherEditable to set
	 */
	public void setWhetherEditable(Boolean whetherEditable) {
		this.whetherEditable = whetherEditable;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the operand values rather than the array's identity, and prints
		// "null" when no operands were set.
		return "AdvancedSearchCriteria [searchConfigEntityId=" + searchConfigEntityId + ", searchTableColumnId="
				+ searchTableColumnId + ", searchCriteriaOperatorId=" + searchCriteriaOperatorId + ", operands="
				+ Arrays.toString(operands) + ", visibility=" + visibility + ", whetherEditable=" + whetherEditable
				+ ", whetherDefault=" + whetherDefault + "]";
	}

	/**
	 * @return the whetherDefault
	 */
	public Boolean getWhetherDefault() {
		return whetherDefault;
	}

	/**
	 * @param whetherDefault the whetherDefault to set
	 */
	public void setWhetherDefault(Boolean whetherDefault) {
		this.whetherDefault = whetherDefault;
	}

}
