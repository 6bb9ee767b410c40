/*
 * A plain settings holder for a mock accident. It keeps a confidence and a confidence number for
 * each of the two callbacks, the delay between them, and an optional vehicle type, collision
 * severity and direction of impact. Each field has a getter and a setter that do no checks, so any
 * value, including null or a negative number, is stored as given.
 */
package com.gallevo.sdk;

/**
 * Describes a mock accident: the confidence of its potential and final callbacks, the delay
 * between them and the collision details. A confidence number of -1 means none is set, so one is
 * derived from the confidence.
 */
public class GallevoMockAccidentConfiguration {
  /**
   * Together with the default on the final callback, a mock run by default has a low-confidence
   * potential callback followed by a high-confidence final one.
   */
  private GallevoAccidentConfidence potentialCallbackConfidence = GallevoAccidentConfidence.LOW;
  /**
   * Stays at the -1 marker until a setter replaces it; nothing here resets it to -1 except setting
   * it again.
   */
  private int potentialCallbackConfidenceNumber = -1;
  private GallevoAccidentConfidence finalCallbackConfidence = GallevoAccidentConfidence.HIGH;
  private int finalCallbackConfidenceNumber = -1;
  /**
   * Defaults to 0, and there is no range check, so a negative delay is stored unchanged.
   */
  private long delayBetweenCallbacksSeconds;
  /**
   * The vehicle type, collision severity and direction of impact stay null until they are set.
   */
  private GallevoVehicleType vehicleType;
  private GallevoCollisionSeverity collisionSeverity;
  private GallevoDirectionOfImpact directionOfImpact;

  public GallevoAccidentConfidence getPotentialCallbackConfidence() {
    return potentialCallbackConfidence;
  }

  public void setPotentialCallbackConfidence(GallevoAccidentConfidence confidence) {
    this.potentialCallbackConfidence = confidence;
  }

  public int getPotentialCallbackConfidenceNumber() {
    return potentialCallbackConfidenceNumber;
  }

  public void setPotentialCallbackConfidenceNumber(int confidenceNumber) {
    this.potentialCallbackConfidenceNumber = confidenceNumber;
  }

  public GallevoAccidentConfidence getFinalCallbackConfidence() {
    return finalCallbackConfidence;
  }

  public void setFinalCallbackConfidence(GallevoAccidentConfidence confidence) {
    this.finalCallbackConfidence = confidence;
  }

  public int getFinalCallbackConfidenceNumber() {
    return finalCallbackConfidenceNumber;
  }

  public void setFinalCallbackConfidenceNumber(int confidenceNumber) {
    this.finalCallbackConfidenceNumber = confidenceNumber;
  }

  public long getDelayBetweenCallbacksSeconds() {
    return delayBetweenCallbacksSeconds;
  }

  public void setDelayBetweenCallbacksSeconds(long seconds) {
    this.delayBetweenCallbacksSeconds = seconds;
  }

  public GallevoVehicleType getVehicleType() {
    return vehicleType;
  }

  public void setVehicleType(GallevoVehicleType vehicleType) {
    this.vehicleType = vehicleType;
  }

  public GallevoCollisionSeverity getCollisionSeverity() {
    return collisionSeverity;
  }

  public void setCollisionSeverity(GallevoCollisionSeverity collisionSeverity) {
    this.collisionSeverity = collisionSeverity;
  }

  public GallevoDirectionOfImpact getDirectionOfImpact() {
    return directionOfImpact;
  }

  public void setDirectionOfImpact(GallevoDirectionOfImpact directionOfImpact) {
    this.directionOfImpact = directionOfImpact;
  }
}
