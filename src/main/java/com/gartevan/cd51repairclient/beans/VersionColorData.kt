/*
 * Pairs a ResultBean status with a list of color entries. Neither class is Parcelable, so these
 * values are not passed between components through a Parcel.
 */
package com.gartevan.cd51repairclient.beans

data class VersionColorData(
        var result: ResultBean,
        var colorList: List<VersionColorBean>
) {
    data class VersionColorBean(
            var colorName: String,
            var createTime: Long,
            var id: String,
            var sortNo: String,
            var updateTime: String,
            var versionId: String
    )
}
