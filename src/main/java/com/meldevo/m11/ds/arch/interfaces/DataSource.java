package com.meldevo.m11.ds.arch.interfaces;

import com.meldevo.m11.arch.ObjectId;

/**
 * The Oid asked of IM11Component.getInterface for a component's DataSource.
 */
public class DataSource
{
	/**
	 * Interface Oids 1.2.1 to 1.2.5 must stay distinct from one another.
	 */
	public static final ObjectId kOid = new ObjectId("1.2.3");
}
