/*
 * Tests ComponentFactory over a temporary directory. createAll makes the component of each jar and
 * skips other files. load finds a jar by name with or without ".jar", gives the same instance
 * while it stays loaded, and returns null for a missing jar. store copies streamed bytes under the
 * preferred name, release forgets a loaded instance and remove deletes the jar.
 */
package com.meldevo.m11.arch.factory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.meldevo.m11.ComponentJar;
import com.meldevo.m11.arch.component.IComponent;
import com.meldevo.m11.arch.m11component.IM11Component;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ComponentFactoryTest
{
	@Rule
	public TemporaryFolder theFolder = new TemporaryFolder();

	private ComponentFactory theFactory = new ComponentFactory();

	@Before
	public void setUp()
	{
		// Each test gets a fresh folder from the rule, so jars do not carry over between tests.
		theFactory.setDirectory(theFolder.getRoot().getPath());
	}

	@Test(expected = ClassNotFoundException.class)
	public void theComponentClassIsNotOnTheTestClassPath() throws Exception
	{
		// Shows the probe class can come only from the jar.
		Class.forName(ComponentJar.kClassName);
	}

	@Test
	public void createAllAndLoadMakeTheComponentOfEachJarOnce() throws Exception
	{
		ComponentJar.write(theFolder.newFile("probe.jar"));
		// A file that is not a jar; the size of 1 below shows it is skipped.
		theFolder.newFile("notes.txt");

		Vector aComponents = theFactory.createAll();
		assertEquals(1, aComponents.size());
		IM11Component aComponent = (IM11Component) aComponents.elementAt(0);
		assertEquals(ComponentJar.kClassName, aComponent.getClass().getName());
		assertEquals("Probe", aComponent.getComponentName());
		// Loading by the full file name returns the instance createAll already made.
		assertSame(aComponent, theFactory.load("probe.jar"));

		IComponent aLoaded = theFactory.load("probe");
		assertNotNull(aLoaded);
		// Repeated loads of the bare name return one instance; the test does not compare it with
		// the one from createAll.
		assertSame(aLoaded, theFactory.load("probe"));
		// A name with no jar gives null rather than an exception.
		assertNull(theFactory.load("missing"));
	}

	@Test
	public void createAllOfADirectoryThatCannotBeListedIsNull()
	{
		theFactory.setDirectory(new File(theFolder.getRoot(), "missing").getPath());
		// A directory that cannot be listed yields null, not an empty Vector.
		assertNull(theFactory.createAll());
	}

	@Test
	public void storeCopiesTheJarUnchangedSoThatItLoads() throws Exception
	{
		final byte[] aBytes = ComponentJar.bytes();
		// store reports true after writing the streamed bytes under getPreferredName in the
		// factory's directory.
		assertTrue(theFactory.store(new IComponentStreamer()
		{
			public String getPreferredName()
			{
				return "stored.jar";
			}

			public InputStream getInputStream()
			{
				return new ByteArrayInputStream(aBytes);
			}
		}));

		assertArrayEquals(aBytes, Files.readAllBytes(new File(theFolder.getRoot(), "stored.jar").toPath()));
		// The stored jar loads by its name without the suffix.
		assertNotNull(theFactory.load("stored"));
	}

	@Test
	public void releaseForgetsALoadedNameAndRemoveDeletesItsJar() throws Exception
	{
		File aJar = ComponentJar.write(theFolder.newFile("probe.jar"));
		IComponent aComponent = theFactory.load("probe");

		assertTrue(theFactory.release("probe"));
		// The second release fails because nothing is loaded under that name any more.
		assertFalse(theFactory.release("probe"));
		// After release, load builds a new instance from the jar.
		assertNotSame(aComponent, theFactory.load("probe"));

		assertTrue(theFactory.remove("probe"));
		assertFalse(aJar.exists());
		// The jar is already gone, so a second remove reports false.
		assertFalse(theFactory.remove("probe"));
	}
}
