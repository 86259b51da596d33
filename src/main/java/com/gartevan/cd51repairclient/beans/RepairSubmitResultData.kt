/*
 * Carries a ResultBean status, an order id string, a nested contact and mailing record, and a list
 * of note strings between Android components as a Parcel. Each class writes its fields in a fixed
 * order and reads them back in that same order. Its CREATOR companion rebuilds instances on the
 * receiving side.
 */
package com.gartevan.cd51repairclient.beans

import android.os.Parcel
import android.os.Parcelable

data class RepairSubmitResultData(
        var result: ResultBean,
        var orderId: String,
        var mailInfo: MailInfoBean,
        var precautions: List<String>) : Parcelable {


    /**
     * Fields are read in the order writeToParcel writes them (result, orderId, mailInfo,
     * precautions), so changing one order without the other mixes up the fields. Each nested bean
     * is read with its own class loader so that its CREATOR can be found.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable<ResultBean>(ResultBean::class.java.classLoader),
            parcel.readString(),
            parcel.readParcelable<MailInfoBean>(MailInfoBean::class.java.classLoader),
            parcel.createStringArrayList())

    /**
     * writeParcelable records each nested bean's class and then calls that bean's own
     * writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(result, flags)
        parcel.writeString(orderId)
        parcel.writeParcelable(mailInfo, flags)
        parcel.writeStringList(precautions)
    }

    /**
     * Zero means the Parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    data class MailInfoBean(
            var areaCode: String,
            var address: String,
            var tel: String,
            var contactPerson: String) : Parcelable {
        /**
         * Reads the four strings back in declaration order, which matches the order writeToParcel
         * writes them.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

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


    /**
     * newArray returns an array of the requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<RepairSubmitResultData> {
        override fun createFromParcel(parcel: Parcel): RepairSubmitResultData {
            return RepairSubmitResultData(parcel)
        }

        override fun newArray(size: Int): Array<RepairSubmitResultData?> {
            return arrayOfNulls(size)
        }
    }
}
