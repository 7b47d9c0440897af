/*
 * Builds one shared Retrofit instance that parses JSON with Gson and returns RxJava 2 types. Its
 * OkHttp client adds the session's bearer token to each request. The base URL property is read
 * only once, when the object is first used, so anything that changes it must do so before then.
 */
package io.quabevan.zoov.api

import io.quabevan.zoov.app.Session
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClientFactory {
    /**
     * The API's base URL is the system property api.base.url.
     */
    val base: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("api.base.url", "http://api.invalid/"))
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // The token is read again on every request, so a token set later is still used. With
            // no token, the header is left out.
            Session.token?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}
