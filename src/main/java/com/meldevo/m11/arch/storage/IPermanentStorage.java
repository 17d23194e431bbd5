package com.meldevo.m11.arch.storage;

import com.meldevo.m11.arch.component.ComponentID;

/**
 * Interface to permanent storage. The permanent storage will provide the following functions:
 * 1. Store information that will survive power cycles.
 * 2. Provide read/write access to storage.
 */

public interface IPermanentStorage
{
	/**
	 * @param aComponentID component id requesting data.
	 * @param aKey key string for data.
	 * @return object if successful, on failure an exception is thrown.
	 */
	public Object readData(ComponentID aComponentID, String aKey) throws StorageEntryException;

	/**
	 * @param aComponentID component id providing the data.
	 * @param aKey key string for data to changed.
	 * @param aObject new data to write to permanent storage.
	 * On failure an exception is thrown.
	 */
	public void writeData(ComponentID aComponentID, String aKey, Object aObject) throws StorageEntryException;

	/**
	 * @param aComponentID component id providing the data.
	 * @param aKey key string for data to removed.
	 * On failure an exception is thrown.
	 */
	public void removeData(ComponentID aComponentID, String aKey) throws StorageEntryException;
}
