package com.meldevo.m11.arch.datasource;

import com.meldevo.m11.arch.RegistrationException;

/**
  Provides an interface for unregister and register a data source and 
  validator.
  <P>
  @see DataBus
  @see IDataSource
  @see IDataValidator
 */

public interface IDataBus
{
  /**
   * Registers a source for each Oid from its getSupportedOids.
   */
  public void registerDataSource( IDataSource dataSource) 
    throws RegistrationException;

  public void unRegisterDataSource( IDataSource dataSource) 
    throws RegistrationException;

  public void registerDataValidator( IDataValidator dataValidator)
    throws RegistrationException;

  /**
   * Removes a validator from each Oid from its getValidatedOids.
   */
  public void unRegisterDataValidator( IDataValidator dataValidator)
    throws RegistrationException;

}
