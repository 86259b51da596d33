/*
 * Pairs a result with a list of version entries, and each entry can pass through a Parcel as three
 * strings written and read back in one fixed order.
 */
package com.gartevan.cd51repairclient.beans

import android.os.Parcel
import android.os.Parcelable

data class RecyclerVersionData(
        var result: ResultBean,
        var versionList: List<RecyclerVersionBean>
){
    data class RecyclerVersionBean(
            var id: String,
            var hprice: String,
            var versionName: String
    ): Parcelable {
            /**
             * Reads in the same order writeToParcel writes, and the !! throws if a null string is
             * read.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(hprice)
                parcel.writeString(versionName)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Named CREATOR so that Android's Parcelable machinery can find it and rebuild
             * entries.
             */
            companion object CREATOR : Parcelable.Creator<RecyclerVersionBean> {
                override fun createFromParcel(parcel: Parcel): RecyclerVersionBean {
                    return RecyclerVersionBean(parcel)
                }

                override fun newArray(size: Int): Array<RecyclerVersionBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
}
