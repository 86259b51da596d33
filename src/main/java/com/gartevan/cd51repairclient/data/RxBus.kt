/*
 * Acts as an app-wide event bus: post pushes any object into a serialized PublishRelay.
 * Subscribers from toObservable see only items posted after they subscribe, with no error or
 * completion.
 */
package com.gartevan.cd51repairclient.data

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable

class RxBus {
    private val bus: Relay<Any>

    init {
        bus = PublishRelay.create<Any>().toSerialized()
    }

    fun post(obj: Any) {
        bus.accept(obj)
    }

    fun toObservable(): Observable<Any> = bus

    object Holder {

        val instance = RxBus()
    }
}
