/*
 * Project record holding ids, a name, a colour and further settings, whose setters all mark it
 * invalid. The parcel carries the project id, parent id, name and colour, in the same order on
 * write and read. Equality and the hash use only the project id.
 */
package com.sybemex.jiffy.data;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public final class ProjectData extends DataObject {

	public final int version = 1;
	/**
	 * projectId and parentId both start at -1 until they are assigned.
	 */
	private long projectId = -1;
	private long parentId = -1;
	private String name;
	private String colorHex = "#ee0000";
	private double weight = 0;
	private double threshold = 0;
	private float scale = 0;
	private boolean archived = false;
	private long deadline = -1;

	public ProjectData() {
	}

	ProjectData(Parcel in) {
		projectId = in.readLong();
		parentId = in.readLong();
		name = in.readString();
		colorHex = in.readString();
	}

	public long getProjectId() {
		return projectId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
		this.markInvalid();
	}

	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
		this.markInvalid();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		this.markInvalid();
	}

	public String getColorHex() {
		// A null colour is returned as an empty string.
		return colorHex != null ? colorHex : "";
	}

	public void setColorHex(String colorHex) {
		this.colorHex = colorHex;
		this.markInvalid();
	}

	public int getColorInt() {
		// Color.parseColor throws IllegalArgumentException on text it cannot parse, including the
		// empty string returned for a null colour.
		return Color.parseColor(this.getColorHex());
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(projectId);
		dest.writeLong(parentId);
		dest.writeString(name);
		dest.writeString(colorHex);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (projectId ^ (projectId >>> 32));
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
		ProjectData other = (ProjectData) obj;
		if (projectId != other.projectId)
			return false;
		return true;
	}

	public static final Parcelable.Creator<ProjectData> CREATOR = new ProjectDataCreator();
}
