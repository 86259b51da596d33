package com.gartevan.cd51repairclient.data

/**
 * The intent-extra keys, the tags of the area replies and the submit types that travel to the
 * server as repairType (see OrderData.OrderBean).
 */
class IntentKeys {
    /** The event HttpModule posts on RxBus when there is no network. */
    val networkUnavailableKey = "network_unavailable"

    /**
     * Senders and receivers must read these strings from here; a key typed elsewhere will not
     * match a renamed one.
     */
    fun orderIdKey() = "order_id"
    fun recyclerVersionKey() = "recycler_version"
    fun recycleItemKey() = "recycle_item"
    fun brandKey() = "brand"
    fun faultPartKey() = "fault_part"
    fun repairListKey() = "repair_list"
    fun repairSubmitResultKey() = "repair_submit_result"
    fun recycleSubmitResultKey() = "recycle_submit_result"
    fun termTypeKey() = "term_type"
    /**
     * repairTermsValue and recycleTermsValue are the values stored under termTypeKey, not keys of
     * their own.
     */
    fun repairTermsValue() = "repair_terms"
    fun recycleTermsValue() = "recycle_terms"

    /** Tag of the top-level (city) area list. */
    fun cityTag() = "city"
    /** Tag of the sub-level (county) area list. */
    fun countryTag() = "country"

    /** Repair sent by post. */
    fun repairSubmitType() = "2"
    /** On-site repair. */
    fun orderSubmitType() = "1"
    /** Recycle sent by post. */
    fun postSubmitType() = "3"
    /** On-site recycle. */
    fun localSubmitType() = "4"
}
