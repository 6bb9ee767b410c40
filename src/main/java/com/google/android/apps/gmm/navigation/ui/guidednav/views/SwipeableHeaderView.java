package com.google.android.apps.gmm.navigation.ui.guidednav.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;

import com.google.android.apps.gmm.base.views.viewpager.ArrowViewPager;
import com.google.android.libraries.navigation.internal.qq.cc_2;
import com.google.android.libraries.navigation.internal.qq.cp_2;
import com.google.android.libraries.navigation.internal.qq.cv_2;
import com.google.android.libraries.navigation.internal.qq.cz_2;
import com.google.android.libraries.navigation.internal.qu.ac_2;
import com.google.android.libraries.navigation.internal.qu.f_2;
import com.google.android.libraries.navigation.internal.qu.m_2;

/**
 * A header view pager that can be dragged or flung horizontally. When swiping is enabled and the
 * first page is shown, the view follows the finger and then animates either back to its origin or
 * by a full screen width.
 */
public class SwipeableHeaderView extends ArrowViewPager {
  private static final cv_2 DEFAULT_CONVERTER = new g_2();

  private final Context context;
  private final GestureDetector gestureDetector;
  private final GestureDetector.OnGestureListener gestureListener;

  /** The state to settle to when the drag ends, set by a fling. */
  private int targetState = SwipeState.STATE_IDLE;

  private int touchSlop;
  private boolean isDragging;
  private float touchStartX;
  private int activePointerId = MotionEvent.INVALID_POINTER_ID;
  private long animationDurationMs;
  private int screenWidth;
  private Animator settleAnimator;
  public SwipeListener swipeListener;
  private boolean swipeEnabled = false;

  /** States that the swipeable header view can be in. */
  static final class SwipeState {
    // No target has been chosen.
    public static final int STATE_IDLE = 1;
    // The view settles back to its origin.
    public static final int STATE_PREVIOUS = 2;
    // The view settles a full screen width away from its origin.
    public static final int STATE_NEXT = 3;

    private static final int[] VALUES = values();

    private static int[] values() {
      return new int[] {STATE_IDLE, STATE_PREVIOUS, STATE_NEXT};
    }
  }

  public static <T extends cp_2> ac_2<T> durationProperty(final Long duration) {
    return cc_2.a(
        com.google.android.libraries.navigation.internal.bg.d_2.DURATION,
        duration,
        DEFAULT_CONVERTER);
  }

  public static <T extends cp_2> ac_2<T> swipeListenerProperty(
      final cz_2<T, SwipeListener> converter) {
    return cc_2.a(
        com.google.android.libraries.navigation.internal.bg.d_2.ON_HEADER_SWIPE_LISTENER,
        converter,
        DEFAULT_CONVERTER);
  }

  /** A listener object for when the swipe view is being manipulated. */
  public interface SwipeListener {
    void onSwipeStarted();

    void onSwipeFinished();
  }

  public SwipeableHeaderView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    this.gestureListener = new SwipeGestureListener();
    // The detector's callbacks are posted to the main thread's handler.
    this.gestureDetector = new GestureDetector(context, gestureListener, createMainHandler());
    updateMetrics(context);
  }

  public SwipeableHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    this.gestureListener = new SwipeGestureListener();
    this.gestureDetector = new GestureDetector(context, gestureListener, createMainHandler());
    updateMetrics(context);
  }

  static SwipeListener getSwipeListener(SwipeableHeaderView view) {
    return view.swipeListener;
  }

  static void setTargetState(SwipeableHeaderView view, int state) {
    view.targetState = state;
  }

  static void setSettleAnimator(SwipeableHeaderView view, Animator animator) {
    view.settleAnimator = animator;
  }

  private final float normalizedDistance(float previous, float next) {
    // Progress is positive in the swipe direction, which is mirrored in RTL. In LTR, with the
    // start at 100, x at 640 and a width of 1080, the progress is 540 / 1080 = 0.5.
    float px = this.isLayoutRtl() ? next - previous : previous - next;
    return px / screenWidth;
  }

  /** Creates a settling animator for the given target state. */
  private final Animator createSettleAnimator(float current, int target,
      Interpolator interpolator) {
    if (target == SwipeState.STATE_IDLE) {
      // There is no update listener, so the view's translation stays unchanged.
      return ValueAnimator.ofFloat();
    }

    // PREVIOUS settles to the origin (0) and NEXT settles to one full screen width (1).
    float targetValue = (target == SwipeState.STATE_PREVIOUS) ? 0.0f : 1.0f;
    ValueAnimator animator = ValueAnimator.ofFloat(current, targetValue);
    animator.setInterpolator(interpolator);

    float distance = Math.abs(targetValue - current);
    // Duration scales with the distance left to travel. With 400 ms, settling from 0.25 to 1.0
    // takes 300 ms and settling back to 0 takes 100 ms.
    long duration = (long) (distance * this.animationDurationMs);
    animator.setDuration(duration);

    // In RTL the view moves left, so the translation is negative.
    final float translation = this.isLayoutRtl() ? -screenWidth : screenWidth;
    animator.addUpdateListener(
        valueAnimator -> {
          float value = (float) valueAnimator.getAnimatedValue();
          setTranslationX(value * translation);
        });

    if (this.swipeEnabled) {
      // The end listener is attached only when swiping is enabled.
      animator.addListener(new e_2(this, targetValue, translation, target));
    }

    return animator;
  }

  /** Animates from progress to the given index. */
  private final void animateToState(float current, int targetIndex) {
    Interpolator interpolator
        = (targetIndex == SwipeState.STATE_PREVIOUS)
        ? new l0.b_2()
        : new l0.a_2();
    Animator animator = createSettleAnimator(current, targetIndex, interpolator);
    animator.start();
  }

  /** Animates from a progress to the target state. */
  private final void animateSettle(float progress, int targetState) {
    Interpolator interpolator
        = (targetState == SwipeState.STATE_PREVIOUS)
        ? new l0.c_2()
        : new LinearInterpolator();
    Animator animator = createSettleAnimator(progress, targetState, interpolator);
    animator.start();
  }

  /** Updates the screen dimensions and touch slop based on the given context. */
  private final void updateMetrics(Context context) {
    ViewConfiguration configuration = ViewConfiguration.get(context);
    this.touchSlop = configuration.getScaledPagingTouchSlop();

    final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    // Progress is measured against the display width, not the view width, so 1.0 means a full
    // display width.
    this.screenWidth = metrics.widthPixels;
  }

  /** Returns true if the view is translated against the swipe direction. */
  private final boolean isOverscrolled() {
    if (this.isLayoutRtl()) {
      return this.getTranslationX() > 0;
    }
    return this.getTranslationX() < 0;
  }

  /** Returns true if the x coordinate is beyond the touch slop from the touch event origin. */
  private final boolean isBeyondTouchSlop(float x) {
    if (this.isLayoutRtl()) {
      return this.touchStartX - x > this.touchSlop;
    }
    return x - this.touchStartX > this.touchSlop;
  }

  /** Returns true in RTL layouts. */
  private final boolean isLayoutRtl() {
    return ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
  }

  @Override
  protected void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);
    // The display width can change on a configuration change such as rotation, so the metrics are
    // read again.
    updateMetrics(this.context);
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    if (changedView == this && visibility == View.VISIBLE) {
      // When the view becomes visible, stop dragging and animate back to the origin.
      this.isDragging = false;
      this.activePointerId = MotionEvent.INVALID_POINTER_ID;
      // Settles from the current offset back to the origin.
      this.animateToState(normalizedDistance(this.getTranslationX(), 0), SwipeState.STATE_PREVIOUS);
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Swiping is handled only on the first page and when enabled; otherwise the pager receives
    // events unchanged.
    if (b0.getCurrentItem() != 0) {
      return super.dispatchTouchEvent(event);
    }

    if (w0) {
      return super.dispatchTouchEvent(event);
    }

    if (!this.swipeEnabled) {
      return super.dispatchTouchEvent(event);
    }

    // If the view is overscrolled, reset its translation and let the event through.
    if (this.isOverscrolled()) {
      isDragging = false;
      this.setTranslationX(0);
      return super.dispatchTouchEvent(event);
    }

    // Shifting the event by the current translation keeps x in the frame of the untranslated view.
    // Without it, x would move with the view as it follows the finger and the drag would feed back
    // on itself.
    event.offsetLocation(this.getTranslationX(), this.getTranslationY());
    this.gestureDetector.onTouchEvent(event);

    int pointerIndex = event.getActionIndex();
    int pointerId = event.getPointerId(pointerIndex);

    // While one pointer is tracked, events for other pointers are consumed and never reach the
    // pager.
    if (this.activePointerId != MotionEvent.INVALID_POINTER_ID
        && pointerId != this.activePointerId) {
      return true;
    }

    int dragIndex = event.findPointerIndex(pointerId);
    float x = event.getX(dragIndex);

    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_POINTER_UP:
        if (this.isDragging) {
          this.isDragging = false;
          this.activePointerId = MotionEvent.INVALID_POINTER_ID;
          float progress = normalizedDistance(x, this.touchStartX);
          // Same settling rules as ACTION_UP, applied when the tracked pointer is lifted.
          if (this.targetState != SwipeState.STATE_IDLE) {
            this.animateSettle(progress, this.targetState);
            return true;
          }
          this.animateToState(progress, stateForProgress(progress));
          return true;
        }
        return super.dispatchTouchEvent(event);
      case MotionEvent.ACTION_POINTER_DOWN:
      case MotionEvent.ACTION_DOWN:
        this.activePointerId = pointerId;
        this.targetState = SwipeState.STATE_IDLE;
        this.touchStartX = x;
        this.isDragging = false;

        // A touch during a running settle animation stops it and continues dragging from there.
        if (this.settleAnimator != null) {
          this.settleAnimator.cancel();
          // Rebases the start so the next move continues from the current offset without a jump.
          // With translation 120 and a finger down at x 300, the start becomes 180 and a move at
          // 300 keeps the translation at 120.
          this.touchStartX -= this.getTranslationX();
          this.isDragging = true;
          return true;
        }

        return super.dispatchTouchEvent(event);
      case MotionEvent.ACTION_MOVE:
        // Only movement in the swipe direction counts toward the slop, so movement the other way
        // never starts a drag.
        if (!this.isDragging && this.isBeyondTouchSlop(x)) {
          this.isDragging = true;
          // From here on, events for other pointers are ignored.
          this.activePointerId = pointerId;
        }

        if (this.isDragging) {
          this.setTranslationX(x - this.touchStartX);
          return true;
        }

        return super.dispatchTouchEvent(event);
      case MotionEvent.ACTION_UP:
        if (this.isDragging) {
          isDragging = false;
          activePointerId = MotionEvent.INVALID_POINTER_ID;
          float progress = normalizedDistance(x, this.touchStartX);
          // A fling during the drag decides the target, whatever the distance. Without a fling,
          // the 30% threshold applies.
          if (this.targetState != SwipeState.STATE_IDLE) {
            this.animateSettle(progress, this.targetState);
            return true;
          }
          this.animateToState(progress, stateForProgress(progress));
          return true;
        }
        return super.dispatchTouchEvent(event);
      default:
        return super.dispatchTouchEvent(event);
    }
  }

  /**
   * Returns the state for the given progress. After 30% progress the view is considered to be
   * in the next state.
   */
  private static int stateForProgress(float progress) {
    // With a width of 1080, a 400 px drag (about 0.37) goes to the next state and a 300 px drag
    // (about 0.28) returns to the origin.
    if (progress > 0.3f) {
      return SwipeState.STATE_NEXT;
    }
    return SwipeState.STATE_PREVIOUS;
  }

  private static Handler createMainHandler() {
    return new Handler(Looper.getMainLooper());
  }

  @SafeVarargs
  public static <T extends cp_2> f_2<T> propertiesOf(
      m_2<T>... properties) {
    return new com.google.android.libraries.navigation.internal.qu.d_2<>(
        SwipeableHeaderView.class, properties);
  }

  public final boolean setAnimationDuration(Long duration) {
    this.animationDurationMs = duration;
    return true;
  }

  public final boolean setSwipeEnabled(Boolean enabled) {
    this.swipeEnabled = enabled;
    return true;
  }

  /** A gesture listener used to respond to on-swipe events. */
  private final class SwipeGestureListener extends
      GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onFling(
        MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      // Flings that are mostly vertical are ignored.
      if (Math.abs(velocityX) <= Math.abs(velocityY)) {
        return false;
      }

      // A fling only sets the target and returns false, so the up event still reaches
      // dispatchTouchEvent and starts the settle. A positive velocity means next in LTR, and the
      // opposite holds in RTL.
      if (SwipeableHeaderView.this.isLayoutRtl()) {
        SwipeableHeaderView.this.targetState = velocityX > 0
            ? SwipeState.STATE_PREVIOUS
            : SwipeState.STATE_NEXT;
      } else {
        SwipeableHeaderView.this.targetState = velocityX < 0
            ? SwipeState.STATE_PREVIOUS
            : SwipeState.STATE_NEXT;
      }

      // The following up event settles the view to the target state.
      return false;
    }

    SwipeGestureListener() {}
  }
}
