/*
 * Fetches a URL asynchronously with OkHttp and buffers the whole body in memory before handing it
 * on. onStart runs on the caller's thread before the request, and then exactly one of onSuccess or
 * onError follows on an OkHttp thread.
 */
package com.client.lib.util

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream

/**
 * 文件下载
 */
class FileDownloader {

    companion object {

        /**
         * 下载url，onSuccess在下载线程中收到下载好的数据
         */
        fun download(url: String, onStart: () -> Unit, onSuccess: (InputStream) -> Unit, onError: () -> Unit) {
            onStart()
            OkHttpClient().newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    onError()
                }

                override fun onResponse(call: Call, response: Response) {
                    val body = response.body()
                    // Non-2xx statuses, a missing body and a read failure all become null and so
                    // go to onError.
                    val bytes = try { if (response.isSuccessful) body?.bytes() else null } catch (e: IOException) { null }
                    if (bytes != null) {
                        onSuccess(ByteArrayInputStream(bytes))
                    } else {
                        onError()
                    }
                }
            })
        }
    }
}
