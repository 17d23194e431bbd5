/*
 * Mutable holder for one value of any type: setValue replaces it, and getValue returns it, or null
 * until first set.
 */
package com.meldevo.m11.arch.datasource;

/**
 * Holds one data value.
 */
public class DataObject
{
  private Object        theDataValue;
  
  //////////////////////////////////////////////////////////////
  public void setValue( Object value ) {
    theDataValue = value;
  }

  //////////////////////////////////////////////////////////////
  public Object getValue( ) {
    return theDataValue;
  }

}
