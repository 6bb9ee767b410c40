// Stand-in for the Java side (SWIG proxy) of the native detector library's population
// driver-vs-passenger evaluator. Its model is native and not in the sources, so every evaluation
// ends with an ERROR status and the plain DRIVE classification.
package com.gallevo.sdk.cdetectorlib;

public class CDvpPopulationEvaluator {
  private final CDvpPopulationEvaluatorConfig config;

  public CDvpPopulationEvaluator(CDvpPopulationEvaluatorConfig config) {
    this.config = config;
  }

  public CDvpPopulationEvaluatorOutput evaluate(String features, double durationSeconds) {
    return new CDvpPopulationEvaluatorOutput(CDvpPopulationEvaluatorOutput.Status.ERROR,
        CDvpPopulationEvaluatorOutput.DvpClassification.DRIVE);
  }
}
