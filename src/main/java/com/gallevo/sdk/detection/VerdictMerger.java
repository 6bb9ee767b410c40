package com.gallevo.sdk.detection;

// Uses the PTC verdict unless it is Drive, in which case the DVP verdict wins.
final class VerdictMerger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
  public static final VerdictMerger INSTANCE = new VerdictMerger();

  @Override
  public Object invoke(Object obj, Object obj2) {
    TravelMode dvpVerdict = (TravelMode) obj;
    TravelMode ptcVerdict = (TravelMode) obj2;

    // Both verdicts must be non-null; otherwise these checks throw before any merge happens.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dvpVerdict, "dvpVerdict");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ptcVerdict, "ptcVerdict");
    return ptcVerdict != TravelMode.Drive ? ptcVerdict : dvpVerdict;
  }

  VerdictMerger() {
    // Declares the function's arity of two arguments.
    super(2);
  }
}
