/*
 * Builds the API base URL and reports network and proxy state. getBaseUrl keeps the host name when
 * a JVM HTTP proxy is set; otherwise it asks HttpDns for an IPv4 address and puts it in place of
 * the host. When no address comes back, it keeps the name.
 */
package com.gartevan.cd51repairclient.data

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.alibaba.sdk.android.httpdns.HttpDns
import com.gartevan.cd51repairclient.AppApplication

class NetworkUtils {
    private val pathPrefix = "/51xiu-sroutine/"
    private val scheme = "https://"

    //设置了代理时直接使用域名，否则尝试通过HttpDNS解析出IP
    fun getBaseUrl(mContext: Context): String {
        val domains = "api.service.example"
        Log.v("appMoudle", "域名：" + domains)
        if (isProxyEnabled(mContext)) {
            //不使用HttpDNS
            return scheme + domains + pathPrefix
        } else {
            val httpDnsService = HttpDns.getService(mContext, "YOUR_HTTPDNS_ACCOUNT_ID")
            //设置日志可以观察DNS解析情况，上线时注意关闭
            httpDnsService.setLogEnabled(false)
            // The asynchronous lookup does not wait; a null result sends this call to the host
            // name while a later call may get the IP.
            val ipsV4 = httpDnsService.getIpByHostAsync(domains)

            if (ipsV4 != null) {
                //使用HttpDNS中的HOST做跳转
                return scheme + ipsV4 + pathPrefix
            }
            //默认使用DNS解析
            return scheme + domains + pathPrefix
        }
    }

    fun isNetworkAvailable(app: AppApplication): Boolean {
        val connecMgr = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connecMgr.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network, which yields false.
        return info != null && info.isConnectedOrConnecting
    }

    fun isProxyEnabled(ctx: Context): Boolean {
        val host = System.getProperty("http.proxyHost")
        val portStr = System.getProperty("http.proxyPort")
        // A missing port becomes -1, so a proxy counts only when both host and port are set; for
        // example, host set and port unset gives false. A non-numeric port throws
        // NumberFormatException.
        val port = Integer.parseInt(if (portStr != null) portStr else "-1")
        return host != null && port != -1
    }

}
