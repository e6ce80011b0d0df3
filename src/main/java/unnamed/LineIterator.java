/*
 * Splits a character sequence into lines lazily, treating \n, \r and \r\n as breaks and leaving
 * them out of the returned strings. hasNext scans from lineStart for the next break and caches the
 * outcome in state, lineEnd and delimiterLength. next returns the cached line and moves lineStart
 * past the break. The segment after the last break is returned once, even when empty, so "a\n"
 * yields "a" and then "", and empty text yields one "".
 */
package unnamed;

import java.util.Iterator;

public final class LineIterator implements Iterator, Countable {

    // 0 = not computed, 1 = next line ready, 2 = exhausted
    public byte state;
    public int lineStart;
    public int lineEnd;
    // Length of the line break after the current line, -1 when there is none.
    public int delimiterLength;
    public final CharSequence text;

    public LineIterator(CharSequence text) {
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        byte state = this.state;

        if (state != 0) {
            return state == 1;
        } else if (delimiterLength < 0) {
            this.state = 2;
            return false;
        } else {
            CharSequence text = this.text;
            int epos = text.length();
            int spos = lineStart;
            int len = text.length();
            // Starts at 2 for \r\n and drops to 1 for a lone \n or \r.
            int nextDelimiterLength = 2;
            while (true) {
                if (spos >= len) {
                    // -1 marks this as the last line; the following hasNext sees it and ends
                    // iteration.
                    nextDelimiterLength = -1;
                    break;
                }

                char c2 = text.charAt(spos);
                if (c2 != '\n' && c2 != '\r') {
                    spos++;
                    continue;
                }

                if (c2 != '\r' || spos + 1 >= text.length() || text.charAt(spos + 1) != '\n') {
                    nextDelimiterLength = 1;
                }

                epos = spos;
                break;
            }

            this.state = 1;
            delimiterLength = nextDelimiterLength;
            lineEnd = epos;
            return true;
        }
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            this.state = 0;
            int epos = this.lineEnd;
            int spos = this.lineStart;
            // For the last line this sets lineStart to lineEnd - 1, but it is never read again
            // because delimiterLength is negative.
            this.lineStart = delimiterLength + epos;
            return this.text.subSequence(spos, epos).toString();
        }
        Checks.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
