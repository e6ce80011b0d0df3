package com.sybemex.jiffy.helpers;

import java.util.Calendar;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Steps from the start of one range towards the stop of another by a Calendar field and amount,
 * yielding a fresh Calendar for each point before the stop.
 */
public class RangeIterator implements Iterator<Calendar> {

	private final Calendar current;
	private final long stopMillis;
	private final int field;
	private final int amount;

	public RangeIterator(Range from, Range to, int field, int amount) {
		this.current = from.getStartCalendar();
		this.stopMillis = to.getStopCalendar().getTimeInMillis();
		this.field = field;
		this.amount = amount;
	}

	@Override
	public boolean hasNext() {
		return current.getTimeInMillis() < stopMillis;
	}

	@Override
	public Calendar next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		Calendar result = (Calendar) current.clone();
		current.add(field, amount);
		return result;
	}
}
