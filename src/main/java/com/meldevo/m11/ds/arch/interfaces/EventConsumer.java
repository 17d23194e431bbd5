package com.meldevo.m11.ds.arch.interfaces;

import com.meldevo.m11.arch.ObjectId;

/**
 * The Oid asked of IM11Component.getInterface for a component's EventConsumer.
 */
public class EventConsumer
{
	/**
	 * One of the interface Oids under 1.2; each must stay distinct.
	 */
	public static final ObjectId kOid = new ObjectId("1.2.2");
}
