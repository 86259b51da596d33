/*
 * Pairs a ResultBean with a list of version entries, each holding only an id and name string.
 */
package com.gartevan.cd51repairclient.beans

import com.gartevan.cd51repairclient.beans.DiskUpgradeVersionData.versionDiskBean

data class DiskUpgradeVersionData(var result: ResultBean, var versionList: List<versionDiskBean>) {
    data class versionDiskBean(var versionId: String, var versionName: String)
}
