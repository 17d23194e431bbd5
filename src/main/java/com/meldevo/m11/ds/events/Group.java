package com.meldevo.m11.ds.events;

/**
 * The root Oid of all events.
 */
public class Group
{
	/**
	 * Kept as a String rather than an ObjectId; event Oids such as 1.1.2 fall under it.
	 */
	public static final String kOid = "1.1";
}
