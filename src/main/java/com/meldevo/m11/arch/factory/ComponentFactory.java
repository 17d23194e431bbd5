/*
 * Loads components from jar files in one directory, keeps them in a cache keyed by the name the
 * caller gave, and can later forget, delete or write those jars. createAll lists the directory's
 * jars and passes each name to load. load appends the jar extension when it is missing, opens the
 * file with the shared ComponentLoader and caches a ComponentDescriptor when loading succeeds.
 * release and remove act only on names already in the cache. setDirectory affects only later
 * calls, so entries already cached keep their old jar path.
 */
package com.meldevo.m11.arch.factory;

import com.meldevo.m11.arch.component.IComponent;
import com.meldevo.m11.debug.DEBUG;
import com.meldevo.m11.debug.util.StackTraceDebugModel;
import com.meldevo.m11.jar.JarFilenameFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

public class ComponentFactory
{
	/**
	 * Chunk size for the copy loop in store; the loop needs no minimum file size.
	 */
	public static final int		kMaxTransferBufferSize	= 1024;
	public static final String	kJarExtension			= ".jar";

	public ComponentFactory()
	{
		theLoader = new ComponentLoader();
		theLoadedComponents = new Hashtable();
		// The default is the process's current working directory, as a relative path.
		theDirectory = new String(".");
	}

	public	Vector	createAll()
	{
		Vector	aComponentList = null;
		// File.list returns null when the directory is missing or cannot be read, and then
		// createAll returns null rather than an empty Vector.
		String  aFileList[]    = new File(theDirectory, "").list(new JarFilenameFilter());

		if (aFileList != null)
		{
			aComponentList = new Vector(aFileList.length);
			for (int ix = 0; ix < aFileList.length; ix++)
			{
				// Listed names already end in the jar extension, so load uses them unchanged and
				// caches them under keys such as "clock.jar".
				IComponent aComp = this.load (aFileList[ix]);

				if (aComp != null)
					aComponentList.addElement (aComp);
			}
			// Drops the capacity that was reserved for jars that failed to load.
			aComponentList.trimToSize();
		}

		return aComponentList;
	}

	public	IComponent	load(String name)
	{
		IComponent	aResult = null;
		String		aName = null;

		// A cache hit returns the same instance without reopening the jar, even if the file has
		// changed since.
		if (theLoadedComponents.containsKey(name))
		{
		   ComponentDescriptor aDesc = (ComponentDescriptor) theLoadedComponents.get(name);
		   aResult = aDesc.Component;
		}
		else
		{
		   aName = new String(name);

		   // Example: "clock" becomes "clock.jar", and with the default directory and '/' as
		   // separator the path is "./clock.jar". "clock" and "clock.jar" are still cached as two
		   // separate entries.
		   if (aName.endsWith(kJarExtension) == false)
		   {
			   aName = new String(name) + kJarExtension;
		   }
		   String	aFileName =	theDirectory + File.separatorChar + aName;
		   // open must come before load because the loader keeps the opened jar for the next load
		   // call. When either step fails nothing is cached, so a later call tries again.
		   if (theLoader.open (aFileName))
		   {
			   if ((aResult = theLoader.load ()) != null)
			   {
				   ComponentDescriptor aComp = new ComponentDescriptor();
				   aComp.Name = new String(name);
				   aComp.JarFile = aFileName;
				   aComp.Component = aResult;
				   // The key is the name exactly as passed, not the name with the extension added.
				   theLoadedComponents.put(name, aComp);
			   }
		   }
		}

		return aResult;
	}

	/**
	 * Only forgets the cached entry and clears its fields; the component itself is not stopped.
	 * Returns true when an entry was released.
	 */
	public	boolean	release(String name)
	{
		boolean	aResult = false;

		if (theLoadedComponents.containsKey (name))
		{
			ComponentDescriptor	aComp = (ComponentDescriptor) theLoadedComponents.get (name);
			theLoadedComponents.remove (name);

			aComp.Name = null;
			aComp.JarFile = null;
			aComp.Component = null;
			aComp = null;
			aResult = true;
		}

		return aResult;
	}

	public	boolean	remove	(String name)
	{
		boolean		aResult = false;
		File		aFile;

		if (theLoadedComponents.containsKey (name))
		{
			ComponentDescriptor	aComp = (ComponentDescriptor) theLoadedComponents.get (name);
			// The jar path is read before release clears JarFile, so this order must stay.
			aFile = new File (aComp.JarFile);

			this.release (name);
			// The entry is dropped from the cache even when the delete fails and false is
			// returned.
			aResult = aFile.delete();
		}

		return aResult;
	}

	/**
	 * Copies the streamer's contents into the component directory in chunks of
	 * kMaxTransferBufferSize bytes; returns false and logs on any IOException.
	 */
	public	boolean	store (IComponentStreamer	streamer)
	{
		boolean		aResult = false;
		OutputStream	anOutput = null;
		InputStream	anInput = null;
		byte		aBuffer[];
		int			aSize = 0;
		String		aFileName = null;

		try
		{
			// The preferred name is used as is: no jar extension is added and nothing is put in
			// the cache.
			aFileName = new String (theDirectory + File.separatorChar + streamer.getPreferredName());
			// The canonical base gets a trailing separator so that a prefix test on "/comps/"
			// rejects "/comps-old/x.jar", which a bare "/comps" would accept.
			String aBasePath = new File (theDirectory + File.separatorChar).getCanonicalPath();
			if (aBasePath.endsWith (File.separator) == false)
			{
				aBasePath = aBasePath + File.separator;
			}
			if (new File (aFileName).getCanonicalPath().startsWith (aBasePath) == false)
			{
				// This goes to the catch below, so the attempt is logged and store returns false
				// without creating a file.
				throw new IOException ("Component file name is outside the component directory");
			}
			anOutput = new FileOutputStream (aFileName);
			anInput = streamer.getInputStream();
			aBuffer = new byte[kMaxTransferBufferSize];

			// The bytes are copied unchanged.
			while ((aSize = anInput.read (aBuffer, 0, kMaxTransferBufferSize)) != -1)
			{
				anOutput.write (aBuffer, 0, aSize);
			}
			anOutput.close();
			anInput.close();

			// Set only after the whole stream has been copied and both streams have closed without
			// error.
			aResult = true;
		}
		catch (IOException  e)
		{
			DEBUG.Log("Components", "Storing the component " + aFileName + " has failed",
						new StackTraceDebugModel(e));
		}
		finally
		{
			// A failed copy still closes both streams.
			try { if (anOutput != null) anOutput.close(); } catch (IOException e) {}
			try { if (anInput != null) anInput.close(); } catch (IOException e) {}
		}

		return aResult;
	}

	public	void	setDirectory (String	dirname)
	{
		// Later calls build paths from this directory. Cached descriptors keep the old JarFile, so
		// remove still deletes the file in the old directory.
		theDirectory = new String (dirname);
	}

	private ComponentLoader	theLoader;
	private Hashtable		theLoadedComponents;
	private String			theDirectory;
}
