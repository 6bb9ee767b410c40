/*
 * Immutable per-event-type cleanup limits that are exchanged as a Thrift struct through the
 * Thrifty library. The private constructor means instances come only from the builder: callers
 * either set fields and call build(), or SERIALIZER.read fills a builder from a Protocol and
 * builds from it. Every field is nullable, and null means "absent": such fields are left out when
 * written and stay null when not present on read. equals and hashCode cover all six fields and
 * handle nulls, so two configs read from identical bytes compare equal.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

/**
 * Cleanup config for a single data type.
 */
public final class DataTypeCleanupConfig {
  /**
   * Null when the field was never set, or when the wire carried an i32 that EventType.fromValue
   * did not map to a constant.
   */
  public final EventType dataType;
  /**
   * Boxed Short so that null can mean "not set". On the wire it is a Thrift i16, so values are
   * limited to -32768..32767.
   */
  public final Short maxNonTripRetentionDays;
  public final Short maxTripDataRetentionHours;
  public final Short minRetentionHours;
  public final Short expirationHours;
  public final Short drivingDurationLimitHours;

  /** @see Object#equals(java.lang.Object) */
  @Override
  public boolean equals(Object that) {
    // Identity check first, so comparing an instance with itself skips the field-by-field work.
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
    // Two fields match when both are null or when equals() holds. The null check on this side
    // avoids calling equals on a null receiver.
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
    // Each field's hash, with null as 0, is XORed in and then multiplied, in a fixed field order,
    // so moving a value between two fields changes the result. int multiplication wraps silently
    // on overflow.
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
   * Copies the six builder references. Later setter or reset() calls on the same builder leave
   * this instance unchanged.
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
    return "DataTypeCleanupConfig{"
      + "data_type=" + dataType
      + ", max_non_trip_retention_days=" + maxNonTripRetentionDays
      + ", max_trip_data_retention_hours=" + maxTripDataRetentionHours
      + ", min_retention_hours=" + minRetentionHours
      + ", expiration_hours=" + expirationHours
      + ", driving_duration_limit_hours=" + drivingDurationLimitHours
      + "}";
  }

  /**
   * Delegates to the shared adapter, so writing from an instance and writing through SERIALIZER
   * give the same bytes.
   */
  public void write(Protocol oprot) throws IOException {
    SERIALIZER.write(oprot, this);
  }

  /**
   * Single shared adapter. It keeps no fields, so it can serve many reads and writes at once.
   */
  public static final Adapter<DataTypeCleanupConfig, DataTypeCleanupConfig.DataTypeCleanupConfigBuilder> SERIALIZER = new DataTypeCleanupConfig.DataTypeCleanupConfigSerializer();

  static final class DataTypeCleanupConfigSerializer implements Adapter<DataTypeCleanupConfig, DataTypeCleanupConfig.DataTypeCleanupConfigBuilder> {
    private DataTypeCleanupConfigSerializer() {}

    @Override
    public DataTypeCleanupConfig read(Protocol iprot) throws IOException {
      // A fresh builder for each read keeps values from one struct from leaking into the next.
      return read(iprot, new DataTypeCleanupConfig.DataTypeCleanupConfigBuilder());
    }

    @Override
    public DataTypeCleanupConfig read(Protocol iprot, DataTypeCleanupConfig.DataTypeCleanupConfigBuilder builder) throws IOException {
      // Reads fields until the STOP marker (type id 0). Unknown field ids and fields whose wire
      // type does not match (8 is i32, 6 is i16) are skipped rather than rejected, so structs with
      // extra or changed fields still decode.
      iprot.readStructBegin();
      while (true) {
        FieldMetadata field = iprot.readFieldBegin();
        if (field.typeId == (byte) 0x00) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            // data_type
            if (field.typeId == (byte) 8) {
              // If fromValue yields null for this number, the builder keeps its previous value,
              // which is null for a fresh builder.
              int tempVal0 = iprot.readI32();
              EventType tempVal1 = EventType.fromValue(tempVal0);
              if (tempVal1 != null) {
                builder.setDataType(tempVal1);
              }
            } else {
              ProtocolUtil.skip(iprot, field.typeId);
            }
            break;
          case 2:
            // max_non_trip_retention_days
            if (field.typeId == (byte) 6) {
              builder.setMaxNonTripRetentionDays(iprot.readI16());
            } else {
              ProtocolUtil.skip(iprot, field.typeId);
            }
            break;
          case 3:
            // max_trip_data_retention_hours
            if (field.typeId == (byte) 6) {
              builder.setMaxTripDataRetentionHours(iprot.readI16());
            } else {
              ProtocolUtil.skip(iprot, field.typeId);
            }
            break;
          case 4:
            // min_retention_hours
            if (field.typeId == (byte) 6) {
              builder.setMinRetentionHours(iprot.readI16());
            } else {
              ProtocolUtil.skip(iprot, field.typeId);
            }
            break;
          case 5:
            // expiration_hours
            if (field.typeId == (byte) 6) {
              builder.setExpirationHours(iprot.readI16());
            } else {
              ProtocolUtil.skip(iprot, field.typeId);
            }
            break;
          case 6:
            // driving_duration_limit_hours
            if (field.typeId == (byte) 6) {
              builder.setDrivingDurationLimitHours(iprot.readI16());
            } else {
              ProtocolUtil.skip(iprot, field.typeId);
            }
            break;
          default:
            ProtocolUtil.skip(iprot, field.typeId);
        }
        // Called after every field, including skipped ones, so the protocol stays positioned at
        // the next field header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // No required-field check is made, so a struct holding only STOP produces a config with all
      // six fields null.
      return new DataTypeCleanupConfig(builder);
    }

    @Override
    public void write(Protocol struct, DataTypeCleanupConfig that) throws IOException {
      // Writes only the non-null fields, using the same ids and types the reader expects. For
      // example, with only dataType and expirationHours set, the output is field 1 (i32), then
      // field 5 (i16), then STOP.
      struct.writeStructBegin("DataTypeCleanupConfig");
      if (that.dataType != null) {
        struct.writeFieldBegin("data_type", 1, (byte) 8);
        struct.writeI32(that.dataType.value);
        struct.writeFieldEnd();
      }
      if (that.maxNonTripRetentionDays != null) {
        struct.writeFieldBegin("max_non_trip_retention_days", 2, (byte) 6);
        struct.writeI16(that.maxNonTripRetentionDays);
        struct.writeFieldEnd();
      }
      if (that.maxTripDataRetentionHours != null) {
        struct.writeFieldBegin("max_trip_data_retention_hours", 3, (byte) 6);
        struct.writeI16(that.maxTripDataRetentionHours);
        struct.writeFieldEnd();
      }
      if (that.minRetentionHours != null) {
        struct.writeFieldBegin("min_retention_hours", 4, (byte) 6);
        struct.writeI16(that.minRetentionHours);
        struct.writeFieldEnd();
      }
      if (that.expirationHours != null) {
        struct.writeFieldBegin("expiration_hours", 5, (byte) 6);
        struct.writeI16(that.expirationHours);
        struct.writeFieldEnd();
      }
      if (that.drivingDurationLimitHours != null) {
        struct.writeFieldBegin("driving_duration_limit_hours", 6, (byte) 6);
        struct.writeI16(that.drivingDurationLimitHours);
        struct.writeFieldEnd();
      }
      // The STOP marker is what ends the reader's loop; without it, read would go on consuming
      // whatever bytes follow.
      struct.writeFieldStop();
      struct.writeStructEnd();
    }
  }

  /** Builder class for {@link DataTypeCleanupConfig DataTypeCleanupConfig} */
  public static final class DataTypeCleanupConfigBuilder implements StructBuilder<DataTypeCleanupConfig> {
    /**
     * Mutable staging copies of the struct fields, all null until set.
     */
    private EventType dataType;
    private Short maxNonTripRetentionDays;
    private Short maxTripDataRetentionHours;
    private Short minRetentionHours;
    private Short expirationHours;
    private Short drivingDurationLimitHours;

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
      // No validation is done, so any combination of set and unset fields builds.
      return new DataTypeCleanupConfig(this);
    }
  }
}
