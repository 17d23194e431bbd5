package com.meldevo.m11.arch;

/**
  * Exception used to indicate invalid value or value type
  * during a set-request operation.
  */
public class InvalidValueException extends java.lang.Exception
  {
    //--------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------
    /**
      * Unknown reason.
      */
    public static final int kUnknownReason = 0;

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
    public InvalidValueException ()
    {
        super ();
        // kUnknownReason is the only code defined here, so this is the usual reason value.
        theReason = kUnknownReason;
    }

    /**
      * Constructor of this class.
      */
    public InvalidValueException (String s)
    {
        super (s);
        theReason = kUnknownReason;
    }

    /**
      * Constructor of this class.
      */
    public InvalidValueException (String s, int reason)
    {
        super (s);
        // Any int is kept as the reason without checking it against kUnknownReason.
        theReason = reason;
    }

    /**
      * Constructor of this class.
      */
    public InvalidValueException (int reason)
    {
        super ();
        // getMessage returns null when only a reason is given.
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
