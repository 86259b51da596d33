/*
 * Pairs an evaluation result status with the quoted price as text.
 */
package com.gartevan.cd51repairclient.beans

data class EvaluateResultData(var result: ResultBean, var price: String)
