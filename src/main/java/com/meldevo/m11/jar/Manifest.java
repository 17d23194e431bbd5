package com.meldevo.m11.jar;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.jar.Attributes;

/**
 * The sections of a jar's manifest, the main section first.
 */
public class Manifest
{
	/**
	 * A jar without a manifest gives no sections.
	 */
	public Manifest(java.util.jar.Manifest aManifest)
	{
		theSections = new Vector();
		if (aManifest != null)
		{
			// The main attributes are added first, so the first element is always the main
			// section.
			theSections.addElement(new MessageHeader(aManifest.getMainAttributes()));
			// Named sections follow in the iteration order of the map returned by getEntries.
			Iterator anIterator = aManifest.getEntries().values().iterator();
			while (anIterator.hasNext())
				theSections.addElement(new MessageHeader((Attributes) anIterator.next()));
		}
	}

	/**
	 * Returns an Enumeration of MessageHeader, one for each section.
	 */
	public Enumeration entries()
	{
		return theSections.elements();
	}

	private Vector theSections;
}
