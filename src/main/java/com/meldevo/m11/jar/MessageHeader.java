package com.meldevo.m11.jar;

import java.util.jar.Attributes;

/**
 * One section of a jar's manifest.
 */
public class MessageHeader
{
	public MessageHeader(Attributes anAttributes)
	{
		theAttributes = anAttributes;
	}

	/**
	 * Returns this section's value for the key, or null.
	 */
	public String findValue(String aKey)
	{
		// Attributes.getValue throws IllegalArgumentException when the key is not a valid
		// attribute name.
		return theAttributes.getValue(aKey);
	}

	private Attributes theAttributes;
}
