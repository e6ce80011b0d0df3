package unnamed;

import java.io.Serializable;
import java.util.Iterator;

/**
 * A copy of a compiled coroutine's state machine whose suspend function (BufferOwner.process) is
 * not part of this program; its owner and item types are kept as Object.
 */
public final class ResumableContinuation extends AbstractTaskHolder {

  /**
   * These fields and label carry state between calls to invokeSuspend.
   */
  public Object /* BufferOwner */ spilledOwner;
  public Object spilledValue;
  public Serializable spilledSerializable;
  public Object spilledObject;
  public Object /* BufferItem */ spilledItem;
  public Iterator spilledIterator;
  public Object result;
  public int label;
  public final Object /* BufferOwner */ source;

  public ResumableContinuation(Object /* BufferOwner */ bufferOwner, AbstractTaskHolder completion) {
    super(completion);
    this.source = bufferOwner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // This sets the sign bit of label and keeps its other bits before this object is handed back
    // to source.process.
    label |= Integer.MIN_VALUE;
    // copies compiled coroutine internals of a function this program lacks
    throw new UnsupportedOperationException();
    /* return source.process(this); */
  }
}
