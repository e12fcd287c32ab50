/*
 * Network kinds that requesters and observers use to choose how they handle an event.
 */
package com.heytap.common.network

/**
 * 网络类型.
 */
enum class NetworkType {
    DEFAULT, WIFI, CELLULAR, SUB_WIFI
}
