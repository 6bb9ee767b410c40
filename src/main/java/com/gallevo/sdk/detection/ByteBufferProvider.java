/*
 * Declares one method, get, through which callers obtain a ByteBuffer.
 */
package com.gallevo.sdk.detection;

import java.nio.ByteBuffer;

public interface ByteBufferProvider {
  ByteBuffer get();
}
