package com.gallevo.sdk.detection;

import java.nio.ByteBuffer;

/**
 * Source of a byte buffer.
 */
public interface ByteBufferSource {
  /*** Provides the byte Buffer **/
  public ByteBuffer getByteBuffer();
}
