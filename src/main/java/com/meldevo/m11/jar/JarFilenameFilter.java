/*
 * Accepts a name by its suffix alone. The check is case-sensitive, so "A.JAR" is refused, and the
 * directory is ignored.
 */
package com.meldevo.m11.jar;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the names of jar files.
 */
public class JarFilenameFilter implements FilenameFilter
{
	public static final String kJarExtension = ".jar";

	public boolean accept(File aDirectory, String aName)
	{
		return aName.endsWith(kJarExtension);
	}
}
