package com.meldevo.m11.arch.factory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Supplies the bytes of a component jar and the file name to store it under.
 */
public interface IComponentStreamer
{
	public String getPreferredName();

	/**
	 * ComponentFactory.store copies this stream into its directory byte for byte.
	 */
	public InputStream getInputStream() throws IOException;
}
