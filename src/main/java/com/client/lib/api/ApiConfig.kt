/*
 * Holds fixed request parameters and the three service addresses of a build channel. The addresses
 * start empty and are filled only by changeServiceUrl, which reads them from the IApi the
 * application supplies; outside code can only read them.
 */
package com.client.lib.api

import com.client.lib.application.BaseApplication

/**
 * 接口配置：当前渠道的服务地址（取自应用的 IApi），产品、渠道、公司编号和 OAuth 参数
 */
object ApiConfig {

    val productId = "1"
    val channelId = "1"
    val companyId = "1"

    val grantType = "password"
    val clientId = "app-client"
    val clientSecret = "app-secret"
    val scope = "server"
    val loginTypeSms = "SMS"

    var baseUrl = ""
        private set
    var baseUrlH5 = ""
        private set
    /**
     * The Java getter is renamed so that it doesn't clash with the explicit getBaseImageUrl
     * function below.
     */
    @get:JvmName("baseImageUrl")
    var baseImageUrl = ""
        private set

    fun getBaseImageUrl() = baseImageUrl

    fun getCompanyServicePhone() = "4008000000"

    /**
     * 切换渠道对应的服务地址
     */
    fun changeServiceUrl(channel: BuildChannel) {
        val api = BaseApplication.getApiUrl()
        baseUrl = api.getBaseUrl(channel)
        baseUrlH5 = api.getBaseUrlH5(channel)
        baseImageUrl = api.getBaseImageUrl(channel)
    }
}
