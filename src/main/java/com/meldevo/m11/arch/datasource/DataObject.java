package com.meldevo.m11.arch.datasource;

/**
 * Holds an unused value; setValue and getValue have empty bodies.
 */
public class DataObject
{
  private Object        theDataValue;
  
  //////////////////////////////////////////////////////////////
  public void setValue( Object value ) {
  }

  //////////////////////////////////////////////////////////////
  public void getValue( ) {
  }

}
