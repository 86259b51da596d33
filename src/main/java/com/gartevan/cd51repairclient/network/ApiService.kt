package com.gartevan.cd51repairclient.network

import c.b.c_2
import c.b.e
import c.b.f
import c.b.o
import c.b.t
import c.b.x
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
import io.b.d_2

interface ApiService {

    @f
    fun getBrandInfo(@x api: String): d_2<BrandInfoData>

    /**
     * Form-encoded POST, so the JSON payload travels as a single "content" form field.
     */
    @e
    @o
    fun postQuickOrder(@x api: String, @c_2(a = "content") content: String): d_2<QuickPostOrderData>

    @f
    fun getDiskUpgradeVersion(@x api: String): d_2<DiskUpgradeVersionData>

    /**
     * GET endpoints send the JSON payload as a "content" query parameter, so it is URL-encoded
     * into the request line.
     */
    @f
    fun getBrandVersion(@x api: String, @t(a = "content") content: String): d_2<BrandVersionData>

    @f
    fun getRecyclerBrands(@x api: String): d_2<RecyclerBrandData>

    @f
    fun getVersionColors(@x api: String, @t(a = "content") content: String): d_2<VersionColorData>

    @f
    fun getRepairFaults(@x api: String, @t(a = "content") content: String): d_2<RepairFaultData>

    @f
    fun getAreas(@x api: String, @t(a = "content") content: String): d_2<AreaData>

    /**
     * The repair order goes as a POST form field, like the quick order and the recycle order.
     */
    @e
    @o
    fun submitRepair(@x api: String, @c_2(a = "content") content: String): d_2<RepairSubmitResultData>

    @f
    fun getDiskUpgradeAmount(@x api: String, @t(a = "content") content: String): d_2<DiskUpgradeAmountData>

    @f
    fun getRecyclerVersions(@x api: String, @t(a = "content") content: String): d_2<RecyclerVersionData>

    @f
    fun getEvaluate(@x api: String, @t(a = "content") content: String): d_2<EvaluateData>

    @f
    fun getEvaluateResult(@x api: String, @t(a = "content") content: String): d_2<EvaluateResultData>

    @f
    fun getCoupons(@x api: String, @t(a = "content") content: String): d_2<CouponData>

    @f
    fun getOrderReview(@x api: String, @t(a = "content") content: String): d_2<OrderReviewData>

    @e
    @o
    fun submitRecycle(@x api: String, @c_2(a = "content") content: String): d_2<RecycleSubmitResultData>

    @f
    fun getOrder(@x api: String, @t(a = "content") content: String): d_2<OrderData>

    /**
     * Annotation order makes no difference here; submitExpress and login are still form POSTs.
     */
    @o
    @e
    fun submitExpress(@x api: String, @c_2(a = "content") content: String): d_2<ExpressResultData>

    @f
    fun getExpress(@x api: String, @t(a = "content") content: String): d_2<ExpressData>

    @f
    fun getResult(@x api: String, @t(a = "content") content: String): d_2<ResultData>

    /**
     * Login credentials travel in the "content" form body, not in the query string.
     */
    @o
    @e
    fun login(@x api: String, @c_2(a = "content") content: String): d_2<LoginData>
}
