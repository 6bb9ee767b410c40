package com.google.android.libraries.navigation.internal.util;

import com.google.android.libraries.navigation.internal.common.NoSpan;
import com.google.android.libraries.navigation.internal.common.Optional;
import com.google.android.libraries.navigation.internal.common.Transformer;

/** Utility functions for {@link Optional}. */
public final class OptionalUtils {

  /**
   * Utility function which returns value of evaluating function {@code f} over {@link Optional}
   * value of type T when such optional is present, or returns absent {@link Optional} when
   * {@code opt} is not present.
   */
  public static <T, U> Optional<U> flatMap(
      Optional<T> opt, Transformer<? super T, Optional<U>> f) {
    // f runs only when a value is present, and its result is returned as is. Absence returns the
    // shared NoSpan.INSTANCE through an unchecked cast.
    return opt.isPresent() ? f.apply(opt.get()) : (Optional<U>) NoSpan.INSTANCE;
  }

  /**
   * When {@code opt} has a value, {@code consumer#accept} will be called with that value. Otherwise
   * will do nothing.
   */
  public static <T> void ifPresent(
      Optional<T> opt, androidx.core.util.Consumer<? super T> consumer) {
    // consumer is not called when opt is absent, and may then be null.
    if (opt.isPresent()) consumer.accept(opt.get());
  }
}
