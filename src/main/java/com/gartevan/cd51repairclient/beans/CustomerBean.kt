/*
 * A customer record whose fields, flags and timestamps included, are all mutable Strings.
 */
package com.gartevan.cd51repairclient.beans

data class CustomerBean(var id: String, var createTime: String, var deleteFlag: String, var isBound: String, var openId: String, var phoneNumber: String,
                        var state: String, var updateTime: String)
