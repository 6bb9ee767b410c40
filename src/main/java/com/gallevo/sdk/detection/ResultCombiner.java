/*
 * Decides whether the combined classification is done: when the ptc pair's mode is not Drive, its
 * done flag alone decides; otherwise both done flags must be true.
 */
package com.gallevo.sdk.detection;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ResultCombiner extends Lambda implements Function2 {
  public static final ResultCombiner INSTANCE = new ResultCombiner();

  @Override
  public Object invoke(Object p1, Object p2) {
    Pair dvpResult = (Pair) p1;
    Pair ptcResult = (Pair) p2;
    // For example, ptc (true, Bus) with dvp (false, Drive) gives true, while ptc (true, Drive)
    // with dvp (false, Drive) gives false.
    return ptcResult.getSecond() != TravelMode.Drive ? (Boolean)ptcResult.getFirst() : (Boolean)ptcResult.getFirst() && (Boolean)dvpResult.getFirst();
  }

  ResultCombiner() {
    super(2);
  }
}
