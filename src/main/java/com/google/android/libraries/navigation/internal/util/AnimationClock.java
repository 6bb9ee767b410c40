package com.google.android.libraries.navigation.internal.util;

import android.view.animation.AnimationUtils;

/** A {@link Clock} backed by {@link AnimationUtils#currentAnimationTimeMillis()}. */
public final class AnimationClock implements Clock {
  @Override
  public long currentTimeMillis() {
    // Uptime-based animation time, not comparable with System.currentTimeMillis().
    return AnimationUtils.currentAnimationTimeMillis();
  }
}
