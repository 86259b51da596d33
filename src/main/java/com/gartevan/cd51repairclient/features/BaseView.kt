/*
 * Callbacks through which screens receive results, messages, errors and loading changes.
 */
package com.gartevan.cd51repairclient.features

interface BaseView {
    fun onSuccess(successObj: Any)
    fun onMessage(msg: String)
    fun onError(e: Throwable)
    fun showLoading()
    fun hideLoading()
}
