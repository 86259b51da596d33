/*
 * Models a repair fault response: a result plus a list of fault parts, each pairing one fault
 * description with the repair options offered for it. The three nested beans implement Parcelable
 * by hand so they can travel between Android components inside a Bundle or Intent. Each parcel
 * constructor must read fields in exactly the order its writeToParcel writes them. RepairFaultData
 * itself is not Parcelable, so only the nested beans can be parcelled. OptionBean can also be
 * turned into a RepairItemSubmitBean.
 */
package com.gartevan.cd51repairclient.beans

import android.os.Parcel
import android.os.Parcelable

data class RepairFaultData(var result: ResultBean,var planList: List<FaultPartBean>){
    data class FaultPartBean(var faultVO: FaultVOBean, var planList: List<OptionBean>) : Parcelable{
        /**
         * Reads faultVO first and then the option list, mirroring writeToParcel. The !! makes
         * unparcelling throw a NullPointerException if either value came back null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<FaultVOBean>(FaultVOBean::class.java.getClassLoader())!!,
            parcel.createTypedArrayList(OptionBean.CREATOR)!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(faultVO, flags)
            // writeTypedList writes the list size and then each OptionBean through its own
            // writeToParcel. The constructor reads it back with createTypedArrayList and
            // OptionBean.CREATOR.
            parcel.writeTypedList(planList)
        }

        override fun describeContents(): Int {
            // Zero means these beans hold no file descriptors.
            return 0
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
         * Parcelable machinery looks up when it rebuilds an instance.
         */
        companion object CREATOR : Parcelable.Creator<FaultPartBean> {
            override fun createFromParcel(parcel: Parcel): FaultPartBean {
                return FaultPartBean(parcel)
            }

            override fun newArray(size: Int): Array<FaultPartBean?> {
                // Returns an array of nulls of the given size for the framework to fill.
                return arrayOfNulls(size)
            }
        }
    }
    data class FaultVOBean(var createTime: String, var id: String, var imgUrl1: String, var name: String, var orderImgUrl: String, var padImgUrl: String, var phoneImgUrl: String, var remark: String, var singleName: String, var sortNo: String, var updateTime: String): Parcelable{
        /**
         * Reads the eleven strings in declaration order, matching the writes from createTime to
         * updateTime. Every field is a String, so swapping two reads would not fail; it would
         * silently move values into the wrong fields. writeString accepts null, but the !! here
         * throws on a null read.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(createTime)
            parcel.writeString(id)
            parcel.writeString(imgUrl1)
            parcel.writeString(name)
            parcel.writeString(orderImgUrl)
            parcel.writeString(padImgUrl)
            parcel.writeString(phoneImgUrl)
            parcel.writeString(remark)
            parcel.writeString(singleName)
            parcel.writeString(sortNo)
            parcel.writeString(updateTime)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FaultVOBean> {
            override fun createFromParcel(parcel: Parcel): FaultVOBean {
                return FaultVOBean(parcel)
            }

            override fun newArray(size: Int): Array<FaultVOBean?> {
                return arrayOfNulls(size)
            }
        }
    }
    data class OptionBean(var colorId: String, var createTime: String, var devicePartId: String, var faultPartDetail: String, var faultPartId: String, var id: String, var isNeed: String, var isSh: String, var oldPrice: String, var plan: String, var price: String, var receiveNeed: String, var sortNo: String, var state: String, var updateTime: String): Parcelable{
        /**
         * Reads the same fifteen fields in the same order as writeToParcel, from colorId to
         * updateTime. As with FaultVOBean, a null field fails here on read and not when it is
         * written.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(colorId)
            parcel.writeString(createTime)
            parcel.writeString(devicePartId)
            parcel.writeString(faultPartDetail)
            parcel.writeString(faultPartId)
            parcel.writeString(id)
            parcel.writeString(isNeed)
            parcel.writeString(isSh)
            parcel.writeString(oldPrice)
            parcel.writeString(plan)
            parcel.writeString(price)
            parcel.writeString(receiveNeed)
            parcel.writeString(sortNo)
            parcel.writeString(state)
            parcel.writeString(updateTime)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OptionBean> {
            override fun createFromParcel(parcel: Parcel): OptionBean {
                return OptionBean(parcel)
            }

            override fun newArray(size: Int): Array<OptionBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Passes five of the fifteen fields, in this order, to the RepairItemSubmitBean
         * constructor. The other ten, such as oldPrice, state and colorId, are not carried over.
         */
        fun castToRepairItemBean(): RepairItemSubmitBean{
            return RepairItemSubmitBean(faultPartId,faultPartDetail,price,id,plan)
        }
    }



}
