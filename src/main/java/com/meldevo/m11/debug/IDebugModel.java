package com.meldevo.m11.debug;

/**
 * The data attached to a LogEntry, shown by the view it names.
 */

public interface IDebugModel
{
	/**
	 * The class name of the IDebugView that shows this model.
	 */
	public String getViewClassName();
}
