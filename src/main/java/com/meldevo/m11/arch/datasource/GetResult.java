package com.meldevo.m11.arch.datasource;

import com.meldevo.m11.arch.CommunicationException;

/**
 * A one-shot result a producer fills in later while consumers block on getValue.
 */
public class GetResult implements IResult
{
  private boolean theReadyFlag;
  private boolean theErrorFlag;
  private Object  theResult;

  /// Public constructors and methods -----------------------------------------

  ///////////////////////////////////////////////////////////////////////////
  public GetResult() {
    // Initialize Data Members
    theReadyFlag = false;
    theErrorFlag = false;
    theResult    = null;
  }

  /**
    Blocks if the result is not ready and returns the value that was set in
    setValue().
    @exception CommunicationException if an error was set or the wait
    was interrupted.
  */
  ///////////////////////////////////////////////////////////////////////////
  public synchronized Object getValue()
    throws CommunicationException
  {
    Object result;

    try {
      // Waiting in a loop guards against spurious wakeups.
      while( theReadyFlag == false ){
        wait();
      }
      if( theErrorFlag == true ){
        // An error takes priority over any value already stored.
        throw new CommunicationException();
      }
      result = theResult;
    }
    catch ( InterruptedException e ) {
      // An interrupt is turned into a CommunicationException.
      throw new CommunicationException( CommunicationException.kTimeout );
    }
    return result;
  }

  /**
    Notifies all waiting threads that the result is ready.
  */
  ///////////////////////////////////////////////////////////////////////////
  public synchronized void setValue(
    Object result
                                   )
  {
    theResult   = result;
    // The ready flag is set after the value so waiters never see ready with a stale result.
    theReadyFlag = true;
    notifyAll();
  }

  /**
    Notifies all waiting threads of an error.
  */
  ///////////////////////////////////////////////////////////////////////////
  public synchronized void setError() {
    theErrorFlag = true;
    // Ready must also be set on error or getValue would wait forever.
    theReadyFlag = true;
    notifyAll();
  }

  /**
    This method tells whether the result is available. 
    @return true if the result is available, false if not.
  */
  ///////////////////////////////////////////////////////////////////////////
  public synchronized boolean isReady() {
    return theReadyFlag;
  }

  //////////////////////////////////////////////////////////////
  public synchronized boolean hasError() {
    return theErrorFlag;
  }
}
