package com.meldevo.m11.arch.m11component;

import java.util.Vector;

/**
 * A component that manages subcomponents of its own.
 **/
public interface	IM11SubcomponentManager
{
    /**
     * Returns a Vector of the M11Descriptors of the subcomponents.
     **/
    public abstract Vector  getSubcomponentDescriptors
                            (
                            )
        ;
}
