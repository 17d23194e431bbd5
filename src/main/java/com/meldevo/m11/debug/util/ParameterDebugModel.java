/*
 * Builds a text report at construction time, with one line per parameter giving its index, runtime
 * class name and string value. getReport returns that report, and getViewClassName names
 * ParameterView, which displays it.
 */
package com.meldevo.m11.debug.util;

import com.meldevo.m11.debug.IDebugModel;

import java.io.Serializable;

/**
 * The ParameterDebugModel class is responsible for display the parameters
 * (objects) that are sent to a method.
 */

public class ParameterDebugModel implements IDebugModel, Serializable
{
	public ParameterDebugModel(Object aParam)
	{
		parameterReport(aParam, 0);
	}

	public ParameterDebugModel(Object aParam0, Object aParam1)
	{
		parameterReport(aParam0, 0);
		parameterReport(aParam1, 1);
	}

	public ParameterDebugModel(Object aParam0, Object aParam1, Object aParam2)
	{
		parameterReport(aParam0, 0);
		parameterReport(aParam1, 1);
		parameterReport(aParam2, 2);
	}

	public ParameterDebugModel(Object[] theParams)
	{
		// A null array leaves the report empty.
		if(theParams != null)
		{
			int theParamCount = theParams.length;
			for(int i = 0; i < theParamCount; i++)
				parameterReport(theParams[i], i);
		}
	}

	public String getViewClassName()
	{
		return kViewClassName;
	}

	public String getReport()
	{
		return theReportBuffer.toString();
	}

	private void parameterReport(Object aParam, int anIndex)
	{
		// For example, parameterReport of the Integer 5 at index 1 appends
		// "Param#1[java.lang.Integer] 5" followed by CR LF.
		theReportBuffer.append("Param#" + anIndex);
		theReportBuffer.append("[" + (aParam == null ? "null" : aParam.getClass().getName()) + "]");
		// String concatenation turns null into "null", so a null parameter gives "Param#0[null]
		// null".
		theReportBuffer.append(" " + aParam);
		theReportBuffer.append("\r\n");
	}

	private static final String kViewClassName = "com.meldevo.m11.debug.util.ParameterView";

	private StringBuffer theReportBuffer = new StringBuffer();
}
