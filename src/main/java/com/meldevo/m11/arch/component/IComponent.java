package com.meldevo.m11.arch.component;

/**
 * A component loaded from a jar by the ComponentFactory.
 */
public interface IComponent
{
}
