package com.meldevo.m11.arch;

/**
  * Formats a value as text. Formatters are held by Serializable events.
  */
public interface IFormatter extends java.io.Serializable
{
    /**
     * Throws FormatterException for a value the formatter cannot format.
     */
    public String format (Object aValue) throws FormatterException;
}
