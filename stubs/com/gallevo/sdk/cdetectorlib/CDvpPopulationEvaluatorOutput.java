// Stand-in for the Java side (SWIG proxy) of the native detector library's population DVP
// evaluation result; the native part is not in the sources.
package com.gallevo.sdk.cdetectorlib;

public class CDvpPopulationEvaluatorOutput {
  public enum Status { OK, ERROR }

  public enum DvpClassification { DRIVE, DRIVER, PASSENGER }

  private final Status status;
  private final DvpClassification dvpClassification;

  public CDvpPopulationEvaluatorOutput(Status status, DvpClassification dvpClassification) {
    this.status = status;
    this.dvpClassification = dvpClassification;
  }

  public Status getStatus() {
    return status;
  }

  public DvpClassification getDvpClassification() {
    return dvpClassification;
  }
}
