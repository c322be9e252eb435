/*
 * A Parcelable pairing picked image paths with a title, so it can be passed in an Intent or
 * Bundle.
 */
package com.wx.scan.fingertip.dao

import android.os.Parcel
import android.os.Parcelable

/** Images picked in the album: their file paths and a title. */
class Photo(var paths: ArrayList<String>?, var title: String) : Parcelable {

    /**
     * Reads fields in writeToParcel's order, paths then title; a null title becomes an empty
     * string.
     */
    constructor(parcel: Parcel) : this(parcel.createStringArrayList(), parcel.readString() ?: "")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(paths)
        dest.writeString(title)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel) = Photo(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Photo>(size)
    }
}
