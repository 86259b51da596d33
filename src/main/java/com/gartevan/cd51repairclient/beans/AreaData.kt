/*
 * Holds a result, a tag and a list of area–code pairs.
 */
package com.gartevan.cd51repairclient.beans

data class AreaData(var result: ResultBean, var areaList: List<AreaBean>, var tag: String) {
    data class AreaBean(var area: String, var code: String)
}
