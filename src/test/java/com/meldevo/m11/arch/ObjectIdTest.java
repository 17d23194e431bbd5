/*
 * Tests ObjectId. Each element prints behind a dot, a leading dot in the input parses like none,
 * and the empty string prints as empty. Ordering goes element by element, with a prefix below any
 * longer id, so 1.3 < 1.3.6 < 1.4. Prefix tests are strict, so equal ids are not prefixes of each
 * other.
 */
package com.meldevo.m11.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectIdTest
{
	private ObjectId thePrefix = new ObjectId("1.3");
	private ObjectId theId = new ObjectId("1.3.6");
	/**
	 * The leading dot makes no difference, so this equals theId.
	 */
	private ObjectId theSame = new ObjectId(".1.3.6");
	private ObjectId theOther = new ObjectId("1.4");

	@Test
	public void parsesTheElementsAndPrintsEachBehindADelimiter()
	{
		// "1.3.6" prints as ".1.3.6", one dot before each of the three elements.
		assertEquals(".1.3.6", theId.toString());
		assertEquals("", new ObjectId("").toString());
	}

	@Test
	public void equalsAndOrdering()
	{
		assertTrue(theId.equals(theSame));
		assertFalse(theId.equals(thePrefix));
		assertFalse(thePrefix.equals(theId));

		assertTrue(thePrefix.isLessThan(theId));
		// The second elements 3 and 4 decide the order, even though theId is longer.
		assertTrue(theId.isLessThan(theOther));
		assertFalse(theId.isLessThan(theSame));
		assertFalse(theId.isLessThan(thePrefix));
		assertFalse(theOther.isLessThan(theId));

		assertTrue(theId.isGreaterThan(thePrefix));
		assertTrue(theOther.isGreaterThan(theId));
		assertFalse(theId.isGreaterThan(theSame));
		assertFalse(thePrefix.isGreaterThan(theId));
		assertFalse(theId.isGreaterThan(theOther));
	}

	@Test
	public void prefixes()
	{
		assertTrue(thePrefix.isPrefixOf(theId));
		assertFalse(theId.isPrefixOf(thePrefix));
		// Equal ids fail both isPrefixOf and hasPrefixOf.
		assertFalse(theId.isPrefixOf(theSame));
		assertFalse(theOther.isPrefixOf(theId));

		assertTrue(theId.hasPrefixOf(thePrefix));
		assertFalse(thePrefix.hasPrefixOf(theId));
		assertFalse(theId.hasPrefixOf(theSame));
		assertFalse(theId.hasPrefixOf(theOther));
	}
}
