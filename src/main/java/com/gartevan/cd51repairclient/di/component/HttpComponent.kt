package com.gartevan.cd51repairclient.di.component

import com.gartevan.cd51repairclient.network.ApiService

/**
 * Exposes the Retrofit-backed ApiService so dependents can obtain it without building the HTTP
 * stack themselves.
 */
interface HttpComponent {
    val httpService: ApiService
}
