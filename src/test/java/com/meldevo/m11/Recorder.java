/*
 * Each interface method appends to a public Vector that tests read directly. theCalls gets data
 * calls as text such as "get .1.4.2 3", theEvents gets events and theProducers and theConsumers
 * get registrations. The single Oid from the constructor is returned as the consumed, supported
 * and validated Oid alike, so one Recorder can be both source and validator for the same subtree.
 */
package com.meldevo.m11;

import com.meldevo.m11.arch.ObjectId;
import com.meldevo.m11.arch.datasource.GetResult;
import com.meldevo.m11.arch.datasource.IDataConsumer;
import com.meldevo.m11.arch.datasource.IDataSource;
import com.meldevo.m11.arch.datasource.IDataValidator;
import com.meldevo.m11.arch.datasource.SetResult;
import com.meldevo.m11.arch.event.Event;
import com.meldevo.m11.arch.event.IEventConsumer;
import com.meldevo.m11.arch.event.IEventProducer;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Test helper: an event consumer and producer, a data consumer, source and validator for the
 * Oids it is made with, that records what reaches it. It refuses the value "bad".
 */
public class Recorder implements IEventConsumer, IEventProducer, IDataConsumer, IDataSource, IDataValidator
{
	/**
	 * Strings in call order, built with ObjectId's dotted toString, for example "validate .1.4.2
	 * v".
	 */
	public Vector theCalls = new Vector();
	public Vector theEvents = new Vector();
	public Vector theProducers = new Vector();
	public Vector theConsumers = new Vector();
	public IDataSource theDataSource;
	/**
	 * Holds exactly the one Oid given to the constructor.
	 */
	private Vector theOids = new Vector();

	public Recorder(String anOid)
	{
		theOids.addElement(new ObjectId(anOid));
	}

	public void registerEventProducer(IEventProducer aProducer)
	{
		theProducers.addElement(aProducer);
	}

	public void unRegisterEventProducer(IEventProducer aProducer)
	{
		// removeElement drops the first equal entry and does nothing when none is present.
		theProducers.removeElement(aProducer);
	}

	public Enumeration getConsumedEvents()
	{
		return theOids.elements();
	}

	public void update(Event anEvent)
	{
		theEvents.addElement(anEvent);
	}

	public void registerEventConsumer(IEventConsumer aConsumer)
	{
		theConsumers.addElement(aConsumer);
	}

	public void unRegisterEventConsumer(IEventConsumer aConsumer)
	{
		theConsumers.removeElement(aConsumer);
	}

	public void setDataSource(IDataSource aDataSource)
	{
		theDataSource = aDataSource;
	}

	/**
	 * Each get overload puts its own text into the result, so a test can tell which overload was
	 * called and with which Oid.
	 */
	public GetResult get(ObjectId anOid)
	{
		return answer("get " + anOid);
	}

	public GetResult get(ObjectId anOid, int anIndex)
	{
		return answer("get " + anOid + " " + anIndex);
	}

	public GetResult get(ObjectId anOid, Object aValue)
	{
		return answer("get " + anOid + " " + aValue);
	}

	/**
	 * Records the call and always reports success; the value is not stored, so a later get does
	 * not return it.
	 */
	public SetResult set(ObjectId anOid, Object aValue)
	{
		theCalls.addElement("set " + anOid + " " + aValue);
		SetResult aResult = new SetResult();
		aResult.setSuccessful(true);
		return aResult;
	}

	public Enumeration getSupportedOids()
	{
		return theOids.elements();
	}

	public boolean validate(ObjectId anOid, Object aValue)
	{
		theCalls.addElement("validate " + anOid + " " + aValue);
		// Only the exact string "bad" is refused; null and every other value pass.
		return !"bad".equals(aValue);
	}

	public Enumeration getValidatedOids()
	{
		return theOids.elements();
	}

	/**
	 * The value is set before the result is returned, so a caller's getValue does not wait.
	 */
	private GetResult answer(String aCall)
	{
		theCalls.addElement(aCall);
		GetResult aResult = new GetResult();
		aResult.setValue(aCall);
		return aResult;
	}
}
