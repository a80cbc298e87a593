/*
 * Small response bodies: status-only results, and the error body whose err.msg holds the server's
 * message.
 */
package com.client.lib.event

data class BaseStatusResBean(var status: Boolean = false)

data class ApiResponse(var status: Boolean = false)

data class IndentifyCodeBean(var status: Boolean = false)

/**
 * Body of a failed request: {"status":false,"err":{"msg":"…"}}.
 */
data class ResErrorNormalBean(var status: Boolean = false, var err: NormalErrBean? = null)

data class NormalErrBean(var msg: String? = null)
