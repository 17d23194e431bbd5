package com.meldevo.m11.jar;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Reads one jar file and loads its classes. loadJar must succeed before the other methods are
 * called.
 */
public class JarLoader
{
	public static final String kClassExtension = ".class";

	public JarLoader(String aPathname)
	{
		thePathname = aPathname;
	}

	/**
	 * Reads the manifest and the class names of the jar; throws IOException when the file is not
	 * a readable jar.
	 */
	public void loadJar() throws IOException
	{
		JarFile aJarFile = new JarFile(thePathname);
		try
		{
			// getManifest returns null for a jar without a manifest; the wrapper then has no
			// sections.
			theManifest = new Manifest(aJarFile.getManifest());
			theClassNames = new Vector();
			Enumeration eEntries = aJarFile.entries();
			while (eEntries.hasMoreElements())
			{
				String aName = ((JarEntry) eEntries.nextElement()).getName();
				// Entry names use '/', so "jarred/Probe.class" becomes "jarred.Probe".
				if (aName.endsWith(kClassExtension))
					theClassNames.addElement(aName.substring(0, aName.length() - kClassExtension.length()).replace('/', '.'));
			}
		}
		finally
		{
			// The file is closed even when reading fails; the URLClassLoader below opens it again
			// by URL.
			aJarFile.close();
		}
		// The parent is the loader of the framework, so the jar's classes see its types.
		theLoader = new URLClassLoader(new URL[] { new File(thePathname).toURI().toURL() },
									   JarLoader.class.getClassLoader());
	}

	public Manifest getManifest()
	{
		return theManifest;
	}

	public ClassLoader getLoader()
	{
		return theLoader;
	}

	/**
	 * Loads every class in the jar.
	 */
	public void loadClasses() throws ClassNotFoundException
	{
		// Throws NullPointerException unless loadJar succeeded. It loads eagerly and stops at the
		// first class that cannot be loaded.
		Enumeration eNames = theClassNames.elements();
		while (eNames.hasMoreElements())
			theLoader.loadClass((String) eNames.nextElement());
	}

	private String thePathname;
	private Manifest theManifest;
	private Vector theClassNames;
	private ClassLoader theLoader;
}
