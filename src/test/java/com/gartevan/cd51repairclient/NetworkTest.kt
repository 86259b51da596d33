/*
 * Checks the HTTP layer: query parameters and cache headers on raw calls, completion of
 * RepairRepository requests, and offline behaviour. Offline is simulated by clearing Robolectric's
 * active network. The home screen must then neither reach the server, judged by comparing its
 * requestUrls log before and after, nor fail silently: it shows its error view and posts
 * networkUnavailableKey on RxBus. A reply cached during an online load must still fill the brand
 * grid once offline.
 */
package com.gartevan.cd51repairclient

import android.content.Context
import android.net.ConnectivityManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.gartevan.cd51repairclient.AppTesting.server
import com.gartevan.cd51repairclient.AppTesting.waitFor
import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.data.RxBus
import com.gartevan.cd51repairclient.di.module.HttpModule
import com.gartevan.cd51repairclient.features.account.RepairRepository
import com.gartevan.cd51repairclient.features.activity.LogoActivity
import com.gartevan.cd51repairclient.features.activity.MainActivity
import com.gartevan.cd51repairclient.features.fragments.HomeFragment
import com.gartevan.cd51repairclient.network.ApiUrls
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class NetworkTest : AppTest() {
    @Test
    fun requestsCarryTheQueryParametersAndAskedForCacheAge() {
        // The request is made after a LogoActivity start, and the query checked below then ends in
        // language=zh-cn.
        Robolectric.buildActivity(LogoActivity::class.java).setup()
        val app = RuntimeEnvironment.getApplication() as AppApplication
        // The CacheControlMaxAge request header, here 300, comes back as the response's
        // Cache-Control value "public, max-age=300".
        val response = HttpModule(app).httpClient.newCall(Request.Builder().url(ApiUrls().getBrandQueryUrl())
                .header("CacheControlMaxAge", "300").build()).execute()
        assertEquals(200, response.code())
        assertEquals("public, max-age=300", response.header("Cache-Control"))
        // The last recorded URL doubles as the failure message, so a mismatch shows what was
        // actually sent.
        assertTrue(server.requestUrls.last(), server.requestUrls.last()
                .endsWith("/51xiu-sroutine/v1/brand/query?os_type=2&channel=4&phone_version=1.0&language=zh-cn"))
    }

    @Test
    fun repositoryRequestsCompleteAfterTheirReply() {
        val subscriber = RepairRepository().fetchBrandInfo().test()
        // test() subscribes at once; waitFor polls until exactly one completion has arrived, after
        // which exactly one emitted value is expected.
        waitFor("completion") { subscriber.completions() == 1L }
        subscriber.assertValueCount(1)
    }

    private fun goOffline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info, the app sees itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
    }

    /**
     * single fails if MainActivity holds no HomeFragment or more than one.
     */
    private fun homeOf(main: MainActivity) = main.fragmentManager.fragments.single { it is HomeFragment }.view

    @Test
    fun offlineRequestsAreServedFromCacheOnlyAndShowTheErrorView() {
        goOffline()
        // Subscribing before MainActivity starts means the networkUnavailableKey event cannot be
        // missed.
        val events = RxBus.Holder.instance.toObservable().test()
        val before = server.requestUrls.size
        val home = homeOf(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        waitFor("the error view") { home.findViewById<View>(R.id.UILayoutNetErr).visibility == View.VISIBLE }
        // Equal counts mean the offline load never reached the server.
        assertEquals(before, server.requestUrls.size)
        assertTrue(events.values().contains(IntentKeys().networkUnavailableKey))
    }

    @Test
    fun offlineRequestsGetTheCachedReply() {
        val grid = homeOf(Robolectric.buildActivity(MainActivity::class.java).setup().get()).findViewById<RecyclerView>(R.id.UIRecyclerBrand)
        // This online load of 8 brands is what later serves the offline screen from cache.
        waitFor("the brands") { grid.adapter!!.itemCount == 8 }
        goOffline()
        val offline = homeOf(Robolectric.buildActivity(MainActivity::class.java).setup().get()).findViewById<RecyclerView>(R.id.UIRecyclerBrand)
        waitFor("the cached brands") { offline.adapter!!.itemCount == 8 }
    }
}
