package com.meldevo.m11.arch.event;

import com.meldevo.m11.arch.RegistrationException;

public interface IEventProducer {
  /**
   * Adds a consumer that this producer sends its events to.
   */
  public void registerEventConsumer(
    IEventConsumer eventConsumer
    ) throws RegistrationException;

  /**
   * Removes a consumer that registerEventConsumer added to this producer.
   */
  public void unRegisterEventConsumer(
    IEventConsumer eventConsumer
    ) throws RegistrationException;

}
