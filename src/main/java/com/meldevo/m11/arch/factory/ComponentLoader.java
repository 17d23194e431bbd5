/*
 * Opens one jar at a time and creates an instance of the class named by the "Component" value in
 * its manifest. open replaces the JarLoader and manifest it holds, so getValue and load act on the
 * most recently opened jar. getValue needs an earlier successful open, because the manifest stays
 * null until then.
 */
package com.meldevo.m11.arch.factory;

import com.meldevo.m11.arch.component.IComponent;
import com.meldevo.m11.jar.JarLoader;
import com.meldevo.m11.jar.Manifest;
import com.meldevo.m11.jar.MessageHeader;

import java.io.IOException;
import java.util.Enumeration;

public	class	ComponentLoader
{
	public	static	final	String	kUnknownClassTag	= "Unknown";

	public ComponentLoader()
		{
		theJarLoader = null;
		theManifest  = null;
		}

	public	boolean	open (String	pathname)
		{
		boolean	aResult = false;

		try
			{
			theJarLoader	= new JarLoader (pathname);

			// An IOException from building or reading the jar makes open return false.
			theJarLoader.loadJar ();

			theManifest = theJarLoader.getManifest ();
			aResult	= true;
			}
		catch (IOException  anEx)
			{
			aResult	= false;
			}

		return aResult;
		}

	public	String	getValue (String tag)
		{
		String	aValue		= null;

         Enumeration e = theManifest.entries();

         // The value from the first manifest section that has the tag wins, and the search stops
         // there.
         while (e.hasMoreElements() && aValue == null) {
	        MessageHeader mh = (MessageHeader)e.nextElement();
	        String anentry = mh.findValue(tag);
	        if (anentry != null) {
		        aValue = anentry;
        	}
        }

		return aValue;
		}

	public IComponent	load ()
		{
		IComponent  aResult	  = null;

		try
			{
			String  aComponentTag   = this.getValue("Component");

			if (aComponentTag != null)
				{
				Class			aClass;

				// The class is resolved through the jar's own class loader.
				aClass	= theJarLoader.getLoader().loadClass(aComponentTag);

				theJarLoader.loadClasses ();

				// newInstance needs an accessible no-argument constructor. Any failure here is
				// printed and load returns null.
				Object	aLoadedObject = aClass.newInstance();

				// An object that does not implement IComponent is dropped without any message, and
				// load returns null.
				if (aLoadedObject instanceof IComponent)
					{
					aResult	= (IComponent) aLoadedObject;
					}
				}
			}
		catch (Exception anEx)
			{
			System.out.print("JAR error:");
			anEx.printStackTrace ();
			aResult = null;
			}
		return aResult;
		}

	private	JarLoader	theJarLoader;
	private	Manifest	theManifest;
	}
