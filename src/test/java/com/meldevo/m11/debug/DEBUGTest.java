/*
 * Tests DEBUG logging through a round trip to a file. setUp points DEBUG output at a fresh
 * temporary file and turns logging on. tearDown turns logging off because DEBUG's settings are
 * static and outlive each test. LogFile parses the file back into entries, groups and their debug
 * models.
 */
package com.meldevo.m11.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meldevo.m11.debug.util.ParameterDebugModel;
import com.meldevo.m11.debug.util.StackTraceDebugModel;

import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DEBUGTest
{
	@Rule
	public TemporaryFolder theFolder = new TemporaryFolder();

	private String theLog;

	@Before
	public void setUp() throws Exception
	{
		theLog = theFolder.newFile("log").getPath();
		// SetOutputStream reports success as a boolean, which is asserted so later tests never
		// write elsewhere.
		assertTrue(DEBUG.SetOutputStream(DEBUG.CreateFileOutputStream(theLog)));
		DEBUG.SetLogging(true);
	}

	@After
	public void tearDown()
	{
		DEBUG.SetLogging(false);
	}

	@Test
	public void logFileReadsBackTheEntriesAndTheirGroupsOnceEach()
	{
		DEBUG.Log("Storage", "wrote", new ParameterDebugModel("k", Integer.valueOf(5)));
		DEBUG.Log("Bus", "failed", new StackTraceDebugModel(new IllegalStateException("lost")));
		DEBUG.Log("Storage", "read");

		LogFile aLogFile = new LogFile(theLog);
		// Groups come back once each, in order of first appearance, although Storage was logged
		// twice.
		assertEquals(Arrays.asList("Storage", "Bus"), aLogFile.getGroups());
		Vector anEntries = aLogFile.getContents();
		// An entry's toString is its message.
		assertEquals("[wrote, failed, read]", anEntries.toString());
		LogEntry aFirst = (LogEntry) anEntries.elementAt(0);
		// The report has one CRLF-ended line per parameter: its index, runtime class name and
		// value.
		assertEquals("Param#0[java.lang.String] k\r\nParam#1[java.lang.Integer] 5\r\n",
					 ((ParameterDebugModel) aFirst.getModel()).getReport());
		String aTrace = ((StackTraceDebugModel) ((LogEntry) anEntries.elementAt(1)).getModel()).getStackTrace();
		assertTrue(aTrace.startsWith("java.lang.IllegalStateException: lost"));
	}

	@Test
	public void nothingIsWrittenWhileLoggingIsOff()
	{
		// Logging is switched off after setUp enabled it. The file exists but must stay empty.
		DEBUG.SetLogging(false);
		DEBUG.Log("Storage", "wrote");

		assertEquals(0, new LogFile(theLog).getSize());
	}

	@Test
	public void aPreConditionLogsOnlyWhenItFails()
	{
		DEBUG.PreCondition(true, "held");
		// Only the false condition is logged, with its message, under the group "PreCondition".
		DEBUG.PreCondition(false, "broken");

		LogFile aLogFile = new LogFile(theLog);
		assertEquals("[broken]", aLogFile.getContents().toString());
		assertEquals(Arrays.asList("PreCondition"), aLogFile.getGroups());
	}
}
