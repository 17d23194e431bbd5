/*
 * Holds one Vector reference in memory; getVector returns whatever saveVector last stored, or null
 * before any save.
 */
package com.meldevo.m11.arch.storage;

import java.util.Vector;

/**
 * In-memory implementation of temporary storage.
 */

public class TemporaryStorage implements ITemporaryStorage
{
	public void saveVector(Vector savedData)
	{
		theSavedData = savedData;
	}
	
	public Vector getVector()
	{
		return theSavedData;
	}

	private Vector theSavedData;
}
