/*
 * OkHttp interceptor that adds a ticket header to each outgoing request and passes the rebuilt
 * request down the chain.
 */
package ink.aizs.apps.gqhl.db.remote

import com.blankj.utilcode.util.SPStaticUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the login ticket, which LoginAct keeps under SP "uid", on every request.
 */
class InterceptorEx : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val ticket = SPStaticUtils.getString("uid")
        val request = chain.request().newBuilder().apply {
            // An empty stored value sends no header, and the request goes out unchanged.
            if (ticket.isNotEmpty()) header("ticket", ticket)
        }.build()
        return chain.proceed(request)
    }
}
