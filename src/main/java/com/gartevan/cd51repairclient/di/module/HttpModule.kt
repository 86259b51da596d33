/*
 * Builds one OkHttpClient with a 10 MB disk cache and four interceptors, then a Retrofit instance
 * on top of it with Gson and RxJava2 adapters, and hands out ApiService proxies from that
 * Retrofit. A request passes the application interceptors in the order they were added: buffering,
 * offline cache switching, then query parameters. It then reaches the cache and the network, where
 * CacheControlInterceptor rewrites the cache headers of replies. All wiring happens once in init,
 * and the client, its builder and the parameter interceptor are exposed for reuse.
 */
package com.gartevan.cd51repairclient.di.module

import android.content.Context
import com.gartevan.cd51repairclient.AppApplication
import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.data.NetworkUtils

import com.gartevan.cd51repairclient.data.RxBus
import com.gartevan.cd51repairclient.network.ApiService
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HttpModule(private val app: AppApplication) {
    private val mHttpClientBuilder: OkHttpClient.Builder
    /**
     * This is declared above init, so it already holds 60 when init reads it. Only the connect
     * timeout uses it.
     */
    private val timeout: Long = 60
    private val mRetrofit: Retrofit
    val httpClientBuilder: OkHttpClient.Builder
        get() = mHttpClientBuilder
    val httpClient: OkHttpClient
        get() = client

    private val client: OkHttpClient

    /**
     * Each call asks the same Retrofit for an ApiService, so all services share one client, one
     * cache and one base URL.
     */
    fun provideHttpService(): ApiService {
        return mRetrofit.create(ApiService::class.java)
    }

    class CacheControlInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request: Request = chain.request()
            val builder: Request.Builder = request.newBuilder()

            // Any value in a "fresh" header makes this request skip the cache and go to the
            // network.
            if (request.header("fresh") != null) {
                builder.cacheControl(CacheControl.FORCE_NETWORK)
            }
            val originalResponse: Response = chain.proceed(builder.build())
            val cacheControl: String? = originalResponse.header("Cache-Control")
            // When the server disallows caching, apply the max-age the request asked for
            return if (cacheControl == null || cacheControl.contains("no-store") || cacheControl.contains("no-cache")
                    || cacheControl.contains("must-revalidate") || cacheControl.contains("max-age=0")) {
                // Example: a request carrying CacheControlMaxAge 300 whose reply says no-cache
                // gets "public, max-age=300", so the cache may keep it for five minutes. Without
                // that request header the reply passes through unchanged.
                val cacheAge: String? = request.header("CacheControlMaxAge")
                if (cacheAge != null) originalResponse.newBuilder()
                        .header("Cache-Control", "public, max-age=$cacheAge")
                        .build() else originalResponse
            } else {
                originalResponse
            }
        }
    }

    /**
     * Appends fixed query parameters to every request, using "&" when the URL already has
     * a query and "?" otherwise.
     */
    class QueryParamInterceptor(private val context: Context) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val originRequest: Request = chain.request()
            val requestBuilder: Request.Builder = originRequest.newBuilder()
            val paramsBuilder = StringBuffer()
            val originUrl: String = originRequest.url().toString()
            // The separator depends only on whether the full URL string already contains "?".
            if (originUrl.contains("?")) {
                paramsBuilder.append("&")
            } else {
                paramsBuilder.append("?")
            }
            // The session language's code is appended directly after phone_version with no
            // separator; it begins with its own "&language=".
            paramsBuilder.append("os_type=2").append("&channel=" + 4)
                    .append("&phone_version=" + AppApplication.token)
                    .append(AppApplication.session?.getCode())
            val urlNew: String = String.format("%s%s", originRequest.url(), paramsBuilder.toString())
            requestBuilder.url(urlNew)
            return chain.proceed(requestBuilder.build())
        }

    }

    class OfflineCacheInterceptor(private val app: AppApplication) : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            var request: Request = chain.request()
            // Without a network connection only cached responses are accepted, even stale ones
            if (!NetworkUtils().isNetworkAvailable(app)) {
                // This RxBus event lets other parts of the app learn about the lost connection. It
                // is posted on each request made while offline.
                RxBus.Holder.instance.post(IntentKeys().networkUnavailableKey)
                request = request.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=$CACHE_EXPIRE")
                        .build()
            }
            return chain.proceed(request)
        }

        companion object {
            /**
             * 60 * 60 * 24 * 28 = 2,419,200 seconds, so cached replies up to 28 days stale are
             * still accepted offline.
             */
            private val CACHE_EXPIRE = 60 * 60 * 24 * 28
        }
    }

    class BufferBodyInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val response: Response = chain.proceed(chain.request())
            // bytes() reads the whole body into memory and consumes the original stream. The copy
            // keeps the same content type and can be read by the caller. Because this interceptor
            // was added first, it wraps the response produced by all later interceptors.
            val bufferedBody: ResponseBody = ResponseBody.create(response.body()!!.contentType(),
                    response.body()!!.bytes())
            return response.newBuilder().body(bufferedBody).build()
        }
    }

    /**
     * Returns the same instance that is already registered on the client, not a new one.
     */
    fun networkInterceptor(): QueryParamInterceptor {
        return paramInterceptor
    }

    private val paramInterceptor: QueryParamInterceptor

    /**
     * The cache is passed to the builder, so offline requests can be served from it.
     */
    init {
        // 10 * 1024 * 1024 = 10,485,760 bytes, stored in a "responses" folder under the app cache
        // directory.
        val cache = Cache(File(app.cacheDir, "responses"), (10 * 1024 * 1024).toLong())
        paramInterceptor = QueryParamInterceptor(app)
        mHttpClientBuilder = OkHttpClient.Builder()
        mHttpClientBuilder.connectTimeout(timeout, TimeUnit.SECONDS).cache(cache)
        // The query parameters are added ahead of the cache, so a cached reply is found under the
        // same URL offline. Network interceptors see only requests that reach the network, so the
        // cache rewrite does not apply to responses served from cache.
        mHttpClientBuilder.addNetworkInterceptor(CacheControlInterceptor())
                .addInterceptor(BufferBodyInterceptor())
                .addInterceptor(OfflineCacheInterceptor(app))
                .addInterceptor(paramInterceptor)
        // The client is built at this point, so later changes made through httpClientBuilder do
        // not reach it.
        client = mHttpClientBuilder.build()
        // The base URL is read once, when the module is constructed.
        mRetrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(NetworkUtils().getBaseUrl(app.getApplicationContext()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }
}
