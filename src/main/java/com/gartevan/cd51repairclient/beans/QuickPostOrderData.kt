/*
 * Pairs a quick post order result status with a message string.
 */
package com.gartevan.cd51repairclient.beans

data class QuickPostOrderData(var result: ResultBean, var msg: String)
