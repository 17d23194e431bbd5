package com.meldevo.m11.arch.component;

/**
 * Identifies a component; two ids are equal when their strings are.
 */
public class ComponentID
{
	public ComponentID(String anID)
	{
		theID = anID;
	}

	public String getID()
	{
		return theID;
	}

	/**
	 * This is not equals, so collections compare ComponentIDs by identity.
	 */
	public boolean isEqual(ComponentID anID)
	{
		return theID.equals(anID.getID());
	}

	private String theID;
}
