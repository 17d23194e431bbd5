/*
 * Tests that GetResult.getValue blocks until another thread supplies a value, and throws
 * CommunicationException when an error is set instead.
 */
package com.meldevo.m11.arch.datasource;

import static org.junit.Assert.assertEquals;

import com.meldevo.m11.arch.CommunicationException;

import org.junit.Test;

public class GetResultTest
{
	private GetResult theResult = new GetResult();

	@Test
	public void getValueWaitsUntilAnotherThreadSetsIt() throws Exception
	{
		// The 100 ms pause means getValue is normally already waiting when the value arrives.
		new Thread(() -> { pause(); theResult.setValue("v"); }).start();

		assertEquals("v", theResult.getValue());
	}

	@Test(expected = CommunicationException.class)
	public void anErrorMakesGetValueThrow() throws Exception
	{
		new Thread(() -> { pause(); theResult.setError(); }).start();

		theResult.getValue();
	}

	/**
	 * Package-visible so SetResultTest can reuse it; an interrupt just ends the pause early.
	 */
	static void pause()
	{
		try
		{
			Thread.sleep(100);
		}
		catch (InterruptedException e)
		{
		}
	}
}
