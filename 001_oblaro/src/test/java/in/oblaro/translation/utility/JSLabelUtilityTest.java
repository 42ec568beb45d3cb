/*
 * Runs both JS label rewriters through their main methods on one sample file and compares the
 * rewritten lines. Each run writes LabelTest.js into the tool's source folder, runs the tool,
 * reads the file of the same name from its output folder, and then deletes both files.
 */
package in.oblaro.translation.utility;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The two JS label tools, each run through its main on a sample file in its source folder.
 */
public class JSLabelUtilityTest {

	/**
	 * Entries 1 to 4 hold label text under title, label, text and emptyText. Entries 5 to 10 are
	 * other settings and code, and they are expected back unchanged.
	 */
	private static final List<String> SAMPLE = Arrays.asList(
			"Ext.define('App.view.Programs', {",
			"    title: 'Programs of the Academy',",
			"    label: 'Short Name',",
			"    text: \"Sub Departments\",",
			"    emptyText: 'Short Name of the Program',",
			"    width: 100,",
			"    hidden: true,",
			"    url: 'data/list',",
			"    var count = 1;",
			"    closable: true",
			"});");

	private static List<String> run(String sourceFolder, String generatedFolder, Runnable tool) throws IOException {
		new File(sourceFolder).mkdirs();
		new File(generatedFolder).mkdirs();
		Files.write(Paths.get(sourceFolder, "LabelTest.js"), SAMPLE, StandardCharsets.UTF_8);
		try {
			tool.run();
			return Files.readAllLines(Paths.get(generatedFolder, "LabelTest.js"), StandardCharsets.UTF_8);
		} finally {
			// Runs even when the tool or the read fails, so no sample file is left behind for the
			// next run.
			Files.deleteIfExists(Paths.get(sourceFolder, "LabelTest.js"));
			Files.deleteIfExists(Paths.get(generatedFolder, "LabelTest.js"));
		}
	}

	private static List<String> runJSLabelUtility(String choice) throws IOException {
		return run(JsLabelConfigurationUtil.JS_FOLDER_PATH, JsLabelConfigurationUtil.NEW_JS_FOLDER_PATH, () -> {
			InputStream in = System.in;
			// The utility reads its mode from standard input, so the choice is fed in as bytes and
			// the real stream is restored afterwards.
			System.setIn(new ByteArrayInputStream(choice.getBytes(StandardCharsets.UTF_8)));
			try {
				JSLabelUtility.main(new String[0]);
			} catch (IOException e) {
				// A Runnable cannot throw IOException, so the exception is wrapped in an unchecked
				// one.
				throw new IllegalStateException(e);
			} finally {
				System.setIn(in);
			}
		});
	}

	@Test
	public void substringModeRewritesLabelsPluralsFirst() throws IOException {
		List<String> out = runJSLabelUtility("1");
		// Mode 1 replaces words inside the label text and keeps the rest of each line, including
		// its spacing.
		assertEquals("    title: 'Classes of the School',", out.get(1));
		assertEquals("    emptyText: 'Short Name of the Class',", out.get(4));
		assertEquals(SAMPLE.get(0), out.get(0));
		assertEquals(SAMPLE.subList(5, 11), out.subList(5, 11));
	}

	@Test
	public void wholeLabelModeRewritesOnlyWholeLabels() throws IOException {
		List<String> out = runJSLabelUtility("2");
		// Mode 2 replaces only a label whose whole text matches. Label lines lose the space after
		// the colon, and emptyText loses it too even though its text stays the same.
		assertEquals("    label:'Tribe',", out.get(2));
		assertEquals("    text:\"SUB Departments\",", out.get(3));
		assertEquals("    emptyText:'Short Name of the Program',", out.get(4));
		assertEquals(SAMPLE.get(0), out.get(0));
		assertEquals(SAMPLE.subList(5, 11), out.subList(5, 11));
	}

	@Test
	public void exactMatchToolRewritesWholeLabelsAndKeepsCodeLines() throws IOException {
		List<String> out = run(JSLabelConfigurationUtilExactMatch.JS_FOLDER_PATH, JSLabelConfigurationUtilExactMatch.NEW_JS_FOLDER_PATH, () -> {
			try {
				JSLabelUtilityExactMatch.main(new String[0]);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		});
		assertEquals("    label:'Tribe',", out.get(2));
		// This tool also drops the space after the colon on label lines whose text it leaves
		// alone.
		assertEquals("    title:'Programs of the Academy',", out.get(1));
		assertEquals(SAMPLE.subList(5, 11), out.subList(5, 11));
	}
}
