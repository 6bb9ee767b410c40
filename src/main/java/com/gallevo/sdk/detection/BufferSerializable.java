package com.gallevo.sdk.detection;

import java.nio.ByteBuffer;

/**
 * BufferSerializable
 *
 * Interface for converting to a ByteBuffer.
 */
public interface BufferSerializable {

  /**
   * Convert contents of this object into a ByteBuffer.
   *
   * @return ByteBuffer containing the bytes.
   */
   ByteBuffer toByteBuffer();
}
