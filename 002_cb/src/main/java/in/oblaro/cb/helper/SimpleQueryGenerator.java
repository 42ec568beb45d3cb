/*
 * Builds a SELECT statement from an SQLQueryModel. Each part renders itself through toSql:
 * columns, FROM part, joins, WHERE part, optional ORDER BY and paging. setSqlQueryModel must be
 * called before generateQuery.
 */
package in.oblaro.cb.helper;

import in.oblaro.cb.model.JoinTableModel;
import in.oblaro.cb.model.SQLQueryModel;
import in.oblaro.cb.model.SelectColumnModel;
import in.oblaro.cb.model.SortModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.StringUtils;

public class SimpleQueryGenerator {

    private SQLQueryModel sqlQueryModel;
    /**
     * On by default, so generated queries carry the page model's clause unless paging is turned
     * off.
     */
    private Boolean applyPaging = true;

    public Boolean getApplyPaging() {
        return applyPaging;
    }

    public void setApplyPaging(Boolean applyPaging) {
        this.applyPaging = applyPaging;
    }

    public void setSqlQueryModel(SQLQueryModel sqlQueryModel) {
        this.sqlQueryModel = sqlQueryModel;
    }

    public String generateQuery() {
        StringBuilder sqlQueryBuffer = new StringBuilder("SELECT ");
        List<String> stringItems = new ArrayList<String>();
        for (SelectColumnModel selectColumnModel : sqlQueryModel.getColumns()) {
            stringItems.add(selectColumnModel.toSql());
        }
        sqlQueryBuffer.append(StringUtils.collectionToCommaDelimitedString(stringItems));
        sqlQueryBuffer.append(" " + sqlQueryModel.getFromPart().toSql());
        for (JoinTableModel joinTableModel : sqlQueryModel.getJoinItems()) {
            sqlQueryBuffer.append(" " + joinTableModel.toSql());
        }
        // The WHERE part is appended whether or not it has conditions. Its own toSql decides what
        // text appears.
        sqlQueryBuffer.append(" " + sqlQueryModel.getWherePart().toSql());

        // The list that held the column SQL is reused for the sort items.
        stringItems.clear();
        for (SortModel sortModel : sqlQueryModel.getSortElements()) {
            stringItems.add(sortModel.toSql());
        }
        // ORDER BY is written only when there is at least one sort element.
        if (stringItems.size() > 0) {
            sqlQueryBuffer.append(" ORDER BY ");
            sqlQueryBuffer.append(StringUtils.collectionToCommaDelimitedString(stringItems));
        }
        if (applyPaging)
            sqlQueryBuffer.append(" " + sqlQueryModel.getPageModel().toSql());
        return sqlQueryBuffer.toString();
    }
}
