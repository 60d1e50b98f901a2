/*
 * Tests the static Logger against a real file, with console output captured in a buffer. Because
 * the logger's state is shared, each test sets the pathname first and afterwards closes it and
 * clears console echo and append mode.
 */
package com.cyrelix.java.logger;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LoggerTest {
	private static final String PATH = "target/test.log";
	private final PrintStream out = System.out, err = System.err;
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();

	@Before
	public void capture() {
		System.setOut(new PrintStream(console, true));
		// Err goes to the replaced out, so anything printed to either stream lands in console.
		System.setErr(System.out);
		Logger.setLogPathname(PATH);
	}

	@After
	public void reset() throws Exception {
		System.setOut(out);
		System.setErr(err);
		// Closing first matters, since setLogPathname and append return false while a file is
		// open.
		Logger.close();
		Logger.logToConsole(false);
		Logger.append(false);
	}

	private static List<String> lines() throws Exception {
		return Files.readAllLines(Paths.get(PATH));
	}

	@Test
	public void logsTypedAndPlainMessages() throws Exception {
		assertTrue(Logger.log(LogType.STATUS, "started"));
		assertTrue(Logger.log("plain"));
		assertTrue(lines().get(0).matches("STATUS - \\d+: started"));
		assertTrue(lines().get(1).matches("INFO - \\d+: plain"));
	}

	@Test
	public void logsStackTraces() throws Exception {
		Exception e = new Exception("boom", new IllegalStateException("root"));
		assertTrue(Logger.log(LogType.ERROR, e));
		assertTrue(Logger.log(LogType.CRITICAL, e, "failed"));
		List<String> lines = lines();
		// A trace logged without a message is flattened onto the level line: the exception, its
		// cause, then the frames in brackets.
		assertTrue(lines.get(0).matches("ERROR - \\d+: java.lang.Exception: boom Caused by: .*root \\[.*logsStackTraces.*"));
		assertTrue(lines.get(1).matches("CRITICAL - \\d+: failed"));
		assertEquals("----------Stack Trace-----------", lines.get(2));
		assertTrue(lines.get(3).matches("java.lang.Exception: boom Caused by: .*root \\[.*LoggerTest.logsStackTraces\\(.*"));
	}

	@Test
	public void echoesToConsole() throws Exception {
		Logger.logToConsole(true);
		Logger.log("echoed");
		assertEquals(lines().get(0), console.toString().trim());
	}

	@Test
	public void takesFileAndAppendOnlyWhenClosed() throws Exception {
		Logger.log("first");
		assertFalse(Logger.setLogPathname(PATH));
		assertFalse(Logger.append(true));
		Logger.close();
		assertTrue(Logger.setLogPathname(PATH));
		assertTrue(Logger.append(true));
		Logger.log("second");
		// Append kept "first" from before the close, so the file now has two lines.
		assertEquals(2, lines().size());
		Logger.close();
		Logger.append(false);
		Logger.log("third");
		// With append off, reopening truncates the file, leaving only "third".
		assertEquals(1, lines().size());
	}

	@Test
	public void goesOnAfterFailedWrite() throws Exception {
		// The missing directory makes the write fail, so log returns false and reports the
		// pathname on the console; after closing, the logger works again with a writable path.
		Logger.setLogPathname("target/none/test.log");
		assertFalse(Logger.log("lost"));
		assertTrue(console.toString().contains("Failed to write to log: target/none/test.log"));
		Logger.close();
		assertTrue(Logger.setLogPathname(PATH));
		assertTrue(Logger.log("kept"));
		assertTrue(lines().get(0).endsWith(": kept"));
	}
}
