// Stand-in for the native detector library's CCollisionEvent (SWIG proxy; the library is not in the
// repository). It keeps the event and the collision attributes set on it; the measured figures (speed,
// g-force, heading, deceleration, brake distance, airbag) come from the native parser of the event's
// data, which is not here, so they read 0/false and the collision reads as not valid.
package com.gallevo.sdk.cdetectorlib;

public class CCollisionEvent {

    public enum Stage {
        UNKNOWN,
        FIRST,
        SECOND,
        THIRD
    }

    public enum CollisionSeverity {
        LOW,
        HIGH,
        UNKNOWN
    }

    public enum CollisionConfidence {
        LOW,
        HIGH,
        UNKNOWN
    }

    public enum ImpactDirection {
        UNKNOWN,
        FRONT,
        REAR,
        BROADSIDE
    }

    private final CEvent event;
    private Stage stage = Stage.UNKNOWN;
    private CVehicleType vehicleType = CVehicleType.CAR;
    private CollisionSeverity collisionSeverity = CollisionSeverity.UNKNOWN;
    private ImpactDirection impactDirection = ImpactDirection.UNKNOWN;
    private short confidenceNumber;

    public CCollisionEvent(CEvent event) {
        this.event = event;
    }

    public CEvent getEvent() {
        return event;
    }

    public Stage getStage() {
        return stage;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    public CVehicleType getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(CVehicleType vehicleType) {
        this.vehicleType = vehicleType;
    }

    public CollisionSeverity getCollisionSeverity() {
        return collisionSeverity;
    }

    public void setCollisionSeverity(CollisionSeverity collisionSeverity) {
        this.collisionSeverity = collisionSeverity;
    }

    public ImpactDirection getImpactDirection() {
        return impactDirection;
    }

    public void setImpactDirection(ImpactDirection impactDirection) {
        this.impactDirection = impactDirection;
    }

    public short getConfidenceNumber() {
        return confidenceNumber;
    }

    public void setConfidenceNumber(short confidenceNumber) {
        this.confidenceNumber = confidenceNumber;
    }

    /** The confidence that goes with the severity set on the collision. */
    public CollisionConfidence getSeverity() {
        switch (collisionSeverity) {
            case LOW:
                return CollisionConfidence.LOW;
            case HIGH:
                return CollisionConfidence.HIGH;
            default:
                return CollisionConfidence.UNKNOWN;
        }
    }

    public boolean isValid() {
        return false;
    }

    public boolean getAirbagDeployed() {
        return false;
    }

    public double getBrakeDistance() {
        return 0;
    }

    public double getCurrentSpeed() {
        return 0;
    }

    public double getDecelerationRate() {
        return 0;
    }

    public double getGForce() {
        return 0;
    }

    public double getHeading() {
        return 0;
    }
}
