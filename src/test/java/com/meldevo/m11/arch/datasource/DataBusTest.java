/*
 * Tests DataBus routing. A source registered for 1.4 answers gets for ids below it. set asks every
 * validator whose Oid covers the id before calling the source, and a refusal throws
 * InvalidValueException without reaching the source. An id that no registered source covers throws
 * InvalidObjectIdException.
 */
package com.meldevo.m11.arch.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.meldevo.m11.Recorder;
import com.meldevo.m11.arch.InvalidObjectIdException;
import com.meldevo.m11.arch.InvalidValueException;
import com.meldevo.m11.arch.ObjectId;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class DataBusTest
{
	private DataBus theBus = new DataBus();
	/**
	 * Answers the whole subtree under 1.4.
	 */
	private Recorder theSource = new Recorder("1.4");

	@Test
	public void aSourceForAPrefixAnswersTheGetsOfTheIdsBelowIt() throws Exception
	{
		theBus.registerDataSource(theSource);

		// The returned text shows the full requested id with its leading dot, not the prefix the
		// source was registered for.
		assertEquals("get .1.4.2", theBus.get(new ObjectId("1.4.2")).getValue());
		assertEquals("get .1.4.2 3", theBus.get(new ObjectId("1.4.2"), 3).getValue());
		assertEquals("get .1.4.2.1 x", theBus.get(new ObjectId("1.4.2.1"), "x").getValue());
	}

	@Test
	public void setAsksEveryMatchingValidatorBeforeTheSource() throws Exception
	{
		// Validates only 1.4.2; theSource also validates 1.4 once registered as a validator.
		Recorder aValidator = new Recorder("1.4.2");
		theBus.registerDataSource(theSource);
		theBus.registerDataValidator(aValidator);
		theBus.registerDataValidator(theSource);

		assertEquals(true, theBus.set(new ObjectId("1.4.2"), "v").wasSuccessful());
		// The validate call comes before the set on the same Recorder.
		assertEquals(Arrays.asList("validate .1.4.2 v", "set .1.4.2 v"), theSource.theCalls);
		// The validator for 1.4.2 is asked as well, so every covering validator is consulted.
		assertEquals(Arrays.asList("validate .1.4.2 v"), aValidator.theCalls);

		try
		{
			theBus.set(new ObjectId("1.4.2"), "bad");
			fail();
		}
		catch (InvalidValueException e)
		{
			// The refused "bad" reaches theSource's validate but no "set" follows it.
			assertEquals(Arrays.asList("validate .1.4.2 v", "set .1.4.2 v", "validate .1.4.2 bad"), theSource.theCalls);
		}
	}

	@Test
	public void anIdWithoutASourceIsInvalid() throws Exception
	{
		theBus.registerDataSource(theSource);
		// 1.5 is a sibling of 1.4, not below it, so no source covers it.
		getWithoutSource(new ObjectId("1.5"));

		theBus.unRegisterDataSource(theSource);
		// After unregistering, even an id under 1.4 has no source.
		getWithoutSource(new ObjectId("1.4.2"));
	}

	private void getWithoutSource(ObjectId anOid) throws Exception
	{
		try
		{
			theBus.get(anOid);
			fail();
		}
		catch (InvalidObjectIdException e)
		{
		}
	}

	@Test
	public void anUnregisteredAdapterValidatorIsNoLongerAsked() throws Exception
	{
		final Vector anAsked = new Vector();
		// Only validate is overridden; the Oids it covers come from DataValidatorAdapter, and the
		// first set shows that 1.4.1 is among them.
		DataValidatorAdapter aValidator = new DataValidatorAdapter()
		{
			public boolean validate(ObjectId anOid, Object aValue)
			{
				anAsked.addElement(aValue);
				return true;
			}
		};
		theBus.registerDataSource(theSource);
		theBus.registerDataValidator(aValidator);
		theBus.set(new ObjectId("1.4.1"), "a");

		theBus.unRegisterDataValidator(aValidator);
		theBus.set(new ObjectId("1.4.1"), "b");

		// It is asked for "a" only; after unregistering, "b" skips it.
		assertEquals(Arrays.asList("a"), anAsked);
		// Both sets still reach the source.
		assertEquals(Arrays.asList("set .1.4.1 a", "set .1.4.1 b"), theSource.theCalls);
	}
}
