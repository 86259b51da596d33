/*
 * Pairs a result status with an inbound express number and company name.
 */
package com.gartevan.cd51repairclient.beans

data class ExpressData(var result: ResultBean, var info: ExpressInfo) {

    data class ExpressInfo(var inExpressNo: String, var inExpressCompany: String)
}
