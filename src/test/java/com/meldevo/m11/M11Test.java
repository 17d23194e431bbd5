/*
 * Tests M11 end to end. The first test starts the system on a directory holding the probe jar,
 * checks the calls the probe recorded and the printed descriptor, then stops it. The second runs
 * main in a child JVM with one argument.
 */
package com.meldevo.m11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meldevo.m11.arch.m11component.M11ComponentManager;
import com.meldevo.m11.debug.DEBUG;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class M11Test
{
	@Rule
	public TemporaryFolder theFolder = new TemporaryFolder();

	@Test
	public void startRunsTheComponentsOfTheDirectoryUntilTheyAreStopped() throws Exception
	{
		File aDirectory = theFolder.newFolder("components");
		ComponentJar.write(new File(aDirectory, "probe.jar"));
		// Clears calls left in the property by any earlier test in the same JVM.
		System.clearProperty(ComponentJar.kCalls);
		// Sends DEBUG output to a file in the temporary folder instead of the console.
		DEBUG.SetOutputStream(DEBUG.CreateFileOutputStream(theFolder.newFile("log").getPath()));

		PrintStream anOut = System.out;
		ByteArrayOutputStream aPrinted = new ByteArrayOutputStream();
		// Captures what start prints; the finally block restores System.out even if start throws.
		System.setOut(new PrintStream(aPrinted, true));
		M11ComponentManager aManager;
		try
		{
			aManager = M11.start(aDirectory.getPath(), new File(theFolder.getRoot(), "storage").getPath());
		}
		finally
		{
			System.setOut(anOut);
		}

		// The exact sequence: init with the permanent storage, then start with a TemporaryStorage,
		// and nothing else.
		assertEquals("init;start com.meldevo.m11.arch.storage.TemporaryStorage;", System.getProperty(ComponentJar.kCalls));
		assertTrue(aPrinted.toString().contains("Probe 1.0"));
		aManager.stopAllComponents();
		// stopAllComponents calls the plain stop, so the recorded calls end with ";stop;".
		assertTrue(System.getProperty(ComponentJar.kCalls).endsWith(";stop;"));
	}

	@Test
	public void mainWithoutBothArgumentsPrintsTheUsageAndExitsWithOne() throws Exception
	{
		// A child JVM is used because main calls System.exit, which would end the test JVM; its
		// class path is only where M11 was loaded from.
		String aClassPath = new File(M11.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		Process aProcess = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", aClassPath,
											  M11.class.getName(), "components").redirectErrorStream(true).start();
		// The output is read before waitFor so that the child cannot block on a full pipe.
		String anOutput = new String(aProcess.getInputStream().readAllBytes());

		assertEquals(1, aProcess.waitFor());
		assertTrue(anOutput.contains(M11.kUsage));
	}
}
