package com.meldevo.m11.arch;

/**
  * Exception used to indicate invalid object identifier.
  */
public class InvalidObjectIdException extends Exception
{
    //--------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------
    /**
      * Unknown reason.
      */
    public static final int kUnknownReason = 0;

    /**
      * Bad object id specified. Object id is not recognized.
      */
    public static final int kBadObjectIdSpecified = 1;

    /**
      * Operation not supported on specified object id.
      */
    public static final int kObjectIdNotSupported = 2;

    /**
      * Object id is registered as get-only.
      */
    public static final int kObjectIdReadOnly = 3;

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
    public InvalidObjectIdException ()
    {
        super ();
        // Defaults to kUnknownReason so getReason has a value even when no code is given.
        theReason = InvalidObjectIdException.kUnknownReason;
    }

    /**
      * Constructor of this class.
      */
    public InvalidObjectIdException (String s)
    {
        super (s);
        theReason = InvalidObjectIdException.kUnknownReason;
    }

    /**
      * Constructor of this class.
      */
    public InvalidObjectIdException (String s, int reason)
    {
        super (s);
        // The reason is stored unchecked; callers should pass one of the kXxx codes, for example
        // kObjectIdReadOnly.
        theReason = reason;
    }

    /**
      * Constructor of this class.
      */
    public InvalidObjectIdException (int reason)
    {
        super ();
        // No message is set, so getMessage returns null here.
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
