/*
 * Pairs a login result status with the returned customer bean.
 */
package com.gartevan.cd51repairclient.beans

class LoginData(var result: ResultBean, var customer: CustomerBean)
