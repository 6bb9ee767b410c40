/*
 * Maps an integer index to the element at that position of a fixed JSONArray, acting as a Kotlin
 * one-argument function. Any failure, including the checked JSONException for an out-of-range
 * index, leaves invoke unchanged and is neither declared nor wrapped.
 */
package com.gallevo.sdk.detection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;

final class JsonArrayValueMapper extends Lambda implements Function1 {
  final JSONArray array;

  @Override
  public Object invoke(Object index) {
    try {
      return this.array.get(((Number)index).intValue());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  JsonArrayValueMapper(JSONArray array) {
    super(1);
    this.array = array;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
