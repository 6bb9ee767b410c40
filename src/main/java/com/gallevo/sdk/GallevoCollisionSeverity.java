package com.gallevo.sdk;

/**
 * The severity of a collision.
 */
public enum GallevoCollisionSeverity {
  UNKNOWN,
  LOW,
  HIGH
}
