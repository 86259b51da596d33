/*
 * Bundles a submission's result, order id, mailing details and a list of precaution strings into a
 * Parcelable that can pass between Android components. The result and the mail info go through
 * writeParcelable, which records each object's class so that readParcelable can find it through
 * the given class loader. The order id and the precautions are written as plain strings. The
 * constructor reads in exactly the write order, so reordering either side misaligns every later
 * field. The nested MailInfoBean flattens its four strings the same way.
 */
package com.gartevan.cd51repairclient.beans

import android.os.Parcel
import android.os.Parcelable

data class RecycleSubmitResultData(
        var result: ResultBean,
        var orderId: String,
        var mailInfo: MailInfoBean,
        var precautions: MutableList<String>
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(ResultBean::class.java.classLoader),
            parcel.readString(),
            parcel.readParcelable(MailInfoBean::class.java.classLoader),
            parcel.createStringArrayList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(result, flags)
        parcel.writeString(orderId)
        parcel.writeParcelable(mailInfo, flags)
        parcel.writeStringList(precautions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecycleSubmitResultData> {
        override fun createFromParcel(parcel: Parcel): RecycleSubmitResultData {
            return RecycleSubmitResultData(parcel)
        }

        override fun newArray(size: Int): Array<RecycleSubmitResultData?> {
            return arrayOfNulls(size)
        }
    }

    data class MailInfoBean(
            var areaCode: String,
            var address: String,
            var tel: String,
            var contactPerson: String
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
        }

        /**
         * These four writes must stay in the same order as the four reads in the constructor
         * above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(areaCode)
            parcel.writeString(address)
            parcel.writeString(tel)
            parcel.writeString(contactPerson)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MailInfoBean> {
            override fun createFromParcel(parcel: Parcel): MailInfoBean {
                return MailInfoBean(parcel)
            }

            override fun newArray(size: Int): Array<MailInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
