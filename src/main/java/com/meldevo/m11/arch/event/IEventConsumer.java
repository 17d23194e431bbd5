package com.meldevo.m11.arch.event;

import com.meldevo.m11.arch.RegistrationException;

import java.util.Enumeration;

public interface IEventConsumer {
  /**
   * Records a producer this consumer monitors.
   */
  public void registerEventProducer(
    IEventProducer eventProducer
    ) throws RegistrationException;

  public void unRegisterEventProducer(
    IEventProducer eventProducer
    ) throws RegistrationException;
  
  /**
   * Returns the Oids whose events this consumer wants; the bus matches them as prefixes.
   */
  public Enumeration getConsumedEvents();


  /**
    This method should be called by event producer when it wants to send an event.
   */
  ///////////////////////////////////////////////////////////////////////////
  public void update( Event event );

}
