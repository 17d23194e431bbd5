/*
 * Tests ObjectIdTree. findNode returns only a value stored at exactly that id. findClosestMatch
 * returns the deepest value along the id's path, and findAllMatches returns every value from the
 * root down that path. The tests also check that deleteNode drops intermediate nodes left empty
 * and rejects ids it does not know.
 */
package com.meldevo.m11.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ObjectIdTreeTest
{
	private ObjectIdTree theTree = new ObjectIdTree();

	private static ObjectId id(String anOid)
	{
		return new ObjectId(anOid);
	}

	@Test
	public void findsNodesClosestAndAllMatches()
	{
		theTree.addNode(id(""), "root");
		theTree.addNode(id("1.2"), "a");
		theTree.addNode(id("1.2.3.4"), "b");

		assertEquals("a", theTree.findNode(id("1.2")));
		assertNull(theTree.findNode(id("1.2.3")));
		assertNull(theTree.findNode(id("9")));

		assertEquals("a", theTree.findClosestMatch(id("1.2.3.9")));
		assertEquals("b", theTree.findClosestMatch(id("1.2.3.4.5")));
		// The root value is not returned here, although findAllMatches includes it below.
		assertNull(theTree.findClosestMatch(id("9")));

		// The values come root first, in path order.
		assertEquals(Arrays.asList("root", "a", "b"), Collections.list(theTree.findAllMatches(id("1.2.3.4.5"))));
		assertEquals(Arrays.asList("root"), Collections.list(theTree.findAllMatches(id("9"))));
	}

	@Test
	public void deleteNodeRemovesTheParentsLeftEmpty() throws Exception
	{
		theTree.addNode(id("1.2"), "a");
		theTree.addNode(id("1.2.3.4"), "b");

		theTree.deleteNode(id("1.2.3.4"));

		assertNull(theTree.findNode(id("1.2.3.4")));
		assertEquals("a", theTree.findNode(id("1.2")));
		// The test expects the valueless 1.2.3 to be unknown after the delete, just like 7, which
		// was never added.
		deleteUnknown(id("1.2.3"));
		deleteUnknown(id("7"));
	}

	private void deleteUnknown(ObjectId anOid)
	{
		try
		{
			theTree.deleteNode(anOid);
			fail();
		}
		catch (RegistrationException e)
		{
			assertEquals(RegistrationException.kObjectIdNotRegistered, e.getReason());
		}
	}

	@Test
	public void deleteNodeOfTheEmptyIdClearsTheRootValue() throws Exception
	{
		theTree.addNode(id(""), "root");
		theTree.addNode(id("1"), "a");

		// Deleting the empty id removes only the root value; the child at 1 keeps its value.
		theTree.deleteNode(id(""));

		assertEquals(Arrays.asList("a"), Collections.list(theTree.findAllMatches(id("1"))));
	}
}
