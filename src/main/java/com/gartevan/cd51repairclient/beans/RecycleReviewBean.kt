/*
 * Packages a version id and name with two lists, item reviews and function options, into one
 * Parcelable that can pass between Android components. writeToParcel writes the two strings and
 * then each list as a typed list. The Parcel constructor reads them back in that same order, and
 * each list element is rebuilt by its own type's CREATOR. The nested item-review type follows the
 * same pattern with three strings.
 */
package com.gartevan.cd51repairclient.beans

import android.os.Parcel
import android.os.Parcelable

data class RecycleReviewBean(
        var versionId: String,
        var versionName: String,
        var itemBeans: MutableList<RecycleItemReviewBean>,
        var functionBeans: MutableList<EvaluateData.functionOptionsItem>
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(RecycleItemReviewBean),
            parcel.createTypedArrayList(EvaluateData.functionOptionsItem.CREATOR)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(versionId)
        parcel.writeString(versionName)
        // A typed list is written as a length followed by its elements, so the reading side must
        // use the matching element CREATOR.
        parcel.writeTypedList(itemBeans)
        parcel.writeTypedList(functionBeans)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecycleReviewBean> {
        override fun createFromParcel(parcel: Parcel): RecycleReviewBean {
            return RecycleReviewBean(parcel)
        }

        override fun newArray(size: Int): Array<RecycleReviewBean?> {
            return arrayOfNulls(size)
        }
    }

    data class RecycleItemReviewBean(
            var id: String,
            var title: String,
            var detail: String
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(detail)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RecycleItemReviewBean> {
            override fun createFromParcel(parcel: Parcel): RecycleItemReviewBean {
                return RecycleItemReviewBean(parcel)
            }

            override fun newArray(size: Int): Array<RecycleItemReviewBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
