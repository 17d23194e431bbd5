package com.meldevo.m11.arch.storage;

import java.util.Vector;

/**
 * Interface to temporary storage, which keeps a single Vector of data.
 */

public interface ITemporaryStorage
{
	/**
	 * Keeps only the reference passed in; a later save replaces it, and null may be stored.
	 */
	public void saveVector(Vector savedData);
	
	public Vector getVector();
}
