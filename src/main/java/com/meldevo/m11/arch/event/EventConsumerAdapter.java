/*
 * Do-nothing base for event consumers. It records producers in a list that subclasses can read,
 * consumes no events and ignores update.
 */
package com.meldevo.m11.arch.event;

import java.util.Enumeration;
import java.util.Vector;

public class EventConsumerAdapter implements IEventConsumer {
  ///////////////////// Data members /////////////////////////////////
  protected Vector       theEventProducers; ///< Registered producers.


////////////////////////////////////////////////////////////////////////////////
  public EventConsumerAdapter()
  {
    theEventProducers       = new Vector(); // List of other producers that
                                            // are monitored.
  }


  //// Methods implementing IEventConsumer interface

/////////////////////////////////////////////////////////////////////////////
  public void registerEventProducer(
    IEventProducer eventProducer
    )
  {
    if( eventProducer != null ) {
      // Duplicates are not checked, so registering the same producer twice stores it twice.
      theEventProducers.addElement( eventProducer );
    }
  }
  

/////////////////////////////////////////////////////////////////////////////
  public void unRegisterEventProducer(
    IEventProducer eventProducer
    )
  {
    if( eventProducer != null ) {
      // removeElement drops only the first equal entry, so a producer added twice stays listed
      // once.
      theEventProducers.removeElement( eventProducer );
    }
  }


////////////////////////////////////////////////////////////////////////////
  public Enumeration getConsumedEvents()
  {
    // By default no events are consumed.
    Vector emptyVector = new Vector( 0, 0 );

    // With no ids here, EventBus.registerEventConsumer files this consumer under nothing, so it
    // gets no update calls until a subclass overrides this method.
    return emptyVector.elements();
  }



////////////////////////////////////////////////////////////////////////////////
  public void update(
    Event event
    )
  {
  }

}
