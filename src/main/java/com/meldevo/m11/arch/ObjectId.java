package com.meldevo.m11.arch;

/**
  * Object for representing hierarchical object identifiers.
  */
public class ObjectId implements java.io.Serializable
{
    //--------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------
    private static final long serialVersionUID = 8701988751690390710L;

    /**
      * Used to separate object identifier elements.
      */
    private final static String kObjectIdDelimiter = ".";


    //--------------------------------------------------------------------
    // Attributes
    //--------------------------------------------------------------------
    /**
      * Stores object identifier. Each element of the Vector stores one
      * element of the identifier as an Integer, in order.
      */
    private java.util.Vector theObjectId;

    //--------------------------------------------------------------------
    // Constructors & finalizer
    //--------------------------------------------------------------------
    /**
      * Constructor of the ObjectId class
      */
    public ObjectId()
    {
        theObjectId = new java.util.Vector ();
    }


    /**
      * Constructor of the ObjectId class
      */
    public ObjectId(String oidValue)
    {
        theObjectId = new java.util.Vector();
        // Empty tokens are skipped, so "1..3" and ".1.3" both give [1, 3]. A non-numeric token
        // throws NumberFormatException, and "" gives an empty id.
        java.util.StringTokenizer parser = new java.util.StringTokenizer (oidValue, kObjectIdDelimiter);
        while (parser.hasMoreTokens())
          theObjectId.addElement (Integer.valueOf (parser.nextToken()));
    }

    /**
      * Constructor of the ObjectId class
      */
    public ObjectId(java.util.Enumeration oidValue)
    {
        theObjectId = new java.util.Vector ();
        // Copies element by element, so the caller's enumeration is not kept. A null enumeration
        // leaves the id empty.
        setValue (oidValue);
    }

    /**
      * Constructor of the ObjectId class
      */
    public ObjectId(ObjectId oidValue)
    {
        theObjectId = new java.util.Vector ();
        // Copies the source's elements; a null oidValue throws NullPointerException.
        setValue (oidValue.getValue ());
    }

    //--------------------------------------------------------------------
    // Public methods
    //--------------------------------------------------------------------
    /**
      * Returns Enumeration for internal object id representation.
      */
    public java.util.Enumeration getValue ()
    {
        // The enumeration reads the live Vector, so it reflects any later setValue.
        return theObjectId.elements ();
    }


    /**
      * Returns true if specified object id matches this
      * ObjectId in value.
      */
    public boolean equals (ObjectId targetId)
    {
        // This overloads equals rather than overriding equals(Object), so hashCode is unchanged
        // and Hashtable and Vector lookups do not use it.
        java.util.Enumeration myValue, targetValue;
        boolean result = true;

        myValue = getValue ();
        targetValue = targetId.getValue ();

        boolean isDone = false;
        // The loop stops at the first differing element or when either id runs out of elements.
        while (!isDone && myValue.hasMoreElements () && targetValue.hasMoreElements ())
        {
            Integer myElement = (Integer)myValue.nextElement ();
            Integer targetElement = (Integer)targetValue.nextElement ();
            if (!myElement.equals (targetElement))
            {
                result = false;
                isDone = true;
            }
        }

        // if at least one ObjectId still has elements
        if (result && (myValue.hasMoreElements () || targetValue.hasMoreElements ()))
          result = false;

        // Example: 1.2 and 1.2.0 are not equal, because the second id still has an element left.
        return result;
    }

    /**
      * Returns true if this object id is lexicographically smaller
      * than the specified object id.
      */
    public boolean isLessThan (ObjectId targetId)
    {
        java.util.Enumeration myValue, targetValue;
        // These keep the last pair compared, which is the first differing pair if there is one.
        // They stay 0 when either id is empty.
        int myLastElement = 0;
        int targetElement = 0;
        boolean result = false;

        myValue = getValue ();
        targetValue = targetId.getValue ();

        boolean isEqual = true;
        while (isEqual && myValue.hasMoreElements () && targetValue.hasMoreElements ())
        {
            myLastElement = ((Integer)myValue.nextElement ()).intValue ();
            targetElement = ((Integer)targetValue.nextElement ()).intValue ();
            if (myLastElement != targetElement)
            {
                isEqual = false;
            }
        }

        // This branch is taken when both ids end together or this id is longer; it then needs the
        // last pair to be strictly smaller. Example: 1.3 vs 1.2.5 compares 3 < 2, which is false.
        if (myValue.hasMoreElements () || !targetValue.hasMoreElements ())
        {
            if (myLastElement < targetElement)
              result = true;
            else
              result = false;
        }
        else // this object id ran out of elements before the target
        {
            // This id is a strict prefix of the target, or differs before it runs out. Example:
            // 1.2 vs 1.2.5 gives 2 <= 2, which is true.
            if (myLastElement <= targetElement)
              result = true;
        }

        return result;
    }

    /**
      * Returns true if this object id is lexicographically larger
      * than the specified object id.
      */
    public boolean isGreaterThan (ObjectId targetId)
    {
        java.util.Enumeration myValue, targetValue;
        int myLastElement = 0;
        int targetElement = 0;
        boolean result = false;


        myValue = getValue ();
        targetValue = targetId.getValue ();

        boolean isEqual = true;
        while (isEqual && myValue.hasMoreElements () && targetValue.hasMoreElements ())
        {
            myLastElement = ((Integer)myValue.nextElement ()).intValue ();
            targetElement = ((Integer)targetValue.nextElement ()).intValue ();
            if (myLastElement != targetElement)
            {
                isEqual = false;
            }
        }

        // This mirrors isLessThan: the id that is longer wins when the shared part is equal.
        // Example: 1.2.5 vs 1.2 gives 2 >= 2, which is true.
        if (!myValue.hasMoreElements () || targetValue.hasMoreElements ())
        {
            if (myLastElement > targetElement)
              result = true;
            else
              result = false;
        }
        else // the target ran out of elements before this object id
        {
            if (myLastElement >= targetElement)
              result = true;
        }

        return result;
    }


    /**
      * Returns true if this object id is a prefix of the specified object id,
      * i.e. if specified object id's most-significant part matches the one defined by
      * this object id and specified object id has more elements. If two object
      * identifiers are exactly the same this method will return false.
      */
    public boolean isPrefixOf (ObjectId targetId)
    {

        java.util.Enumeration myValue, targetValue;
        boolean result = true;

        myValue = getValue ();
        targetValue = targetId.getValue ();

        boolean isDone = false;
        while (!isDone && myValue.hasMoreElements () && targetValue.hasMoreElements ())
        {
            Integer myElement = (Integer)myValue.nextElement ();
            Integer targetElement = (Integer)targetValue.nextElement ();
            if (!myElement.equals (targetElement))
            {
                result = false;
                isDone = true;
            }
        }

        // if more elements in myself or target is the same as myself
        if (result && (myValue.hasMoreElements () || !targetValue.hasMoreElements ()))
            result = false;

        return result;
    }

    /**
      * Returns true if this object identifier is prefixed by the prefix
      * specified as a parameter. In other words returns true if specified objectid
      * is the same as this one as least as far as the prefix is concerned.
      * If two object identifiers are exactly the same this method will return false.
      */
    public boolean hasPrefixOf (ObjectId targetId)
    {

        java.util.Enumeration myValue, targetValue;
        boolean result = true;

        myValue = getValue ();
        targetValue = targetId.getValue ();

        boolean isDone = false;
        while (!isDone && myValue.hasMoreElements () && targetValue.hasMoreElements ())
        {
            Integer myElement = (Integer)myValue.nextElement ();
            Integer targetElement = (Integer)targetValue.nextElement ();
            if (!myElement.equals (targetElement))
            {
                result = false;
                isDone = true;
            }
        }

        // if we have no more elements in myself or the target still has some
        if (result && (!myValue.hasMoreElements () || targetValue.hasMoreElements ()))
            result = false;

        return result;
    }


    /**
      * Returns string with object identifier.
      */
    public String toString ()
    {
        StringBuffer tempBuffer = new StringBuffer ();

        int lastElement = theObjectId.size () - 1;
        java.util.Enumeration elements = theObjectId.elements ();
        int i = 0;
        while (i <= lastElement)
        {
            String element = elements.nextElement ().toString ();
            // Every element, including the first, is preceded by the delimiter. Example: [1,
            // 3, 6] gives ".1.3.6", and an empty id gives "".
            tempBuffer.append (kObjectIdDelimiter);
            tempBuffer.append (element);

            i++;
        }

        return tempBuffer.toString ();
    }


    // Accessor methods.
    //--------------------------------------------------------------------
    /**
      * Initializes internal object id value with a new one.
      * Original values in this ObjectId are overwritten with the
      * value specified as a parameter. The parameter is in the same
      * format as returned value of getValue method.
      */
    private void setValue (java.util.Enumeration newValue)
    {
        theObjectId.removeAllElements ();
        if (newValue != null)
          while (newValue.hasMoreElements ())
          {
            Integer element = (Integer)newValue.nextElement ();
            // New Integer objects are built so the stored elements are not shared with the source.
            // A non-Integer element throws ClassCastException.
            theObjectId.addElement (new Integer (element.intValue ()));
          }
    }
}
