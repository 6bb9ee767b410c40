package com.gallevo.sdk;

/**
 * The driving events the SDK detects. TrackerCore maps them by position, so the order is fixed.
 */
public enum GallevoEventType {
  HARD_BRAKE,
  AGGRESSIVE_ACCELERATION,
  PHONE_HANDLING,
  SPEEDING,
  COLLISION,
  HARD_TURN,
  PHONE_SCREEN_INTERACTION,
  STOP_SIGN_VIOLATION,
  HANDS_FREE_PHONE_CALL,
  PASSIVE_DISTRACTION
}
