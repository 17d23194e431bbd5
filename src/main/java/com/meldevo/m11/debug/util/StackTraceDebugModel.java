/*
 * Captures an exception's printed stack trace as a plain string. The writers are transient, so
 * only that string is kept when the model is serialized with a log entry. StackTraceView displays
 * the string.
 */
package com.meldevo.m11.debug.util;

import com.meldevo.m11.debug.IDebugModel;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

/**
 * Debug model holding the printed stack trace of an exception.
 */

public class StackTraceDebugModel implements IDebugModel, Serializable
{
   public StackTraceDebugModel(Exception anException)
   {
		// The writers must exist before setException runs, because it prints into them.
		fString = new StringWriter();
		fPrinter = new PrintWriter(fString);
		setException(anException);
   }

   public String getViewClassName()
   {
		return kClassName;
   }

	public String getStackTrace()
	{
		return fStackTrace;
	}

	public void setException(Exception anException)
	{
		// Printing goes into the same writer each time, so a second call gives the text of both
		// traces; a null exception throws NullPointerException.
		anException.printStackTrace(fPrinter);
		fStackTrace = fString.toString();
	}

	public String toString()
	{
		return "Stack Trace";
	}

	private transient PrintWriter fPrinter = null;
	private transient StringWriter fString = null;
	private String fStackTrace = null;

	public static final String kClassName = "com.meldevo.m11.debug.util.StackTraceView";
}
