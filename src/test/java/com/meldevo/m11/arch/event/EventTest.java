/*
 * Checks that an Event's timestamp formatter renders the event's Date with TimestampFormatter's
 * pattern. A String is refused with kFormattingError even when it looks like a date.
 */
package com.meldevo.m11.arch.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.meldevo.m11.arch.FormatterException;
import com.meldevo.m11.arch.ObjectId;

import java.util.GregorianCalendar;

import org.junit.Test;

public class EventTest
{
	@Test
	public void theTimestampFormatterFormatsTheTimestampAndRefusesOtherValues() throws Exception
	{
		Event anEvent = new Event(new ObjectId("1.1.2"));
		// GregorianCalendar counts months from zero, so 11 is the twelfth month; HH and mm pad
		// hour 5 and minute 6 to 05 and 06.
		anEvent.setTimestamp(new GregorianCalendar(2026, 11, 12, 5, 6, 7).getTime());

		assertEquals("2026-12-12 05:06:07", anEvent.getTimestampFormatter().format(anEvent.getTimestamp()));
		try
		{
			// The String is not a Date, so format throws instead of parsing it.
			anEvent.getTimestampFormatter().format("2026-12-12");
			fail();
		}
		catch (FormatterException e)
		{
			assertEquals(FormatterException.kFormattingError, e.getReason());
		}
	}
}
