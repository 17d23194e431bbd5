/*
 * Tests that SetResult.wasSuccessful blocks until another thread sets the outcome. The
 * one-argument setSuccessful leaves the extended info null, and the two-argument form stores it.
 */
package com.meldevo.m11.arch.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SetResultTest
{
	private SetResult theResult = new SetResult();

	@Test
	public void wasSuccessfulWaitsUntilAnotherThreadSetsIt() throws Exception
	{
		new Thread(() -> { GetResultTest.pause(); theResult.setSuccessful(true); }).start();

		assertEquals(true, theResult.wasSuccessful());
		assertNull(theResult.getExtendedInfo());
	}

	@Test
	public void setSuccessfulKeepsTheExtendedInfo() throws Exception
	{
		// The outcome is set before it is read, so wasSuccessful returns without waiting.
		theResult.setSuccessful(false, "busy");

		assertEquals(false, theResult.wasSuccessful());
		assertEquals("busy", theResult.getExtendedInfo());
	}
}
