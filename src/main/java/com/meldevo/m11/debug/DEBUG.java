package com.meldevo.m11.debug;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This is common debugging object that is used throughout the framework for catching
 * errors, reporting information about data, and tracing execution of the framework.
 * At the lowest level is the function Trace.  This function operates like a
 * System.out.println and is only active when tracing is turned on.
 * The next level of debugging is Log.  The idea behind Log is to provide a high-level
 * logging structure in which a programmer can insert relevant information, grouped
 * by context, into a stream of serialized LogEntry objects.  An IDebugModel can be
 * attached to an entry to provide extra information, such as a stack trace.
 */

public class DEBUG
{
	public static void Log(String aString)
	{
		DEBUG.Log(kDefaultGroup, aString, null);
	}

	public static void Log(String aGroup, String aString)
	{
		DEBUG.Log(aGroup, aString, null);
	}

	public static void Log(String aGroup, String aString, IDebugModel aModel)
	{
		// Nothing is written while logging is off, which is the starting state; groups play no
		// part in this check.
		if(gLogging)
		{
			WriteToLog(new LogEntry(aGroup, aString, aModel));
		}
	}

	public static void PreCondition(boolean pred, String aString)
	{
		if ( !pred )
		{
			DEBUG.Log(kPreConditionGroup, aString);
		}
	}

	public static void PostCondition(boolean pred, String aString)
	{
		if ( !pred )
		{
			DEBUG.Log(kPostConditionGroup, aString);
		}
	}

	public static void EnableGroup(String aGroup, boolean aState)
	{
		// Adds the group if it is new; the stored flag is not consulted by Log.
		gGroups.put(aGroup, new Boolean(aState));
	}

	public static void EnableAllGroups(boolean aState)
	{
		// Only groups already present are changed; a group first named later is not affected.
		Enumeration theElements = gGroups.keys();
		while(theElements.hasMoreElements())
		{
			String theGroup = (String)theElements.nextElement();
			DEBUG.EnableGroup(theGroup, aState);
		}
	}

	/**
	 * A copy of the group list is provided for the caller to enable or
	 * disable a group.
	 */
	public static Vector GetGroups()
	{
		Vector aList = null;
		// Copying under the table's own lock gives the caller a snapshot that later EnableGroup
		// calls do not alter.
		synchronized(gGroups)
		{
			aList = new Vector(gGroups.keySet());
		}
		return aList;
	}

	/**
	 * Prints the string when tracing is turned on.
	 */
	public static void Trace(String aString)
	{
		if(gTracing)
			System.out.println(aString);
	}

	/**
	 * This function allows the caller to open a file for writing, replacing
	 * any previous contents.  Returns null if the file cannot be opened.
	 */

	public static OutputStream CreateFileOutputStream(String aName)
	{
		FileOutputStream aStream = null;
		try
		{
			aStream = new FileOutputStream(aName, false);
		}
		catch(IOException e)
		{
		}
		return aStream;
	}

	/**
	 * SetOutputStream
	 * This method wraps an OutputStream in an ObjectOutputStream, which
	 * then writes each LogEntry.  Returns false if the stream is null or
	 * cannot be wrapped.
	 */
	public static boolean SetOutputStream(OutputStream anOutputStream)
	{
		boolean flg = false;
		try
		{
			if(anOutputStream != null)
			{
				// Replaces any stream already in use; the old one is not closed.
				gOutputStream = new ObjectOutputStream(anOutputStream);
				flg = true;
			}
		}
		catch(IOException e)
		{
		}
		return flg;
	}

	/**
	 * Turn logging on or off.
	 */
	public static void SetLogging(boolean aState)
	{
		gLogging = aState;
	}

	/**
	 * Turn tracing on or off.
	 */
	public static void SetTracing(boolean aState)
	{
		gTracing = aState;
	}

	public static boolean IsLogging()
	{
		return gLogging;
	}

	public static boolean IsTracing()
	{
		return gTracing;
	}

	/**
	 * Set a breakpoint here.
	 */
	public static void Break()
	{
		int theCount = 0;
	}

	/**
	 * Runs per instance but closes the shared static stream, so it affects all callers of the
	 * static methods.
	 */
	public void finalize()
	{
		if(gOutputStream != null)
		{
			try
			{
				gOutputStream.close();
			}
			catch(IOException e)
			{
				System.out.println("The debugger is slowly dying...");
			}
		}
	}

	private static synchronized void WriteToLog(LogEntry anEntry)
	{
		try
		{
			// With no stream set, the first entry opens the default log file, replacing any
			// earlier contents, and enables the three built-in groups.
			if(gOutputStream == null)
			{
				FileOutputStream outStream = new FileOutputStream(kLogFileName);
				gOutputStream = new ObjectOutputStream(outStream);
				EnableGroup(kDefaultGroup, true);
				EnableGroup(kPreConditionGroup, true);
				EnableGroup(kPostConditionGroup, true);
			}
			gOutputStream.writeObject(anEntry);
			// Flushing after every entry keeps the file readable up to the last entry if the
			// process stops.
			gOutputStream.flush();
		}
		catch(IOException e)
		{
			// One failure turns logging off for good until SetLogging(true) is called again; the
			// counter numbers each such message.
			System.out.println("" + ++gExceptionCount + ": Disabling logging - internal error occurred!");
			gLogging = false;
		}
	}

	private static boolean gLogging = false;
	private static boolean gTracing = false;
	private static Hashtable gGroups = new Hashtable();
	private static ObjectOutputStream gOutputStream = null;
	private static int gExceptionCount = 0;

	public static final String kLogFileName = "m11.apc";
	private static final String kDefaultGroup = "Default";
	private static final String kPreConditionGroup = "PreCondition";
	private static final String kPostConditionGroup = "PostCondition";
}
