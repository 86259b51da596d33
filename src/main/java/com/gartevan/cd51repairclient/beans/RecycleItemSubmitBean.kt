/*
 * Holds four strings describing an item to submit and flattens them into an Android Parcel. The
 * Parcel constructor reads the strings back in exactly the order writeToParcel writes them, so the
 * two sequences must change together.
 */
package com.gartevan.cd51repairclient.beans

import android.os.Parcel
import android.os.Parcelable

data class RecycleItemSubmitBean(
        var name: String,
        var versionId: String,
        var price: String,
        var detailIds: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(versionId)
        parcel.writeString(price)
        parcel.writeString(detailIds)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because this companion is named CREATOR, it becomes the static CREATOR field through which
     * Android rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<RecycleItemSubmitBean> {
        override fun createFromParcel(parcel: Parcel): RecycleItemSubmitBean {
            return RecycleItemSubmitBean(parcel)
        }

        override fun newArray(size: Int): Array<RecycleItemSubmitBean?> {
            return arrayOfNulls(size)
        }
    }
}
