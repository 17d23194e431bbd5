package com.meldevo.m11.arch.event;

import com.meldevo.m11.arch.Formatters.TimestampFormatter;
import com.meldevo.m11.arch.IFormatter;
import com.meldevo.m11.arch.ObjectId;
import com.meldevo.m11.arch.VariableBinding;

import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
  An Event identified by an ObjectId, carrying variable bindings,
  a timestamp and an optional formatter.
<P>
@see IEventConsumer
*/
public class Event implements Serializable
{

  //////////////////////////////////////////////////////////////
  ///////////////////// Data members /////////////////////////////
  //////////////////////////////////////////////////////////////
  /** The OID of the event.
  */
  private ObjectId      theObjectId;
  /** True if the event is active.
    */
  private boolean       theActiveFlag;
  /** The list of event variable bindings.
  */
  private Vector        theVariableBindings;
/** The timestamp object to identify an event.
    */
  private Date          theTimestamp;
  /** The formatter used to display an event.
    */
  private IFormatter    theFormatter;
  /**
   * Always a new TimestampFormatter from initTimestamp; no setter replaces it.
   */
  private IFormatter    theTimestampFormatter;

  /**
    Initializes an Event. The Data Members are initialized.
    The Event is active.
  */
  //////////////////////////////////////////////////////////////
  public Event(
    ObjectId objectId
              )
  {
    theObjectId     = objectId;
    theActiveFlag   = true;
    // Init the formatter to null.
    theFormatter    = null;
    // The timestamp is the construction time; setTimestamp can override it later.
    initTimestamp();
  }

  /**
  @param active true means that the event is active, false that it is cleared.
  */
  //////////////////////////////////////////////////////////////
  public Event(
    ObjectId    objectId,
    boolean     active
              )
  {
    theObjectId     = objectId;
    theActiveFlag   = active;
    // Init the formatter to null.
    theFormatter    = null;
    initTimestamp();
  }

  /**
    Initializes an Event. The Data Members are initialized.
    The Event is active.
  */
  //////////////////////////////////////////////////////////////
  public Event(
    ObjectId          objectId,
    IFormatter formatter
              )
  {
    theObjectId     = objectId;
    theActiveFlag   = true;
    theFormatter    = formatter;
    initTimestamp();
  }

  /**
  @param active true means that the event is active, false that it is cleared.
  */
  //////////////////////////////////////////////////////////////
  public Event(
    ObjectId          objectId,
    boolean           active,
    IFormatter formatter
              )
  {
    theObjectId     = objectId;
    theActiveFlag   = active;
    theFormatter    = formatter;
    initTimestamp();
  }

  /**
    This method adds a variable binding to the event.
  */
  //////////////////////////////////////////////////////////////
  public void addVariableBinding(
    VariableBinding whatChanged
                                )
  {
    // Null bindings are silently dropped.
    if( whatChanged != null ) {
      // The binding list is created lazily on first add, so events without bindings allocate no
      // Vector.
      if( theVariableBindings == null ) {
          theVariableBindings = new Vector();
      }
        theVariableBindings.add( whatChanged );
    }
  }

  /**
    This method returns the event id.
  */
  /////////////////////////////////////////////////////////////////////////
  public ObjectId getObjectId( ) {
    return theObjectId;
  }

  /**
    This method returns an enumeration of all of the variable bindings
    that comprise the event data.
  */
  //////////////////////////////////////////////////////////////
  public Enumeration getVariableBindings( )
  {
    Enumeration variableBindings =null;

    // Returns an empty enumeration rather than null when no bindings were added.
    if( theVariableBindings != null ) {
      variableBindings = theVariableBindings.elements();
    }
    else {
      Vector emptyVector = new Vector(0,0);
      variableBindings = emptyVector.elements();
    }

    return variableBindings;
  }

  /**
    @return returns the current timestamp as a Date object
  */
  /////////////////////////////////////////////////////////////////////////
  public Date getTimestamp( ) {
    return theTimestamp;
  }

  /**
  @param aTime a java.util.Date object
  */
  /////////////////////////////////////////////////////////////////////////
  public void setTimestamp ( Date aTime )
  {
    theTimestamp = aTime;
  }

  /** Returns the object that formats the timestamp of the Event.
    */
  /////////////////////////////////////////////////////////////
  public IFormatter getTimestampFormatter( ) {
    return theTimestampFormatter;
  }

  /**
    @return true if the event is active.
  */
  /////////////////////////////////////////////////////////////
  public boolean isActive( ) { return theActiveFlag; }

  /**
    @return the formatter of the value of this event or null.
  */
  //////////////////////////////////////////////////////////////
  public IFormatter getFormatter() { return theFormatter; }

  ///////////////////////////////////////////////////////////////////////////
  public java.lang.String toString() {
    // The formatter and bindings are not part of the text.
    return new String(
      "Event: " + theObjectId + " active: " + theActiveFlag
                     );
  }
  
  ///////////////////////////////////////////////////////////////////////
  private void initTimestamp(){
    // Init the timestamp.
    theTimestamp    = new Date();
    theTimestampFormatter = new TimestampFormatter();
  }

}
