package com.google.android.libraries.navigation.internal.util;

import java.io.DataInput;
import java.io.IOException;

public final class VarintReader {
  /** Reads a base-128 varint of up to 32 bits; any further continuation bytes are skipped. */
  public static int readVarint(DataInput di) throws IOException {
    int b = di.readUnsignedByte();
    if (b < 128) {
      return b;
    }
    int result = b & 127;
    int offset = 7;
    for (; offset < 32; offset += 7) {
      b = di.readUnsignedByte();
      // Bytes 0xAC 0x02 give 44 | (2 << 7) = 300. At offset 28 only four payload bits fit in the
      // int.
      result |= (b & 127) << offset;
      if (b < 128) {
        return result;
      }
    }
    // Consumes leftover continuation bytes so the next read starts at the following value.
    while (b >= 128) {
      b = di.readUnsignedByte();
    }
    return result;
  }
}
