package com.meldevo.m11.arch;

/**
  * Exception used to signal that the locale specified by the caller
  * is not supported.
  */
public class UnsupportedLocaleException extends java.lang.Exception
{
    //--------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------
    /**
      * Unknown reason for failure.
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
    public UnsupportedLocaleException ()
    {
        super ();
        // Defaults to kUnknownReason, the only code defined here.
        theReason = kUnknownReason;
    }

    /**
      * Constructor of this class.
      */
    public UnsupportedLocaleException (String s)
    {
        super (s);
        theReason = kUnknownReason;
    }

    /**
      * Constructor of this class.
      */
    public UnsupportedLocaleException (String s, int reason)
    {
        super (s);
        // Any int is accepted as the reason without checking it.
        theReason = reason;
    }

    /**
      * Constructor of this class.
      */
    public UnsupportedLocaleException (int reason)
    {
        super ();
        // getMessage returns null for this constructor.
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
