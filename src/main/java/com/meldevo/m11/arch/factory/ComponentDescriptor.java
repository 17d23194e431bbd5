/*
 * Plain record that ties a cache key and its jar path to the loaded component.
 */
package com.meldevo.m11.arch.factory;

import com.meldevo.m11.arch.component.IComponent;

public class ComponentDescriptor
{
	public String		   Name		  = null;
	public	String		   JarFile	  = null;
   	public	IComponent	   Component  = null;
}
