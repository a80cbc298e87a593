package com.client.lib.event

/*
 * Request bodies, sent as JSON. The (…, mask, marker) constructors take the Java default-argument calls, which pass a mask
 * and a marker (IndentifyPresenter, ResetPwdPresenter): javac cannot see Kotlin's synthetic ones,
 * and the null such a call passes is the default, so mask and marker change nothing.
 */
data class RegisterBean(var userName: String, var password: String, var code: String)

data class ResetPwdBean(var userName: String, var password: String, var oldPassword: String? = null) {
    @Suppress("UNUSED_PARAMETER")
    constructor(userName: String, password: String, oldPassword: String?, mask: Int, marker: Any?) : this(userName, password, oldPassword)
}

data class IndentifyRequestBodyBean(var phone: String, var type: String? = null) {
    @Suppress("UNUSED_PARAMETER")
    constructor(phone: String, type: String?, mask: Int, marker: Any?) : this(phone, type)
}

data class CodeRegisterBean(var phone: String)

data class CodeVerifyDTO(var code: String, var phone: String, var type: String? = null) {
    @Suppress("UNUSED_PARAMETER")
    constructor(code: String, phone: String, type: String?, mask: Int, marker: Any?) : this(code, phone, type)
}
