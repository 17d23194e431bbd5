/*
 * Tests that the component manager initializes the components it is given, wires what their
 * interfaces offer onto the test's DataBus and EventBus, and drives start, stop, suspend and
 * resume either by component ID or for all components. Each test starts from a manager that setUp
 * has initialized with the test's own buses. Part stubs record every lifecycle call, so each
 * assertion compares the exact order of calls.
 */
package com.meldevo.m11.arch.m11component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.meldevo.m11.Recorder;
import com.meldevo.m11.arch.InvalidObjectIdException;
import com.meldevo.m11.arch.InvalidValueException;
import com.meldevo.m11.arch.ObjectId;
import com.meldevo.m11.arch.component.ComponentFailureException;
import com.meldevo.m11.arch.component.ComponentID;
import com.meldevo.m11.arch.datasource.DataBus;
import com.meldevo.m11.arch.event.Event;
import com.meldevo.m11.arch.event.EventBus;
import com.meldevo.m11.arch.event.IEventConsumer;
import com.meldevo.m11.arch.storage.IPermanentStorage;
import com.meldevo.m11.arch.storage.ITemporaryStorage;
import com.meldevo.m11.arch.storage.TemporaryStorage;
import com.meldevo.m11.ds.arch.m11component.Listof;
import com.meldevo.m11.ds.arch.m11component.M11Descriptor;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class M11ComponentManagerTest
{
	/**
	 * A component that records the calls it gets and offers theInterface for every Oid.
	 */
	static class Part implements IM11Component, IM11SubcomponentManager
	{
		/**
		 * Lifecycle calls in the order they arrived. Vector equality is list equality, so it
		 * compares directly with Arrays.asList.
		 */
		Vector theCalls = new Vector();
		/**
		 * Returned as this component's subcomponents. The second test adds one to check that it is
		 * listed right after its parent.
		 */
		Vector theSubcomponents = new Vector();
		/**
		 * While null, getInterface throws InvalidObjectIdException for every Oid.
		 */
		Object theInterface;
		String theName;

		Part(String aName)
		{
			theName = aName;
		}

		public void init(IPermanentStorage aStorage) throws ComponentFailureException
		{
			// The name "failing" makes init throw, which lets a test check that such a component
			// is left out.
			if (theName.equals("failing"))
				throw new ComponentFailureException();
			theCalls.addElement("init");
		}

		public void start()
		{
			theCalls.addElement("start");
		}

		public void start(ITemporaryStorage aStorage) throws ComponentFailureException
		{
			// The name "failing start" makes only the storage start throw, after init has
			// succeeded.
			if (theName.equals("failing start"))
				throw new ComponentFailureException();
			theCalls.addElement("start storage");
		}

		public void stop()
		{
			theCalls.addElement("stop");
		}

		public void stop(ITemporaryStorage aStorage)
		{
			theCalls.addElement("stop storage");
		}

		public void suspend()
		{
			theCalls.addElement("suspend");
		}

		public void resume()
		{
			theCalls.addElement("resume");
		}

		public Object getInterface(ObjectId anOid) throws InvalidObjectIdException
		{
			if (theInterface == null)
				throw new InvalidObjectIdException();
			return theInterface;
		}

		public String getComponentName()
		{
			return theName;
		}

		public String getComponentVersion()
		{
			// The version is the name plus " 1", which is why the expected listing reads "a:a 1;".
			return theName + " 1";
		}

		public ComponentID getComponentID()
		{
			return new ComponentID(theName);
		}

		public Vector getSubcomponentDescriptors()
		{
			return theSubcomponents;
		}
	}

	/**
	 * JUnit builds a new test instance for each test, so every test gets a fresh manager, buses
	 * and parts.
	 */
	private M11ComponentManager theManager = new M11ComponentManager();
	private DataBus theDataBus = new DataBus();
	private EventBus theEventBus = new EventBus();
	private Part theA = new Part("a");
	private Part theB = new Part("b");

	@Before
	public void setUp()
	{
		theManager.init(theDataBus, theEventBus, null);
	}

	private void add(Part aPart, Part anOther)
	{
		// With anOther null the vector still has two elements, the second one null.
		theManager.addM11Components(new Vector(Arrays.asList(aPart, anOther)));
	}

	@Test
	public void addWiresWhatAComponentOffersAndStartStartsIt() throws Exception
	{
		Recorder anInterface = new Recorder("1.4");
		theA.theInterface = anInterface;
		Recorder aConsumer = new Recorder("1.1.2");
		theEventBus.registerEventConsumer(aConsumer);

		add(theA, null);
		assertEquals(Arrays.asList("init"), theA.theCalls);

		Event anEvent = new Event(new ObjectId("1.1.2"));
		((IEventConsumer) anInterface.theConsumers.elementAt(0)).update(anEvent);
		assertSame(anEvent, aConsumer.theEvents.elementAt(0));
		assertEquals(Arrays.asList(theEventBus), anInterface.theProducers);
		assertSame(theDataBus, anInterface.theDataSource);
		// The test expects a read of 1.4.1 through the data bus to be answered via the interface
		// offered under 1.4, and a set of "bad" to be refused.
		assertEquals("get .1.4.1", theDataBus.get(new ObjectId("1.4.1")).getValue());
		try
		{
			theDataBus.set(new ObjectId("1.4.1"), "bad");
			fail();
		}
		catch (InvalidValueException e)
		{
		}

		// The components were added without storage, so start reaches them as the plain start().
		theManager.start();
		assertEquals(Arrays.asList("init", "start"), theA.theCalls);
	}

	@Test
	public void aComponentThatFailsInitIsLeftOutAndTheRestAreListed()
	{
		theA.theSubcomponents.addElement(new M11Descriptor("sub", "sub 1"));
		// The manager is started before the components are added, so each one gets
		// start(ITemporaryStorage) right after init, as theB's calls show.
		theManager.start();

		theManager.addM11Components(new Vector(Arrays.asList(new Part("failing"), theA, new Part("failing start"), theB)), new TemporaryStorage());

		assertEquals(Arrays.asList("init", "start storage"), theB.theCalls);
		StringBuffer aList = new StringBuffer();
		Enumeration eDescriptors = ((Vector) theManager.get(Listof.kOid)).elements();
		while (eDescriptors.hasMoreElements())
		{
			M11Descriptor aDescriptor = (M11Descriptor) eDescriptors.nextElement();
			aList.append(aDescriptor.getName() + ":" + aDescriptor.getVersion() + ";");
		}
		// "failing" is absent, "sub" follows its parent a, and "failing start" stays listed even
		// though its start threw.
		assertEquals("a:a 1;sub:sub 1;failing start:failing start 1;b:b 1;", aList.toString());
		assertNull(theManager.get(new ObjectId("1.3.2")));
	}

	@Test
	public void componentsAreStoppedSuspendedAndResumedByIdAndAll() throws Exception
	{
		add(theA, theB);

		theManager.suspendComponent(new ComponentID("b"));
		theManager.resumeComponent(new ComponentID("b"));
		theManager.stopComponent(new ComponentID("b"), null);
		theManager.suspendAllComponents();
		theManager.resumeAllComponents();
		theManager.stopAllComponents();

		// b gets no second suspend, resume or stop from the all-component calls, so stopping it by
		// ID removed it from the manager. a receives only the all-component calls.
		assertEquals(Arrays.asList("init", "suspend", "resume", "stop storage"), theB.theCalls);
		assertEquals(Arrays.asList("init", "suspend", "resume", "stop"), theA.theCalls);
		// After stopAllComponents, a is unknown as well.
		stopUnknown(new ComponentID("a"));
	}

	@Test
	public void anUnknownIdIsAnInvalidValue()
	{
		add(theA, theB);
		stopUnknown(new ComponentID("c"));
	}

	private void stopUnknown(ComponentID anID)
	{
		try
		{
			// The one-argument stopComponent must throw InvalidValueException with exactly this
			// message.
			theManager.stopComponent(anID);
			fail();
		}
		catch (InvalidValueException e)
		{
			assertEquals("Component not found", e.getMessage());
		}
	}
}
