// Stand-in for the Address class of the HTTP client that DualNetworkManager works with, which no
// package registry serves: only the network property that DualNetworkManager reads and rewrites.
package com.heytap.nearx.okhttp3

import com.heytap.common.network.NetworkType

class Address(var network: NetworkType = NetworkType.DEFAULT)
