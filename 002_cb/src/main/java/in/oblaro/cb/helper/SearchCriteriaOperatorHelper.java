/*
 * Turns one WHERE condition into SQL text. defineWherePart reads the operator's operand count,
 * clause, prefix and postfix from the model and appends the property, the clause and the escaped
 * operand literals to a string that starts with a space. For a list operator it uses split to
 * break the operands into bunches and repeats the condition once for each bunch.
 */
package in.oblaro.cb.helper;

import in.oblaro.cb.entity.SearchCriteriaOperator;
import in.oblaro.cb.model.WherePartModel;

import java.util.ArrayList;
import java.util.List;

public class SearchCriteriaOperatorHelper {

    /**
     * Operands of a multi-operand operator are split into bunches of 1000, joined with OR, or with
     * AND for a negated operator such as NOT IN.
     */
    public String defineWherePart(WherePartModel wherepart) {
        SearchCriteriaOperator searchCriteriaOperator = wherepart.getSearchCriteriaOperator();

        String wherePartProperty = wherepart.getWherePartProperty();
        boolean flag = false;
        String sql = " ";
        sql += wherePartProperty;

        // An operand count of -1 marks a list operator: its operands go in parentheses. An empty
        // operand array still gives one empty bunch, so the output ends in "()". Counts other than
        // -1, 0, 1 or 2 produce only the leading space and the property.
        if (searchCriteriaOperator.getNoOfOperands() == -1) {
            Object[] op = wherepart.getOperands();
            sql += " " + searchCriteriaOperator.getOperatorClause() + " ";
            sql += "(";
            for (Object[] operands : split(op)) {
                // The first bunch's clause and opening parenthesis were written before the loop,
                // so only later bunches repeat the property and clause. For example, "id IN" with
                // 2500 operands gives three IN groups joined by OR.
                if (flag) {
                    sql += (searchCriteriaOperator.getOperatorClause().startsWith("NOT") ? " AND " : " OR ") + wherePartProperty + " " + searchCriteriaOperator.getOperatorClause() + " ";
                    sql += "(";
                }
                flag = true;
                for (int i = 0; i < operands.length; i++) {
                    if (i > 0) {
                        sql += ",";
                    }
                    sql += searchCriteriaOperator.getPrefix();
                    sql += literal(operands[i]);
                    sql += searchCriteriaOperator.getPostfix();

                }
                sql += ")";
            }


        } else if (searchCriteriaOperator.getNoOfOperands() == 0) {

            sql += " " + searchCriteriaOperator.getOperatorClause();

        } else if (searchCriteriaOperator.getNoOfOperands() == 1) {

            // A single operand, such as "= 'x'" when the prefix and postfix are quotes.
            sql += " " + searchCriteriaOperator.getOperatorClause() + " ";
            sql += searchCriteriaOperator.getPrefix();
            Object[] op = wherepart.getOperands();
            sql += literal(op[0]);
            sql += searchCriteriaOperator.getPostfix();
        } else if (searchCriteriaOperator.getNoOfOperands() == 2) {

            sql += " " + searchCriteriaOperator.getOperatorClause() + " ";
            Object[] op = wherepart.getOperands();
            sql += searchCriteriaOperator.getPrefix();
            sql += literal(op[0]);
            sql += searchCriteriaOperator.getPostfix();
            // Two operands form a range, as in "BETWEEN 'a' AND 'b'"; op must hold at least two
            // values.
            sql += " AND ";
            sql += searchCriteriaOperator.getPrefix();
            sql += literal(op[1]);
            sql += searchCriteriaOperator.getPostfix();
        }

        return sql;
    }

    /**
     * Doubles each single quote, so O'Brien becomes O''Brien. The quotes around the literal come
     * from the operator's prefix and postfix. A null value becomes the text "null".
     */
    private static String literal(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * An array of up to 1000 elements is returned as the only chunk. A longer array is copied into
     * chunks of 1000, followed by a remainder chunk if there is one.
     */
    public static List<Object[]> split(Object[] o) {
        List<Object[]> chunks = new ArrayList<Object[]>();
        Object[] chunk = new Object[10];
        if (o.length > 1000) {
            chunk = new Object[1000];
            System.arraycopy(o, 0, chunk, 0, 1000);
            chunks.add(chunk);
            for (int i = 0; i < o.length; i++) {
                if (i % 1000 == 0) {
                    if (i != 0) {
                        // This is true only in the last thousand-block. For 2500 elements, i=1000
                        // gives 2 vs 1, which copies a full chunk, and i=2000 gives 2 vs 2, which
                        // copies the 500 left over. The chunks are 1000, 1000 and 500.
                        if (o.length / 1000 == i / 1000) {
                            int newLength = o.length - i;
                            chunk = new Object[newLength];
                            System.arraycopy(o, i, chunk, 0, newLength);
                            chunks.add(chunk);
                        } else {
                            chunk = new Object[1000];
                            System.arraycopy(o, i, chunk, 0, 1000);
                            chunks.add(chunk);
                        }
                    }
                }
            }
        } else {
            chunks.add(o);
        }

        return chunks;
    }

}
