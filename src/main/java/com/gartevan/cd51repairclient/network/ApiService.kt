/*
 * Declares each backend call for Retrofit. Every method receives the full request URL through
 * @Url, so the absolute strings from ApiUrls override any Retrofit base URL. Apart from three GETs
 * that take only the URL, each sends its payload as one parameter named content: a query parameter
 * for GETs and a form field for POSTs. Each returns a Flowable of the response bean built by the
 * converter, which needs an RxJava 2 call adapter.
 */
package com.gartevan.cd51repairclient.network

import com.gartevan.cd51repairclient.beans.AreaData
import com.gartevan.cd51repairclient.beans.BrandInfoData
import com.gartevan.cd51repairclient.beans.BrandVersionData
import com.gartevan.cd51repairclient.beans.CouponData
import com.gartevan.cd51repairclient.beans.DiskUpgradeAmountData
import com.gartevan.cd51repairclient.beans.DiskUpgradeVersionData
import com.gartevan.cd51repairclient.beans.EvaluateData
import com.gartevan.cd51repairclient.beans.EvaluateResultData
import com.gartevan.cd51repairclient.beans.ExpressData
import com.gartevan.cd51repairclient.beans.ExpressResultData
import com.gartevan.cd51repairclient.beans.LoginData
import com.gartevan.cd51repairclient.beans.OrderData
import com.gartevan.cd51repairclient.beans.OrderReviewData
import com.gartevan.cd51repairclient.beans.QuickPostOrderData
import com.gartevan.cd51repairclient.beans.RecycleSubmitResultData
import com.gartevan.cd51repairclient.beans.RecyclerBrandData
import com.gartevan.cd51repairclient.beans.RecyclerVersionData
import com.gartevan.cd51repairclient.beans.RepairFaultData
import com.gartevan.cd51repairclient.beans.RepairSubmitResultData
import com.gartevan.cd51repairclient.beans.ResultData
import com.gartevan.cd51repairclient.beans.VersionColorData
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {

    /**
     * A Flowable from Retrofit emits one parsed body and completes; a non-success HTTP status
     * arrives as an error instead.
     */
    @GET
    fun getBrandInfo(@Url api: String): Flowable<BrandInfoData>

    @FormUrlEncoded
    @POST
    fun postQuickOrder(@Url api: String, @Field("content") content: String): Flowable<QuickPostOrderData>

    @GET
    fun getDiskUpgradeVersion(@Url api: String): Flowable<DiskUpgradeVersionData>

    /**
     * Retrofit URL-encodes content and appends it as content=...; it joins with '&' if the URL
     * already has a query.
     */
    @GET
    fun getBrandVersion(@Url api: String, @Query("content") content: String): Flowable<BrandVersionData>

    /**
     * Like getBrandInfo and getDiskUpgradeVersion, this sends no content parameter.
     */
    @GET
    fun getRecyclerBrands(@Url api: String): Flowable<RecyclerBrandData>

    @GET
    fun getVersionColors(@Url api: String, @Query("content") content: String): Flowable<VersionColorData>

    @GET
    fun getRepairFaults(@Url api: String, @Query("content") content: String): Flowable<RepairFaultData>

    @GET
    fun getAreas(@Url api: String, @Query("content") content: String): Flowable<AreaData>

    /**
     * Submits the repair order as a form body; the response type matches what
     * startRepairPostOrderSubmitSuccess takes.
     */
    @FormUrlEncoded
    @POST
    fun submitRepair(@Url api: String, @Field("content") content: String): Flowable<RepairSubmitResultData>

    @GET
    fun getDiskUpgradeAmount(@Url api: String, @Query("content") content: String): Flowable<DiskUpgradeAmountData>

    @GET
    fun getRecyclerVersions(@Url api: String, @Query("content") content: String): Flowable<RecyclerVersionData>

    @GET
    fun getEvaluate(@Url api: String, @Query("content") content: String): Flowable<EvaluateData>

    @GET
    fun getEvaluateResult(@Url api: String, @Query("content") content: String): Flowable<EvaluateResultData>

    @GET
    fun getCoupons(@Url api: String, @Query("content") content: String): Flowable<CouponData>

    @GET
    fun getOrderReview(@Url api: String, @Query("content") content: String): Flowable<OrderReviewData>

    /**
     * The recycle order submit, mirroring submitRepair with its own result type.
     */
    @FormUrlEncoded
    @POST
    fun submitRecycle(@Url api: String, @Field("content") content: String): Flowable<RecycleSubmitResultData>

    @GET
    fun getOrder(@Url api: String, @Query("content") content: String): Flowable<OrderData>

    @POST
    @FormUrlEncoded
    fun submitExpress(@Url api: String, @Field("content") content: String): Flowable<ExpressResultData>

    @GET
    fun getExpress(@Url api: String, @Query("content") content: String): Flowable<ExpressData>

    @GET
    fun getResult(@Url api: String, @Query("content") content: String): Flowable<ResultData>

    /**
     * Login posts its content as a form field, so it does not appear in the URL query.
     */
    @POST
    @FormUrlEncoded
    fun login(@Url api: String, @Field("content") content: String): Flowable<LoginData>
}
