package com.meldevo.m11.arch;

/**
  * Exception used to report problems in registration or unregistration
  * with Reg object.
  */
public class RegistrationException extends java.lang.Exception
{
    //--------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------
    /**
      * Unknown reason.
      */
    public static final int kUnknownReason = 0;

    /**
      * Specified object id is already registered for given access.
      */
    public static final int kObjectIdAlreadyRegistered = 1;

    /**
      * Specified object id is not registered for given access.
      */
    public static final int kObjectIdNotRegistered = 2;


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
    public RegistrationException ()
    {
        super ();
        // Defaults to kUnknownReason so getReason always has a value.
        theReason = kUnknownReason;
    }

    /**
      * Constructor of this class.
      */
    public RegistrationException (String s)
    {
        super (s);
        theReason = kUnknownReason;
    }

    /**
      * Constructor of this class.
      */
    public RegistrationException (String s, int reason)
    {
        super (s);
        // The reason is stored unchecked; ObjectIdTree.deleteNode uses the other constructor with
        // kObjectIdNotRegistered.
        theReason = reason;
    }

    /**
      * Constructor of this class.
      */
    public RegistrationException (int reason)
    {
        super ();
        // Without a message getMessage returns null; only the code describes the failure.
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
