package com.meldevo.m11.debug;

import javax.swing.JPanel;

/**
 * Shows an IDebugModel in a panel.
 */

public interface IDebugView
{
	public String getViewTitle();

	public JPanel getView();

	/**
	 * Hands the view the model whose data its panel shows.
	 */
	public void setViewModel(IDebugModel aModel);
}
