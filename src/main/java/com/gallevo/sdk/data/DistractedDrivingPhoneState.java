/*
 * Holds one immutable snapshot of the phone's screen, lock, call and hands-free state, with two
 * times: the inherited timestamp and the time the state was received. Values are gathered on the
 * mutable Builder, and build() copies them into final fields. equals and hashCode cover every
 * field on top of the base class's own comparison and hash.
 */
package com.gallevo.sdk.data;

import androidx.annotation.Keep;

/**
 * The phone's state as it bears on distraction: screen on, unlocked, in a call, hands free.
 */
public class DistractedDrivingPhoneState extends DataPoint {
    public final boolean screenActive;
    public final boolean unlocked;
    public final boolean inCall;
    public final boolean handsFree;
    /**
     * Set independently of the inherited timestamp; neither time is checked against the other.
     */
    public final long receivedAtTimestamp;

    /**
     * Private, so Builder.build() is the only way to make one; each builder field is copied, so
     * changing or reusing the builder afterwards leaves this object as it was.
     */
    private DistractedDrivingPhoneState(Builder b) {
        this.screenActive = b.screenActive;
        this.unlocked = b.unlocked;
        this.inCall = b.inCall;
        this.handsFree = b.handsFree;
        this.timestamp = b.timestamp;
        this.receivedAtTimestamp = b.receivedAtTimestamp;
    }

    @Override
    public int uploadSizeBytes() {
        return 20;
    }

    @Keep
    public static Class<?> getBuilderClass() {
        return Builder.class;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DistractedDrivingPhoneState)) return false;
        DistractedDrivingPhoneState other = (DistractedDrivingPhoneState) o;
        return super.equals(other)
            && screenActive == other.screenActive
            && unlocked == other.unlocked
            && inCall == other.inCall
            && handsFree == other.handsFree
            && receivedAtTimestamp == other.receivedAtTimestamp;
    }

    /**
     * Folds each field into the base hash in a fixed order, multiplying by 31 at each step; with a
     * base of r and screenActive true, the first step gives 31r + 1231, because Boolean.hashCode
     * is 1231 for true and 1237 for false. Every field hashed here is also compared in equals.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + Boolean.valueOf(screenActive).hashCode();
        result = 31 * result + Boolean.valueOf(unlocked).hashCode();
        result = 31 * result + Boolean.valueOf(inCall).hashCode();
        result = 31 * result + Boolean.valueOf(handsFree).hashCode();
        result = 31 * result + Long.valueOf(receivedAtTimestamp).hashCode();
        return result;
    }

    public static class Builder extends DataPointBuilder<DistractedDrivingPhoneState> {
        public boolean screenActive;
        public boolean unlocked;
        public boolean inCall;
        public boolean handsFree;
        public long timestamp;
        public long receivedAtTimestamp;

        public Builder() {
        }

        /**
         * Copies an existing point, so only what differs needs setting, as in new
         * Builder(p).setCallStatus(false).build().
         */
        public Builder(DistractedDrivingPhoneState point) {
            screenActive = point.screenActive;
            unlocked = point.unlocked;
            inCall = point.inCall;
            handsFree = point.handsFree;
            timestamp = point.timestamp;
            receivedAtTimestamp = point.receivedAtTimestamp;
        }

        public Builder setScreenActiveStatus(boolean screenActive) {
            this.screenActive = screenActive;
            return this;
        }

        public Builder setUnlockStatus(boolean unlocked) {
            this.unlocked = unlocked;
            return this;
        }

        public Builder setCallStatus(boolean inCall) {
            this.inCall = inCall;
            return this;
        }

        public Builder setHandsFreeStatus(boolean handsFree) {
            this.handsFree = handsFree;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setReceivedAtTimestamp(long receivedAtTimestamp) {
            this.receivedAtTimestamp = receivedAtTimestamp;
            return this;
        }

        @Override
        public DistractedDrivingPhoneState build() {
            return new DistractedDrivingPhoneState(this);
        }
    }
}
