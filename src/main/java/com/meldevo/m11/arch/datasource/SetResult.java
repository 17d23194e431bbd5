package com.meldevo.m11.arch.datasource;

import com.meldevo.m11.arch.CommunicationException;

import java.io.Serializable;

/**
 * A one-shot completion flag for a set, filled in by the data source and read by the caller.
 */
public class SetResult implements IResult
{
  private boolean             theDoneFlag;
  private boolean             theSuccessFlag;
  private Serializable        theExtendedInfo;

  /// Public constructors and methods -----------------------------------------

  //////////////////////////////////////////////////////////////
  public SetResult() {
    // Initialize Data Members
    theDoneFlag = false;
    theSuccessFlag = false;
    theExtendedInfo = null;
  }

  /**
    Blocks if the result as not been set yet and returns the status of the set.
    @return If the set was successful returns true, otherwise false.
    @exception CommunicationException if the wait is interrupted.
  */
  ////////////////////////////////////////////////////////////////////////
  public synchronized boolean wasSuccessful()
    throws CommunicationException
  {
    boolean result = false;

    try {
      // Loops to guard against spurious wakeups until setSuccessful has been called.
      while( theDoneFlag == false ){
        wait();
      }
      result = theSuccessFlag;
    }
    catch ( InterruptedException e ) {
      // An interrupted wait is reported as a CommunicationException rather than a failed set.
      throw new CommunicationException( CommunicationException.kTimeout );
    }
    return result;
  }

  /**
    Notifies all blocking threads the set was finished and what the
    status is.
    @param true if the set was successful.
  */
  ////////////////////////////////////////////////////////////////////////
  public synchronized void setSuccessful(
    boolean result
                                         )
  {
    theSuccessFlag = result;
    // The done flag is set after the success flag so waiters read the final status.
    theDoneFlag = true;
    notifyAll();
  }

  /**
    Notifies all blocking threads the set was finished and what the
    status is.  Extended status info is stored until read by 
    otherside.
    @param true if the set was successful.
    @param additional extended information.
  */
  ////////////////////////////////////////////////////////////////////////
  public synchronized void setSuccessful(
    boolean        result,
    Serializable   extinfo
                                         )
  {
    // The extra info is stored before setSuccessful wakes waiters, so they see it once done.
    theExtendedInfo = extinfo;
    setSuccessful( result );
  }

  /**
    Tells whether the set has been completed.
    @return true if the set was done, false if not.
  */
  ////////////////////////////////////////////////////////////////////////
  public synchronized boolean isDone() {
    return theDoneFlag;
  }

  /*
    Retrieves extended status information.
    @return null if no extended info.
   */
  ////////////////////////////////////////////////////////////////////////
  public synchronized
    Serializable getExtendedInfo()
  {
    return theExtendedInfo;
  }
}
