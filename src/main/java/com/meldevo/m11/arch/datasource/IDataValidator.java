package com.meldevo.m11.arch.datasource;

import com.meldevo.m11.arch.ObjectId;

import java.util.Enumeration;

/**
  A DataValidator decides whether a value may be set for the
  ObjectIds it validates.
  <P>
  @see IDataSource
*/

public interface IDataValidator
{

  /**
    This method determines if the value to be sent to ObjectId is
    valid. 
    @returns true if it is valid, false if not.
  */
  public boolean validate (
    ObjectId oid, 
    Object   value
                           );

  /**
    This method returns an enumeration of the 0 or more Oids that this
    DataValidator validates.
   */
  public Enumeration getValidatedOids( );

}
