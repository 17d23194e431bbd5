/*
 * Keeps the list of managed components, connects each one to the shared event and data buses when
 * it is added, and passes lifecycle calls on to them. init must run first because it creates the
 * list and stores the buses and permanent storage that addM11Component uses. A component added
 * before start is initialized and wired but not started until start runs; after that, new
 * additions start at once. Operations on a single component find it by ComponentID through
 * findM11Component. get reports the names and versions of components and their subcomponents.
 */
package com.meldevo.m11.arch.m11component;

import com.meldevo.m11.arch.InvalidObjectIdException;
import com.meldevo.m11.arch.InvalidValueException;
import com.meldevo.m11.arch.ObjectId;
import com.meldevo.m11.arch.RegistrationException;
import com.meldevo.m11.arch.component.ComponentFailureException;
import com.meldevo.m11.arch.component.ComponentID;
import com.meldevo.m11.arch.datasource.DataBus;
import com.meldevo.m11.arch.datasource.IDataConsumer;
import com.meldevo.m11.arch.datasource.IDataSource;
import com.meldevo.m11.arch.datasource.IDataValidator;
import com.meldevo.m11.arch.event.EventBus;
import com.meldevo.m11.arch.event.IEventConsumer;
import com.meldevo.m11.arch.event.IEventProducer;
import com.meldevo.m11.arch.storage.IPermanentStorage;
import com.meldevo.m11.arch.storage.ITemporaryStorage;
import com.meldevo.m11.debug.DEBUG;
import com.meldevo.m11.debug.util.ParameterDebugModel;
import com.meldevo.m11.debug.util.StackTraceDebugModel;
import com.meldevo.m11.ds.arch.interfaces.DataConsumer;
import com.meldevo.m11.ds.arch.interfaces.DataSource;
import com.meldevo.m11.ds.arch.interfaces.DataValidator;
import com.meldevo.m11.ds.arch.interfaces.EventConsumer;
import com.meldevo.m11.ds.arch.interfaces.EventProducer;
import com.meldevo.m11.ds.arch.m11component.Listof;
import com.meldevo.m11.ds.arch.m11component.M11Descriptor;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

// This component is responsible for adding, initializing, and starting up
// m11components.

public class M11ComponentManager implements IM11ComponentManager 
{		
	public M11ComponentManager ()
	{
	}


	/* Initialize the M11 services
	 */
	public void init (DataBus theDataBus, EventBus theEventBus, IPermanentStorage thePermanentStorage)
	{
		this.theDataBus = theDataBus;
		this.theEventBus = theEventBus;
		
		this.thePermanentStorage = thePermanentStorage;
		
		// A second call replaces the list, so the components already listed are dropped without
		// being stopped.
		theM11Components = new Vector();
		
	}

	/* Start the IComponentManager from outside of a state change
	 * AND Start state change start() is called on all of the components.
	 */
	public void start ()
	{
		// Setting the flag makes addM11Component start later additions at once. Calling start
		// again calls start() on every listed component again.
		theStartedState = true;
		
		Enumeration eCuComponent = theM11Components.elements();
		IM11Component cuComponent = null;
		// A component whose start fails is logged and stays in the list, and the loop moves on to
		// the rest.
		while( eCuComponent.hasMoreElements() )
		{
		    try
		    {
    			cuComponent = (IM11Component) eCuComponent.nextElement(); 				
    		    cuComponent.start();
    		}
    		catch (ComponentFailureException e) 
    		{
                DEBUG.Log(kGroupName, "start: Component did not load.(component)",
                                     new ParameterDebugModel(cuComponent));

			    DEBUG.Trace(" ");
			    DEBUG.Trace("************************************************************************");
				// getComponentName has its own try because the failed component may throw again;
				// if it does, a generic line is traced instead.
				try { DEBUG.Trace ("Component Manager:  COMPONENT FAILURE:  " + cuComponent.getComponentName() );		
				      DEBUG.Trace(e.toString());
				    } catch(Exception ei) { DEBUG.Trace("Component Manager: Failed Component");}				
			    DEBUG.Trace("************************************************************************");
			    DEBUG.Trace(" ");
			}			
    		catch (Exception e) 
    		{
                DEBUG.Log(kGroupName, "start: Component did not load.(component)",
                                     new ParameterDebugModel(cuComponent));

			    DEBUG.Trace(" ");
			    DEBUG.Trace("************************************************************************");
				try { DEBUG.Trace ("Component Manager:  COMPONENT FAILURE:  " + cuComponent.getComponentName() );
				      DEBUG.Trace(e.toString());				
				    } catch(Exception ei) { DEBUG.Trace("Component Manager: Failed Component");}				
			    DEBUG.Trace("************************************************************************");
			    DEBUG.Trace(" ");
			}			
    	}
	}

	public void    addM11Components
                                (
                                Vector  anIM11Components
                                )
    {
        // Walk through the enumeration adding each one
		Enumeration eIM11Components = anIM11Components.elements();	
		// Every element must be an IM11Component. Otherwise the cast throws here, outside
		// addM11Component's handlers, and the remaining elements are not added.
		while( eIM11Components.hasMoreElements() )
		    addM11Component( (IM11Component) eIM11Components.nextElement(), null );		
	}
	
	public void    addM11Components
                                (
                                Vector anIM11Components
                                ,ITemporaryStorage aSystemStorage
                                )
    {
        // Walk through the enumeration adding each one
		Enumeration eIM11Components = anIM11Components.elements();	
		while( eIM11Components.hasMoreElements() )
		    addM11Component( (IM11Component) eIM11Components.nextElement(), aSystemStorage );
	}

	// add an m11componont during system operation.  This will
	// wire up the dataconsumer and data source cross references.
	private void addM11Component( IM11Component anIM11Component, ITemporaryStorage aSystemStorage )
	{
	    try
	    {	        
    	    if ( anIM11Component != null )
    	    {	 
                // contains compares with equals, so a component already in the list is not
                // initialized or wired a second time.
                if ( theM11Components.contains( anIM11Component ) == false )
                {          
        		    // Initialize the IM11Component
        		    anIM11Component.init( thePermanentStorage );
        		    
        		    // This runs only after init succeeds. If init throws, the handlers below catch
        		    // it and the component is neither wired nor listed.
        		    wireComponent( anIM11Component );
        		    
        		    // add the IM11Component to the IM11ComponentManager before it is started, so a
        		    // component whose start fails is still listed, as in start().
        		    theM11Components.addElement(anIM11Component);

        		    // Start the IM11Component if the system has
        		    // already been Started.
        		    if ( theStartedState )
        		    {
        			    // Example: addM11Components(list, storage) after start() calls
        			    // start(storage) on each new component, while the overload without storage
        			    // calls start().
        			    if ( aSystemStorage == null )
        				    anIM11Component.start();
        			    else
        				    anIM11Component.start( aSystemStorage );
        		    }
       	        }
    	    }
        }
		catch( ComponentFailureException e) 
    	{
            // If init failed, the component is not in the list; if start failed, it is listed but
            // may not be running.
            DEBUG.Log(kGroupName, "addM11Component: Component failure.(component)",
                                  new ParameterDebugModel(anIM11Component));

		    DEBUG.Trace(" ");
		    DEBUG.Trace("************************************************************************");
			try { DEBUG.Trace ("Component Manager:  COMPONENT FAILURE:  " + anIM11Component.getComponentName() );			      
			    } catch(Exception ei) { DEBUG.Trace("Component Manager: Failed Component");}				
		    DEBUG.Trace("************************************************************************");
		    DEBUG.Trace(" ");
		}
		catch (Exception e)
		{
		    try
		    {
                DEBUG.Log(kGroupName, "addM11Component: Component failure.(component)",
                                      new ParameterDebugModel(anIM11Component));
            
		        DEBUG.Trace(" ");
		        DEBUG.Trace("************************************************************************");
        				DEBUG.Trace ("Component Manager:  COMPONENT FAILURE:  " + anIM11Component.getComponentName() );		
		        } catch(Exception ei) { DEBUG.Trace("Component Manager: Failed Component");}					
		    DEBUG.Trace("************************************************************************");
		    DEBUG.Trace(" ");
		}			
	}

	public void stopComponent(ComponentID anRComponentID) throws InvalidValueException
	{
		// An unknown ID throws InvalidValueException here, so nothing is stopped or removed.
		IM11Component anIComponent = findM11Component( anRComponentID );
		
		// stop() the IM11Component which method 
		// would cause the component to flush all pending
		// data and close any open files that are needed for persistency
		anIComponent.stop();
		
		// Now remove it from the Vector
		theM11Components.removeElement( anIComponent );
	}
	
	public void stopComponent(ComponentID anRComponentID, ITemporaryStorage aSystemStorage ) throws InvalidValueException
	{
		// Same as the other stopComponent, except that the component's stop receives the temporary
		// storage.
		IM11Component anIComponent = findM11Component( anRComponentID );
		
		// stop() the IM11Component which method 
		// would cause the component to flush all pending
		// data and close any open files that are needed for persistency
		anIComponent.stop( aSystemStorage );
		
		// Now remove it from the Vector
		theM11Components.removeElement( anIComponent );
	}
	
	public void stopAllComponents()
	{
		Enumeration eIM11Components = theM11Components.elements();
		while( eIM11Components.hasMoreElements() )
		{
			IM11Component anIComponent = (IM11Component) eIM11Components.nextElement();
			// An exception from stop ends the loop, so later components are not stopped and the
			// list is not cleared.
			anIComponent.stop();
		}		
		// theStartedState stays true after this, so a component added later is started at once.
		theM11Components.removeAllElements();
	}
	
	
	public void suspendComponent( ComponentID anRComponentID ) throws InvalidValueException
	{
		IM11Component anIComponent = findM11Component( anRComponentID );
		// A suspended component stays in the list and can be resumed or stopped by its ID.
		anIComponent.suspend();		
	}
	
	public void suspendAllComponents()
	{
		Enumeration eIM11Components = theM11Components.elements();
		while( eIM11Components.hasMoreElements() )
		{
			IM11Component anIComponent = (IM11Component) eIM11Components.nextElement();
			anIComponent.suspend();
		}		
	}
	

	public void resumeComponent( ComponentID anRComponentID ) throws InvalidValueException
	{
		IM11Component anIComponent = findM11Component( anRComponentID );
		anIComponent.resume();
	}

	public void resumeAllComponents()
	{
		Enumeration eIM11Components = theM11Components.elements();
		while( eIM11Components.hasMoreElements() )
		{
			IM11Component anIComponent = (IM11Component) eIM11Components.nextElement();
			// resume is called on every listed component, whatever state each is in.
			anIComponent.resume();
		}		
	}
	
	/**
	 * Returns a Vector of M11Descriptors, or null for any other object id.
	 */
	public Object get(ObjectId oid) {
		Vector listofDescriptors = null;
		// Only the Listof object id gives a result; any other id returns null rather than an empty
		// Vector.
		if (oid.equals(Listof.kOid)) {
			listofDescriptors = new Vector();

			Iterator iter = theM11Components.iterator();
			while (iter.hasNext()) {
				IM11Component cur = (IM11Component)iter.next();
				// Get the name and version info of the top-level component
				String version = cur.getComponentVersion();
				String name = cur.getComponentName();

				// Each top-level descriptor comes before its subcomponents. Example: A with
				// subcomponents a1 and a2, followed by B, gives [A, a1, a2, B].
				listofDescriptors.addElement(new M11Descriptor(name, version));
				// See if subcomponents exist and add them to the list
				if (cur instanceof IM11SubcomponentManager) {
					IM11SubcomponentManager theManager = (IM11SubcomponentManager)cur;
					Iterator subiter = theManager.getSubcomponentDescriptors().iterator();
					while (subiter.hasNext()) {
						// Each element from the subcomponent collection must be an M11Descriptor,
						// or this cast throws.
						listofDescriptors.addElement((M11Descriptor)subiter.next());
					}
				}
            }
		}
		return listofDescriptors;
	}
	
	/**
	 * Each role is wired in its own try block, so a failure in one role does not stop the others.
	 * An InvalidObjectIdException from getInterface means the component does not offer that role
	 * and is skipped without a log entry.
	 */
	private void wireComponent( IM11Component anIM11Component )
	{	    
        try
	    {
		    // IEventProducer
		    IEventProducer	anEE;
	                        // Only in this block is a ClassCastException also skipped silently; in
	                        // the other blocks it falls through to the logged "Bad" case.
	                        anEE = (IEventProducer) anIM11Component.getInterface(EventProducer.kOid);
		    if ( anEE != null )
			    anEE.registerEventConsumer( theEventBus );
        }
	    catch ( InvalidObjectIdException | ClassCastException   e ) {}
	    catch ( RegistrationException e )
	    {
	        DEBUG.Log(kGroupName, "wireComponent: eventProducer Registration exception ",
	                              new StackTraceDebugModel(e));
        }
        catch( Exception e )
        {
	        DEBUG.Log(kGroupName, "wireComponent: Bad eventProducer.(component)",
	                              new ParameterDebugModel(anIM11Component));        
        }
        
        // IEventConsumer
	    try
	    {
			IEventConsumer	anEC;
		                    anEC = (IEventConsumer) anIM11Component.getInterface(EventConsumer.kOid);
	        if ( anEC != null )
	        {
		        // The consumer is wired both ways. If registerEventProducer throws, the bus does
		        // not register the consumer.
		        anEC.registerEventProducer(theEventBus);
		        theEventBus.registerEventConsumer(anEC);
            }
        }
	    catch ( InvalidObjectIdException	e ) {}
        catch ( RegistrationException e )
	    {
	        DEBUG.Log(kGroupName, "wireComponent: eventConsumer Registration exception ",
	                              new StackTraceDebugModel(e));
        }
	    catch( Exception e )
        {
	        DEBUG.Log(kGroupName, "wireComponent: Bad eventConsumer.(component)",
	                              new ParameterDebugModel(anIM11Component));        
        }


        // IDataSource
	    try
	    {
		    IDataSource	aDS;
		    		    aDS = (IDataSource) anIM11Component.getInterface(DataSource.kOid);
		    if ( aDS != null )
		        theDataBus.registerDataSource( aDS );
        }
	    catch ( InvalidObjectIdException   e ) {}
        catch ( RegistrationException e )
	    {
	        DEBUG.Log(kGroupName, "wireComponent: dataSource Registration exception ",
	                              new StackTraceDebugModel(e));
        }
	    catch( Exception e )
        {
	        DEBUG.Log(kGroupName, "wireComponent: Bad dataSource.(component)",
	                              new ParameterDebugModel(anIM11Component));        
        }


		// IDataConsumer
	    try
	    {
		    IDataConsumer	aDC;
		    		        aDC = (IDataConsumer) anIM11Component.getInterface(DataConsumer.kOid);
		    if ( aDC != null )
		        aDC.setDataSource( theDataBus );
            	
        }
	    catch ( InvalidObjectIdException   e ) {}
	    catch( Exception e )
        {
	        DEBUG.Log(kGroupName, "wireComponent: Bad dataConsumer.(component)",
	                              new ParameterDebugModel(anIM11Component));        
        }


		// IDataValidator
    	try
	    {
		    IDataValidator	aV;
		    			    aV = (IDataValidator) anIM11Component.getInterface(DataValidator.kOid);
		    if ( aV != null )
		        theDataBus.registerDataValidator( aV );
            	
        }
	    catch ( InvalidObjectIdException   e ) {}
        catch ( RegistrationException e )
	    {
	        DEBUG.Log(kGroupName, "wireComponent: dataValidator Registration exception ",
	                              new StackTraceDebugModel(e));
        }
	    catch( Exception e )
        {
	        DEBUG.Log(kGroupName, "wireComponent: Bad dataValidator.(component)",
	                              new ParameterDebugModel(anIM11Component));        
        }
	}
	
	/**
	 * Linear search by isEqual; throws InvalidValueException when no component has this ID.
	 */
	private IM11Component findM11Component( ComponentID anRComponentID ) throws InvalidValueException
	{
		Enumeration eIM11Components = theM11Components.elements();
		// An empty list throws at once, because the code below needs a first element.
		if ( eIM11Components.hasMoreElements() == false )
		    throw new InvalidValueException( "Component not found" );
		IM11Component anIComponent = (IM11Component) eIM11Components.nextElement();

		// iterate through until we run out of m11components
		// or we find the component that has been requested
		while( anRComponentID.isEqual( anIComponent.getComponentID() ) == false &&
			eIM11Components.hasMoreElements() )
		{
			anIComponent = (IM11Component) eIM11Components.nextElement();
		}

		if ( anRComponentID.isEqual( anIComponent.getComponentID() ) == false )
		    throw new InvalidValueException( "Component not found" );

		return anIComponent;
	}
	
	/**
	 * Group name for this class's DEBUG.Log entries.
	 */
	private final String kGroupName = "M11 Component Manager";
	private Vector theM11Components;
	/**
	 * Becomes true in start and is never set back to false, not even by stopAllComponents.
	 */
	private boolean theStartedState = false;
	private DataBus theDataBus;
	private EventBus theEventBus;
	private IPermanentStorage thePermanentStorage;


}
