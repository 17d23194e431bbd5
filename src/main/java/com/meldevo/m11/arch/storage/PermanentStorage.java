/*
 * Keeps a Hashtable of objects, keyed by component ID and key, in a file of Java-serialized data.
 * The constructor loads the table from that file. readData looks only at the table in memory.
 * writeData and removeData change the table and then write the whole table back over the file.
 * dumpData reads the file again, separately from the table in memory.
 */
package com.meldevo.m11.arch.storage;

import com.meldevo.m11.arch.component.ComponentID;
import com.meldevo.m11.debug.DEBUG;
import com.meldevo.m11.debug.util.StackTraceDebugModel;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

/**
 * File based implementation of permanent storage.
 */

public class PermanentStorage implements IPermanentStorage
{
	/**
	 * This constructor causes the permanent storage to initialize and read the permanent storage
	 * entries from the storage input/output device.
	 */

	public PermanentStorage(String aConfigFileName)
	{
		theConfigFileName = aConfigFileName;
		// Starts from an empty table, so a missing or unreadable file leaves an empty store rather
		// than a null table.
		theStorageEntries = new Hashtable();
		try
		{
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(theConfigFileName));
			theStorageEntries = (Hashtable)ois.readObject();
			ois.close();
		}
		catch(FileNotFoundException fnfe)
		{
			DEBUG.Log(kDebugGroupId, "File not found: " + theConfigFileName + " " + fnfe.toString());
		}
		catch (IOException ioe)
		{
			DEBUG.Log(kDebugGroupId, ioe.toString());
		}
		catch (ClassNotFoundException cnfe)
		{
			DEBUG.Log(kDebugGroupId, cnfe.toString());
		}
	}

	public Object readData(ComponentID aComponentID, String aKey) throws StorageEntryException
	{
		// The stored key is the ID, then ".", then the key; for example, if getID gives 7 and the
		// key is "volume", the entry is stored as "7.volume".
		String aStorageKey = new String(aComponentID.getID() + kIdSeparator + aKey);
		Object anObject = theStorageEntries.get(aStorageKey);
		// A Hashtable cannot hold null values, so null here always means the key is absent.
		if(anObject == null)
		{
			DEBUG.Log(kDebugGroupId, "ConfigEntry not found: " + aStorageKey);
			DEBUG.Trace("ConfigEntry not found: " + aStorageKey);
			throw new StorageEntryException();
		}
		return anObject;
	}

	public void writeData(ComponentID aComponentID, String aKey, Object aObject) throws StorageEntryException
	{
		String aStorageKey = new String(aComponentID.getID() + kIdSeparator + aKey);
		// The table in memory changes before the file is written, so if the write fails the new
		// value is still seen by later reads in this process.
		theStorageEntries.put(aStorageKey, aObject);
		try
		{
			// Each write replaces the file with the whole table; a value that is not Serializable
			// makes writeObject throw an IOException, which becomes a StorageEntryException.
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(theConfigFileName));
			oos.writeObject(theStorageEntries);
			oos.close();
		}
		catch (IOException ioe)
		{
			DEBUG.Log(kDebugGroupId, ioe.toString());
			throw new StorageEntryException();
		}

		return;
	}

	public void removeData(ComponentID aComponentID, String aKey) throws StorageEntryException
	{
		String aStorageKey = new String(aComponentID.getID() + kIdSeparator + aKey);
		// remove returns null for an absent key; in that case the exception is thrown and the file
		// is not rewritten.
		if(theStorageEntries.remove(aStorageKey) == null)
		{
			DEBUG.Log(kDebugGroupId, "Error removing item from permanent storage");
			throw new StorageEntryException();
		}
		try
		{
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(theConfigFileName));
			oos.writeObject(theStorageEntries);
			oos.close();
		}
		catch (IOException ioe)
		{
			DEBUG.Log(kDebugGroupId, ioe.toString());
			throw new StorageEntryException();
		}

		return;
	}

	/**
	 * Reads the stored entries back from the configuration file.
	 * Returns null if the file cannot be read.
	 */
	public Hashtable dumpData()
	{
		// Stays null if opening, reading or casting fails; otherwise it holds the table as last
		// saved to the file, not the copy in memory.
		Hashtable aStorageEntries = null;
		try
		{
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(theConfigFileName));
			aStorageEntries = (Hashtable)ois.readObject();
			ois.close();
		}
		catch(Exception e)
		{
			DEBUG.Log(kDebugGroupId, "dumpData exception", new StackTraceDebugModel(e));
		}
		return aStorageEntries;
	}

	private String theConfigFileName;

	public static final String kDebugGroupId = "PermanentStorage";
	private static final String kIdSeparator = ".";

	private Hashtable theStorageEntries = null;
}
