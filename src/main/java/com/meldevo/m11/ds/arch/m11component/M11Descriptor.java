/*
 * Holds a component's name and version as given. M11.start prints them as the name, a space and
 * the version.
 */
package com.meldevo.m11.ds.arch.m11component;

/**
 * The name and version of one component.
 */
public class M11Descriptor
{
	public M11Descriptor(String aName, String aVersion)
	{
		theName = aName;
		theVersion = aVersion;
	}

	public String getName()
	{
		return theName;
	}

	public String getVersion()
	{
		return theVersion;
	}

	private String theName;
	private String theVersion;
}
