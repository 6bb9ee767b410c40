/*
 * True when the receiver's runtime simple class name differs from LocationEvent's expected name.
 */
package us.cylevik.client.events.data

public fun LocationEvent.isObfuscated() = LocationEvent.EXPECTED_CLASS_NAME != this::class.java.simpleName
