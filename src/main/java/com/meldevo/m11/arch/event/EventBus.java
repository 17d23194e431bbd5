package com.meldevo.m11.arch.event;

import com.meldevo.m11.arch.ObjectId;
import com.meldevo.m11.arch.ObjectIdTree;
import com.meldevo.m11.arch.RegistrationException;
import com.meldevo.m11.debug.DEBUG;
import com.meldevo.m11.debug.util.StackTraceDebugModel;
import com.meldevo.m11.ds.events.Group;

import java.util.Enumeration;
import java.util.Vector;

/**
    An EventBus is an object mediator for an application.  It allows 
    decoupled pieces of the application to signal an object event
    without requiring object reference or role assignment information.
<P>
    @see Event
    @see IEventConsumer
    @see ObjectId
*/

public class EventBus implements IEventConsumer, IEventProducer {
  ////////////////// Debug stuff /////////////////
  /** DEBUG group name. */
  public static final String kEventBusDebugGroup = "EventBus";
  ////////////////// Debug stuff end /////////////////

  ///////////////////// Data members /////////////////////////////////
  private ObjectIdTree theEventConsumers;       ///< Event consumer lists by Oid.
  /**
   * May hold the same Oid more than once, one entry per registration.
   */
  private Vector       theConsumedEvents; ///< Consumed Oids.
  private Vector       theEventProducers; ///< Registered producers.


////////////////////////////////////////////////////////////////////////////////
  public EventBus()
  {
    theEventConsumers  = new ObjectIdTree();
    theConsumedEvents = new Vector();
    theEventProducers       = new Vector(); // List of other producers that
                                            // are monitored.
  }


  //// Methods implementing IEventConsumer interface

////////////////////////////////////////////////////////////////////////////////
  public void registerEventConsumer(
    IEventConsumer  eventConsumer
)
  {
    if( eventConsumer != null )
    {
      // Get all consumed Oids.
      Enumeration consumedOids = eventConsumer.getConsumedEvents();
      // For each consumed Oid ...
      while( consumedOids.hasMoreElements() ) {
	// The Oid is appended to theConsumedEvents even when already present.
	ObjectId consumedOid = (ObjectId)consumedOids.nextElement();

	// Add this eventConsumer to the list defined by this Oid.
	addEventConsumer( consumedOid, eventConsumer );
	// Add this Oid to the consumed Oid list.
	theConsumedEvents.addElement( consumedOid );
      }
    }
  }


////////////////////////////////////////////////////////////////////////////////
  public void unRegisterEventConsumer(
    IEventConsumer    eventConsumer
    ) throws RegistrationException
  {
    if( eventConsumer != null )
    {
      // Get all consumed Oids.
      Enumeration consumedOids = eventConsumer.getConsumedEvents();
      // For each consumed Oid ...
      while( consumedOids.hasMoreElements() ) {
	ObjectId consumedOid = (ObjectId)consumedOids.nextElement();

	// Remove the event consumer from the list for this Oid.
	removeEventConsumer( consumedOid, eventConsumer );
	// Remove this Oid from the consumed Oid list.
	theConsumedEvents.removeElement( consumedOid );
      }
    }
  }

/////////////////////////////////////////////////////////////////////////////
  public void registerEventProducer(
    IEventProducer eventProducer
    )
  {
    if( eventProducer != null ) {
      theEventProducers.addElement( eventProducer );
    }
  }
  

/////////////////////////////////////////////////////////////////////////////
  public void unRegisterEventProducer(
    IEventProducer eventProducer
    )
  {
    if( eventProducer != null ) {
      theEventProducers.removeElement( eventProducer );
    }
  }


////////////////////////////////////////////////////////////////////////////
  public Enumeration getConsumedEvents()
  {
    // A little trick to get around the fact that find all match
    // with the empty string will return nothing.
    Vector rootIdVector = new Vector(1);
    // A consumer registered under the empty Oid would get nothing from findAllMatches, so the
    // Group root Oid is returned instead.
    rootIdVector.addElement( new ObjectId(Group.kOid) );

    return rootIdVector.elements();
  }



////////////////////////////////////////////////////////////////////////////////
  public void update(
    Event event
    )
  {
    ///// Locate all the consumers interested in this event.
    Enumeration consumerLists =
      theEventConsumers.findAllMatches( event.getObjectId() );

    ///// For each consumer list ...
    while( consumerLists.hasMoreElements() )
    {
      // Each tree node holds a Vector of consumers rather than a single consumer.
      Enumeration consumers =
	((Vector)consumerLists.nextElement()).elements();

      ///// For each consumer in a consumer list ...
      while( consumers.hasMoreElements() ) {
	IEventConsumer consumer =
	  (IEventConsumer)consumers.nextElement();

	///// Send this out as an Event.
	try {
	  // A failing consumer is logged and skipped so the remaining consumers still receive the
	  // event.
	  consumer.update( event );
	}
	catch( Exception exc ) {
	  DEBUG.Log(
	    kEventBusDebugGroup,
	    "update failed",
	    new StackTraceDebugModel(exc)
	            );
	  DEBUG.Trace("Update failed." + exc.toString() );
	}
      }
    }
  }

  // Private methods within this class.
  /////////////////////////////////////////////////////////////////////////////
  private void addEventConsumer (
    ObjectId          consumedOid,
    IEventConsumer    eventConsumer
    )
  {
    // Get the list of event consumers for this Oid.
    Object consumers =
      theEventConsumers.findNode( consumedOid );
    // Existing list: add only if not already present, using equals.
    if( consumers != null ) {
      Vector vectorOfConsumers = (Vector)consumers;
      Enumeration consumerEnum = vectorOfConsumers.elements();

      // Are we already here ?
      boolean alreadyRegistered = false;
      while( consumerEnum.hasMoreElements() ) {
	// Is this it ?
	if( ((IEventConsumer)consumerEnum.nextElement()).equals(eventConsumer) ) {
	  alreadyRegistered = true;
	}
      }
      // No ? Then add me to the list.
      if( alreadyRegistered == false ) {
	vectorOfConsumers.addElement( eventConsumer );
      }
    }
    else {
      // First consumer for this Oid: a new one-element list is attached to the tree.
      consumers = new Vector( 1 );
      // Put myself in this list.
      ((Vector)consumers).addElement( eventConsumer );

      // Attach the list to the specified node.
      theEventConsumers.addNode( consumedOid, consumers );
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  private void removeEventConsumer (
    ObjectId        consumedOid,
    IEventConsumer  eventConsumer
    ) throws RegistrationException 
  {
    // Get the List of event consumers for this Oid.
    Object consumers =
      theEventConsumers.findNode( consumedOid );

    if( consumers != null )
    {
      Vector vectorOfConsumers = (Vector) consumers;

      // Removes every copy of the consumer, not just the first.
      while( vectorOfConsumers.removeElement( eventConsumer ) ) {}

      // Is the list now empty ?
      if( vectorOfConsumers.size() == 0 ) {
	// Remove it from the tree.
	theEventConsumers.deleteNode( consumedOid );
      }
    }
    else {
      // Unregistering for an Oid with no consumer list is an error.
      throw new RegistrationException( RegistrationException.kObjectIdNotRegistered );
    }
  }

}
