package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class ResumableContinuation extends AbstractTaskHolder {

  /**
   * These fields and label carry state between calls to invokeSuspend.
   */
  public BufferOwner spilledOwner;
  public Object spilledValue;
  public Serializable spilledSerializable;
  public Object spilledObject;
  public BufferItem spilledItem;
  public Iterator spilledIterator;
  public Object result;
  public int label;
  public final BufferOwner source;

  public ResumableContinuation(BufferOwner bufferOwner, AbstractTaskHolder completion) {
    super(completion);
    this.source = bufferOwner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // This sets the sign bit of label and keeps its other bits before this object is handed back
    // to source.process.
    label |= Integer.MIN_VALUE;
    return source.process(this);
  }
}
