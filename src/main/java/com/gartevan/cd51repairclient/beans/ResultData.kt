/*
 * Pairs a ResultBean status with a tag string; it is not Parcelable.
 */
package com.gartevan.cd51repairclient.beans

data class ResultData(var result: ResultBean, var tag: String)
