/*
 * Contract for an object that answers get and set requests for the object ids it declares through
 * getSupportedOids. DataBus is also a source: it forwards each call to the registered source whose
 * declared id most closely matches.
 */
package com.meldevo.m11.arch.datasource;

import com.meldevo.m11.arch.CommunicationException;
import com.meldevo.m11.arch.InvalidObjectIdException;
import com.meldevo.m11.arch.InvalidValueException;
import com.meldevo.m11.arch.ObjectId;

import java.util.Enumeration;

/**
 *
 *  Interface for handling set and get access to managed data objects.
 *
 */
public interface IDataSource 
{
  public GetResult get( ObjectId oid )
    throws InvalidObjectIdException, CommunicationException;

  public GetResult get( ObjectId oid, int index )
    throws InvalidObjectIdException, CommunicationException;

  public GetResult get( ObjectId oid, Object value )
    throws InvalidObjectIdException, CommunicationException, 
    InvalidValueException;

  /**
   * DataBus calls this only after every validator matching the id has accepted the value.
   */
  public SetResult set( ObjectId oid, Object value )
    throws InvalidValueException, InvalidObjectIdException, 
    CommunicationException; 

  public Enumeration getSupportedOids();

}
