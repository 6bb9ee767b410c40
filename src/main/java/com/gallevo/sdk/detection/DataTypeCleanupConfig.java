package com.gallevo.sdk.detection;

import java.io.IOException;

/**
 * Cleanup config for a single data type.
 */
public final class DataTypeCleanupConfig {
  /**
   * Every field may be null. Null means absent: write omits it, and read leaves it unset when the
   * field is missing or malformed.
   */
  public final EventType dataType;
  /**
   * This limit is in days. The other limits are in hours.
   */
  public final Short maxNonTripRetentionDays;
  public final Short maxTripDataRetentionHours;
  public final Short minRetentionHours;
  public final Short expirationHours;
  public final Short drivingDurationLimitHours;

  /** @see Object#equals(java.lang.Object) */
  @Override
  public boolean equals(Object that) {
    if (this == that) {
      return true;
    }
    if (that == null) {
      return false;
    }
    if(!(that instanceof DataTypeCleanupConfig)) {
      return false;
    }
    DataTypeCleanupConfig that2 = (DataTypeCleanupConfig) that;
    // Boxed Shorts are compared with equals after the == shortcut, since == on two distinct Short
    // objects with equal values is false. Two null fields count as equal.
    return (
      (this.dataType == that2.dataType || (this.dataType != null && this.dataType.equals(that2.dataType)))
      && (this.maxNonTripRetentionDays == that2.maxNonTripRetentionDays || (this.maxNonTripRetentionDays != null && this.maxNonTripRetentionDays.equals(that2.maxNonTripRetentionDays)))
      && (this.maxTripDataRetentionHours == that2.maxTripDataRetentionHours || (this.maxTripDataRetentionHours != null && this.maxTripDataRetentionHours.equals(that2.maxTripDataRetentionHours)))
      && (this.minRetentionHours == that2.minRetentionHours || (this.minRetentionHours != null && this.minRetentionHours.equals(that2.minRetentionHours)))
      && (this.expirationHours == that2.expirationHours || (this.expirationHours != null && this.expirationHours.equals(that2.expirationHours)))
      && (this.drivingDurationLimitHours == that2.drivingDurationLimitHours || (this.drivingDurationLimitHours != null && this.drivingDurationLimitHours.equals(that2.drivingDurationLimitHours)))
    );
  }

  /** @see Object#hashCode() */
  @Override
  public int hashCode() {
    // XOR each field's hash into the accumulator and then multiply, so field order affects the
    // result and a null field contributes 0. Products wrap silently under int arithmetic. Keep
    // this consistent with equals when adding fields.
    int hashCode = 16777619;
    hashCode ^= (this.dataType == null ? 0 : this.dataType.hashCode());
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.maxNonTripRetentionDays == null ? 0 : this.maxNonTripRetentionDays.hashCode());
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.maxTripDataRetentionHours == null ? 0 : this.maxTripDataRetentionHours.hashCode());
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.minRetentionHours == null ? 0 : this.minRetentionHours.hashCode());
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.expirationHours == null ? 0 : this.expirationHours.hashCode());
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.drivingDurationLimitHours == null ? 0 : this.drivingDurationLimitHours.hashCode());
    hashCode *= 0x811c9dc5;
    return hashCode;
  }

  /**
   * Values are copied out of the builder here, so later setter calls or reset on the builder don't
   * change this object.
   */
  private DataTypeCleanupConfig(DataTypeCleanupConfigBuilder builder) {
    this.dataType = builder.dataType;
    this.maxNonTripRetentionDays = builder.maxNonTripRetentionDays;
    this.maxTripDataRetentionHours = builder.maxTripDataRetentionHours;
    this.minRetentionHours = builder.minRetentionHours;
    this.expirationHours = builder.expirationHours;
    this.drivingDurationLimitHours = builder.drivingDurationLimitHours;
  }

  /** @see Object#toString() */
  @Override
  public String toString() {
    // Labels use the wire field names, not the Java names.
    return "DataTypeCleanupConfig{"
      + "data_type=" + dataType
      + ", max_non_trip_retention_days=" + maxNonTripRetentionDays
      + ", max_trip_data_retention_hours=" + maxTripDataRetentionHours
      + ", min_retention_hours=" + minRetentionHours
      + ", expiration_hours=" + expirationHours
      + ", driving_duration_limit_hours=" + drivingDurationLimitHours
      + "}";
  }

  public void write(kw.g_2 oprot) throws IOException {
    // Same encoding as SERIALIZER.write.
    SERIALIZER.write(oprot, this);
  }

  /**
   * One shared serializer instance. It holds no state between calls.
   */
  public static final jw.a_2<DataTypeCleanupConfig, DataTypeCleanupConfig.DataTypeCleanupConfigBuilder> SERIALIZER = new DataTypeCleanupConfig.DataTypeCleanupConfigSerializer();

  static final class DataTypeCleanupConfigSerializer implements jw.a_2<DataTypeCleanupConfig, DataTypeCleanupConfig.DataTypeCleanupConfigBuilder> {
    private DataTypeCleanupConfigSerializer() {}

    @Override
    public DataTypeCleanupConfig read(kw.g_2 iprot) throws IOException {
      // A fresh builder, so nothing from an earlier read leaks into this one.
      return read(iprot, new DataTypeCleanupConfig.DataTypeCleanupConfigBuilder());
    }

    @Override
    public DataTypeCleanupConfig read(kw.g_2 iprot, DataTypeCleanupConfig.DataTypeCleanupConfigBuilder builder) throws IOException {
      // Fields are read in whatever order they arrive until the stop marker. Any field with an
      // unknown id or an unexpected type code takes the same branch as unknown ids and never
      // reaches the builder.
      iprot.Y();
      while (true) {
        kw.c_2 field = iprot.D0();
        // Type code 0 marks the end of the struct.
        if (field.b == (byte) 0x00) {
          break;
        }
        switch (field.c) {
          case 1:
            // data_type
            if (field.b == (byte) 8) {
              // The enum travels as its int value, with type code 8.
              int tempVal0 = iprot.U1();
              EventType tempVal1 = EventType.fromValue(tempVal0);
              // An int with no matching EventType leaves dataType unset instead of failing the
              // whole read.
              if (tempVal1 != null) {
                builder.setDataType(tempVal1);
              }
            } else {
              mw.a_2.a(iprot, field.b);
            }
            break;
          case 2:
            // max_non_trip_retention_days
            if (field.b == (byte) 6) {
              // The retention and limit fields all travel as shorts, with type code 6.
              builder.setMaxNonTripRetentionDays(iprot.U0());
            } else {
              mw.a_2.a(iprot, field.b);
            }
            break;
          case 3:
            // max_trip_data_retention_hours
            if (field.b == (byte) 6) {
              builder.setMaxTripDataRetentionHours(iprot.U0());
            } else {
              mw.a_2.a(iprot, field.b);
            }
            break;
          case 4:
            // min_retention_hours
            if (field.b == (byte) 6) {
              builder.setMinRetentionHours(iprot.U0());
            } else {
              mw.a_2.a(iprot, field.b);
            }
            break;
          case 5:
            // expiration_hours
            if (field.b == (byte) 6) {
              builder.setExpirationHours(iprot.U0());
            } else {
              mw.a_2.a(iprot, field.b);
            }
            break;
          case 6:
            // driving_duration_limit_hours
            if (field.b == (byte) 6) {
              builder.setDrivingDurationLimitHours(iprot.U0());
            } else {
              mw.a_2.a(iprot, field.b);
            }
            break;
          default:
            mw.a_2.a(iprot, field.b);
        }
        // Runs after every field, including ones that were skipped.
        iprot.r1();
      }
      iprot.O();
      // No required-field check, so any field may be null in the result.
      return new DataTypeCleanupConfig(builder);
    }

    @Override
    public void write(kw.g_2 struct, DataTypeCleanupConfig that) throws IOException {
      // Only non-null fields are written. A null value therefore reads back as null.
      struct.I0("DataTypeCleanupConfig");
      if (that.dataType != null) {
        struct.b1("data_type", 1, (byte) 8);
        // Writes the enum's int value, matching fromValue on read.
        struct.h0(that.dataType.value);
        struct.n1();
      }
      if (that.maxNonTripRetentionDays != null) {
        struct.b1("max_non_trip_retention_days", 2, (byte) 6);
        struct.k1(that.maxNonTripRetentionDays);
        struct.n1();
      }
      if (that.maxTripDataRetentionHours != null) {
        struct.b1("max_trip_data_retention_hours", 3, (byte) 6);
        struct.k1(that.maxTripDataRetentionHours);
        struct.n1();
      }
      if (that.minRetentionHours != null) {
        struct.b1("min_retention_hours", 4, (byte) 6);
        struct.k1(that.minRetentionHours);
        struct.n1();
      }
      if (that.expirationHours != null) {
        struct.b1("expiration_hours", 5, (byte) 6);
        struct.k1(that.expirationHours);
        struct.n1();
      }
      if (that.drivingDurationLimitHours != null) {
        struct.b1("driving_duration_limit_hours", 6, (byte) 6);
        struct.k1(that.drivingDurationLimitHours);
        struct.n1();
      }
      struct.X();
      struct.V0();
    }
  }

  /** Builder class for {@link DataTypeCleanupConfig DataTypeCleanupConfig} */
  public static final class DataTypeCleanupConfigBuilder implements jw.b_2<DataTypeCleanupConfig> {
    private EventType dataType;
    private Short maxNonTripRetentionDays;
    private Short maxTripDataRetentionHours;
    private Short minRetentionHours;
    private Short expirationHours;
    private Short drivingDurationLimitHours;

    /**
     * Clears every field so the builder can be reused for another read.
     */
    @Override
    public void reset() {
      this.dataType = null;
      this.maxNonTripRetentionDays = null;
      this.maxTripDataRetentionHours = null;
      this.minRetentionHours = null;
      this.expirationHours = null;
      this.drivingDurationLimitHours = null;
    }

    public DataTypeCleanupConfig.DataTypeCleanupConfigBuilder setDataType(EventType dataType) {
      this.dataType = dataType;
      return this;
    }

    public DataTypeCleanupConfig.DataTypeCleanupConfigBuilder setExpirationHours(Short expirationHours) {
      this.expirationHours = expirationHours;
      return this;
    }

    public DataTypeCleanupConfig.DataTypeCleanupConfigBuilder setMaxNonTripRetentionDays(Short maxNonTripRetentionDays) {
      this.maxNonTripRetentionDays = maxNonTripRetentionDays;
      return this;
    }

    public DataTypeCleanupConfig.DataTypeCleanupConfigBuilder setMaxTripDataRetentionHours(Short maxTripDataRetentionHours) {
      this.maxTripDataRetentionHours = maxTripDataRetentionHours;
      return this;
    }

    public DataTypeCleanupConfig.DataTypeCleanupConfigBuilder setMinRetentionHours(Short minRetentionHours) {
      this.minRetentionHours = minRetentionHours;
      return this;
    }

    public DataTypeCleanupConfig.DataTypeCleanupConfigBuilder setDrivingDurationLimitHours(Short drivingDurationLimitHours) {
      this.drivingDurationLimitHours = drivingDurationLimitHours;
      return this;
    }

    @Override
    public DataTypeCleanupConfig build() {
      // No validation: missing fields simply stay null.
      return new DataTypeCleanupConfig(this);
    }
  }
}
