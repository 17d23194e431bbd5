package com.meldevo.m11.ds.arch.m11component;

import com.meldevo.m11.arch.ObjectId;

/**
 * The Oid of the list of M11Descriptors of the components in the system.
 */
public class Listof
{
	/**
	 * Passed to the manager's get; M11.start casts the answer to a Vector.
	 */
	public static final ObjectId kOid = new ObjectId("1.3.1");
}
