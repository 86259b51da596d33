package com.gartevan.cd51repairclient.di.component

import com.gartevan.cd51repairclient.network.IHttpService

/**
 * Exposes the Retrofit-backed IHttpService so dependents can obtain it without building the HTTP
 * stack themselves.
 */
interface HttpComponent {
    val httpService: IHttpService
}
