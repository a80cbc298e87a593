/*
 * Bodies of the Face++ liveness calls: the business token, then the verification result with its
 * best image.
 */
package com.client.lib.event

/**
 * Face++ get_biz_token answer.
 */
data class LivenessDataBean(var biz_token: String = "")

/**
 * Face++ verify answer.
 */
data class LivenessResultBean(
    var result_code: Int = 0,
    var result_message: String? = null,
    var images: Images = Images()
) {
    data class Images(var image_best: String = "")
}
