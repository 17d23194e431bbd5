/*
 * Checks that each debug model names a view class that can be built by reflection through its
 * no-argument constructor. The test also checks that the view shows the model's report text in a
 * TextArea, its first component, under the expected title.
 */
package com.meldevo.m11.debug.util;

import static org.junit.Assert.assertEquals;

import com.meldevo.m11.debug.IDebugModel;
import com.meldevo.m11.debug.IDebugView;

import java.awt.TextArea;

import org.junit.Test;

public class DebugViewTest
{
	private static String show(IDebugModel aModel, String aTitle) throws Exception
	{
		// getDeclaredConstructor().newInstance() needs an accessible no-argument constructor on
		// the class the model names.
		IDebugView aView = (IDebugView) Class.forName(aModel.getViewClassName()).getDeclaredConstructor().newInstance();
		aView.setViewModel(aModel);
		assertEquals(aTitle, aView.getViewTitle());
		// The view's first child must be the TextArea holding the text.
		return ((TextArea) aView.getView().getComponent(0)).getText();
	}

	@Test
	public void theViewNamedByAModelShowsItsReport() throws Exception
	{
		// A single parameter here, so its report is one line.
		ParameterDebugModel aParameters = new ParameterDebugModel("k");
		StackTraceDebugModel aTrace = new StackTraceDebugModel(new IllegalStateException("lost"));

		assertEquals(aParameters.getReport(), show(aParameters, "Parameter Info"));
		assertEquals(aTrace.getStackTrace(), show(aTrace, "Stack Trace"));
	}
}
