/*
 * Holds a state, code and info string as a Parcelable status record, and checks whether the code
 * marks success.
 */
package com.gartevan.cd51repairclient.beans

import android.os.Parcel
import android.os.Parcelable

data class ResultBean(
        var state: String,
        var code: String,
        var info: String) : Parcelable {

    /**
     * Parses code as a decimal integer, so "2000" gives true and "200" gives false. A non-numeric
     * or empty code makes parseInt throw NumberFormatException instead of returning false.
     */
    fun isNetResultCodeOk(): Boolean {
        return Integer.parseInt(code)== 2000
    }

    /**
     * Reads state, code and info in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
        parcel.writeString(code)
        parcel.writeString(info)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResultBean> {
        override fun createFromParcel(parcel: Parcel): ResultBean {
            return ResultBean(parcel)
        }

        override fun newArray(size: Int): Array<ResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
