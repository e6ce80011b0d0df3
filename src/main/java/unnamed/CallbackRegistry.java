/*
 * Keeps an ordered list of callbacks and notifies each one through a shared notifier, while still
 * allowing removals during notification without shifting indices mid-loop. While dispatchDepth is
 * above zero, a removal only sets a bit for that index: firstBits covers indices 0 to 63, and
 * bits[k] covers the 64 indices starting at (k + 1) * 64. Dispatch walks the list block by block
 * and skips marked entries. When the outermost dispatch finishes, it deletes the marked entries
 * and clears their bits. addCallback, removeCallback, clone and dispatch all lock on the registry
 * itself.
 */
package unnamed;

import java.util.ArrayList;

public class CallbackRegistry implements Cloneable {
    /**
     * Number of dispatch calls now running, nested ones included; removals are deferred while it
     * is above zero.
     */
    public int dispatchDepth;
    public ArrayList callbacks = new ArrayList();
    public long firstBits = 0;
    public long[] bits;
    public final CallbackNotifier notifier;

    public CallbackRegistry(final CallbackNotifier notifier) {
        this.notifier = notifier;
    }

    public final void addCallback(Object o) {
        synchronized (this) {
            if (o != null) {
                // Adds only when the callback is absent or its last entry is already marked for
                // removal. A callback removed and re-added during dispatch therefore keeps one
                // live entry after the deferred removals run.
                int index = this.callbacks.lastIndexOf(o);
                if (index < 0 || this.isBitSet(index)) {
                    this.callbacks.add(o);
                }
            } else {
                throw new IllegalArgumentException("callback cannot be null");
            }
        }
    }

    /**
     * Example: index 130 reads bits[1] bit 2, since 130 / 64 - 1 = 1 and 130 % 64 = 2. A missing
     * array, or a block past its end, reads as unmarked.
     */
    public final boolean isBitSet(final int index) {
        if (index < 64) {
            return (this.firstBits & 1L << index) != 0x0L;
        }
        if (this.bits == null) {
            return false;
        }
        final int bitsIndex = index / 64 - 1;
        if (bitsIndex >= this.bits.length) {
            return false;
        }
        return (this.bits[bitsIndex] & 1L << index % 64) != 0x0L;
    }

    @Override
    public final Object clone() {
        CallbackRegistry callbackRegistry;
        synchronized (this) {
            callbackRegistry = null;
            try {
                // The copy shares the notifier but gets its own list holding only the unmarked
                // callbacks, with no pending bits and a depth of zero, so it can be dispatched on
                // its own.
                callbackRegistry = (CallbackRegistry) super.clone();
                callbackRegistry.firstBits = 0L;
                callbackRegistry.bits = null;
                callbackRegistry.dispatchDepth = 0;
                callbackRegistry.callbacks = new ArrayList();
                for (int i = 0, size = this.callbacks.size(); i < size; ++i) {
                    if (!this.isBitSet(i)) {
                        callbackRegistry.callbacks.add(this.callbacks.get(i));
                    }
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return callbackRegistry;
    }

    public final void dispatch(int arg, CallbackSender sender) {
        synchronized (this) {
            this.dispatchDepth++;
            final int size = this.callbacks.size();
            int lastBitsIndex = -1;
            // Snapshot of the block array taken before notifying; its length decides how far the
            // block-by-block pass reaches.
            final long[] bits = this.bits;
            int start;
            if (bits != null) {
                lastBitsIndex = bits.length - 1;
            }
            // Notifies indices below (lastBitsIndex + 2) * 64 with their skip bits, then the rest
            // with no skipping, since no bits exist for them. Example: one block (lastBitsIndex 0)
            // covers 0 to 127, so the unmasked tail starts at 128; with no blocks the tail starts
            // at 64. The tail ends at the size read before notifying.
            notifyRecursive(sender, arg, lastBitsIndex);
            notifyCallbacks(sender, arg, (lastBitsIndex + 2) * 64, size, 0L);
            // Removals requested during dispatch are applied once the outermost dispatch ends.
            if (--this.dispatchDepth == 0) {
                long[] bits2 = this.bits;
                if (bits2 != null) {
                    // Blocks go from the highest down, and removeBits goes from high index to low,
                    // so each removal leaves the indices still to be removed unchanged.
                    for (int i = bits2.length - 1; i >= 0; --i) {
                        final long removed = this.bits[i];
                        if (removed != 0x0L) {
                            start = (i + 1) * 64;
                            removeBits(start, removed);
                            this.bits[i] = 0L;
                        }
                    }
                }
                if (this.firstBits != 0x0L) {
                    removeBits(0, this.firstBits);
                    this.firstBits = 0L;
                }
            }
        }
    }

    /**
     * Skips index i + k when bit k of skipBits is set. Example: with i = 64 and skipBits 0b101,
     * indices 64 and 66 are skipped.
     */
    public final void notifyCallbacks(final CallbackSender sender, final int arg, int i, final int end, final long skipBits) {
        long mask = 1L;
        while (i < end) {
            if ((skipBits & mask) == 0x0L) {
                this.notifier.notifyCallback(this.callbacks.get(i), sender, arg);
            }
            mask <<= 1;
            ++i;
        }
    }

    /**
     * Recurses down to the firstBits block (a negative bitsIndex) before notifying, so blocks are
     * visited in ascending index order; block ends use the live list size.
     */
    public final void notifyRecursive(final CallbackSender sender, final int arg, final int bitsIndex) {
        if (bitsIndex < 0) {
            this.notifyCallbacks(sender, arg, 0, Math.min(64, this.callbacks.size()), this.firstBits);
            return;
        }
        final long skipBits = this.bits[bitsIndex];
        final int start = (bitsIndex + 1) * 64;
        this.notifyRecursive(sender, arg, bitsIndex - 1);
        this.notifyCallbacks(sender, arg, start, Math.min(this.callbacks.size(), start + 64), skipBits);
    }

    public final void removeCallback(ItemEventHandler callback) {
        synchronized (this) {
            // Outside dispatch, the first equal entry is removed at once. During dispatch, the
            // last equal entry is only marked, and a callback that is not present is ignored.
            if (this.dispatchDepth == 0) {
                this.callbacks.remove(callback);
                return;
            }
            final int lastIndex = this.callbacks.lastIndexOf(callback);
            if (lastIndex >= 0) {
                this.setBit(lastIndex);
            }
        }
    }

    /**
     * Walks from bit 63 (index start + 63) down to bit 0, so earlier removals never shift later
     * targets; each marked index must still be in the list.
     */
    public final void removeBits(int start, long removed) {
        long mask = Long.MIN_VALUE;
        for (int i = start + 64 - 1; i >= start; --i) {
            if ((removed & mask) != 0x0L) {
                this.callbacks.remove(i);
            }
            mask >>>= 1;
        }
    }

    public final void setBit(final int index) {
        if (index < 64) {
            this.firstBits |= 1L << index;
            return;
        }
        // Marked indices come from lastIndexOf, so index < size and index / 64 - 1 < size / 64; an
        // array of size / 64 words is therefore long enough. Example: size 130 and index 129 give
        // bitsIndex 1 and an array of length 2. Growing copies the old words.
        final int bitsIndex = index / 64 - 1;
        long[] bits = this.bits;
        if (bits != null) {
            if (bits.length <= bitsIndex) {
                final long[] bits2 = new long[this.callbacks.size() / 64];
                final long[] bits3 = this.bits;
                System.arraycopy(bits3, 0, bits2, 0, bits3.length);
                bits = (this.bits = bits2);
            }
        } else {
            bits = (this.bits = new long[this.callbacks.size() / 64]);
        }
        bits[bitsIndex] |= 1L << index % 64;
    }
}
