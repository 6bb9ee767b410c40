package com.gallevo.sdk.detection;

import java.io.Serializable;

/**
 * A quaternion, used to represent three dimensional rotations.
 */
public final class Quaternion implements Serializable {

  /** A value less than this is treated as zero. */
  private static final double EPSILON = Double.longBitsToDouble(4503599627370496L); // 2^-1022

  /** Scalar part of the quaternion. */
  private final double w;

  /** first component of the vector part of the quaternion. */
  private final double x;

  /** second component of the vector part of the quaternion. */
  private final double y;

  /** third component of the vector part of the quaternion. */
  private final double z;

  /**
   * Construct a quaternion from its four components.
   *
   * <p> The components are the scalar part w and the three imaginary parts (i, j and k) of the
   * quaternion w + i*x + j*y + k*z.
   * </p>
   *
   * @param w scalar component of the quaternion
   * @param x first component of the vector part of the quaternion
   * @param y second component of the vector part of the quaternion
   * @param z third component of the vector part of the quaternion
   */
  public Quaternion(double w, double x, double y, double z) {
    this.w = w;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  /** Returns the inverse, or this quaternion itself if its squared norm is (close to) zero. */
  public Quaternion inverse() {
    final double v = this.w * this.w + this.x * this.x + this.y * this.y + this.z * this.z;
    // Below EPSILON the division would blow up, so the quaternion is returned unchanged instead.
    return (v < EPSILON) ? this
        : new Quaternion(w / v, -x / v, -y / v, -z / v);
  }

  /**
   * Uses the same squared-norm threshold as inverse(), so true here means inverse() really
   * divides.
   */
  public boolean isNonZero() {
    return !(this.w * this.w + this.x * this.x + this.y * this.y + this.z * this.z < EPSILON);
  }

  public double getW() {
    return this.w;
  }

  public double getX() {
    return this.x;
  }

  public double getY() {
    return this.y;
  }

  public double getZ() {
    return this.z;
  }

  /** Hamilton product of this quaternion and the given one. */
  public Quaternion multiply(Quaternion d) {
    final double dw = this.w;
    final double dx = this.x;
    final double dy = this.y;
    final double dz = this.z;

    final double dbw = d.w;
    final double dbx = d.x;
    final double dby = d.y;
    final double dbz = d.z;

    // Order matters: the Hamilton product is not commutative, so a.multiply(b) generally differs
    // from b.multiply(a).
    return new Quaternion(dw*dbw - dx*dbx - dy*dby - dz*dbz,
                          dw*dbx + dx*dbw + dy*dbz - dz*dby,
                          dw*dby - dx*dbz + dy*dbw + dz*dbx,
                          dw*dbz + dx*dby - dy*dbx + dz*dbw);
  }
}
