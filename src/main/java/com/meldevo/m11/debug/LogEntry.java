package com.meldevo.m11.debug;

import java.io.Serializable;
import java.util.Date;

/**
 * This object represents the type of data written and read using
 * serialization in java.io.  The concept of a log entry is to give the
 * user a way to specify a <b>context</b> (group), a message and a model.
 * The time is set to the current time when the entry is created.
 */

public class LogEntry implements Serializable
{
	public LogEntry(String aGroup, String aMessage, IDebugModel aModel)
	{
		theGroup = aGroup;
		theMessage = aMessage;
		theModel = aModel;
		// Records the creation time, not the time the entry is written.
		theTime = new Date();
	}

	public String getGroup()
	{
		return theGroup;
	}

	public String getMessage()
	{
		return theMessage;
	}

	public IDebugModel getModel()
	{
		return theModel;
	}

	/**
	 * Tells whether a debug model is attached to this entry.
	 */
	public boolean hasModel()
	{
		return theModel != null;
	}

	public Date getTime()
	{
		return theTime;
	}

	public String toString()
	{
		// Only the message is shown; group, time and model are left out.
		return theMessage;
	}
	
	private String theGroup = null;
	private String theMessage = null;
	private IDebugModel theModel = null;
	private Date theTime = null;
}
