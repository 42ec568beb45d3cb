/*
 * Models a WHERE clause as a tree: a node with a conjunction is a group whose children are
 * rendered in parentheses joined by that conjunction, and a node without one is a single
 * condition. toSql prefixes WHERE and starts getSql at the root, which recurses through the
 * children, passing each child its own conjunction.
 */
package in.oblaro.cb.model;

import in.oblaro.cb.entity.SearchCriteriaOperator;
import in.oblaro.cb.helper.SearchCriteriaOperatorHelper;

import java.util.List;

public class WherePartModel {
	private String conjunction;
	private List<WherePartModel> whereParts;
	private SearchCriteriaOperator searchCriteriaOperator;
	private String wherePartProperty;
	private Object[] operands;
	private String subquery;

	public String getConjunction() {
		return conjunction;
	}

	public void setConjunction(String conjunction) {
		this.conjunction = conjunction;
	}

	public List<WherePartModel> getWhereParts() {
		return whereParts;
	}

	public void setWhereParts(List<WherePartModel> whereParts) {
		this.whereParts = whereParts;
	}

	public SearchCriteriaOperator getSearchCriteriaOperator() {
		return searchCriteriaOperator;
	}

	public void setSearchCriteriaOperator(SearchCriteriaOperator searchCriteriaOperator) {
		this.searchCriteriaOperator = searchCriteriaOperator;
	}

	public String getWherePartProperty() {
		return wherePartProperty;
	}

	public void setWherePartProperty(String wherePartProperty) {
		this.wherePartProperty = wherePartProperty;
	}

	public Object[] getOperands() {
		return operands;
	}

	public void setOperands(Object[] operands) {
		this.operands = operands;
	}

	public String getSubquery() {
		return subquery;
	}

	public void setSubquery(String subquery) {
		this.subquery = subquery;
	}

	public String toSql() {
		return "WHERE " + getSql(this, "", getConjunction());
	}

	public String getSql(WherePartModel wherePartModel, String sql, String conjuction) {
		String condition;
		if (wherePartModel.getConjunction() != null) {
			List<WherePartModel> whereParts = wherePartModel.getWhereParts();
			sql += "(";
			Boolean flag = false;
			for (WherePartModel childWherePartModel : whereParts) {

				// flag puts the conjunction before every child but the first, so an AND group of
				// two leaves gives ( ( a ) AND  ( b ) ).
				if (flag)
					sql += conjuction + " ";
				flag = true;
				sql = sql + getSql(childWherePartModel, "", childWherePartModel.getConjunction());

			}
			sql += ")";
		} else {

			// A leaf whose first operand is DoNotUse renders as the always-true (1=1), so it drops
			// out of an AND group; a non-null operands array must hold at least one element here.
			if (wherePartModel.operands != null && wherePartModel.operands[0].equals("DoNotUse")) {

				return " (1=1) ";
			}
			condition = null;
			// A subquery turns the leaf into property IN (subquery ).
			if (wherePartModel.getSubquery() != null) {
				condition = " " + wherePartModel.getWherePartProperty() + " IN (" + wherePartModel.getSubquery() + " )";
			} else {
				condition = new SearchCriteriaOperatorHelper().defineWherePart(wherePartModel);
			}
			sql = sql + " ( " + condition + " ) ";
		}

		return sql;
	}

}
