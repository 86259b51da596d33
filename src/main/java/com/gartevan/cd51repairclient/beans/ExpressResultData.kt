/*
 * Pairs a result status with a plain message string.
 */
package com.gartevan.cd51repairclient.beans

class ExpressResultData(var result: ResultBean, var msg: String)
