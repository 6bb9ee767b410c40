/*
 * Holds an immutable set of fifteen optional trip-detection settings and converts it to and from
 * Thrift structs. A TripDetectionSdkConfigBuilder collects the values, starting from defaults.
 * Either its build method or the adapter's parse passes it to the private constructor, which
 * copies every field and wraps the two lists read-only. The shared ADAPTER reads the wire field by
 * field into a builder. When writing, it emits only the non-null fields, each under a fixed
 * numeric id that parse checks. Equality, hashing and toString all cover the same fifteen fields.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.protocol.ListMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TripDetectionSdkConfig {

  /**
   * Null means unset and is left off the wire by write, but a new builder starts this at false, so
   * objects from the builder or from parse carry false unless a caller sets null.
   */
  public final Boolean transitClassifierEnabled;

  public final Boolean cyclingClassifierEnabled;

  public final Boolean driverPassengerDetectionEnabled;

  /**
   * No default in the builder's constructor or reset, so this stays null, and is not written,
   * unless a caller or the stream sets it.
   */
  public final Integer inDetectionTimeoutSecsIos;

  /**
   * Carried on the wire under id 4 as the enum's integer value; a new builder starts it at
   * DetectorType.Default.
   */
  public final DetectorType tripStartDetectionModeAndroid;

  /**
   * Id 6; id 8 holds tripStartDetectionModeV2Ios of the same enum type, and the two are read and
   * written independently of each other.
   */
  public final TripStartIosMode tripStartDetectionModeIos;

  public final TripStartIosMode tripStartDetectionModeV2Ios;

  /**
   * Nested struct under id 7, read and written through DvpConfig.SERIALIZER.
   */
  public final DvpConfig dvpConfig;

  /**
   * Read-only view of the list handed to the builder, or null; on the wire each entry travels as
   * its i32 value.
   */
  public final List<DetectorType> tripStartDetectionModeAndroidV2;

  public final Boolean motorcycleFeatureEnabled;

  public final Boolean bluetoothTripStartEnabled;

  public final List<TripStartDetector> tripStartDetectorsAndroid;

  public final Boolean serverSidePublicTransportClassifierEnabled;

  public final Boolean beaconTripStartEnabled;

  /**
   * Nested struct under id 15; write goes through ActivityTransitionConfig.ADAPTER, while parse
   * reads its three fields inline.
   */
  public final ActivityTransitionConfig activityTransition;

  /**
   * Takes each value the builder holds at this moment. Collections.unmodifiableList gives a
   * read-only view without copying, so later changes to a list that was passed to the builder show
   * through this object.
   */
  private TripDetectionSdkConfig(TripDetectionSdkConfigBuilder builder) {
    this.transitClassifierEnabled = builder.transitClassifierEnabled;
    this.cyclingClassifierEnabled = builder.cyclingClassifierEnabled;
    this.driverPassengerDetectionEnabled = builder.driverPassengerDetectionEnabled;
    this.inDetectionTimeoutSecsIos = builder.inDetectionTimeoutSecsIos;
    this.tripStartDetectionModeAndroid = builder.tripStartDetectionModeAndroid;
    this.tripStartDetectionModeIos = builder.tripStartDetectionModeIos;
    this.tripStartDetectionModeV2Ios = builder.tripStartDetectionModeV2Ios;
    this.dvpConfig = builder.dvpConfig;
    this.tripStartDetectionModeAndroidV2 =
        builder.tripStartDetectionModeAndroidV2 == null
            ? null
            : Collections.unmodifiableList(builder.tripStartDetectionModeAndroidV2);
    this.motorcycleFeatureEnabled = builder.motorcycleFeatureEnabled;
    this.bluetoothTripStartEnabled = builder.bluetoothTripStartEnabled;
    this.tripStartDetectorsAndroid =
        builder.tripStartDetectorsAndroid != null
            ? Collections.unmodifiableList(builder.tripStartDetectorsAndroid)
            : null;
    this.serverSidePublicTransportClassifierEnabled =
        builder.serverSidePublicTransportClassifierEnabled;
    this.beaconTripStartEnabled = builder.beaconTripStartEnabled;
    this.activityTransition = builder.activityTransition;
  }

  /**
   * The adapter has no fields, so this one instance is reused for every read and write.
   */
  public static final Adapter<TripDetectionSdkConfig, TripDetectionSdkConfigBuilder> ADAPTER =
      new TripDetectionSdkConfigAdapter();

  /**
   * Compares all fifteen fields. Each pair matches when both hold the same reference, which covers
   * both being null, or when this side is non-null and equals the other. Lists compare element by
   * element through List.equals, and nested structs through their own equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    // instanceof already rejects null; because the class is final, only TripDetectionSdkConfig
    // instances get past this check.
    if (!(o instanceof TripDetectionSdkConfig)) return false;
    TripDetectionSdkConfig that = (TripDetectionSdkConfig) o;
    return (this.transitClassifierEnabled == that.transitClassifierEnabled
            || (this.transitClassifierEnabled != null
                && this.transitClassifierEnabled.equals(that.transitClassifierEnabled)))
        && (this.cyclingClassifierEnabled == that.cyclingClassifierEnabled
            || (this.cyclingClassifierEnabled != null
                && this.cyclingClassifierEnabled.equals(that.cyclingClassifierEnabled)))
        && (this.driverPassengerDetectionEnabled == that.driverPassengerDetectionEnabled
            || (this.driverPassengerDetectionEnabled != null
                && this.driverPassengerDetectionEnabled.equals(that.driverPassengerDetectionEnabled)))
        && (this.inDetectionTimeoutSecsIos == that.inDetectionTimeoutSecsIos
            || (this.inDetectionTimeoutSecsIos != null
                && this.inDetectionTimeoutSecsIos.equals(that.inDetectionTimeoutSecsIos)))
        && (this.tripStartDetectionModeAndroid == that.tripStartDetectionModeAndroid
            || (this.tripStartDetectionModeAndroid != null
                && this.tripStartDetectionModeAndroid.equals(that.tripStartDetectionModeAndroid)))
        && (this.tripStartDetectionModeIos == that.tripStartDetectionModeIos
            || (this.tripStartDetectionModeIos != null
                && this.tripStartDetectionModeIos.equals(that.tripStartDetectionModeIos)))
        && (this.tripStartDetectionModeV2Ios == that.tripStartDetectionModeV2Ios
            || (this.tripStartDetectionModeV2Ios != null
                && this.tripStartDetectionModeV2Ios.equals(that.tripStartDetectionModeV2Ios)))
        && (this.dvpConfig == that.dvpConfig
            || (this.dvpConfig != null && this.dvpConfig.equals(that.dvpConfig)))
        && (this.tripStartDetectionModeAndroidV2 == that.tripStartDetectionModeAndroidV2
            || (this.tripStartDetectionModeAndroidV2 != null
                && this.tripStartDetectionModeAndroidV2.equals(that.tripStartDetectionModeAndroidV2)))
        && (this.motorcycleFeatureEnabled == that.motorcycleFeatureEnabled
            || (this.motorcycleFeatureEnabled != null
                && this.motorcycleFeatureEnabled.equals(that.motorcycleFeatureEnabled)))
        && (this.bluetoothTripStartEnabled == that.bluetoothTripStartEnabled
            || (this.bluetoothTripStartEnabled != null
                && this.bluetoothTripStartEnabled.equals(that.bluetoothTripStartEnabled)))
        && (this.tripStartDetectorsAndroid == that.tripStartDetectorsAndroid
            || (this.tripStartDetectorsAndroid != null
                && this.tripStartDetectorsAndroid.equals(that.tripStartDetectorsAndroid)))
        && (this.serverSidePublicTransportClassifierEnabled
                == that.serverSidePublicTransportClassifierEnabled
            || (this.serverSidePublicTransportClassifierEnabled != null
                && this.serverSidePublicTransportClassifierEnabled.equals(
                    that.serverSidePublicTransportClassifierEnabled)))
        && (this.beaconTripStartEnabled == that.beaconTripStartEnabled
            || (this.beaconTripStartEnabled != null
                && this.beaconTripStartEnabled.equals(that.beaconTripStartEnabled)))
        && (this.activityTransition == that.activityTransition
            || (this.activityTransition != null && this.activityTransition.equals(that.activityTransition)));
  }

  /**
   * Runs through the fields in the same order as equals, mixing in 0 for null, and lets int
   * overflow wrap. The multiply also runs after null fields, so a field's position changes the
   * result. Every field hashed is also compared in equals, so equal configs hash alike.
   */
  @Override
  public int hashCode() {
    // Xor-and-multiply combination of every field's hash.
    int hash = 16777619;
    hash ^= (transitClassifierEnabled == null) ? 0 : this.transitClassifierEnabled.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (cyclingClassifierEnabled == null) ? 0 : this.cyclingClassifierEnabled.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (driverPassengerDetectionEnabled == null) ? 0 : this.driverPassengerDetectionEnabled.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (inDetectionTimeoutSecsIos == null) ? 0 : this.inDetectionTimeoutSecsIos.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (tripStartDetectionModeAndroid == null) ? 0 : this.tripStartDetectionModeAndroid.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (tripStartDetectionModeIos == null) ? 0 : this.tripStartDetectionModeIos.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (tripStartDetectionModeV2Ios == null) ? 0 : this.tripStartDetectionModeV2Ios.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (dvpConfig == null) ? 0 : this.dvpConfig.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (tripStartDetectionModeAndroidV2 == null) ? 0 : this.tripStartDetectionModeAndroidV2.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (motorcycleFeatureEnabled == null) ? 0 : this.motorcycleFeatureEnabled.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (bluetoothTripStartEnabled == null) ? 0 : this.bluetoothTripStartEnabled.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (tripStartDetectorsAndroid == null) ? 0 : this.tripStartDetectorsAndroid.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (serverSidePublicTransportClassifierEnabled == null) ? 0 : this.serverSidePublicTransportClassifierEnabled.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (beaconTripStartEnabled == null) ? 0 : this.beaconTripStartEnabled.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (activityTransition == null) ? 0 : this.activityTransition.hashCode();
    hash *= 0x811c9dc5;
    return hash;
  }

  /**
   * Labels each value with its wire field name rather than the Java name; nulls print as null and
   * lists use their own toString, giving for example
   * TripDetectionSdkConfig{transit_classifier_enabled=false, ...}.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TripDetectionSdkConfig{");
    sb.append("transit_classifier_enabled=").append(transitClassifierEnabled);
    sb.append(", cycling_classifier_enabled=").append(cyclingClassifierEnabled);
    sb.append(", driver_passenger_detection_enabled=").append(driverPassengerDetectionEnabled);
    sb.append(", in_detection_timeout_secs_ios=").append(inDetectionTimeoutSecsIos);
    sb.append(", trip_start_detection_mode_android=").append(tripStartDetectionModeAndroid);
    sb.append(", trip_start_detection_mode_ios=").append(tripStartDetectionModeIos);
    sb.append(", trip_start_detection_mode_v2_ios=").append(tripStartDetectionModeV2Ios);
    sb.append(", dvp_config=").append(dvpConfig);
    sb.append(", trip_start_detection_mode_android_v2=").append(tripStartDetectionModeAndroidV2);
    sb.append(", motorcycle_feature_enabled=").append(motorcycleFeatureEnabled);
    sb.append(", bluetooth_trip_start_enabled=").append(bluetoothTripStartEnabled);
    sb.append(", trip_start_detectors_android=").append(tripStartDetectorsAndroid);
    sb.append(", server_side_public_transport_classifier_enabled=").append(serverSidePublicTransportClassifierEnabled);
    sb.append(", beacon_trip_start_enabled=").append(beaconTripStartEnabled);
    sb.append(", activity_transition=").append(activityTransition);
    sb.append('}');
    return sb.toString();
  }

  /**
   * Delegates to the shared adapter, so the output has the layout that ADAPTER.read parses back.
   */
  public void write(Protocol oprot) throws IOException {
    ADAPTER.write(oprot, this);
  }

  /**
   * Implements the raw Adapter interface, so read returns Object and write takes Object; write
   * casts its argument and throws ClassCastException for anything but a TripDetectionSdkConfig.
   */
  static final class TripDetectionSdkConfigAdapter implements Adapter {

    private TripDetectionSdkConfigAdapter() {}

    // Reads fields until the stop marker; unknown ids and unexpected type codes are skipped.
    public TripDetectionSdkConfig parse(Protocol iprot, TripDetectionSdkConfigBuilder builder) throws IOException {
      // Fields may arrive in any order, and a repeated id overwrites the earlier value because
      // each case just calls the setter. Anything absent keeps what the builder already held. For
      // a fresh builder that means its defaults: an empty struct yields transitClassifierEnabled
      // false and beaconTripStartEnabled true, not null.
      iprot.readStructBegin();
      while (true) {
        FieldMetadata schemeField = iprot.readFieldBegin();
        // Type code 0 is Thrift's stop marker, emitted by writeFieldStop at the end of write; the
        // loop leaves here without a matching readFieldEnd.
        if (schemeField.typeId == 0x00) {
          break;
        }
        // Each case checks the wire type before reading, since reading a value as another type
        // would not match how it was encoded; on a mismatch the whole value is skipped and the
        // builder keeps its current value.
        switch (schemeField.fieldId) {
          case 1:
            // 0x02 is Thrift's bool type code; cases 2, 5, 10, 11, 13 and 14 make the same check.
            if (schemeField.typeId == 0x02) {
              builder.setTransitClassifierEnabled(iprot.readBool());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 2:
            if (schemeField.typeId == 0x02) {
              builder.setCyclingClassifierEnabled(iprot.readBool());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 3:
            // 0x08 is the i32 type code; the number is stored as read, with no range check.
            if (schemeField.typeId == 0x08) {
              builder.setInDetectionTimeoutSecsIos(iprot.readI32());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 4:
            if (schemeField.typeId == 0x08) {
              DetectorType e;
              // Enums travel as i32 values. When findByValue yields null, the value is dropped and
              // the builder keeps its previous one, for example DetectorType.Default on a fresh
              // builder. Cases 6 and 8 do the same with TripStartIosMode.
              e = DetectorType.findByValue(iprot.readI32());
              if (e != null) {
                builder.setTripStartDetectionModeAndroid(e);
              }
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 5:
            if (schemeField.typeId == 0x02) {
              builder.setDriverPassengerDetectionEnabled(iprot.readBool());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 6:
            if (schemeField.typeId == 0x08) {
              TripStartIosMode e;
              e = TripStartIosMode.findByValue(iprot.readI32());
              if (e != null) {
                builder.setTripStartDetectionModeIos(e);
              }
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 7:
            if (schemeField.typeId == 0x0C) {
              // 0x0C is the struct type code; a new DvpConfig.Builder is used, so nothing from an
              // earlier dvp value carries over.
              builder.setDvpConfig(
                  DvpConfig.SERIALIZER.read(iprot, new DvpConfig.Builder()));
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 8:
            if (schemeField.typeId == 0x08) {
              TripStartIosMode e;
              e = TripStartIosMode.findByValue(iprot.readI32());
              if (e != null) {
                builder.setTripStartDetectionModeV2Ios(e);
              }
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 9:
            // 0x0F is the list type code; the element type in the list header is not checked, and
            // every element is read as an i32.
            if (schemeField.typeId == 0x0F) {
              ListMetadata modeList = iprot.readListBegin();
              // Capacity comes from the wire count. Entries that findByValue cannot map are left
              // out, so a header of 3 with one unknown value gives a list of 2.
              List<DetectorType> modes = new ArrayList<DetectorType>(modeList.size);
              for (int index = 0; index < modeList.size; index++) {
                DetectorType mode;
                mode = DetectorType.findByValue(iprot.readI32());
                if (mode != null) {
                  modes.add(mode);
                }
              }
              iprot.readListEnd();
              // Stored even when empty, so an empty wire list becomes an empty list rather than
              // null.
              builder.setTripStartDetectionModeAndroidV2(modes);
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 10:
            if (schemeField.typeId == 0x02) {
              builder.setMotorcycleFeatureEnabled(iprot.readBool());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 11:
            if (schemeField.typeId == 0x02) {
              builder.setBluetoothTripStartEnabled(iprot.readBool());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 12:
            if (schemeField.typeId == 0x0F) {
              // Each element is read inline as a struct in which only field 1, a string (type
              // 0x0B), is kept, as the detector id; other fields inside an element are skipped.
              ListMetadata detectorList = iprot.readListBegin();
              List<TripStartDetector> detectors = new ArrayList<TripStartDetector>(detectorList.size);
              for (int index = 0; index < detectorList.size; index++) {
                // A fresh builder per element keeps one detector's id from carrying into the next
                // element.
                TripStartDetector.TripStartDetectorBuilder detectorBuilder = new TripStartDetector.TripStartDetectorBuilder();
                iprot.readStructBegin();
                while (true) {
                  // The same stop-marker loop as the outer struct, one level down, with its own
                  // readFieldEnd per field and readStructEnd after the stop.
                  FieldMetadata detectorField = iprot.readFieldBegin();
                  if (detectorField.typeId == 0x00) {
                    break;
                  }
                  switch (detectorField.fieldId) {
                    case 1:
                      if (detectorField.typeId == 0x0B) {
                        detectorBuilder.setDetectorId(iprot.readString());
                      } else {
                        ProtocolUtil.skip(iprot, detectorField.typeId);
                      }
                      break;
                    default:
                      ProtocolUtil.skip(iprot, detectorField.typeId);
                      break;
                  }
                  iprot.readFieldEnd();
                }
                iprot.readStructEnd();
                detectors.add(new TripStartDetector(detectorBuilder));
              }
              iprot.readListEnd();
              builder.setTripStartDetectorsAndroid(detectors);
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 13:
            if (schemeField.typeId == 0x02) {
              builder.setServerSidePublicTransportClassifierEnabled(iprot.readBool());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 14:
            if (schemeField.typeId == 0x02) {
              builder.setBeaconTripStartEnabled(iprot.readBool());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 15:
            if (schemeField.typeId == 0x0C) {
              // This is read inline rather than through ActivityTransitionConfig.ADAPTER. It has to
              // match that adapter's output: 1 is i32, 2 is double, 3 is i32.
              ActivityTransitionConfig.ActivityTransitionBuilder transitionBuilder = new ActivityTransitionConfig.ActivityTransitionBuilder();
              iprot.readStructBegin();
              while (true) {
                FieldMetadata transitionField = iprot.readFieldBegin();
                if (transitionField.typeId == 0x00) {
                  break;
                }
                switch (transitionField.fieldId) {
                  case 1:
                    if (transitionField.typeId == 0x08) {
                      transitionBuilder.setEnabledSinceOsApi(iprot.readI32());
                    } else {
                      ProtocolUtil.skip(iprot, transitionField.typeId);
                    }
                    break;
                  case 2:
                    if (transitionField.typeId == 0x04) {
                      transitionBuilder.setInDriveSpeedThresholdMps(iprot.readDouble());
                    } else {
                      ProtocolUtil.skip(iprot, transitionField.typeId);
                    }
                    break;
                  case 3:
                    if (transitionField.typeId == 0x08) {
                      transitionBuilder.setInDriveSpeedThresholdCount(iprot.readI32());
                    } else {
                      ProtocolUtil.skip(iprot, transitionField.typeId);
                    }
                    break;
                  default:
                    ProtocolUtil.skip(iprot, transitionField.typeId);
                    break;
                }
                iprot.readFieldEnd();
              }
              iprot.readStructEnd();
              // build is called on the nested builder here, whereas case 12 hands its builder to
              // the TripStartDetector constructor.
              builder.setActivityTransition(transitionBuilder.build());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          // Any other id is skipped according to its declared type, so extra fields do not stop
          // the parse.
          default:
            ProtocolUtil.skip(iprot, schemeField.typeId);
        }
        // Runs for every field, whether read or skipped, so each readFieldBegin is paired with a
        // readFieldEnd.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Built from whatever the builder holds. A reused builder passed through read(Protocol,
      // StructBuilder) therefore contributes values that the stream did not set; reset clears
      // them.
      return new TripDetectionSdkConfig(builder);
    }

    @Override
    public Object read(Protocol iprot) throws IOException {
      // Starts from a fresh builder, so absent fields take that builder's defaults.
      return parse(iprot, new TripDetectionSdkConfigBuilder());
    }
    @Override
    public Object read(Protocol iprot, StructBuilder builder) throws IOException {
      // The builder must be a TripDetectionSdkConfigBuilder, or the cast throws
      // ClassCastException; its existing values stay for every field the stream does not set.
      return parse(iprot, (TripDetectionSdkConfigBuilder) builder);
    }
    @Override
    public void write(Protocol oprot, Object object) throws IOException {
      // Each field is written only when non-null, under the id and type code that parse checks.
      // They go out in the order 1, 2, 5, 3, 4, 6, 8, 7, 9, 10, 11, 12, 13, 14, 15, which parse
      // accepts because it dispatches on id, not on position.
      TripDetectionSdkConfig struct = (TripDetectionSdkConfig) object;
      oprot.writeStructBegin("TripDetectionSdkConfig");
      // For an object from a fresh builder with nothing set, ten fields are written: 1, 2, 5, 4,
      // 6, 8, 10, 11, 13 and 14. Fields 3, 7, 9, 12 and 15 stay null and are left out.
      if (struct.transitClassifierEnabled != null) {
        oprot.writeFieldBegin("transit_classifier_enabled", 1, (byte) 0x02);
        oprot.writeBool(struct.transitClassifierEnabled);
        oprot.writeFieldEnd();
      }
      if (struct.cyclingClassifierEnabled != null) {
        oprot.writeFieldBegin("cycling_classifier_enabled", 2, (byte) 0x02);
        oprot.writeBool(struct.cyclingClassifierEnabled);
        oprot.writeFieldEnd();
      }
      if (struct.driverPassengerDetectionEnabled != null) {
        oprot.writeFieldBegin("driver_passenger_detection_enabled", 5, (byte) 0x02);
        oprot.writeBool(struct.driverPassengerDetectionEnabled);
        oprot.writeFieldEnd();
      }
      if (struct.inDetectionTimeoutSecsIos != null) {
        oprot.writeFieldBegin("in_detection_timeout_secs_ios", 3, (byte) 0x08);
        oprot.writeI32(struct.inDetectionTimeoutSecsIos);
        oprot.writeFieldEnd();
      }
      if (struct.tripStartDetectionModeAndroid != null) {
        oprot.writeFieldBegin("trip_start_detection_mode_android", 4, (byte) 0x08);
        // Enums are written as their value field, the same number findByValue maps back on read.
        oprot.writeI32(struct.tripStartDetectionModeAndroid.value);
        oprot.writeFieldEnd();
      }
      if (struct.tripStartDetectionModeIos != null) {
        oprot.writeFieldBegin("trip_start_detection_mode_ios", 6, (byte) 0x08);
        oprot.writeI32(struct.tripStartDetectionModeIos.value);
        oprot.writeFieldEnd();
      }
      if (struct.tripStartDetectionModeV2Ios != null) {
        oprot.writeFieldBegin("trip_start_detection_mode_v2_ios", 8, (byte) 0x08);
        oprot.writeI32(struct.tripStartDetectionModeV2Ios.value);
        oprot.writeFieldEnd();
      }
      if (struct.dvpConfig != null) {
        oprot.writeFieldBegin("dvp_config", 7, (byte) 0x0C);
        DvpConfig.SERIALIZER.write(oprot, struct.dvpConfig);
        oprot.writeFieldEnd();
      }
      if (struct.tripStartDetectionModeAndroidV2 != null) {
        oprot.writeFieldBegin("trip_start_detection_mode_android_v2", 9, (byte) 0x0F);
        // The header gives element type i32 and the list's size, then one i32 follows per entry;
        // an empty list still writes a header with size 0.
        oprot.writeListBegin((byte) 0x08, struct.tripStartDetectionModeAndroidV2.size());
        for (DetectorType mode : struct.tripStartDetectionModeAndroidV2) {
          oprot.writeI32(mode.value);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (struct.motorcycleFeatureEnabled != null) {
        oprot.writeFieldBegin("motorcycle_feature_enabled", 10, (byte) 0x02);
        oprot.writeBool(struct.motorcycleFeatureEnabled);
        oprot.writeFieldEnd();
      }
      if (struct.bluetoothTripStartEnabled != null) {
        oprot.writeFieldBegin("bluetooth_trip_start_enabled", 11, (byte) 0x02);
        oprot.writeBool(struct.bluetoothTripStartEnabled);
        oprot.writeFieldEnd();
      }
      if (struct.tripStartDetectorsAndroid != null) {
        oprot.writeFieldBegin("trip_start_detectors_android", 12, (byte) 0x0F);
        // Elements go out through TripStartDetector.ADAPTER with struct element type 0x0C, while
        // parse reads them inline, so the two must agree on the element layout.
        oprot.writeListBegin((byte) 0x0C, struct.tripStartDetectorsAndroid.size());
        for (TripStartDetector detector : struct.tripStartDetectorsAndroid) {
          TripStartDetector.ADAPTER.write(oprot, detector);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (struct.serverSidePublicTransportClassifierEnabled != null) {
        oprot.writeFieldBegin("server_side_public_transport_classifier_enabled", 13, (byte) 0x02);
        oprot.writeBool(struct.serverSidePublicTransportClassifierEnabled);
        oprot.writeFieldEnd();
      }
      if (struct.beaconTripStartEnabled != null) {
        oprot.writeFieldBegin("beacon_trip_start_enabled", 14, (byte) 0x02);
        oprot.writeBool(struct.beaconTripStartEnabled);
        oprot.writeFieldEnd();
      }
      if (struct.activityTransition != null) {
        oprot.writeFieldBegin("activity_transition", 15, (byte) 0x0C);
        ActivityTransitionConfig.ADAPTER.write(oprot, struct.activityTransition);
        oprot.writeFieldEnd();
      }
      // This stop marker is what ends parse's loop; without it a reader would take the following
      // bytes as another field header.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * A mutable holder that does no checking. Setters return the builder for chaining and accept
   * null, which leaves that field off the wire on write.
   */
  public static final class TripDetectionSdkConfigBuilder implements StructBuilder<TripDetectionSdkConfig> {
    private Boolean transitClassifierEnabled;

    private Boolean cyclingClassifierEnabled;

    private Boolean driverPassengerDetectionEnabled;

    private Integer inDetectionTimeoutSecsIos;

    private DetectorType tripStartDetectionModeAndroid;

    private TripStartIosMode tripStartDetectionModeIos;

    private TripStartIosMode tripStartDetectionModeV2Ios;

    private DvpConfig dvpConfig;

    private List<DetectorType> tripStartDetectionModeAndroidV2;

    private Boolean motorcycleFeatureEnabled;

    private Boolean bluetoothTripStartEnabled;

    private List<TripStartDetector> tripStartDetectorsAndroid;

    private Boolean serverSidePublicTransportClassifierEnabled;

    private Boolean beaconTripStartEnabled;

    private ActivityTransitionConfig activityTransition;

    /**
     * Gives the seven Boolean fields and three enum fields non-null defaults: false for each
     * Boolean except beaconTripStartEnabled, which starts true, and Default for each mode. The
     * timeout, dvpConfig, both lists and activityTransition start null.
     */
    public TripDetectionSdkConfigBuilder() {
      transitClassifierEnabled = false;
      cyclingClassifierEnabled = false;
      driverPassengerDetectionEnabled = false;
      tripStartDetectionModeAndroid = DetectorType.Default;
      tripStartDetectionModeIos = TripStartIosMode.Default;
      tripStartDetectionModeV2Ios = TripStartIosMode.Default;
      motorcycleFeatureEnabled = false;
      bluetoothTripStartEnabled = false;
      serverSidePublicTransportClassifierEnabled = false;
      beaconTripStartEnabled = true;
    }

    @Override
    public void reset() {
      transitClassifierEnabled = false;
      cyclingClassifierEnabled = false;
      driverPassengerDetectionEnabled = false;
      tripStartDetectionModeAndroid = DetectorType.Default;
      tripStartDetectionModeIos = TripStartIosMode.Default;
      tripStartDetectionModeV2Ios = TripStartIosMode.Default;
      motorcycleFeatureEnabled = false;
      bluetoothTripStartEnabled = false;
      serverSidePublicTransportClassifierEnabled = false;
      beaconTripStartEnabled = true;
      inDetectionTimeoutSecsIos = null;
      dvpConfig = null;
      tripStartDetectionModeAndroidV2 = null;
      tripStartDetectorsAndroid = null;
      activityTransition = null;
    }

    public TripDetectionSdkConfigBuilder setTransitClassifierEnabled(Boolean value) {
      this.transitClassifierEnabled = value;
      return this;
    }

    public TripDetectionSdkConfigBuilder setCyclingClassifierEnabled(Boolean value) {
      this.cyclingClassifierEnabled = value;
      return this;
    }

    public TripDetectionSdkConfigBuilder setDriverPassengerDetectionEnabled(Boolean value) {
      this.driverPassengerDetectionEnabled = value;
      return this;
    }

    public TripDetectionSdkConfigBuilder setInDetectionTimeoutSecsIos(Integer value) {
      this.inDetectionTimeoutSecsIos = value;
      return this;
    }

    public TripDetectionSdkConfigBuilder setTripStartDetectionModeAndroid(DetectorType value) {
      this.tripStartDetectionModeAndroid = value;
      return this;
    }

    public TripDetectionSdkConfigBuilder setTripStartDetectionModeIos(TripStartIosMode value) {
      this.tripStartDetectionModeIos = value;
      return this;
    }

    public TripDetectionSdkConfigBuilder setTripStartDetectionModeV2Ios(TripStartIosMode value) {
      this.tripStartDetectionModeV2Ios = value;
      return this;
    }

    public TripDetectionSdkConfigBuilder setDvpConfig(DvpConfig value) {
      this.dvpConfig = value;
      return this;
    }

    /**
     * Stores the caller's list itself, not a copy; the built object wraps this same list.
     */
    public TripDetectionSdkConfigBuilder setTripStartDetectionModeAndroidV2(List<DetectorType> value) {
      this.tripStartDetectionModeAndroidV2 = value;
      return this;
    }

    public TripDetectionSdkConfigBuilder setMotorcycleFeatureEnabled(Boolean value) {
      this.motorcycleFeatureEnabled = value;
      return this;
    }

    public TripDetectionSdkConfigBuilder setBluetoothTripStartEnabled(Boolean value) {
      this.bluetoothTripStartEnabled = value;
      return this;
    }

    /**
     * Stores the caller's list itself; parse passes a list it has just filled, and the built
     * object wraps it read-only.
     */
    public TripDetectionSdkConfigBuilder setTripStartDetectorsAndroid(List<TripStartDetector> value) {
      this.tripStartDetectorsAndroid = value;
      return this;
    }

    public TripDetectionSdkConfigBuilder setServerSidePublicTransportClassifierEnabled(Boolean value) {
      this.serverSidePublicTransportClassifierEnabled = value;
      return this;
    }

    public TripDetectionSdkConfigBuilder setBeaconTripStartEnabled(Boolean value) {
      this.beaconTripStartEnabled = value;
      return this;
    }

    public TripDetectionSdkConfigBuilder setActivityTransition(ActivityTransitionConfig value) {
      this.activityTransition = value;
      return this;
    }

    @Override
    public TripDetectionSdkConfig build() {
      return new TripDetectionSdkConfig(this);
    }
  }
}
