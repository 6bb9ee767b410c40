package com.teltanix.driver

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/** Sends the app's requests (MOCK_FOR_TESTS: localhost:8080) to 127.0.0.1:[port] as an HTTP proxy. */
fun routeAppTo(port: Int) = ProxySelector.setDefault(object : ProxySelector() {
    override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", port)))
    override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
})
