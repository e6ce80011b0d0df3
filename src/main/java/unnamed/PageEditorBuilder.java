/*
 * Mutable builder over a PageMessage held in the base class's instance field. Each mutator first
 * runs the same copy-on-write step: when copyOnWrite is set it calls ensureMutable and clears the
 * flag, then it hands the change to a static PageMessage method on instance. Getters skip that
 * step and read instance directly, so they see every change made so far. Nested values come from
 * other builders, and only the result of their build(), cast to the message type, is passed on.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PageEditorBuilder extends MessageLiteBuilder
{
    public final void setTitle(final String title) {
        // The first mutation after copyOnWrite is set runs ensureMutable once; clearing the flag
        // lets later mutations skip it. Leaving the guard out of any mutator would let it write to
        // instance before ensureMutable has run.
        if (this.copyOnWrite) {
            this.ensureMutable();
            this.copyOnWrite = false;
        }
        PageMessage.setTitle((PageMessage)super.instance, title);
    }
    
    public final void setEnabled(final boolean b) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setEnabled((PageMessage)super.instance, b);
    }
    
    /**
     * Reads need no copy-on-write step because nothing is changed.
     */
    public final String getLabel() {
        return ((PageMessage)super.instance).getLabel();
    }
    
    public final String getNotesText() {
        return ((PageMessage)super.instance).getNotesText();
    }
    
    public final List getItemsList() {
        // Wrapped in an unmodifiable view, so callers cannot add or remove items through the
        // returned list; changes go through addAllItems, setItem and clearItems.
        return Collections.unmodifiableList(((PageMessage)super.instance).getItems());
    }
    
    public final void clearNotes() {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.clearNotes((PageMessage)super.instance);
    }
    
    /**
     * Takes the start time as a long and passes it unchanged to PageMessage.setStartTime; no range
     * check happens here.
     */
    public final void setStartTime(final long n) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setStartTime((PageMessage)super.instance, n);
    }
    
    /**
     * No check against the start time is made in this method.
     */
    public final void setEndTime(final long n) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setEndTime((PageMessage)super.instance, n);
    }
    
    /**
     * Clears through PageMessage.clearDuration after the copy-on-write step; the builder keeps no
     * copy of the old value.
     */
    public final void clearDuration() {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.clearDuration((PageMessage)super.instance);
    }
    
    /**
     * The string goes to PageMessage.setNotes as given; this method does no null handling of its
     * own.
     */
    public final void setNotes(final String s) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setNotes((PageMessage)super.instance, s);
    }
    
    /**
     * The int colour is passed to PageMessage.setColor without conversion.
     */
    public final void setColor(final int n) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setColor((PageMessage)super.instance, n);
    }
    
    public final void clearOwner() {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.clearOwner((PageMessage)super.instance);
    }
    
    /**
     * Calls PageMessage.setOwnerName, a separate setter from the one setOwner uses.
     */
    public final void setOwnerName(final String s) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setOwnerName((PageMessage)super.instance, s);
    }
    
    /**
     * Passes the int priority straight through; this builder does not limit its range.
     */
    public final void setPriority(final int n) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setPriority((PageMessage)super.instance, n);
    }
    
    /**
     * Stores the long due date; clearDueDate below is its clearing counterpart.
     */
    public final void setDueDate(final long n) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setDueDate((PageMessage)super.instance, n);
    }
    
    public final void clearDueDate() {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.clearDueDate((PageMessage)super.instance);
    }
    
    /**
     * Hands the whole ArrayList to PageMessage.addAllItems in one call, after a single
     * copy-on-write step rather than one step per element.
     */
    public final void addAllItems(final ArrayList list) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.addAllItems((PageMessage)super.instance, list);
    }
    
    /**
     * Same bulk path as addAllItems, for tags.
     */
    public final void addAllTags(final ArrayList list) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.addAllTags((PageMessage)super.instance, list);
    }
    
    /**
     * Same bulk path again, for history entries.
     */
    public final void addAllHistory(final ArrayList list) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.addAllHistory((PageMessage)super.instance, list);
    }
    
    /**
     * Builds the message from itemBuilder first and passes that result on; itemBuilder itself is
     * not kept by this builder.
     */
    public final void setMessage(final ItemBuilder itemBuilder) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setMessage((PageMessage)super.instance, (ItemMessage)itemBuilder.build());
    }
    
    /**
     * Passes the summary string to PageMessage.setSummary unchanged.
     */
    public final void setSummary(final String s) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setSummary((PageMessage)super.instance, s);
    }
    
    /**
     * As in setMessage, the CustomerBuilder is built and only the CustomerMessage result reaches
     * instance.
     */
    public final void setCustomer(final CustomerBuilder customerBuilder) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setCustomer((PageMessage)super.instance, (CustomerMessage)customerBuilder.build());
    }
    
    /**
     * After this, getItemsList reads whatever list instance then holds.
     */
    public final void clearItems() {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.clearItems((PageMessage)super.instance);
    }
    
    public final void clearTags() {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.clearTags((PageMessage)super.instance);
    }
    
    public final void clearHistory() {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.clearHistory((PageMessage)super.instance);
    }
    
    public final void clearProject() {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.clearProject((PageMessage)super.instance);
    }
    
    public final void clearStatus() {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.clearStatus((PageMessage)super.instance);
    }
    
    public final void clearMessage() {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.clearMessage((PageMessage)super.instance);
    }
    
    public final void clearCustomer() {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.clearCustomer((PageMessage)super.instance);
    }
    
    /**
     * Status is an int passed as is; clearStatus above is the clearing call.
     */
    public final void setStatus(final int n) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setStatus((PageMessage)super.instance, n);
    }
    
    public final void setProject(final String s) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setProject((PageMessage)super.instance, s);
    }
    
    public final void setDescription(final String s) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setDescription((PageMessage)super.instance, s);
    }
    
    /**
     * The URL string is stored as given; nothing here parses it.
     */
    public final void setIconUrl(final String s) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setIconUrl((PageMessage)super.instance, s);
    }
    
    public final void setCode(final String s) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setCode((PageMessage)super.instance, s);
    }
    
    public final void setOwner(final String s) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setOwner((PageMessage)super.instance, s);
    }
    
    public final void setLevel(final int n) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setLevel((PageMessage)super.instance, n);
    }
    
    /**
     * Passes the whole int to PageMessage.setFlags; no bits are combined with earlier values here.
     */
    public final void setFlags(final int n) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setFlags((PageMessage)super.instance, n);
    }
    
    /**
     * One of three separate long timestamps, each with its own PageMessage setter: updatedAt here,
     * createdAt and timestamp below.
     */
    public final void setUpdatedAt(final long n) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setUpdatedAt((PageMessage)super.instance, n);
    }
    
    public final void setLabel(final String s) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setLabel((PageMessage)super.instance, s);
    }
    
    public final void setCreatedAt(final long n) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setCreatedAt((PageMessage)super.instance, n);
    }
    
    /**
     * Takes no arguments; after the copy-on-write step PageMessage.setDefaults works on instance
     * alone.
     */
    public final void setDefaults() {
        final String model = Build.MODEL;
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setDefaults((PageMessage)super.instance);
    }
    
    public final void setTimestamp(final long n) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setTimestamp((PageMessage)super.instance, n);
    }
    
    /**
     * Replaces the entry at index n with the built ItemMessage; n is not range-checked in this
     * method.
     */
    public final void setItem(final int n, final ItemBuilder itemBuilder) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setItem((PageMessage)super.instance, n, (ItemMessage)itemBuilder.build());
    }
    
    /**
     * Contact strings: email here and phone below, each passed unchanged to its own PageMessage
     * setter.
     */
    public final void setEmail(final String s) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setEmail((PageMessage)super.instance, s);
    }
    
    public final void setPhone(final String s) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setPhone((PageMessage)super.instance, s);
    }
    
    /**
     * Size is a long passed through unchanged.
     */
    public final void setSize(final long n) {
        if (super.copyOnWrite) {
            super.ensureMutable();
            super.copyOnWrite = false;
        }
        PageMessage.setSize((PageMessage)super.instance, n);
    }
    
    /**
     * The fw3 message becomes the base class's instance; the PageMessage casts in every method
     * require it to be one.
     */
    public PageEditorBuilder(final fw3 message) {
        super(message);
    }
}
