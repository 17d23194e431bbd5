package com.meldevo.m11.arch.component;

/**
  ComponentFailureException is the exception that a Component
  throws when its system failure state is triggered.  The 
  available failure states are enumerated below.
*/
public class ComponentFailureException extends java.lang.Exception
{

  /**
    Use this reason code when no specific reason applies.
  */
  //////////////////////////////////////////////////////////////
  public static final int kUnknownReason = 0;

  /**
    Use this reason code when there is a communication problem
    with a subsystem.
  */
  //////////////////////////////////////////////////////////////
  public static final int kCommunicationsLost = 1;

  /** Use this reason code when an operation times out. */
  //////////////////////////////////////////////////////////////
  public static final int kTimeout = 2;

  // The value provided to ComponentFailureException when constructing.
  protected int                    theReason;

  /**
    This constructor assigns no failure reason to the exception.
  */
  ////////////////////////////////////////////////////////////////////////
  public ComponentFailureException() { 
    // The reason defaults to kUnknownReason so getReason never reports a code nobody set.
    theReason = kUnknownReason;
  }

  /**
    This constructor assigns the specified message text but no 
    failure reason to the exception.  The message is returned
    when calling getMessage.  
  */
  ////////////////////////////////////////////////////////////////////////
  public ComponentFailureException(String message) { 
    super(message); 
    theReason = kUnknownReason;
  }

  /**
    This constructor assigns the specified message text and
    failure reason to the exception.  A message is typically used 
    for a more descriptive indication of the source of failure.
  */
  ////////////////////////////////////////////////////////////////////////
  public ComponentFailureException(String message, int reason) { 
    super(message); 
    // The reason is stored as given; it is not checked against the codes defined above, so any int
    // is accepted.
    theReason = reason;
  }

  /**
    This constructor assigns a failure reason but no message text 
    to the exception.  
  */
  ////////////////////////////////////////////////////////////////////////
  public ComponentFailureException(int reason) { 
    // No message is passed up, so getMessage returns null for exceptions built this way.
    theReason = reason;
  }

  /**
    This method returns the failure reason associated with the object.
  */
  ////////////////////////////////////////////////////////////////////////
  public int getReason()
  { 
    return theReason; 
  }

}
