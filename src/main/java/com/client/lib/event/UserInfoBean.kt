package com.client.lib.event

/**
 * The login (oauth token) answer; the user-info and code-verify answers fill the same fields without the token ones.
 */
data class UserInfoBean(
    var access_token: String? = null,
    var token_type: String? = null,
    var scope: String? = null,
    var companyId: String? = null,
    var userId: String? = null,
    var userName: String? = null,
    var realName: String? = null,
    var headImgUrl: String? = null,
    var password: String? = null,
    var verified: Boolean = false,
    var mobile: String? = null,
    var idCard: String? = null
) {
    /**
     * The Java default-argument call, with a mask and a marker (CityData). javac cannot see Kotlin's
     * synthetic one; every default is the null/false such a call passes, so mask and marker change nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        access_token: String?, token_type: String?, scope: String?, companyId: String?, userId: String?, userName: String?,
        realName: String?, headImgUrl: String?, password: String?, verified: Boolean, mobile: String?, idCard: String?,
        mask: Int, marker: Any?
    ) : this(access_token, token_type, scope, companyId, userId, userName, realName, headImgUrl, password, verified, mobile, idCard)
}

data class UserInfoResBean(var status: Boolean = false, var data: Data? = null) {
    data class Data(var userInfo: UserInfoBean? = null)
}
