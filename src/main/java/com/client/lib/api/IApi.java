package com.client.lib.api;

/**
 * 应用提供的服务地址，按渠道区分
 */
public interface IApi {

    /** 接口地址（Retrofit baseUrl，以 / 结尾） */
    String getBaseUrl(BuildChannel channel);

    /** H5页面地址 */
    String getBaseUrlH5(BuildChannel channel);

    /** 图片地址 */
    String getBaseImageUrl(BuildChannel channel);
}
