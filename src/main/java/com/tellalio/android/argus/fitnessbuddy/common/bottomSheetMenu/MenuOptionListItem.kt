package com.tellalio.android.argus.fitnessbuddy.common.bottomSheetMenu

import android.os.Parcel
import android.os.Parcelable

/**
 * One option of the bottom sheet menu: its title, icon (drawable resource) and the action code
 * (MenuOptionBottomSheetDialogFragment.MenuActions) reported back when it is picked.
 */
data class MenuOptionListItem(val title: String, val icon: Int, val action: Int) : Parcelable {

    val img: Int
        get() = icon

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(icon)
        parcel.writeInt(action)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MenuOptionListItem> {
        override fun createFromParcel(parcel: Parcel): MenuOptionListItem =
            MenuOptionListItem(parcel.readString() ?: "", parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<MenuOptionListItem?> = arrayOfNulls(size)
    }
}
