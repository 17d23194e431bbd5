package com.meldevo.m11.arch;

/**
  * Exception used to signal formatting errors detected by
  * Formatter objects.
  */
public class FormatterException extends java.lang.Exception
{
    //--------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------
    /**
      * Unknown reason.
      */
    public static final int kUnknownReason = 0;

    /**
      * Formatter object could not format the value specified.
      */
    public static final int kFormattingError = 1;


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
    public FormatterException ()
    {
        super ();
        // Defaults to kUnknownReason so callers can always branch on getReason.
        theReason = kUnknownReason;
    }

    /**
      * Constructor of this class.
      */
    public FormatterException (String s)
    {
        super (s);
        theReason = kUnknownReason;
    }

    /**
      * Constructor of this class.
      */
    public FormatterException (String s, int reason)
    {
        super (s);
        // Any int is accepted as the reason; it is not limited to the constants of this class.
        theReason = reason;
    }

    /**
      * Constructor of this class.
      */
    public FormatterException (int reason)
    {
        super ();
        // Without a message getMessage returns null, leaving the reason as the only detail.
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
