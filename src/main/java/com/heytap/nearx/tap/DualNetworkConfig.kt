package com.heytap.nearx.tap

/**
 * 双网配置，由 DualNetworkManager 保存.
 */
class DualNetworkConfig
