/*
 * Holds an evaluation response: a result bean, a list of function options, and detail groups that
 * each hold a typed list of id/text items. Only the function option items can be written into an
 * Android Parcel.
 */
package com.gartevan.cd51repairclient.beans

import android.os.Parcel
import android.os.Parcelable

data class EvaluateData(var result: ResultBean, var functionOptionsList: MutableList<functionOptionsItem>, var detailInfoList: MutableList<EvaluateBean>) {

    data class EvaluateBean(var typeName: String, var typeId: String, var detail: MutableList<EvaluateItemBean>)
    data class EvaluateItemBean(var id: String, var datail: String)
    data class functionOptionsItem(var id: String, var detailName: String) : Parcelable {
        /**
         * Reads the two strings in the same order writeToParcel writes them; a null string throws
         * a NullPointerException.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(detailName)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Lets Android rebuild items from a Parcel through the Parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<functionOptionsItem> {
            override fun createFromParcel(parcel: Parcel): functionOptionsItem {
                return functionOptionsItem(
                    parcel
                )
            }

            override fun newArray(size: Int): Array<functionOptionsItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
