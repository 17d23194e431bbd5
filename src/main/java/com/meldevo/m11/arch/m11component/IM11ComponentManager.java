package com.meldevo.m11.arch.m11component;

import com.meldevo.m11.arch.InvalidValueException;
import com.meldevo.m11.arch.component.ComponentID;
import com.meldevo.m11.arch.storage.ITemporaryStorage;

import java.util.Vector;

/**
 * Manages the lifecycle of the M11 components on the system.
 **/
public interface	IM11ComponentManager
{
    /**
     * M11 Component Interface for adding components to the system.
     **/
    public abstract void    addM11Components
                            (
                            Vector  anIM11Components
                            )
        ;
    
    /**
     * M11 Component Interface for adding components to the system.
     **/
    public abstract void    addM11Components
                            (
                            Vector anIM11Components
                            ,ITemporaryStorage aSystemStorage
                            )
        ;

    /**
     * M11 Component Interface for stopping a component.
     **/
    public abstract void    stopComponent
                            (
                            ComponentID anRComponentID
                            )
        throws InvalidValueException
        ;
        
    /**
     * M11 Component Interface for stopping a component.
     **/
    public abstract void    stopComponent
                            (
                            ComponentID anRComponentID
                            ,ITemporaryStorage   aSystemStorage
                            )
        throws InvalidValueException
        ;
        
    /**
     * M11 Component Interface for stopping all M11 Components.
     **/
    public abstract void    stopAllComponents
                            (
                            )
        ;
    
    /**
     * M11 Component Interface for suspending a component.
     **/
    public abstract void suspendComponent
                            (
                            ComponentID anRComponentID
                            )
        throws InvalidValueException
        ;
    
    /**
     * M11 Component Interface for suspending all M11 Components.
     **/
    public abstract void suspendAllComponents
                            (
                            )
        ;

    /**
     * M11 Component Interface for resuming a component.
     **/
    public abstract void resumeComponent
                            (
                            ComponentID anRComponentID
                            )
        throws InvalidValueException
        ;

    /**
     * M11 Component Interface for resuming all M11 Components.
     **/
    public abstract void resumeAllComponents
                            (
                            )
        ;
}
