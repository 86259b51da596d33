/*
 * Pairs each language with a query-string fragment, starting with '&', that names it.
 */
package com.gartevan.cd51repairclient.data

enum class Language(private val code: String) {
    EN("&language=en"),
    CN("&language=zh-cn");

    fun getCode(): String {
        return code
    }
}
