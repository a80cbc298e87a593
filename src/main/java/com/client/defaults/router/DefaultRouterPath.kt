/*
 * Gives quick typed access to the application's router path as a RouterDefaultPath; the `as` cast
 * throws if the registered router is another type.
 */
package com.client.defaults.router

import com.client.defaults.viewInterface.RouterDefaultPath
import com.client.lib.application.BaseApplication

/**
 * 快速获取 [RouterDefaultPath]接口
 *
 */
val defaultRouterPath: RouterDefaultPath
    get() = BaseApplication.getRouterPath() as RouterDefaultPath

/**
 * Makes the property reachable from Java as a static call named routerDefaultPath.
 */
@JvmName("routerDefaultPath")
fun getDefaultRouterPath(): RouterDefaultPath = defaultRouterPath
