/*
 * Tests that PermanentStorage keeps its entries in its file. A second instance on the same path
 * reads back what the first one wrote, and a removal is persisted too. A read or removal of a
 * missing key throws StorageEntryException. The last test checks that the process holds no open
 * descriptor on the file after writing and removing.
 */
package com.meldevo.m11.arch.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.meldevo.m11.arch.component.ComponentID;

import java.io.File;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PermanentStorageTest
{
	@Rule
	public TemporaryFolder theFolder = new TemporaryFolder();

	private ComponentID theID = new ComponentID("A");

	@Test
	public void dataWrittenIsReadBackFromTheFile() throws Exception
	{
		String aFile = new File(theFolder.getRoot(), "storage").getPath();
		PermanentStorage aStorage = new PermanentStorage(aFile);
		aStorage.writeData(theID, "k", "v");
		aStorage.writeData(theID, "n", Integer.valueOf(5));

		// A new instance reads the value, so it must come from the file and not from the writer's
		// memory.
		assertEquals("v", new PermanentStorage(aFile).readData(theID, "k"));
		Hashtable aDump = aStorage.dumpData();
		assertEquals(2, aDump.size());
		// Dump keys join the component ID and the key with a dot, and the value keeps its Integer
		// type.
		assertEquals(Integer.valueOf(5), aDump.get("A.n"));
	}

	@Test
	public void removedAndMissingKeysAreStorageEntryErrors() throws Exception
	{
		String aFile = new File(theFolder.getRoot(), "storage").getPath();
		PermanentStorage aStorage = new PermanentStorage(aFile);
		aStorage.writeData(theID, "k", "v");

		aStorage.removeData(theID, "k");

		PermanentStorage aReread = new PermanentStorage(aFile);
		try
		{
			aReread.readData(theID, "k");
			fail();
		}
		catch (StorageEntryException e)
		{
		}
		try
		{
			// Removing an entry that is already gone is also an error, not a silent no-op.
			aReread.removeData(theID, "k");
			fail();
		}
		catch (StorageEntryException e)
		{
		}
	}

	@Test
	public void writingAndRemovingLeaveNoHandleOnTheFile() throws Exception
	{
		File aFile = new File(theFolder.getRoot(), "storage");
		PermanentStorage aStorage = new PermanentStorage(aFile.getPath());
		aStorage.writeData(theID, "k", "v");
		aStorage.removeData(theID, "k");

		int aHandles = 0;
		// /proc/self/fd holds one symbolic link for each descriptor this process has open.
		File[] aDescriptors = new File("/proc/self/fd").listFiles();
		for (int i = 0; i < aDescriptors.length; i++)
		{
			// Canonicalizing resolves each link to the file it points at, so this matches any
			// descriptor open on the storage file.
			if (aFile.getCanonicalFile().equals(aDescriptors[i].getCanonicalFile()))
				aHandles++;
		}
		assertEquals(0, aHandles);
	}
}
