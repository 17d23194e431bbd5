package com.meldevo.m11.arch.datasource;

import com.meldevo.m11.arch.CommunicationException;
import com.meldevo.m11.arch.InvalidObjectIdException;
import com.meldevo.m11.arch.InvalidValueException;
import com.meldevo.m11.arch.ObjectId;
import com.meldevo.m11.arch.ObjectIdTree;
import com.meldevo.m11.arch.RegistrationException;

import java.util.Enumeration;
import java.util.Vector;

/**
  A DataBus is an object mediator for an application.  It allows 
  decoupled pieces of the application to access hardware, software,
  data, and configuration information without requiring object
  reference or role assignment information.
  <P>
  DataBus is the only direct implementation of IDataBus provided by the
  arch.
  <P>
  @see IDataSource
  @see IDataBus
  @see IDataValidator
*/

public class DataBus implements IDataBus, IDataSource 
{

  ///////////////////// Data members /////////////////////////////////
  /** The list of DataValidators registered. */
  private ObjectIdTree      theDataValidators;

  /** List of validated Oids supported by the list of DataValidators 
    registered. */
  private Vector            theValidatedOids;

  /** The list of DataSources registered. */
  private ObjectIdTree     theDataSources;

  /** List of Oids supported by the list of DataSources registered. */
  private Vector            theSupportedOids;

  //////////////////////////////////////////////////////////////
  public DataBus()
  {
    theDataValidators  = new ObjectIdTree();
    theValidatedOids   = new Vector();
    theDataSources    = new ObjectIdTree();
    theSupportedOids   = new Vector();
  }

  //// (+) Methods implementing IDataBus interface

  /**
    Registers the specified DataSource to this DataBus.  Once
    successfully registered, future calls to get and set will be
    delegated to the specified DataSource for all supported
    ObjectIds declared by the getSupportedOids() method in
    IDataSource.
  */
  public void registerDataSource (
    IDataSource  dataSource
    )  throws RegistrationException
  {
    // A null data source is ignored rather than rejected, so no RegistrationException is thrown
    // for it.
    if ( dataSource != null )
    {
      for ( Enumeration supportedOids = dataSource.getSupportedOids(); supportedOids.hasMoreElements(); ) 
      {
        ObjectId supportedOid = (ObjectId) supportedOids.nextElement();

        // Add this dataSource to the list for this Oid ...
        theDataSources.addNode( supportedOid, dataSource );
        // Add this Oid to the supported Oid list.
        theSupportedOids.addElement( supportedOid );
      }
    }
  }

  /**
    Removes future calls to get and set to the specified DataSource
    for all supported ObjectIds declared by the getSupportedOids()
    method in the specified DataSource.
  */
  public void unRegisterDataSource (
    IDataSource  dataSource
    ) throws RegistrationException
  {
    if ( dataSource != null )
    {
      for ( Enumeration oids = dataSource.getSupportedOids(); oids.hasMoreElements(); ) 
      {
        ObjectId supportedOid = (ObjectId) oids.nextElement();

        // Remove the dataSource from the list for this Oid ...
        theDataSources.deleteNode( supportedOid );
        // Remove the Oid from the supported Oid list.
	    theSupportedOids.removeElement( supportedOid );
      }
    }
  }

  /**
    Registers the specified data validator for all validated ObjectIds
    declared by its getValidatedOids() method.

    @see ObjectIdTree
  */
  public void registerDataValidator (
    IDataValidator dataValidator
    )  throws RegistrationException
  {
    if ( dataValidator != null )
    {
      // For each validated Oid ...
      for ( Enumeration validatedOids = dataValidator.getValidatedOids();
             validatedOids.hasMoreElements(); )
      {
        ObjectId validatedOid = (ObjectId) validatedOids.nextElement();

        // Add this validator to the list for this Oid ...
        theDataValidators.addNode( validatedOid, dataValidator );
        // Add this Oid to the Validated Oid list.
        theValidatedOids.addElement( validatedOid );
      }
    }
  }

  /**
    Removes the specified data validator for all validated ObjectIds
    declared by its getValidatedOids() method.
  */
  public void unRegisterDataValidator (
    IDataValidator dataValidator
    ) throws RegistrationException
  {
    if ( dataValidator != null )
    {
      for ( Enumeration oids = dataValidator.getValidatedOids();
             oids.hasMoreElements(); )
      {
        ObjectId validatedOid = (ObjectId) oids.nextElement();

        // Remove this validator from the list for this Oid ...
        theDataValidators.deleteNode( validatedOid );
        // Remove this Oid from the Validated Oid list.
	theValidatedOids.removeElement( validatedOid );
      }
    }
  }

  //// IDataSource methods.
  /**
    Gets a GetResult providing access to the entry's current
    value indicated by the specified ObjectId.
    <P>
    This method may block ( e.g. remote DataSource ).
  */
  //////////////////////////////////////////////////////////////
  public GetResult get (
    ObjectId objectId
    ) throws InvalidObjectIdException, CommunicationException
  {
    GetResult getResult = null;
    // Lookup is by closest match, so a source registered for a prefix Oid serves every Oid below
    // it.
    IDataSource dataSource = findSpecificDatasource( objectId );
    if ( dataSource != null )
    {
      getResult = dataSource.get( objectId );
    }
    else
    {
      // Thrown when no registered source matches even partially.
      throw new InvalidObjectIdException( InvalidObjectIdException.kObjectIdNotSupported );
    }
    return getResult;
  }

  /**
    Gets a GetResult providing access to the entry's current
    value indicated by the specified ObjectId.
    @param index Specifies an implementation specific index value.
    <P>
    This method may block ( e.g. remote DataSource ).
  */
  //////////////////////////////////////////////////////////////
  public GetResult get (
    ObjectId objectId,
    int      index
    ) throws InvalidObjectIdException, CommunicationException
  {
    GetResult getResult = null;
    IDataSource dataSource = findSpecificDatasource( objectId );
    if ( dataSource != null )
    {
      getResult = dataSource.get( objectId, index );
    }
    else
    {
      throw new InvalidObjectIdException( InvalidObjectIdException.kObjectIdNotSupported );
    }
    return getResult;
  }

  /**
    Gets a GetResult providing access to the entry's current
    value indicated by the specified ObjectId.
    @param value Specifies an implementation specific value.
    <P>
    This method may block ( e.g. remote DataSource ).
  */
  ////////////////////////////////////////////////////////////////////////
  public GetResult get (
    ObjectId  objectId,
    Object    value
    ) throws InvalidObjectIdException, CommunicationException,
             InvalidValueException
  {
    GetResult getResult = null;

    IDataSource dataSource = findSpecificDatasource( objectId );
    if( dataSource != null )
    {
      getResult = dataSource.get( objectId, value );
    }
    else
    {
      throw new InvalidObjectIdException( InvalidObjectIdException.kObjectIdNotSupported );
    }
    return getResult;
  }

  /**
    Sets the entry's current value indicated by the Oid to the value 
    specified, after all matching validators have accepted it.
    Returns the SetResult of the responsible DataSource.
  */
  //////////////////////////////////////////////////////////////
  public SetResult set (
    ObjectId oid,
    Object   value
    ) throws InvalidValueException,
             InvalidObjectIdException,
             CommunicationException
  {
    SetResult setResult = null;

    // Every validator whose Oid matches is consulted, not just the closest one.
    Enumeration validators = findDataValidators( oid );
    boolean validated = true;
    // Checking stops at the first rejection; later validators are not called.
    while ( validated && validators.hasMoreElements() )
    {
      IDataValidator validator = (IDataValidator)validators.nextElement();
      if ( ! validator.validate(oid, value) )
      {
	// If not validated, set validated to false and end loop.
	validated = false;
      }
    }

    if ( validated )
    {
      // The data source is looked up only after validation passes, so a rejected value never
      // reaches it.
      IDataSource dataSource = findSpecificDatasource( oid );
      if( dataSource != null )
      {
	setResult = dataSource.set( oid, value );
      }
      else
      {
	throw new InvalidObjectIdException( InvalidObjectIdException.kObjectIdNotSupported );
      }
    }
    else
    {
      // A rejection is reported as InvalidValueException even when no data source exists for the
      // Oid.
      throw new InvalidValueException();
    }
    return setResult;
  }


  /**
    Returns an enumeration of the supported ObjectIds provided by
    the DataBus.
  */
  public Enumeration getSupportedOids()
  {
    Enumeration supportedOids = null;

    // theDataSources is set in the constructor and never reset, so the empty branch below is never
    // reached.
    if ( theDataSources != null )
    {
      // The list may hold duplicates when sources share an Oid.
      supportedOids = theSupportedOids.elements();
    }
    else
    {
      supportedOids = new Vector(0,0).elements();
    }

    return supportedOids;
  }



  //// (+) Private methods.

  /**
    Returns the IDataSource registered for this DataBus with the
    supported Oid that most closely matches the specified ObjectId.
    <P>
    @return The IDataSource that supports the closest match
    to the specified ObjectId or null if none found.
  */
  //////////////////////////////////////////////////////////////
  private IDataSource findSpecificDatasource( ObjectId objectId )
  {
    return (IDataSource) theDataSources.findClosestMatch( objectId );
  }

  /**
    Returns enum of all the IDataValidators registered for this 
    DataBus with validated OIDs that match the specified one.
    <P>
    @return enum of all the IDataValidators registered for this 
    DataBus with validated OIDs that match the specified one.
  */
  //////////////////////////////////////////////////////////////
  private Enumeration findDataValidators( ObjectId objectId )
  {
    return theDataValidators.findAllMatches( objectId );
  }

}
