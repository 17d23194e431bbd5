package com.meldevo.m11.debug;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.Vector;

/**
 * The LogFile class is the analysis engine for a stream of serialized LogEntry(ies).
 * It reads the entries of a log file and collects the distinct groups they
 * belong to.
 */

public class LogFile
{
	public LogFile()
	{
	}

	public LogFile(String aName)
	{
		setLogFileName(aName);
		// The success flag is dropped; a missing file leaves the entry and group lists null.
		open();
	}

	public void setLogFileName(String aName)
	{
		theLogFileName = aName;
	}

	public String getLogFileName()
	{
		return theLogFileName;
	}

	public boolean open()
	{
		boolean flgSuccess = false;
		if(theLogFileName != null)
		{
			fFile = new File(theLogFileName);
			// A missing file gives false and leaves the previous contents untouched.
			if(fFile.exists() == true)
			{
				//------------------------------
				// Treat the log file as data.
				//------------------------------
				readContents();
				flgSuccess = true;
			}
		}
		return flgSuccess;
 	}

	public void close()
	{
	}

	public Vector getGroups()
	{
		// Returns a shallow copy, so callers can reorder or trim it without affecting this object;
		// it fails if no file was read yet.
		return (Vector)fGroups.clone();
	}

	public Vector getContents()
	{
		return (Vector)fEntries.clone();
	}

	public int getSize()
	{
		return fEntries.size();
	}

	private void readContents()
	{
		FileInputStream aFileStream = null;
		try
		{
			//------------------------------
			// Initialization...
			//------------------------------
			fEntries = new Vector();
			fGroups = new Vector();

			//------------------------------
			// Open the file for analysis.
			//------------------------------
			aFileStream = new FileInputStream(fFile);
			ObjectInputStream anInputStream = new ObjectInputStream(aFileStream);
			boolean flgEndReached = false;
			Object anObject = null;
			while(flgEndReached == false)
			{
				try
				{
					// End of stream shows up as EOFException, which is how the loop ends normally.
					anObject = anInputStream.readObject();
				}
				catch(EOFException e)
				{
					flgEndReached = true;
					break;
				}

				// Objects of other types are skipped silently.
				if(anObject instanceof LogEntry)
				{
					LogEntry anEntry = (LogEntry)anObject;

					//------------------
					// Add the group.
					//------------------
					int index = fGroups.indexOf(anEntry.getGroup());
					// Groups are kept in order of first appearance, each listed once.
					if(index == -1)
						fGroups.addElement(anEntry.getGroup());

					//----------------------
					// Add the entry proper.
					//----------------------
					fEntries.addElement(anObject);
				}
			}

			//------------------------------
			// Close the file.
			//------------------------------
			anInputStream.close();
		}
		catch (StreamCorruptedException theStreamCorruptedException)
		{
			// Any read error keeps the entries read so far.
			theStreamCorruptedException.printStackTrace();
		}
		catch (FileNotFoundException theFileNotFoundException)
		{
			theFileNotFoundException.printStackTrace();
		}
		catch (ClassNotFoundException theClassNotFoundException)
		{
			theClassNotFoundException.printStackTrace();
		}
		catch (OptionalDataException theOptionalDataException)
		{
			theOptionalDataException.printStackTrace();
		}
		catch (IOException theIOException)
		{
			theIOException.printStackTrace();
		}
		finally
		{
			// A read error still closes the file.
			try { if(aFileStream != null) aFileStream.close(); } catch (IOException e) {}
		}
	}

	private String theLogFileName;
	private File fFile = null;
	
	private Vector fEntries;
	private Vector fGroups;
}
