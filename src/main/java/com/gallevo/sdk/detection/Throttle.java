/*
 * The constructor and update both have empty bodies, so nothing is stored or changed.
 */
package com.gallevo.sdk.detection;

public class Throttle {

  public Throttle(TripStateMachine stateMachine) {}

  public synchronized void update(int activityType) {
  }

}
