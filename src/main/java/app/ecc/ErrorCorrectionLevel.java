package app.ecc;

/**
 * <p>The four error correction levels (L, M, Q, H) and their two-bit encodings.</p>
 */
public enum ErrorCorrectionLevel {

  /**
   * Encodings do not follow declaration order, so ordinal() cannot stand in for getBits().
   */
  L(0x01),
  M(0x00),
  Q(0x03),
  H(0x02);

  // Levels ordered by their bit encoding.
  private static final ErrorCorrectionLevel[] FOR_BITS = { M, L, H, Q };

  private final int bits;

  ErrorCorrectionLevel(int bits) {
    this.bits = bits;
  }

  public int getBits() {
    return bits;
  }
}
