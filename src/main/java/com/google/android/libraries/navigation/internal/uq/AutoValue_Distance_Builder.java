/*
 * Mutable builder for Distance that needs all four properties before build succeeds. The three
 * strings use null to mean unset, since their setters reject null. The int uses a bit in setBits
 * instead, because zero is a valid distance. build either returns an AutoValue_Distance or throws
 * IllegalStateException naming every property still missing.
 */
package com.google.android.libraries.navigation.internal.uq;

final class AutoValue_Distance_Builder extends DistanceBuilder {

    private String distanceQuantity;

    private String abbreviatedDistanceUnit;

    private String extendedDistanceUnit;

    /**
     * An int cannot signal that it is unset, so whether it was set is tracked in setBits rather
     * than by its value; an explicit 0 still counts as set.
     */
    private int distanceValueMeters;

    // Bit 0 records whether distanceValueMeters has been set.
    private byte setBits;

    AutoValue_Distance_Builder() {
    }

    @Override
    public final DistanceBuilder setDistanceQuantity(String str) {
        if (str == null) {
            throw new NullPointerException("Null distanceQuantity");
        }
        this.distanceQuantity = str;
        return this;
    }

    @Override
    public final DistanceBuilder setAbbreviatedDistanceUnit(String str) {
        if (str == null) {
            throw new NullPointerException("Null abbreviatedDistanceUnit");
        }
        this.abbreviatedDistanceUnit = str;
        return this;
    }

    @Override
    public final DistanceBuilder setExtendedDistanceUnit(String str) {
        if (str == null) {
            throw new NullPointerException("Null extendedDistanceUnit");
        }
        this.extendedDistanceUnit = str;
        return this;
    }

    @Override
    public final DistanceBuilder setDistanceValueMeters(int i) {
        this.distanceValueMeters = i;
        // Setting bit 0 marks the value as provided; calling again only overwrites the value.
        this.setBits = (byte) (this.setBits | 1);
        return this;
    }

    @Override
    public final Distance build() {
        // setBits equal to 1 means the meters value was set. Each string is then checked in turn,
        // and any null one falls through to the error path.
        if (this.setBits == 1) {
            String quantity = this.distanceQuantity;
            if (quantity != null) {
                String abbreviatedUnit = this.abbreviatedDistanceUnit;
                if (abbreviatedUnit != null) {
                    String extendedUnit = this.extendedDistanceUnit;
                    if (extendedUnit != null) {
                        return new AutoValue_Distance(quantity, abbreviatedUnit, extendedUnit, this.distanceValueMeters, (byte) 0);
                    }
                }
            }
        }
        // Names every missing property in declaration order. If only setDistanceQuantity and
        // setDistanceValueMeters were called, the message becomes Missing required properties:
        // abbreviatedDistanceUnit extendedDistanceUnit.
        StringBuilder sb = new StringBuilder();
        if (this.distanceQuantity == null) {
            sb.append(" distanceQuantity");
        }
        if (this.abbreviatedDistanceUnit == null) {
            sb.append(" abbreviatedDistanceUnit");
        }
        if (this.extendedDistanceUnit == null) {
            sb.append(" extendedDistanceUnit");
        }
        // Tests the bit rather than the value, matching the setBits check at the start of build.
        if ((this.setBits & 1) == 0) {
            sb.append(" distanceValueMeters");
        }
        throw new IllegalStateException("Missing required properties:".concat(String.valueOf(sb)));
    }
}
