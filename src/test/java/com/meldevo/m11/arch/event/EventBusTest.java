package com.meldevo.m11.arch.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.meldevo.m11.Recorder;
import com.meldevo.m11.arch.ObjectId;
import com.meldevo.m11.arch.RegistrationException;
import com.meldevo.m11.arch.VariableBinding;

import org.junit.Test;

public class EventBusTest
{
	private EventBus theBus = new EventBus();
	private Recorder theConsumer = new Recorder("1.1.2");

	@Test
	public void aConsumerGetsTheEventsUnderItsOidsWithTheirBindings()
	{
		theBus.registerEventConsumer(theConsumer);
		Event anEvent = new Event(new ObjectId("1.1.2.5"));
		anEvent.addVariableBinding(new VariableBinding(new ObjectId("1.4.1"), "v"));

		theBus.update(anEvent);
		// 1.1.3 is not under 1.1.2, so this event is not delivered to theConsumer.
		theBus.update(new Event(new ObjectId("1.1.3")));

		assertEquals(1, theConsumer.theEvents.size());
		// Takes the first binding of the only delivered event.
		VariableBinding aBinding = (VariableBinding) ((Event) theConsumer.theEvents.elementAt(0)).getVariableBindings().nextElement();
		assertTrue(aBinding.getObjectId().equals(new ObjectId("1.4.1")));
		assertEquals("v", aBinding.getValue());
	}

	@Test
	public void aConsumerThatThrowsDoesNotKeepTheEventFromTheRest()
	{
		// This consumer throws on every event; its exception must not stop the event from reaching
		// theConsumer.
		theBus.registerEventConsumer(new Recorder("1.1.2")
		{
			public void update(Event anEvent)
			{
				throw new IllegalStateException();
			}
		});
		theBus.registerEventConsumer(theConsumer);
		Event anEvent = new Event(new ObjectId("1.1.2"));

		theBus.update(anEvent);

		// The consumer gets the same Event instance that was published.
		assertSame(anEvent, theConsumer.theEvents.elementAt(0));
	}

	@Test
	public void anUnregisteredConsumerGetsNothing() throws Exception
	{
		theBus.registerEventConsumer(theConsumer);
		theBus.unRegisterEventConsumer(theConsumer);

		theBus.update(new Event(new ObjectId("1.1.2")));

		assertEquals(0, theConsumer.theEvents.size());
	}

	@Test(expected = RegistrationException.class)
	public void unregisteringForAnOidWithoutConsumersThrows() throws Exception
	{
		// theConsumer was never registered, so its Oid has no consumers to remove.
		theBus.unRegisterEventConsumer(theConsumer);
	}
}
