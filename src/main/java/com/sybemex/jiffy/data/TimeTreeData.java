/*
 * Represents one node in the activity tree: a key, an optional parent key, a sort order, a label,
 * an optional colour, and enabled, selected, pinned and archived flags. When a colour is set, a
 * shared Paint and a ColorDrawable swatch are kept in step with it for drawing. Depth is computed
 * by following parent keys through TimeDataStore until a lookup returns null. Parcel writing puts
 * presence flags before the nullable parent key and colour, and the Parcel constructor reads them
 * back in the same order.
 */
package com.sybemex.jiffy.data;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * DataObject representing a node in the tree of activities
 */
public final class TimeTreeData extends DataObject {

  public static final Parcelable.Creator<TimeTreeData> CREATOR = new TimeTreeDataCreator();

  public final int version = 1;
  /**
   * -1 until a key is assigned; equality and hashing depend on it.
   */
  private long key = -1;
  private long sortOrder = -1;
  /**
   * Null means the node has no parent.
   */
  private Long parentKey = null;
  private String label;
  private Integer color = null;

  private boolean enabled = false;
  private boolean selected = true;

  private boolean pinned = false;

  private Paint paint;
  private Drawable swatch;

  public long getKey() {
    return key;
  }

  public void setKey(long i) {
    key = i;
    markInvalid();
  }

  public long getSortOrder() {
    return sortOrder;
  }

  public void setSortOrder(long i) {
    sortOrder = i;
    markInvalid();
  }

  public Long getParentKey() {
    return parentKey;
  }

  public void setParentKey(Long i) {
    parentKey = i;
    markInvalid();
  }

  public String getLabel() {
    return label;
  }

  public String getName() {
    return getLabel();
  }

  public void setLabel(String s) {
    label = s;
    markInvalid();
  }

  public Integer getColor() {
    return color;
  }

  /**
   * ORs in full alpha so the colour is opaque, e.g. 0x336699 becomes 0xFF336699; null leaves
   * colour, paint and swatch unchanged but still marks the node invalid.
   */
  public void setColor(Integer color) {
    if (color != null) {
      this.color = 0xFF000000 | color;
      paint.setColor(this.color);
      swatch = new ColorDrawable(this.color);
    }
    markInvalid();
  }

  public Paint getPaint() {
    return paint;
  }

  /**
   * Returns true if this tree node is in the "enabled" state
   * 
   * @return True if enabled.
   */
  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Unlike the data setters, this and setSelected do not call markInvalid.
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public TimeTreeData() {
    // Created here so setColor and the Parcel constructor can colour it right away.
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Like equals, uses only key.
    result = prime * result + (int) (key ^ (key >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    TimeTreeData other = (TimeTreeData) obj;
    if (key != other.key)
      return false;
    return true;
  }

  /**
   * Get the "nesting depth" in the tree of activities
   * 
   * @return The depth of this node.
   */
  public int getDepth() {
    // Counts ancestors: each step looks up the current node's parent key and stops once
    // TimeDataStore returns null.
    TimeTreeData p = TimeDataStore.getTimeTree(getParentKey());
    int depth = 0;
    while (p != null) {
      p = TimeDataStore.getTimeTree(p.getParentKey());
      depth++;
    }
    return depth;
  }

  @Override
  public String toString() {
    // A null parentKey prints as "null" through %d.
    return String.format("(%d, parent:%d) %s", key, parentKey, label);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public Boolean isReadOnly() {
    return false;
  }

  /**
   * Set the archived property for this DataObject.
   */
  public void setArchived(boolean archived) {
    this.archived = archived;
  }

  /**
   * Get the archived property for this DataObject.
   * 
   * @return true if this DataObject has been archived.
   */
  public boolean isArchived() {
    return this.archived;
  }

  private boolean archived = false;


  TimeTreeData(Parcel parcel) {
    // Runs the default constructor first so paint exists before a parcelled colour is applied to
    // it.
    this();
    // Array sizes must match the two- and three-element arrays writeToParcel writes, and fields
    // are read in its order.
    boolean[] values = new boolean[2];
    key = parcel.readLong();
    sortOrder = parcel.readLong();
    label = parcel.readString();
    parcel.readBooleanArray(values);

    if (values[0]) {
      parentKey = parcel.readLong();
    } else {
      parentKey = null;
    }


    if (values[1]) {
      color = parcel.readInt();
      paint.setColor(color);
      swatch = new ColorDrawable(color);
    } else {
      color = null;
    }

    boolean[] moreValues = new boolean[3];
    parcel.readBooleanArray(moreValues);
    enabled = moreValues[0];
    selected = moreValues[1];
    archived = moreValues[2];
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeLong(key);
    parcel.writeLong(sortOrder);
    parcel.writeString(label);

    // Presence flags let the reader know whether the nullable parent key and colour follow, since
    // null values are not written.
    boolean[] values = {parentKey != null, color != null};

    parcel.writeBooleanArray(values);

    if (values[0]) {
      parcel.writeLong(parentKey);
    }

    if (values[1]) {
      parcel.writeInt(color);
    }
    parcel.writeBooleanArray(new boolean[] {enabled, selected, archived});
  }
}
