/*
 * Calls three ResultFormatters constants directly with a value, a row map and a parameter map, and
 * checks the text each one returns, without a server.
 */
package in.oblaro.cb.service.impl;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ResultFormattersTest {

	/**
	 * An empty parameter map for the formatters that read none.
	 */
	private static final Map<String, Object> NO_PARAMS = Collections.emptyMap();

	@Test
	public void nullToDashReplacesOnlyMissingValues() {
		assertEquals("-", ResultFormatters.NULL_TO_DASH_FORMATTER.format(null, new HashMap<>(), NO_PARAMS));
		// The empty string counts as missing, just as null does.
		assertEquals("-", ResultFormatters.NULL_TO_DASH_FORMATTER.format("", new HashMap<>(), NO_PARAMS));
		assertEquals("Paul", ResultFormatters.NULL_TO_DASH_FORMATTER.format("Paul", new HashMap<>(), NO_PARAMS));
	}

	@Test
	public void nullToYesNoAnswersNoForNullOrFalse() {
		assertEquals("No", ResultFormatters.NULL_TO_YES_NO_FORMATTER.format(null, new HashMap<>(), NO_PARAMS));
		assertEquals("No", ResultFormatters.NULL_TO_YES_NO_FORMATTER.format(false, new HashMap<>(), NO_PARAMS));
		assertEquals("Yes", ResultFormatters.NULL_TO_YES_NO_FORMATTER.format(true, new HashMap<>(), NO_PARAMS));
		// A non-null value that is not false, even a date string, answers Yes.
		assertEquals("Yes", ResultFormatters.NULL_TO_YES_NO_FORMATTER.format("2020-01-01", new HashMap<>(), NO_PARAMS));
	}

	@Test
	public void deceasedFullNameReadsTheRowsFlagColumn() {
		Map<String, Object> params = new HashMap<>();
		// FormatParamMapKey names the column being formatted, and ExtraColumnParam names the row
		// column that holds the flag.
		params.put("FormatParamMapKey", "FULL_NAME");
		params.put("ExtraColumnParam", "DECEASED");
		Map<String, Object> row = new HashMap<>();
		row.put("DECEASED", true);
		assertEquals("Asha Rao (Deceased)", ResultFormatters.DECEASED_FULL_NAME_FORMATTER.format("Asha Rao", row, params));
		row.put("DECEASED", false);
		assertEquals("Asha Rao", ResultFormatters.DECEASED_FULL_NAME_FORMATTER.format("Asha Rao", row, params));
		// A null name gives an empty string, not a dash and no suffix.
		assertEquals("", ResultFormatters.DECEASED_FULL_NAME_FORMATTER.format(null, row, params));
	}
}
