package com.meldevo.m11.arch;

/**
  * Exception used to report communication errors between
  * this SNMP agent and the manager.
  */
public class CommunicationException extends java.lang.Exception
  {
    //--------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------
    /**
      * Unknown reason.
      */
    public static final int kUnknownReason = 0;

    /**
      * Software could not talk to the firmware.
      */
    public static final int kCommunicationsLost = 1;

    /**
      * Timeout occurred talking to the firmware.
      */
    public static final int kTimeout = 2;

    /**
      * Data received from firmware is corrupted.
      */
    public static final int kCorruptedData = 3;

    //--------------------------------------------------------------------
    // Attributes
    //--------------------------------------------------------------------
    /**
      * Reason code for this exception.
      */
    protected int theReason;

    //--------------------------------------------------------------------
    // Constructors & finalizer
    //--------------------------------------------------------------------
    /**
      * Constructor of this class.
      */
    public CommunicationException ()
    {
        super ();
        // The reason defaults to kUnknownReason so getReason always returns a defined code even
        // when none is given.
        theReason = CommunicationException.kUnknownReason;
    }

    /**
      * Constructor of this class.
      */
    public CommunicationException (String s)
    {
        super (s);
        theReason = CommunicationException.kUnknownReason;
    }

    /**
      * Constructor of this class.
      */
    public CommunicationException (String s, int reason)
    {
        // The reason is stored as given; it is not checked against the kXxx constants, so any int
        // is accepted.
        super (s);
        theReason = reason;
    }

    /**
      * Constructor of this class.
      */
    public CommunicationException (int reason)
    {
        // No message is set here, so getMessage returns null and only the reason code identifies
        // the failure.
        super ();
        theReason = reason;
    }

    //--------------------------------------------------------------------
    // Public methods
    //--------------------------------------------------------------------
    /**
      * Returns the reason code of this exception.
      */
    public int getReason ()
    {
        return theReason;
    }
}
