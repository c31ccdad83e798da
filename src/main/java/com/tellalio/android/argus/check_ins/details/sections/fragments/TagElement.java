package com.tellalio.android.argus.check_ins.details.sections.fragments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag offered for a check-in: the caption shown, the icon name and the tag sent to the server.
 * An element made with the empty constructor is a placeholder that only fills a grid row.
 */
public class TagElement implements Parcelable {

    private final String text;
    private final String iconName;
    private final String serverTag;
    private final boolean custom;
    private final boolean placeHolder;
    private boolean selected;

    /** A placeholder. */
    public TagElement() {
        this(null, null, null, false, true);
    }

    public TagElement(String text, String iconName, String serverTag, boolean custom) {
        this(text, iconName, serverTag, custom, false);
    }

    private TagElement(String text, String iconName, String serverTag, boolean custom, boolean placeHolder) {
        this.text = text;
        this.iconName = iconName;
        this.serverTag = serverTag;
        this.custom = custom;
        this.placeHolder = placeHolder;
    }

    protected TagElement(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readInt() != 0, in.readInt() != 0);
        selected = in.readInt() != 0;
    }

    public String getText() {
        return text;
    }

    public String getIconName() {
        return iconName;
    }

    public String getServerTag() {
        return serverTag;
    }

    /** True for a tag the user typed in himself. */
    public boolean isCustom() {
        return custom;
    }

    public boolean isPlaceHolder() {
        return placeHolder;
    }

    /** Placeholders cannot be picked. */
    public boolean isSelectable() {
        return !placeHolder;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(iconName);
        dest.writeString(serverTag);
        dest.writeInt(custom ? 1 : 0);
        dest.writeInt(placeHolder ? 1 : 0);
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TagElement> CREATOR = new Creator<TagElement>() {
        @Override
        public TagElement createFromParcel(Parcel in) {
            return new TagElement(in);
        }

        @Override
        public TagElement[] newArray(int size) {
            return new TagElement[size];
        }
    };

    @Override
    public String toString() {
        return text;
    }
}
