/*
 * Tests a command-line tool that rewrites a Markdown file in place by prepending status and
 * coverage badge lines; each test writes a temp file, runs main with a status and coverage value,
 * and compares the rewritten text.
 */
package main;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class MainTest {
	static Path file(String text) throws Exception {
		return Files.writeString(Files.createTempFile("readme", ".md"), text);
	}

	static String run(Path f, String status, String coverage) throws Exception {
		Main.main(new String[] { f.toString(), status, coverage });
		return Files.readString(f);
	}

	@Test
	public void prependsBadges() throws Exception {
		// The coverage percent sign is encoded as %25, and non-ASCII body text must survive the
		// rewrite.
		assertEquals("<img src=\"https://img.shields.io/badge/build-passed-green.svg\" alt=\"status\">\n"
				+ "<img src=\"https://img.shields.io/badge/coverage-90.5%25-green.svg\" alt=\"coverage\">\n"
				+ "# Title\ncafé ✓\n", run(file("# Title\ncafé ✓\n"), "passed", "90.5"));
	}

	@Test
	public void rules() throws Exception {
		Path f = file("x\n");
		String out = run(f, "failed", "85");
		assertTrue(out.contains("build-failed-red.svg") && out.contains("coverage-85%25-red.svg"));
		// a second run replaces the badge lines
		assertEquals(out, run(f, "failed", "85"));
		out = run(f, "passed", "");
		assertTrue(out.contains("coverage-unknown-gray.svg"));
		// Non-numeric coverage throws, and the next check shows the file still holds the previous
		// run's output.
		assertThrows(NumberFormatException.class, () -> run(f, "passed", "abc"));
		assertEquals(out, Files.readString(f));
	}
}
