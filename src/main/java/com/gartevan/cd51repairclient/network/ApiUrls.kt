/*
 * Supplies the absolute URL for each backend endpoint by joining a base URL to a fixed relative
 * path. Every getter recomputes the base, so each call repeats the proxy check and the HttpDns
 * lookup. The host part can switch from name to IP between calls once the lookup has a result.
 */
package com.gartevan.cd51repairclient.network

import android.util.Log
import com.alibaba.sdk.android.httpdns.HttpDns
import com.gartevan.cd51repairclient.AppApplication
import com.gartevan.cd51repairclient.data.NetworkUtils

/**
 * Api地址
 */
class ApiUrls {
    private val scheme = "https://"
    /**
     * The prefix ends with a slash and no path below starts with one, so plain concatenation gives
     * one separator; e.g. getLoginUrl yields scheme, host, "/51xiu-sroutine/" and
     * "v1/appCustomer/login" in sequence.
     */
    private val pathPrefix = "/51xiu-sroutine/"
    private val brandQueryPath = "v1/brand/query"
    private val orderSubmitPath = "v1/order/orderSubmit"
    private val versionByIdPath = "v1/version/queryById"
    private val versionColorPath = "v1/version/queryVersionColor"
    private val faultByIdPath = "v1/fault/queryById"
    private val areaByCodePath = "v1/version/getAreaByCode"
    private val recycleAreaByCodePath = "v1/recycle/getAreaByCode"
    private val orderInsertPath = "v1/order/insert"

    //存储扩容
    private val versionRamByIdPath = "v1/versionRam/queryById"
    private val versionRamFaultByIdPath = "v1/versionRamFault/queryById"

    //上门回收
    private val recycleBrandQueryPath = "v1/recyclebrand/query"
    private val recycleVersionQueryPath = "v1/recycleVersion/query"
    private val versionPropertyPath = "v1/versionProperty/get"
    private val estimateCalculatePath = "v1/estimateCalculate/get"

    //优惠券
    private val couponPath = "coupon/getPhoneCouponInfo"

    //订单查询
    private val orderByIdPath = "v1/order/getByOrderId"

    //回收下单
    private val recycleOrderInsertPath = "v1/recycleOrder/insert"

    //用户中心
    private val orderQueryPath = "v1/order/query"

    //快递信息接口
    private val submitInExpressPath = "v1/submitInexpress"
    private val queryInExpressPath = "v1/queryInexpress"

    //登陆相关接口
    private val sendVerCodePath = "v1/vercode/send"
    private val loginPath = "v1/appCustomer/login"

    //获取品牌信息
    fun getBrandQueryUrl(): String {
        return getBaseUrl() + brandQueryPath
    }

    //快速下单接口
    fun getOrderSubmitUrl(): String {
        return getBaseUrl() + orderSubmitPath
    }

    //获取条码接口
    fun getVersionByIdUrl(): String {
        return getBaseUrl() + versionByIdPath
    }

    //获取颜色
    fun getVersionColorUrl(): String {
        return getBaseUrl() + versionColorPath
    }

    //查询故障点
    fun getFaultByIdUrl(): String {
        return getBaseUrl() + faultByIdPath
    }

    //查询地区
    fun getAreaByCodeUrl(): String {
        return getBaseUrl() + areaByCodePath
    }

    //查询上门回收地区
    fun getRecycleAreaByCodeUrl(): String {
        return getBaseUrl() + recycleAreaByCodePath
    }

    //图文下单接口
    fun getOrderInsertUrl(): String {
        return getBaseUrl() + orderInsertPath
    }

    fun getVersionRamByIdUrl(): String {
        return getBaseUrl() + versionRamByIdPath
    }

    fun getVersionRamFaultByIdUrl(): String {
        return getBaseUrl() + versionRamFaultByIdPath
    }

    fun getRecycleBrandQueryUrl(): String {
        return getBaseUrl() + recycleBrandQueryPath
    }

    fun getRecycleVersionQueryUrl(): String {
        return getBaseUrl() + recycleVersionQueryPath
    }

    //上门回收查询条码属性?价值
    fun getVersionPropertyUrl(): String {
        return getBaseUrl() + versionPropertyPath
    }

    //下单 测估价
    fun getEstimateCalculateUrl(): String {
        return getBaseUrl() + estimateCalculatePath
    }

    /**
     * The coupon path has no v1/ segment, unlike the other endpoints, so it sits directly under
     * the prefix.
     */
    fun getCouponUrl(): String {
        return getBaseUrl() + couponPath
    }

    //订单查询
    fun getOrderByIdUrl(): String {
        return getBaseUrl() + orderByIdPath
    }

    //回收下单
    fun getRecycleOrderInsertUrl(): String {
        return getBaseUrl() + recycleOrderInsertPath
    }

    //订单中心
    fun getOrderQueryUrl(): String {
        return getBaseUrl() + orderQueryPath
    }

    //提交快递信息
    fun getSubmitInExpressUrl(): String {
        return getBaseUrl() + submitInExpressPath
    }

    //查询快递
    fun getQueryInExpressUrl(): String {
        return getBaseUrl() + queryInExpressPath
    }

    //发送验证码
    fun getSendVerCodeUrl(): String {
        return getBaseUrl() + sendVerCodePath
    }

    //登陆
    fun getLoginUrl(): String {
        return getBaseUrl() + loginPath
    }

    //设置了代理时直接使用域名，否则尝试通过HttpDNS解析出IP
    private fun getBaseUrl(): String {
        // The context given to the proxy check and to HttpDns comes from getContext on a newly
        // constructed AppApplication object.
        val ctx = AppApplication().getContext()
        val domains = "api.service.example"
        Log.v("appMoudle", "域名：" + domains)
        // Only the proxy test is delegated; the rest repeats NetworkUtils.getBaseUrl step for
        // step, so host, prefix and account id must be changed in both places together.
        val networkUtils = NetworkUtils()
        if (networkUtils.isProxyEnabled(ctx)) {
            //不使用HttpDNS
            return scheme + domains + pathPrefix
        } else {
            val httpDnsService = HttpDns.getService(ctx, "YOUR_HTTPDNS_ACCOUNT_ID")
            //设置日志可以观察DNS解析情况，上线时注意关闭
            httpDnsService.setLogEnabled(false)
            // A null result means no address is ready yet; the request then goes to the host name
            // by ordinary DNS.
            val ipsV4 = httpDnsService.getIpByHostAsync(domains)

            if (ipsV4 != null) {
                //使用HttpDNS中的HOST做跳转
                return scheme + ipsV4 + pathPrefix
            }
            //默认使用DNS解析
            return scheme + domains + pathPrefix
        }
    }
}
