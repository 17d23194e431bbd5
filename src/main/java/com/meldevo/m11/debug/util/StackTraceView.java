/*
 * Shows the stack trace of a StackTraceDebugModel in a text area that fills a panel. The
 * constructor lays out the panel, getView returns it, and setViewModel fills in the text.
 */
package com.meldevo.m11.debug.util;

import com.meldevo.m11.debug.IDebugModel;
import com.meldevo.m11.debug.IDebugView;

import java.awt.BorderLayout;
import java.awt.TextArea;

import javax.swing.JPanel;

/**
 * Displays the stack trace held by a StackTraceDebugModel.
 */

public class StackTraceView implements IDebugView
{
	public StackTraceView()
	{
		fPanel.setLayout(new BorderLayout());
		fPanel.add(fText, BorderLayout.CENTER);
	}

	public String getViewTitle()
	{
		return kStackTraceTitle;
	}

	public JPanel getView()
	{
		return fPanel;
	}

	public void setViewModel(IDebugModel aModel)
	{
		// A model of any other type is ignored, and the text already shown stays.
		if(aModel instanceof StackTraceDebugModel)
		{
			StackTraceDebugModel theStackTraceModel = (StackTraceDebugModel)aModel;
			fText.setText(theStackTraceModel.getStackTrace());
		}
	}

	private JPanel fPanel = new JPanel();
	private TextArea fText = new TextArea();

	private static final String kStackTraceTitle = "Stack Trace";
}
