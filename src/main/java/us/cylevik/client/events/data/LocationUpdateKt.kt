/*
 * True when the receiver's runtime simple class name differs from LocationUpdate's expected name.
 */
package us.cylevik.client.events.data

public fun LocationUpdate.isObfuscated() = LocationUpdate.EXPECTED_CLASS_NAME != this::class.java.simpleName
