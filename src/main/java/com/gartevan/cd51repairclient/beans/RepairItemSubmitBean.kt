/*
 * Carries one repair item for submission, with a fault part id and detail, a price, and a plan id
 * and text, all as strings. It passes through a Parcel as five strings in a fixed order.
 */
package com.gartevan.cd51repairclient.beans

import android.os.Parcel
import android.os.Parcelable

data class RepairItemSubmitBean(
    var faultPartId: String,
    var faultPartDetail: String,
    var price: String,
    var planId: String,
    var plan: String
): Parcelable {
    /**
     * The read order must match writeToParcel, because all fields are strings and a swap would
     * silently mix values. The !! throws on a null read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(faultPartId)
        parcel.writeString(faultPartDetail)
        parcel.writeString(price)
        parcel.writeString(planId)
        parcel.writeString(plan)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable machinery can find it.
     */
    companion object CREATOR : Parcelable.Creator<RepairItemSubmitBean> {
        override fun createFromParcel(parcel: Parcel): RepairItemSubmitBean {
            return RepairItemSubmitBean(parcel)
        }

        override fun newArray(size: Int): Array<RepairItemSubmitBean?> {
            return arrayOfNulls(size)
        }
    }
}
