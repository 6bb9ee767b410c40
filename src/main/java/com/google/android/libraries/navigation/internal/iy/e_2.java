/*
 * Decodes a stream of variable-length unsigned integers from a byte sequence, where the top bits
 * of the first byte tell how many more bytes follow; only a() reads values, and next() always
 * throws.
 */
package com.google.android.libraries.navigation.internal.iy;

import com.google.android.libraries.navigation.internal.aiy.cs_2;

/** Iterator over integers encoded with a length prefix in their first byte. */
public final class e_2 implements cs_2 {

  private final com.google.android.libraries.navigation.internal.ags.p_2.c_2 a;

  public e_2(com.google.android.libraries.navigation.internal.ags.p_2 data) {
    a = (com.google.android.libraries.navigation.internal.ags.p_2.c_2) data.iterator();
  }

  private int b() {
    return a.a() & 0xFF;
  }

  @Override
  public int a() {
    int val = b();
    // Example: first byte 0x85 is at least 128 and below 0xC0, so dat is 0x85 & 0x3F = 5; a next
    // byte of 2 gives shift 2 << 6 = 128, and the result is 133.
    if (val < 128) {
      return val;
    }
    int dat;
    int shift;
    if (val < 0xC0) {
      dat = val & 0x3F;
      shift = b() << 6;
    } else if (val < 0xE0) {
      int rest = b() | (b() << 8);
      dat = val & 0x1F;
      shift = rest << 5;
    } else if (val < 0xF0) {
      int rest = b() | (b() << 8) | (b() << 16);
      dat = val & 0x0F;
      shift = rest << 4;
    } else {
      dat = b() | (b() << 8) | (b() << 16);
      shift = b() << 24;
    }
    return dat | shift;
  }

  private static Integer c() {
    throw new UnsupportedOperationException("Call nextInt() instead, it's faster.");
  }

  @Override
  public boolean hasNext() {
    return a.hasNext();
  }

  @Override
  public Integer next() {
    return c();
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException();
  }
}
