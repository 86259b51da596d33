// Stand-in for Alibaba's HTTPDNS SDK (not served here): resolves host names with the system
// resolver in the background and answers from its cache.
package com.alibaba.sdk.android.httpdns

import android.content.Context
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

object HttpDns {
    private val services = ConcurrentHashMap<String, HttpDnsService>()

    /** The context is not used: callers may pass an Application that was never attached. */
    @JvmStatic
    fun getService(context: Context?, accountId: String): HttpDnsService =
            services.getOrPut(accountId) { HttpDnsService() }
}

class HttpDnsService {
    private val addresses = ConcurrentHashMap<String, String>()
    private val started = ConcurrentHashMap.newKeySet<String>()
    private var logEnabled = false

    fun setLogEnabled(enabled: Boolean) {
        logEnabled = enabled
    }

    /** The cached IPv4 address of host, or null while its first resolution is under way. */
    fun getIpByHostAsync(host: String): String? {
        if (started.add(host)) {
            Thread {
                try {
                    addresses[host] = InetAddress.getByName(host).hostAddress
                } catch (e: Exception) {
                    if (logEnabled) e.printStackTrace()
                    started.remove(host)
                }
            }.start()
        }
        return addresses[host]
    }
}
