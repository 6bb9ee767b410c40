/*
 * Callback that serializes a given object into a ByteBuffer.
 */
package com.gallevo.sdk.detection;

import java.nio.ByteBuffer;

public interface BufferWriter {
  void write(ByteBuffer buf, Object o);
}
