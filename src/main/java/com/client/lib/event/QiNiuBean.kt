package com.client.lib.event

data class QiNiuBean(var status: Boolean = false, var data: Data? = null) {
    data class Data(var token: String? = null)
}

/**
 * One uploaded image: its place in the picked list and the key the upload host gave it.
 */
data class ImageUpLoadIndexBean(var index: Int, var path: String)
