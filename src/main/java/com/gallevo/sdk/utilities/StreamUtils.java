/*
 * Drains an InputStream to its end into one byte array, copying up to 8192 bytes per read. Closing
 * the stream is left to the caller.
 */
package com.gallevo.sdk.utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads streams to the end.
 */
public final class StreamUtils {

  private StreamUtils() {}

  public static byte[] readInputStreamAsBytes(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    int n;
    while ((n = in.read(buffer)) != -1) {
      out.write(buffer, 0, n);
    }
    return out.toByteArray();
  }
}
