/*
 * Formats a value with kPattern. Anything that is not a Date, null included, fails with
 * kFormattingError.
 */
package com.meldevo.m11.arch.Formatters;

import com.meldevo.m11.arch.FormatterException;
import com.meldevo.m11.arch.IFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
  * Formats a Date as text with one fixed pattern.
  */
public class TimestampFormatter implements IFormatter
{
    public static final String kPattern = "yyyy-MM-dd HH:mm:ss";

    public String format (Object aValue) throws FormatterException
    {
        if (!(aValue instanceof Date))
            throw new FormatterException (FormatterException.kFormattingError);

        // A new SimpleDateFormat is made on each call, so no instance is shared between threads;
        // it uses the default time zone.
        return new SimpleDateFormat (kPattern).format ((Date)aValue);
    }
}
