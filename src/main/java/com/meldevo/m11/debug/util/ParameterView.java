/*
 * Shows the report of a ParameterDebugModel in a text area that fills a panel. The constructor
 * lays out the panel, getView returns it, and setViewModel fills in the text.
 */
package com.meldevo.m11.debug.util;

import com.meldevo.m11.debug.IDebugModel;
import com.meldevo.m11.debug.IDebugView;

import java.awt.BorderLayout;
import java.awt.TextArea;

import javax.swing.JPanel;

/**
 * The ParameterView class is responsible for displaying the parameter data for the
 * DEBUG framework.
 */

public class ParameterView implements IDebugView
{
	public ParameterView()
	{
		fPanel.setLayout(new BorderLayout());
		fPanel.add(fText, BorderLayout.CENTER);
	}

	public String getViewTitle()
	{
		return kParameterTitle;
	}

	public JPanel getView()
	{
		return fPanel;
	}

	public void setViewModel(IDebugModel aModel)
	{
		// A model of any other type is ignored, and the text already shown stays.
		if(aModel instanceof ParameterDebugModel)
		{
			ParameterDebugModel theParameterModel = (ParameterDebugModel)aModel;
			fText.setText(theParameterModel.getReport());
		}
	}

	private JPanel fPanel = new JPanel();
	private TextArea fText = new TextArea();

	private static final String kParameterTitle = "Parameter Info";
}
