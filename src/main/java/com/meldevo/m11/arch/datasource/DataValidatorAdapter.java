package com.meldevo.m11.arch.datasource;

import com.meldevo.m11.arch.ObjectId;

import java.util.Enumeration;
import java.util.Vector;

/**
  This adapter implements the IDataValidator interface, so
  subclasses need only overide the necessary methods.  The
  default validation method is to return true.
  <P>
  @see IDataValidator

 */

public class DataValidatorAdapter implements IDataValidator
{
  
  public boolean validate (
    ObjectId  oid,
    Object    value
                           )
  {
    // Accepts every value, so an unmodified adapter never blocks a set.
    return true;
  }

  public Enumeration getValidatedOids()
  {

    Vector validatedOids = new Vector();
    // The empty Oid is registered so this validator is meant to cover every Oid.
    validatedOids.addElement( new ObjectId("") );

    return validatedOids.elements();
  }

}
