/*
 * Reset and registration answers: status, optional error message, and registration's new user id
 * and name.
 */
package com.client.lib.event

data class ResetPwdResBean(var status: Boolean = false, var err: ResetPwdResErrBean? = null)

data class ResetPwdResErrBean(var msg: String? = null)

data class UserRegisterResBean(var status: Boolean = false, var data: Data? = null, var err: ResetPwdResErrBean? = null) {
    data class Data(var userId: String? = null, var userName: String? = null)
}
