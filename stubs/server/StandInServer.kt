// Stand-in for the app's server (api.service.example and the picture-code host s.service.example),
// which can't be had here. An okhttp3 MockWebServer does the HTTP, TLS and CONNECT work as a
// tunnelling proxy; this class answers each endpoint the app calls from catalogue.json and keeps
// the orders, codes and express details in memory while it runs.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.FileOutputStream
import java.net.URLDecoder
import java.security.KeyStore
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer

class StandInServer private constructor() : Dispatcher() {
    private val catalogue: JsonObject = JsonParser().parse(
            StandInServer::class.java.getResourceAsStream("/catalogue.json")!!.reader(Charsets.UTF_8)).asJsonObject
    private val server = MockWebServer()
    private val random = Random()
    private val pictureCodes = ConcurrentHashMap<String, String>()
    private val smsCodes = ConcurrentHashMap<String, String>()
    private val orders = CopyOnWriteArrayList<JsonObject>()

    /** While true the API answers 503, as a server that is down. */
    @Volatile
    var unavailable = false

    /** The URL of every API request, in the order they came. */
    val requestUrls = CopyOnWriteArrayList<String>()

    /** The picture code last drawn for phone (what a person reads off the image). */
    fun pictureCode(phone: String): String? = pictureCodes[phone]

    /** The SMS code last "sent" to phone (what a person reads on the phone). */
    fun smsCode(phone: String): String? = smsCodes[phone]

    private fun startTunnel() {
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName(API_HOST)
                .addSubjectAlternativeName(STATIC_HOST).build()
        val serverCertificates = HandshakeCertificates.Builder().heldCertificate(certificate).build()
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING
        server.useHttps(serverCertificates.sslSocketFactory(), true)
        server.dispatcher = this
        server.start()
        // The app's own clients trust this certificate through the default trust store.
        val trustStore = KeyStore.getInstance("PKCS12")
        trustStore.load(null, null)
        trustStore.setCertificateEntry("stand-in", certificate.certificate())
        val file = File.createTempFile("stand-in-trust", ".p12")
        file.deleteOnExit()
        FileOutputStream(file).use { trustStore.store(it, PASSWORD.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        for (scheme in listOf("http", "https")) {
            System.setProperty("$scheme.proxyHost", server.hostName)
            System.setProperty("$scheme.proxyPort", server.port.toString())
        }
    }

    override fun peek(): MockResponse = tunnel()

    private fun tunnel() = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.method == "CONNECT") return tunnel()
        val path = request.requestUrl!!.encodedPath()
        if (path == "/sroutine/verifyCode/GenerateVerifyCode") {
            return pictureCodeImage(request.requestUrl!!.queryParameter("phoneNumber") ?: "")
        }
        requestUrls.add(request.requestUrl.toString())
        if (unavailable) return MockResponse().setResponseCode(503)
        val content = JsonParser().parse(content(request) ?: "{}").asJsonObject
        val reply = try {
            answer(path.removePrefix(API_PATH), request.method!!, content)
        } catch (refused: Refused) {
            JsonObject().apply { add("result", result(refused.code, refused.message!!)) }
        } ?: return MockResponse().setResponseCode(404)
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(reply.toString())
    }

    /** The JSON in the "content" query parameter (GET) or form field (POST). */
    private fun content(request: RecordedRequest): String? {
        if (request.method == "GET") return request.requestUrl!!.queryParameter("content")
        val form = request.body.readUtf8()
        return form.split("&").firstOrNull { it.startsWith("content=") }
                ?.let { URLDecoder.decode(it.removePrefix("content="), "UTF-8") }
    }

    private class Refused(val code: String, message: String) : Exception(message)

    private fun refuse(code: String, message: String): Nothing = throw Refused(code, message)

    private fun result(code: String, info: String) = JsonObject().apply {
        addProperty("state", if (code == OK) "success" else "fail")
        addProperty("code", code)
        addProperty("info", info)
    }

    private fun ok(build: JsonObject.() -> Unit) = JsonObject().apply {
        add("result", result(OK, "成功"))
        build()
    }

    private fun JsonObject.str(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString ?: ""

    private fun JsonObject.required(name: String, label: String): String =
            str(name).ifEmpty { refuse(EMPTY_FIELD, "${label}不能为空") }

    private fun section(name: String) = catalogue.getAsJsonObject(name)

    private fun JsonElement.objects(): List<JsonObject> = asJsonArray.map { it.asJsonObject }

    private fun list(items: Iterable<JsonObject>) = JsonArray().apply { items.forEach { add(it) } }

    private fun answer(endpoint: String, method: String, content: JsonObject): JsonObject? = when ("$method $endpoint") {
        "GET v1/brand/query" -> ok {
            add("brandInfo", list(section("repair")["brands"].objects().map { brand ->
                brand.deepCopy().apply {
                    addProperty("imgUrl", "")
                    addProperty("frontImgUrl", "")
                }
            }))
        }
        "GET v1/version/queryById" -> ok {
            add("versionInfo", list(repairVersions().filter {
                it.str("brandId") == content.str("brandId") && it.str("typeId") == content.str("deviceTypeId")
            }.mapIndexed { index, version ->
                JsonObject().apply {
                    for (field in listOf("alias", "imgUrl", "createTime", "updateTime", "state")) addProperty(field, "")
                    addProperty("id", version.str("id"))
                    addProperty("brandId", version.str("brandId"))
                    addProperty("deviceId", version.str("typeId"))
                    addProperty("sortNo", index.toString())
                    addProperty("versionName", version.str("versionName"))
                }
            }))
        }
        "GET v1/version/queryVersionColor" -> {
            val version = repairVersions().firstOrNull { it.str("id") == content.str("versionId") }
                    ?: refuse(UNKNOWN_ID, "未知的型号")
            ok {
                add("colorList", list(version["colors"].objects().mapIndexed { index, color ->
                    JsonObject().apply {
                        addProperty("colorName", color.str("colorName"))
                        addProperty("createTime", 0L)
                        addProperty("id", color.str("id"))
                        addProperty("sortNo", index.toString())
                        addProperty("updateTime", "")
                        addProperty("versionId", version.str("id"))
                    }
                }))
            }
        }
        "GET v1/fault/queryById" -> {
            val colorId = content.str("colorId")
            val version = versionOfColor(colorId) ?: refuse(UNKNOWN_ID, "未知的颜色")
            ok {
                add("planList", list(faults(version).map { fault ->
                    JsonObject().apply {
                        add("faultVO", JsonObject().apply {
                            for (field in listOf("createTime", "orderImgUrl", "padImgUrl", "phoneImgUrl", "sortNo", "updateTime")) addProperty(field, "")
                            addProperty("id", fault.str("id"))
                            addProperty("imgUrl1", "/fault/${fault.str("id")}.png")
                            addProperty("name", fault.str("name"))
                            addProperty("remark", fault.str("remark"))
                            addProperty("singleName", fault.str("singleName"))
                        })
                        add("planList", list(fault["plans"].objects().map { option(it, fault, version, colorId) }))
                    }
                }))
            }
        }
        "GET v1/version/getAreaByCode", "GET v1/recycle/getAreaByCode" -> {
            val code = content.str("code")
            val areas = catalogue["areas"].objects()
            val level = if (code.isEmpty()) areas else areas.firstOrNull { it.str("code") == code }?.get("counties")?.objects()
                    ?: refuse(UNKNOWN_ID, "未知的地区")
            ok {
                add("areaList", list(level.map { area ->
                    JsonObject().apply {
                        addProperty("area", area.str("area"))
                        addProperty("code", area.str("code"))
                    }
                }))
                addProperty("tag", "")
            }
        }
        "GET v1/versionRam/queryById" -> ok {
            add("versionList", list(section("upgrade")["versions"].objects().map { version ->
                JsonObject().apply {
                    addProperty("versionId", version.str("versionId"))
                    addProperty("versionName", version.str("versionName"))
                }
            }))
        }
        "GET v1/versionRamFault/queryById" -> {
            val version = section("upgrade")["versions"].objects().firstOrNull { it.str("versionId") == content.str("versionId") }
                    ?: refuse(UNKNOWN_ID, "未知的型号")
            ok { add("ramPlanList", list(version["plans"].objects().map { it.deepCopy() })) }
        }
        "GET v1/recyclebrand/query" -> ok {
            add("typeInfo", section("recycle")["types"].deepCopy())
            add("brandInfo", section("recycle")["brands"].deepCopy())
        }
        "GET v1/recycleVersion/query" -> ok {
            add("versionList", list(section("recycle")["versions"].objects().filter {
                it.str("brandId") == content.str("brandId") && it.str("typeId") == content.str("typeId")
            }.map { version ->
                JsonObject().apply {
                    addProperty("id", version.str("id"))
                    addProperty("hprice", version.str("hprice"))
                    addProperty("versionName", version.str("versionName"))
                }
            }))
        }
        "GET v1/versionProperty/get" -> {
            recycleVersion(content.str("versionId"))
            ok {
                add("detailInfoList", list(section("recycle")["steps"].objects().map { step ->
                    JsonObject().apply {
                        addProperty("typeName", step.str("typeName"))
                        addProperty("typeId", step.str("typeId"))
                        add("detail", list(step["options"].objects().map { option ->
                            JsonObject().apply {
                                addProperty("id", option.str("id"))
                                addProperty("datail", option.str("datail"))
                            }
                        }))
                    }
                }))
                add("functionOptionsList", list(section("recycle")["functionOptions"].objects().map { option ->
                    JsonObject().apply {
                        addProperty("id", option.str("id"))
                        addProperty("detailName", option.str("detailName"))
                    }
                }))
            }
        }
        "GET v1/estimateCalculate/get" -> {
            val price = estimate(content.str("versionId"), content.str("detailIds"))
            ok { addProperty("price", money(price)) }
        }
        "GET coupon/getPhoneCouponInfo" -> {
            val plans = content.str("planIds").split(",").filter { it.isNotEmpty() }.map { it.substringAfter("-") }
            val coupons = section("coupons")
            ok {
                add("couponList", list(coupons["list"].objects().filter { coupon ->
                    coupon["plans"].asJsonArray.any { it.asString == "*" || it.asString in plans }
                }.map { coupon -> coupon.deepCopy().apply { remove("plans") } }))
                add("regulationList", list(listOf(JsonObject().apply { addProperty("couponSum", coupons.str("limit")) })))
            }
        }
        "POST v1/order/orderSubmit" -> {
            val name = content.required("name", "联系人")
            val phone = content.required("phoneNumber", "手机号")
            checkSmsCode(phone, content.str("vercode"))
            newOrder(QUICK, phone, "", JsonObject().apply { addProperty("contactName", name) })
            ok { addProperty("msg", "下单成功，我们会尽快与您联系") }
        }
        "POST v1/order/insert" -> {
            val type = content.str("repairType")
            val order = submittedOrder(content, type, listOf(ON_SITE_REPAIR, POST_REPAIR))
            val pIds = content.required("pIds", "维修方案").split(",")
            val items = pIds.map { planItem(it) ?: refuse(UNKNOWN_ID, "未知的维修方案") }
            val coupons = chosenCoupons(content.str("phonCouponStr"), pIds)
            val total = items.sumOf { it.str("price").toDouble() } - coupons.sumOf { it.str("coupon_price").toDouble() }
            order.add("repairDetail", list(items))
            order.addProperty("totalPrice", money(maxOf(total, 0.0)))
            submitted(order, type == POST_REPAIR)
        }
        "POST v1/recycleOrder/insert" -> {
            val type = content.str("repairType")
            val order = submittedOrder(content, type, listOf(ON_SITE_RECYCLE, POST_RECYCLE))
            val items = content["orderList"]?.objects().orEmpty().ifEmpty { refuse(EMPTY_FIELD, "回收机型不能为空") }.map { item ->
                val version = recycleVersion(item.str("versionId"))
                val ids = item.str("detailIds").split(",").filter { it.isNotEmpty() }
                JsonObject().apply {
                    addProperty("PRICE", money(estimate(version.str("id"), item.str("detailIds"))))
                    addProperty("VERSION_NAME", version.str("versionName"))
                    addProperty("DETAIL", ids.map { optionText(it) }.joinToString("，"))
                    addProperty("BRAND_NAME", section("recycle")["brands"].objects().first { it.str("id") == version.str("brandId") }.str("brandName"))
                }
            }
            order.add("recycleDetail", list(items))
            order.addProperty("totalPrice", money(items.sumOf { it.str("PRICE").toDouble() }))
            submitted(order, type == POST_RECYCLE)
        }
        "GET v1/order/query" -> {
            val phone = content.required("phone", "手机号")
            ok {
                add("orderList", list(orders.filter { it.str("phone") == phone }.reversed().map { order ->
                    JsonObject().apply {
                        for (field in listOf("id", "orderNo", "totalPrice", "createTime", "state", "orderType", "repairType", "inExpressNo", "inExpressCompany")) {
                            addProperty(field, order.str(field))
                        }
                    }
                }))
            }
        }
        "GET v1/order/getByOrderId" -> {
            val order = order(content.str("orderId"))
            val repairItems = order["repairDetail"]?.objects().orEmpty()
            ok {
                add("orderInfo", JsonObject().apply {
                    for (field in listOf("createTime", "remark", "orderType", "state", "orderNo", "repairType", "totalPrice")) addProperty(field, order.str(field))
                    addProperty("serverRemark", "")
                    addProperty("workerRemark", "")
                    addProperty("repairBrand", repairItems.firstOrNull()?.str("brandName") ?: "")
                    addProperty("repairVersion", repairItems.firstOrNull()?.str("versionName") ?: "")
                    addProperty("repairColor", repairItems.firstOrNull()?.str("colorName") ?: "")
                })
                add("repairDetail", list(repairItems))
                add("recycleDetail", list(order["recycleDetail"]?.objects().orEmpty()))
            }
        }
        "POST v1/submitInexpress" -> {
            val order = order(content.str("orderId"))
            order.addProperty("inExpressCompany", content.required("inexpressName", "快递公司"))
            order.addProperty("inExpressNo", content.required("inexpressNo", "快递单号"))
            ok { addProperty("msg", "快递信息已提交") }
        }
        "GET v1/queryInexpress" -> {
            val order = order(content.str("orderId"))
            ok {
                add("info", JsonObject().apply {
                    addProperty("inExpressNo", order.str("inExpressNo"))
                    addProperty("inExpressCompany", order.str("inExpressCompany"))
                })
            }
        }
        "GET v1/vercode/send" -> {
            val phone = content.required("phoneNumber", "手机号")
            val pictureCode = pictureCodes[phone]
            if (pictureCode == null || !pictureCode.equals(content.str("verifyCode"), ignoreCase = true)) {
                refuse(WRONG_CODE, "图片验证码错误")
            }
            pictureCodes.remove(phone)
            val sms = (100000 + random.nextInt(900000)).toString()
            smsCodes[phone] = sms
            println("[stand-in SMS] to $phone: $sms")
            JsonObject().apply {
                add("result", result(OK, "验证码已发送"))
                addProperty("tag", "")
            }
        }
        "POST v1/appCustomer/login" -> {
            val phone = content.required("phoneNumber", "手机号")
            checkSmsCode(phone, content.str("vercode"))
            ok {
                add("customer", JsonObject().apply {
                    addProperty("id", "customer-$phone")
                    addProperty("createTime", System.currentTimeMillis().toString())
                    addProperty("deleteFlag", "0")
                    addProperty("isBound", "1")
                    addProperty("openId", "")
                    addProperty("phoneNumber", phone)
                    addProperty("state", "1")
                    addProperty("updateTime", System.currentTimeMillis().toString())
                })
            }
        }
        else -> null
    }

    private fun repairVersions() = section("repair")["versions"].objects()

    private fun versionOfColor(colorId: String) =
            repairVersions().firstOrNull { version -> version["colors"].objects().any { it.str("id") == colorId } }

    private fun faults(version: JsonObject) = section("repair").getAsJsonObject("faultSets")[version.str("faults")].objects()

    /** A fault plan as the app's OptionBean; its id names the colour, so an order knows all three. */
    private fun option(plan: JsonObject, fault: JsonObject, version: JsonObject, colorId: String) = JsonObject().apply {
        for (field in listOf("createTime", "devicePartId", "isNeed", "isSh", "receiveNeed", "sortNo", "updateTime")) addProperty(field, "")
        addProperty("state", "1")
        addProperty("colorId", colorId)
        addProperty("faultPartId", fault.str("id"))
        addProperty("faultPartDetail", fault.str("singleName") + " " + plan.str("plan"))
        addProperty("id", colorId + "-" + plan.str("id"))
        addProperty("oldPrice", plan.str("price"))
        addProperty("plan", plan.str("detail"))
        addProperty("price", plan.str("price"))
    }

    /** An order item for a repair plan id (colourId-planId) or a storage plan id. */
    private fun planItem(pId: String): JsonObject? {
        val colorId = pId.substringBefore("-")
        versionOfColor(colorId)?.let { version ->
            val color = version["colors"].objects().first { it.str("id") == colorId }
            for (fault in faults(version)) {
                val plan = fault["plans"].objects().firstOrNull { colorId + "-" + it.str("id") == pId } ?: continue
                return repairItem(pId, plan.str("price"), plan.str("plan"), fault.str("singleName") + " " + fault.str("name")).apply {
                    addProperty("singleName", fault.str("singleName"))
                    addProperty("versionName", version.str("versionName"))
                    addProperty("vId", version.str("id"))
                    addProperty("bId", version.str("brandId"))
                    addProperty("tId", version.str("typeId"))
                    addProperty("brandName", section("repair")["brands"].objects().first { it.str("brandId") == version.str("brandId") }.str("brandName"))
                    addProperty("colorName", color.str("colorName"))
                    addProperty("cId", colorId)
                    addProperty("detailId", fault.str("id"))
                }
            }
        }
        for (version in section("upgrade")["versions"].objects()) {
            val plan = version["plans"].objects().firstOrNull { it.str("pId") == pId } ?: continue
            return repairItem(pId, plan.str("price"), plan.str("plan"), plan.str("detail")).apply {
                addProperty("versionName", version.str("versionName"))
                addProperty("vId", version.str("versionId"))
            }
        }
        return null
    }

    private fun repairItem(pId: String, price: String, plan: String, detail: String) = JsonObject().apply {
        for (field in listOf("colorName", "tId", "vId", "bId", "singleName", "versionName", "brandName", "deviceName", "cId", "detailId")) addProperty(field, "")
        addProperty("pId", pId)
        addProperty("price", price)
        addProperty("plan", plan)
        addProperty("detail", detail)
    }

    private fun chosenCoupons(ids: String, pIds: List<String>): List<JsonObject> {
        val chosen = ids.split(",").filter { it.isNotEmpty() }
        val coupons = section("coupons")
        if (chosen.size > coupons.str("limit").toInt()) refuse(COUPON_LIMIT, "最多可使用${coupons.str("limit")}张优惠券")
        val plans = pIds.map { it.substringAfter("-") }
        return chosen.map { id ->
            coupons["list"].objects().firstOrNull { coupon ->
                coupon.str("id") == id && coupon["plans"].asJsonArray.any { it.asString == "*" || it.asString in plans }
            } ?: refuse(UNKNOWN_ID, "优惠券不可用")
        }
    }

    private fun recycleVersion(versionId: String) =
            section("recycle")["versions"].objects().firstOrNull { it.str("id") == versionId } ?: refuse(UNKNOWN_ID, "未知的回收机型")

    private fun recycleOptions() = section("recycle")["steps"].objects().flatMap { it["options"].objects() } +
            section("recycle")["functionOptions"].objects()

    private fun optionText(id: String) = recycleOptions().first { it.str("id") == id }.let { it.str("datail").ifEmpty { it.str("detailName") } }

    /** The version's top price less what each chosen option takes off; refused when nothing is left. */
    private fun estimate(versionId: String, detailIds: String): Double {
        val version = recycleVersion(versionId)
        val ids = detailIds.split(",").filter { it.isNotEmpty() }
        val options = recycleOptions()
        val steps = section("recycle")["steps"].objects()
        if (steps.any { step -> step["options"].objects().none { it.str("id") in ids } }) refuse(EMPTY_FIELD, "请完成全部评估项")
        val deducted = ids.sumOf { id -> (options.firstOrNull { it.str("id") == id } ?: refuse(UNKNOWN_ID, "未知的评估项"))["deduct"].asDouble }
        val price = version.str("hprice").toDouble() - deducted
        if (price <= 0) refuse(NOT_RECYCLABLE, "该机型当前状况无法回收")
        return price
    }

    private fun submittedOrder(content: JsonObject, type: String, types: List<String>): JsonObject {
        if (type !in types) refuse(EMPTY_FIELD, "请选择服务方式")
        val name = content.required("contactName", "联系人")
        val phone = content.required("contactPhone", "手机号")
        val post = type == POST_REPAIR || type == POST_RECYCLE
        if (!post) {
            content.required("areaCode", "地区")
            content.required("address", "详细地址")
        }
        return newOrder(type, phone, content.str("remark"), JsonObject().apply {
            addProperty("contactName", name)
            addProperty("areaCode", content.str("areaCode"))
            addProperty("address", content.str("address"))
        })
    }

    private fun newOrder(type: String, phone: String, remark: String, details: JsonObject): JsonObject {
        val number = 10001 + orders.size
        val now = System.currentTimeMillis()
        val order = details.apply {
            addProperty("id", number.toString())
            addProperty("orderNo", "51X$now$number")
            addProperty("repairType", type)
            addProperty("orderType", "1")
            addProperty("state", "0")
            addProperty("createTime", now.toString())
            addProperty("phone", phone)
            addProperty("remark", remark)
            addProperty("totalPrice", "0.00")
            addProperty("inExpressNo", "")
            addProperty("inExpressCompany", "")
        }
        orders.add(order)
        return order
    }

    private fun submitted(order: JsonObject, post: Boolean) = ok {
        addProperty("orderId", order.str("id"))
        val postInfo = section("post")
        add("mailInfo", if (post) postInfo["mailInfo"].deepCopy() else JsonObject().apply {
            for (field in listOf("areaCode", "address", "tel", "contactPerson")) addProperty(field, "")
        })
        add("precautions", if (post) postInfo["precautions"].deepCopy() else JsonArray())
    }

    private fun order(id: String) = orders.firstOrNull { it.str("id") == id } ?: refuse(UNKNOWN_ID, "订单不存在")

    private fun checkSmsCode(phone: String, code: String) {
        if (code.isEmpty() || smsCodes[phone] != code) refuse(WRONG_CODE, "短信验证码错误")
    }

    private fun money(value: Double) = String.format("%.2f", value)

    /** A fresh four-digit code for phone, drawn as a PNG. */
    private fun pictureCodeImage(phone: String): MockResponse {
        val code = (1000 + random.nextInt(9000)).toString()
        pictureCodes[phone] = code
        return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(CodePicture.png(code)))
    }

    companion object {
        const val API_HOST = "api.service.example"
        const val STATIC_HOST = "s.service.example"
        private const val API_PATH = "/51xiu-sroutine/"
        private const val PASSWORD = "stand-in"
        private const val OK = "2000"
        private const val EMPTY_FIELD = "4000"
        private const val UNKNOWN_ID = "4004"
        private const val WRONG_CODE = "4010"
        private const val COUPON_LIMIT = "4020"
        private const val NOT_RECYCLABLE = "4030"
        // The repairType codes of OrderData.OrderBean; a quick order is a repair not yet arranged.
        private const val QUICK = "0"
        private const val ON_SITE_REPAIR = "1"
        private const val POST_REPAIR = "2"
        private const val POST_RECYCLE = "3"
        private const val ON_SITE_RECYCLE = "4"

        private var running: StandInServer? = null

        /** Starts the stand-in once per JVM and points this JVM's proxy and trust settings at it. */
        @JvmStatic
        @Synchronized
        fun start(): StandInServer = running ?: StandInServer().also {
            it.startTunnel()
            running = it
        }
    }
}
