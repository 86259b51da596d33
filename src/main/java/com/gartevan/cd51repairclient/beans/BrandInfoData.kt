/*
 * Holds a result plus a list of brand entries; each entry can be written to an Android Parcel and
 * rebuilt from one, so it can pass between components.
 */
package com.gartevan.cd51repairclient.beans

import android.os.Parcel
import android.os.Parcelable

data class BrandInfoData(var result: ResultBean, var brandInfo: List<BrandInfoBean>) {
    data class BrandInfoBean(var imgUrl: String, var frontImgUrl: String, var brandName: String, var typeId: String, var brandId: String):Parcelable {
        /**
         * Reads the five strings in the same order that writeToParcel writes them; changing the
         * order on either side would swap fields.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imgUrl)
            parcel.writeString(frontImgUrl)
            parcel.writeString(brandName)
            parcel.writeString(typeId)
            parcel.writeString(brandId)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Lets Android rebuild single entries, or arrays of them, from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<BrandInfoBean> {
            override fun createFromParcel(parcel: Parcel): BrandInfoBean {
                return BrandInfoBean(parcel)
            }

            /**
             * Array slots start as null until they are filled.
             */
            override fun newArray(size: Int): Array<BrandInfoBean?> {
                return arrayOfNulls(size)
            }
        }

    }
}
