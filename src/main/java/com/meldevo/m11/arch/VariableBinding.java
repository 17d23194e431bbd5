package com.meldevo.m11.arch;

/**
  * Variable bindings represent ObjectId-Value pairs. One object of this
  * class represents one object identifier and one object value
  * that corresponds to this object identifier.
  */
public class VariableBinding implements java.io.Serializable
{
    //--------------------------------------------------------------------
    // Attributes
    //--------------------------------------------------------------------
    /**
      * Object identifier associated with this binding.
      */
    private ObjectId theObjectId;

    /**
      * Object that represents value associated with this binding.
      */
    private Object theValue;

    //--------------------------------------------------------------------
    // Constructors & finalizer
    //--------------------------------------------------------------------
    /**
      * Constructor of this class.
      */
    public VariableBinding ()
    {
        // Starts with an empty id and a null value; equals on a binding whose value is null throws
        // NullPointerException.
        theObjectId = new ObjectId ();
        theValue = null;
    }

    /**
      * Constructor of this class.
      */
    public VariableBinding (ObjectId oid, Object value)
    {
        // The id is copied, so later changes to the caller's ObjectId do not affect this binding.
        // The value object is held by reference.
        theObjectId = new ObjectId (oid);
        theValue = value;
    }


    //--------------------------------------------------------------------
    // Public methods
    //--------------------------------------------------------------------

    /**
      * Returns objectId associated with this binding.
      */
    public ObjectId getObjectId ()
    {
        // Returns the internal ObjectId itself rather than a copy.
        return theObjectId;
    }

    /**
      * Sets new value for the object id attribute.
      */
    public void setObjectId (ObjectId oid)
    {
        // The id is copied here too; a null oid throws NullPointerException.
        theObjectId = new ObjectId (oid);
    }

    /**
      * Returns Object value associated with this binding.
      */
    public Object getValue ()
    {
        return theValue;
    }

    /**
      * Sets new value for the value attribute.
      */
    public void setValue (Object value)
    {
        theValue = value;
    }

    /**
      * Compares with another binding and returns true if both
      * the value and object id are the same.
      */
    public boolean equals (VariableBinding theBinding)
    {
        boolean result = false;

        // The argument's value must be non-null, or this line throws. Values are compared with
        // their own equals, while ids use ObjectId.equals(ObjectId).
        if (theBinding.getValue ().equals (getValue ()))
        {
            if (theBinding.getObjectId ().equals (getObjectId ()))
            {
                result = true;
            }
        }
        return result;
    }
}
