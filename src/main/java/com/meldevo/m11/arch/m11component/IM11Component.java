package com.meldevo.m11.arch.m11component;

import com.meldevo.m11.arch.InvalidObjectIdException;
import com.meldevo.m11.arch.ObjectId;
import com.meldevo.m11.arch.component.ComponentFailureException;
import com.meldevo.m11.arch.component.ComponentID;
import com.meldevo.m11.arch.storage.IPermanentStorage;
import com.meldevo.m11.arch.storage.ITemporaryStorage;

/**
* M11 component interface. All M11 components must implement this interface.
*
* It provides a common method of controlling the component's state
* transitions (e.g. initializing, starting, suspending, etc.).
*
* @see IM11ComponentManager
*/
public interface	IM11Component extends com.meldevo.m11.arch.component.IComponent
{

	/**
	* Entry point to initialize M11 component
	*
	* The init method is called when the component is loaded. A component should
	* perform all of its initialization tasks during the init method. This method
	* should initialize all resources required by the component prior to the component's
	* participation in the system.  After init, the component should be in a quiescent
	* state, which implies that no control outside of start() or getInterface() should
	* be expected to work.
	*
	* @param      aPermanentStorage   Access to persistent storage.
	*
	* @exception  ComponentFailureException    Thrown when the component could not be properly initialized.
	*
	* @see IM11ComponentManager#addM11Components
	* @see #start
	* @see #stop
	*/
	public abstract void init
						(
						IPermanentStorage   aPermanentStorage
						)
		throws ComponentFailureException;

	/**
	* Entry point to start M11 component
	*
	* The start method is called to start the component. A component should
	* perform all of its start-up tasks during the start method.  After start,
	* the component should be in an operational state, which implies that no
	* control outside of start() or stop() or getInterface() make sense until the
	* next state change.
	*
	* @exception  ComponentFailureException    Thrown when the component could not be properly started.
	*
	* @see IM11ComponentManager#addM11Components
	* @see #init
	* @see #stop
	*/
	public abstract void start
						(
						)
		throws ComponentFailureException;

	/**
	* Entry point to start M11 component with access to temporary storage.
	*
	* @exception  ComponentFailureException    Thrown when the component could not be properly started.
	*
	* @see IM11ComponentManager#addM11Components
	* @see #init
	* @see #stop
	*/
	public abstract void start
						(
						ITemporaryStorage aSystemStorage
						)
		throws ComponentFailureException;
	/**
	* Entry point to stop M11 component
	*
	* The stop method is called to stop the component. A component should
	* perform all of its shutdown tasks during the stop method, such that it should
	* be ready to be unloaded immediately after this method returns.  After stop
	* the component is no longer operational or quiescent.  No other methods
	* are expected to work once the component has finished executing stop().
	*
	* @see IM11ComponentManager#stopComponent
	* @see #init
	* @see #start
	* @see #suspend
	* @see #resume
	*/
	public abstract void stop
						(
						)
		;

	/**
	* Entry point to stop M11 component with access to temporary storage.
	*
	* @see IM11ComponentManager#stopComponent
	*/
	public abstract void stop
						(ITemporaryStorage aSystemStorage
						)
		;

	/**
	* Entry point to suspend M11 component
	*
	* The suspend method is called to suspend the component. A component should
	* perform any tasks necessary to cease operation.  This is a functional
	* suspension as opposed to the more complete state change which occurs
	* with the stop() and start() methods.  The ability to suspend/resume provides
	* the opportunity to maintain persistency, but halt operations for temporary
	* situations.  After suspend, the component may be in a quiescent state,
	* but not necessarily so.
	*
	* @see IM11ComponentManager#suspendComponent
	* @see #init
	* @see #start
	* @see #stop
	* @see #resume
	*/
	public abstract void suspend
						(
						)
		;
		
	/**
	* Entry point to resume M11 component
	*
	* The resume method is called to resume the component. A component should
	* perform any tasks necessary to resume operation.  After resume, the component
	* should be in an operational state, which implies that no control outside
	* of start() or stop or getInterface() should be expected to work.
	*
	* @see IM11ComponentManager#resumeComponent
	* @see #init
	* @see #start
	* @see #stop
	* @see #suspend
	*/
	public abstract void resume
						(
						)
		;

	/**
	* Returns the interface of this component identified by the given object id.
	*/
	public abstract Object getInterface
						(
                        ObjectId  anObjectId
                        )
        throws InvalidObjectIdException
        ;

	/**
	 * Used for failure traces and for the descriptor list built by M11ComponentManager.get.
	 */
	public abstract String  getComponentName
						(
						)
        ;

	/**
	 * Paired with getComponentName in the descriptor list built by M11ComponentManager.get.
	 */
	public abstract String  getComponentVersion
						(
						)
        ;

	/**
	* Returns the identifier of this component.
	*
	* @return ComponentID
	*/ 
	public abstract ComponentID getComponentID
						(
						)
        ;
}
