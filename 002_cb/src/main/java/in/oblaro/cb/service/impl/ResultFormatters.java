package in.oblaro.cb.service.impl;

import java.util.Map;

import in.oblaro.cb.service.ResultFormatter;

/**
 * The result formatters that view columns name in their formatter field. Each is called with the
 * cell value, the current result row and the parameters of ResultDocumentHelper.buildFormatParams;
 * these three are called even when the value is null.
 */
public enum ResultFormatters implements ResultFormatter {

	/**
	 * A null or empty value shows as "-".
	 */
	NULL_TO_DASH_FORMATTER {
		@Override
		public Object format(Object value, Map<String, Object> row, Map<String, Object> params) {
			return value == null || value.toString().isEmpty() ? "-" : value;
		}
	},

	/**
	 * A null or false value shows as "No", any other value as "Yes".
	 */
	NULL_TO_YES_NO_FORMATTER {
		@Override
		public Object format(Object value, Map<String, Object> row, Map<String, Object> params) {
			return value == null || Boolean.FALSE.equals(value) ? "No" : "Yes";
		}
	},

	/**
	 * Marks the name as deceased when the row's column named by the ExtraColumnParam parameter is
	 * true; a null name counts as empty.
	 */
	DECEASED_FULL_NAME_FORMATTER {
		@Override
		public Object format(Object value, Map<String, Object> row, Map<String, Object> params) {
			String name = value == null ? "" : value.toString();
			Object deceasedColumn = params.get("ExtraColumnParam");
			return deceasedColumn != null && isTrue(row.get(deceasedColumn.toString())) ? name + " (Deceased)" : name;
		}
	};

	private static boolean isTrue(Object value) {
		return Boolean.TRUE.equals(value) || value != null && ("1".equals(value.toString()) || "true".equalsIgnoreCase(value.toString()));
	}
}
