/*
 * Holds a result plus a list of version entries, each keeping its ids, names, image URL, sort
 * number, state and create and update times as strings.
 */
package com.gartevan.cd51repairclient.beans

data class BrandVersionData(var result: ResultBean, var versionInfo: List<VersionInfoBean>) {
    data class VersionInfoBean(var alias: String, var brandId: String,
                               var createTime: String, var deviceId: String,
                               var id: String, var imgUrl: String,
                               var sortNo: String, var state: String, var updateTime: String, var versionName: String)
}
