/*
 * Holds four optional device settings as an immutable value, three Boolean flags and a list of
 * TripStartDetector entries, and moves it to and from a Thrift Protocol. Callers fill a
 * DeviceBasedSdkConfigBuilder and call construct or build. The shared ADAPTER's readFrom also
 * fills a builder field by field and constructs at the end. write delegates to ADAPTER, which
 * emits only non-null fields. The builder starts every flag at false, so a flag left null on write
 * reads back as false rather than null.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.protocol.ListMetadata;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.util.ProtocolUtil;
import com.gallevo.sdk.detection.TripStartDetector.TripStartDetectorBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeviceBasedSdkConfig {

  public final Boolean increaseAlarmFrequencyAndroid;
  public final Boolean useWakeLockAndroid;
  public final Boolean useExactAlarmsAndroid;
  public final List<TripStartDetector> tripStartDetectorsAndroid;

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof DeviceBasedSdkConfig)) return false;
    DeviceBasedSdkConfig that = (DeviceBasedSdkConfig) other;
    // Each field matches when both sides are the same reference, including both null, or when this
    // side is non-null and equals the other; any mismatch makes the whole result false.
    return (this.increaseAlarmFrequencyAndroid == that.increaseAlarmFrequencyAndroid || (
        this.increaseAlarmFrequencyAndroid != null &&
        this.increaseAlarmFrequencyAndroid.equals(that.increaseAlarmFrequencyAndroid))) &&
        (this.useWakeLockAndroid == that.useWakeLockAndroid || (
            this.useWakeLockAndroid != null &&
            this.useWakeLockAndroid.equals(that.useWakeLockAndroid))) &&
        (this.useExactAlarmsAndroid == that.useExactAlarmsAndroid || (
            this.useExactAlarmsAndroid != null &&
            this.useExactAlarmsAndroid.equals(that.useExactAlarmsAndroid))) &&
        (this.tripStartDetectorsAndroid == that.tripStartDetectorsAndroid || (
            this.tripStartDetectorsAndroid != null &&
            this.tripStartDetectorsAndroid.equals(that.tripStartDetectorsAndroid)));
  }

  @Override
  public int hashCode() {
    // Starts from a fixed seed and, for each field in declaration order, XORs in its hash (0 for
    // null) and then multiplies by a constant, so field order affects the result and equal objects
    // get equal codes.
    int code = 16777619;
    code ^= (this.increaseAlarmFrequencyAndroid == null ? 0 :
        this.increaseAlarmFrequencyAndroid.hashCode());
    code *= 0x811C9DC5;
    code ^= (this.useWakeLockAndroid == null ? 0 : this.useWakeLockAndroid.hashCode());
    code *= 0x811C9DC5;
    code ^= (this.useExactAlarmsAndroid == null ? 0 : this.useExactAlarmsAndroid.hashCode());
    code *= 0x811C9DC5;
    code ^= (this.tripStartDetectorsAndroid == null ? 0 : this.tripStartDetectorsAndroid.hashCode());
    code *= 0x811C9DC5;
    return code;
  }

  private DeviceBasedSdkConfig(DeviceBasedSdkConfigBuilder builder) {
    this.increaseAlarmFrequencyAndroid = builder.increaseAlarmFrequencyAndroid;
    this.useWakeLockAndroid = builder.useWakeLockAndroid;
    this.useExactAlarmsAndroid = builder.useExactAlarmsAndroid;
    // unmodifiableList wraps the builder's list without copying it. Callers cannot change the list
    // through this object, but later edits to the list handed to the builder still show through.
    this.tripStartDetectorsAndroid = builder.tripStartDetectorsAndroid == null ? null : Collections
        .unmodifiableList(builder.tripStartDetectorsAndroid);
  }

  public static final Adapter<DeviceBasedSdkConfig, DeviceBasedSdkConfigBuilder> ADAPTER =
      new DeviceBasedSdkConfigSerializer();

  @Override
  public String toString() {
    return "DeviceBasedSdkConfig{" + "increase_alarm_frequency_android=" +
        this.increaseAlarmFrequencyAndroid + ", " + "use_wake_lock_android=" +
        this.useWakeLockAndroid + ", " + "use_exact_alarms_android=" +
        this.useExactAlarmsAndroid + ", " + "trip_start_detectors_android=" +
        this.tripStartDetectorsAndroid + "}";
  }

  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  static final class DeviceBasedSdkConfigSerializer implements Adapter {
    private DeviceBasedSdkConfigSerializer() {

    }

    public DeviceBasedSdkConfig readFrom(Protocol protocol,
                                          DeviceBasedSdkConfigBuilder builder) throws IOException {
      protocol.readStructBegin();
      // Reads field headers until the stop marker, whose type id is 0. Fields may arrive in any
      // order, and a repeated id overwrites the earlier value in the builder.
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          break;
        }

        switch (field.fieldId) {
          case 1:
            // A known id with an unexpected wire type is skipped, which leaves the builder's
            // default; for the three flags that default is false.
            if (field.typeId == 2) {
              builder.setIncreaseAlarmFrequencyAndroid(protocol.readBool());
            } else {
              ProtocolUtil.skip( protocol, field.typeId);
            }
            break;
          case 2:
            if (field.typeId == 2) {
              builder.setUseWakeLockAndroid(protocol.readBool());
            } else {
              ProtocolUtil.skip( protocol, field.typeId);
            }
            break;
          case 3:
            if (field.typeId == 2) {
              builder.setUseExactAlarmsAndroid(protocol.readBool());
            } else {
              ProtocolUtil.skip( protocol, field.typeId);
            }
            break;
          case 4:
            if (field.typeId == 15) {
              ListMetadata setBegin66 = protocol.readListBegin();
              // The list is presized from the element count in its header. Each element is read
              // inline as a struct: only field 1, a string detector id, is kept, and any other
              // field is skipped.
              List<TripStartDetector> set66 = new ArrayList<TripStartDetector>(setBegin66.size);
              for (int i66 = 0; i66 < setBegin66.size; i66++) {
                TripStartDetectorBuilder tripBuilder = new TripStartDetectorBuilder();
                protocol.readStructBegin();
                while (true) {
                  FieldMetadata tripField = protocol.readFieldBegin();
                  if (tripField.typeId == 0) {
                    break;
                  }

                  switch (tripField.fieldId) {
                    case 1:
                      if (tripField.typeId == 11) {
                        tripBuilder.setDetectorId(protocol.readString());
                      } else {
                        ProtocolUtil.skip(protocol, tripField.typeId);
                      }
                      break;
                    default:
                      ProtocolUtil.skip(protocol, tripField.typeId);
                      break;
                  }

                  protocol.readFieldEnd();
                }

                protocol.readStructEnd();
                set66.add(new TripStartDetector(tripBuilder));
              }
              protocol.readListEnd();
              builder.setTripStartDetectorsAndroid(set66);
            } else {
              ProtocolUtil.skip( protocol, field.typeId);
            }
            break;
          // Unknown field ids are skipped, so data written with extra fields can still be read.
          default:
            ProtocolUtil.skip( protocol, field.typeId);
            break;
        }

        protocol.readFieldEnd();
      }

      protocol.readStructEnd();
      return builder.construct();
    }

    public Object read(Protocol protocol, StructBuilder builder) throws IOException {
      // Casts the generic builder; passing a builder of another type fails with
      // ClassCastException.
      return readFrom(protocol, (DeviceBasedSdkConfigBuilder) builder);
    }

    public DeviceBasedSdkConfig
    read(Protocol protocol) throws IOException {
      return readFrom(protocol, new DeviceBasedSdkConfigBuilder());
    }

    public void write(Protocol protocol, Object struct) throws
                                                                               IOException {
      DeviceBasedSdkConfig struct67 = (DeviceBasedSdkConfig) struct;
      protocol.writeStructBegin("DeviceBasedSdkConfig");
      // Null fields are left out entirely. The type ids match what readFrom expects: 2 for the
      // booleans and 15 for the list, whose elements are tagged 12 as structs.
      if (struct67.increaseAlarmFrequencyAndroid != null) {
        protocol.writeFieldBegin("increase_alarm_frequency_android", 1, (byte) 2);
        protocol.writeBool(struct67.increaseAlarmFrequencyAndroid);
        protocol.writeFieldEnd();
      }
      if (struct67.useWakeLockAndroid != null) {
        protocol.writeFieldBegin("use_wake_lock_android", 2, (byte) 2);
        protocol.writeBool(struct67.useWakeLockAndroid);
        protocol.writeFieldEnd();
      }
      if (struct67.useExactAlarmsAndroid != null) {
        protocol.writeFieldBegin("use_exact_alarms_android", 3, (byte) 2);
        protocol.writeBool(struct67.useExactAlarmsAndroid);
        protocol.writeFieldEnd();
      }
      if (struct67.tripStartDetectorsAndroid != null) {
        protocol.writeFieldBegin("trip_start_detectors_android", 4, (byte) 15);
        protocol.writeListBegin((byte) 12, struct67.tripStartDetectorsAndroid.size());
        for (TripStartDetector set67 : struct67.tripStartDetectorsAndroid) {
          TripStartDetector.ADAPTER.write(protocol, set67);
        }
        protocol.writeListEnd();
        protocol.writeFieldEnd();
      }
      // The stop marker ends readFrom's field loop; without it a reader would keep consuming the
      // following bytes as field headers.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

  }

  public static final class DeviceBasedSdkConfigBuilder implements
      StructBuilder<DeviceBasedSdkConfig> {
    private Boolean increaseAlarmFrequencyAndroid;

    private Boolean useWakeLockAndroid;

    private Boolean useExactAlarmsAndroid;

    private List<TripStartDetector> tripStartDetectorsAndroid;

    /**
     * The three flags default to false rather than null, and the list defaults to null. A struct
     * read without field 1, 2 or 3 therefore yields false for that flag.
     */
    public DeviceBasedSdkConfigBuilder() {
      this.increaseAlarmFrequencyAndroid = false;
      this.useWakeLockAndroid = false;
      this.useExactAlarmsAndroid = false;
    }

    /**
     * Restores the same state as a fresh builder, so one builder can be reused across reads.
     */
    public void reset() {
      this.increaseAlarmFrequencyAndroid = false;
      this.useWakeLockAndroid = false;
      this.useExactAlarmsAndroid = false;
      this.tripStartDetectorsAndroid = null;
    }

    public DeviceBasedSdkConfigBuilder setIncreaseAlarmFrequencyAndroid(
        Boolean increaseAlarmFrequencyAndroid) {
      this.increaseAlarmFrequencyAndroid = increaseAlarmFrequencyAndroid;
      return this;
    }

    public DeviceBasedSdkConfigBuilder setUseExactAlarmsAndroid(
        Boolean useExactAlarmsAndroid) {
      this.useExactAlarmsAndroid = useExactAlarmsAndroid;
      return this;
    }

    public DeviceBasedSdkConfigBuilder setUseWakeLockAndroid(Boolean useWakeLockAndroid) {
      this.useWakeLockAndroid = useWakeLockAndroid;
      return this;
    }

    public DeviceBasedSdkConfigBuilder
    setTripStartDetectorsAndroid(List<TripStartDetector> tripStartDetectorsAndroid) {
      // Stores the caller's list reference; the built config wraps this same list.
      this.tripStartDetectorsAndroid = tripStartDetectorsAndroid;
      return this;
    }

    public DeviceBasedSdkConfig construct() {
      return new DeviceBasedSdkConfig(this);
    }

    /**
     * Same result as construct.
     */
    public DeviceBasedSdkConfig build() {
      return construct();
    }
  }
}
