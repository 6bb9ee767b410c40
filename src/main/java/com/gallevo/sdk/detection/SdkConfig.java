/*
 * Holds the SDK's top-level configuration as an immutable Thrift struct and converts it to and
 * from a Protocol stream. Builder collects field values and build copies them into final fields.
 * SdkConfigAdapter decodes by reading fields into a Builder until the stop marker, and encodes by
 * writing every non-null field in id order. equals and hashCode cover every field with null-safe
 * checks, so two decoded configs with the same content compare equal.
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
import java.util.List;

/**
 * Any field may be null: the builder requires nothing, and decode leaves fields that are absent
 * from the stream unset.
 */
final public class SdkConfig {
  final public String sdkKey;

  final public TripDetectionSdkConfig tripDetection;

  final public EventDetectionSdkConfig eventDetection;

  final public UploadSdkConfig upload;

  final public MiscSdkConfig misc;

  final public String experimentId;

  /**
   * Kept as an Integer rather than an int, so a missing schema_version stays null instead of
   * becoming zero.
   */
  final public Integer schemaVersion;

  final public SdkLogConfig sdkLogConfig;

  final public DatastoreConfig datastoreConfig;

  final public HeartbeatConfig heartbeatConfig;

  final public String beaconUuid;

  /**
   * An unmodifiable view of the builder's list, not a copy. Changes made later to the list passed
   * to the builder still show up here.
   */
  final public List<TripClassificationRule> tripClassificationPrecedenceOrder;

  /**
   * Reachable only through Builder.build. Nested structs are assigned by reference from the
   * builder.
   */
  private SdkConfig(Builder builder) {
    this.sdkKey = builder.sdkKey;
    this.tripDetection = builder.tripDetection;
    this.eventDetection = builder.eventDetection;
    this.upload = builder.upload;
    this.misc = builder.misc;
    this.experimentId = builder.experimentId;
    this.schemaVersion = builder.schemaVersion;
    this.sdkLogConfig = builder.sdkLogConfig;
    this.datastoreConfig = builder.datastoreConfig;
    this.heartbeatConfig = builder.heartbeatConfig;
    this.beaconUuid = builder.beaconUuid;
    this.tripClassificationPrecedenceOrder =
        builder.tripClassificationPrecedenceOrder == null
            ? null
            : java.util.Collections.unmodifiableList(builder.tripClassificationPrecedenceOrder);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("SdkConfig");
    sb.append("{");
    sb.append("sdk_key=");
    sb.append(this.sdkKey);
    sb.append(", ");
    sb.append("trip_detection=");
    sb.append(this.tripDetection);
    sb.append(", ");
    sb.append("event_detection=");
    sb.append(this.eventDetection);
    sb.append(", ");
    sb.append("upload=");
    sb.append(this.upload);
    sb.append(", ");
    sb.append("misc=");
    sb.append(this.misc);
    sb.append(", ");
    sb.append("experiment_id=");
    sb.append(this.experimentId);
    sb.append(", ");
    sb.append("schema_version=");
    sb.append(this.schemaVersion);
    sb.append(", ");
    sb.append("sdk_log_config=");
    sb.append(this.sdkLogConfig);
    sb.append(", ");
    sb.append("datastore_config=");
    sb.append(this.datastoreConfig);
    sb.append(", ");
    sb.append("heartbeat_config=");
    sb.append(this.heartbeatConfig);
    sb.append(", ");
    sb.append("beacon_uuid=");
    sb.append(this.beaconUuid);
    sb.append(", ");
    sb.append("trip_classification_precedence_order=");
    sb.append(this.tripClassificationPrecedenceOrder);
    sb.append("}");
    return sb.toString();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof SdkConfig)) return false;
    SdkConfig that = (SdkConfig) other;
    return (this.sdkKey == that.sdkKey || (this.sdkKey != null && this.sdkKey.equals(that.sdkKey)))
           && (this.tripDetection == that.tripDetection || (this.tripDetection != null && this.tripDetection.equals(that.tripDetection)))
           && (this.eventDetection == that.eventDetection || (this.eventDetection != null && this.eventDetection.equals(that.eventDetection)))
           && (this.upload == that.upload || (this.upload != null && this.upload.equals(that.upload)))
           && (this.misc == that.misc || (this.misc != null && this.misc.equals(that.misc)))
           && (this.experimentId == that.experimentId || (this.experimentId != null && this.experimentId.equals(that.experimentId)))
           && (this.schemaVersion == that.schemaVersion || (this.schemaVersion != null && this.schemaVersion.equals(that.schemaVersion)))
           && (this.sdkLogConfig == that.sdkLogConfig || (this.sdkLogConfig != null && this.sdkLogConfig.equals(that.sdkLogConfig)))
           && (this.datastoreConfig == that.datastoreConfig || (this.datastoreConfig != null && this.datastoreConfig.equals(that.datastoreConfig)))
           && (this.heartbeatConfig == that.heartbeatConfig || (this.heartbeatConfig != null && this.heartbeatConfig.equals(that.heartbeatConfig)))
           && (this.beaconUuid == that.beaconUuid || (this.beaconUuid != null && this.beaconUuid.equals(that.beaconUuid)))
           && (this.tripClassificationPrecedenceOrder == that.tripClassificationPrecedenceOrder || (this.tripClassificationPrecedenceOrder != null && this.tripClassificationPrecedenceOrder.equals(that.tripClassificationPrecedenceOrder)));
  }

  @Override
  public int hashCode() {
    // Starts from a fixed seed. For each field in declaration order, it XORs in the field's hash
    // (0 when null) and multiplies by a fixed constant, with int overflow wrapping. The multiply
    // runs even for null fields, so moving a value to a different field changes the result.
    int hashCode = 16777619;
    hashCode ^= this.sdkKey == null ? 0 : this.sdkKey.hashCode();
    hashCode *= -2128831035;
    hashCode ^= this.tripDetection == null ? 0 : this.tripDetection.hashCode();
    hashCode *= -2128831035;
    hashCode ^= this.eventDetection == null ? 0 : this.eventDetection.hashCode();
    hashCode *= -2128831035;
    hashCode ^= this.upload == null ? 0 : this.upload.hashCode();
    hashCode *= -2128831035;
    hashCode ^= this.misc == null ? 0 : this.misc.hashCode();
    hashCode *= -2128831035;
    hashCode ^= this.experimentId == null ? 0 : this.experimentId.hashCode();
    hashCode *= -2128831035;
    hashCode ^= this.schemaVersion == null ? 0 : this.schemaVersion.hashCode();
    hashCode *= -2128831035;
    hashCode ^= this.sdkLogConfig == null ? 0 : this.sdkLogConfig.hashCode();
    hashCode *= -2128831035;
    hashCode ^= this.datastoreConfig == null ? 0 : this.datastoreConfig.hashCode();
    hashCode *= -2128831035;
    hashCode ^= this.heartbeatConfig == null ? 0 : this.heartbeatConfig.hashCode();
    hashCode *= -2128831035;
    hashCode ^= this.beaconUuid == null ? 0 : this.beaconUuid.hashCode();
    hashCode *= -2128831035;
    hashCode ^= this.tripClassificationPrecedenceOrder == null ? 0 : this.tripClassificationPrecedenceOrder.hashCode();
    hashCode *= -2128831035;
    return hashCode;
  }

  /**
   * Delegates to ADAPTER, so the wire layout is defined only by SdkConfigAdapter.write.
   */
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  /**
   * Has no fields, so the single ADAPTER instance can be shared.
   */
  final private static class SdkConfigAdapter implements Adapter<SdkConfig, Builder> {
    // field type codes: 0 stop, 6 i16, 8 i32, 11 string, 12 struct, 15 list
    public SdkConfig decode(Protocol protocol, Builder builder) throws IOException {
      // Reads fields until the stop type. Each known field id is stored only when its wire type
      // matches, and anything else is skipped, so streams with extra or retyped fields still
      // decode. A field id seen twice keeps its last value. The passed builder is not reset, so
      // values it already held survive for fields the stream lacks.
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        // Type 0 marks the end of the struct, and no field body follows it.
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1: {
            switch (field.typeId) {
              case 11: {
                builder.setSdkKey(protocol.readString());
              } break;
              default: {
                ProtocolUtil.skip(protocol, field.typeId);
              } break;
            }
          } break;
          case 2: {
            switch (field.typeId) {
              case 12: {
                // Nested structs are read through their own adapters, most of them given a fresh
                // builder.
                builder.setTripDetection(TripDetectionSdkConfig.ADAPTER.read(protocol, new TripDetectionSdkConfig.TripDetectionSdkConfigBuilder()));
              } break;
              default: {
                ProtocolUtil.skip(protocol, field.typeId);
              } break;
            }
          } break;
          case 3: {
            switch (field.typeId) {
              case 12: {
                builder.setEventDetection(EventDetectionSdkConfig.ADAPTER.read(protocol, new EventDetectionSdkConfig.EventDetectionSdkConfigBuilder()));
              } break;
              default: {
                ProtocolUtil.skip(protocol, field.typeId);
              } break;
            }
          } break;
          case 4: {
            switch (field.typeId) {
              case 12: {
                builder.setUpload(UploadSdkConfig.ADAPTER.read(protocol));
              } break;
              default: {
                ProtocolUtil.skip(protocol, field.typeId);
              } break;
            }
          } break;
          case 5: {
            switch (field.typeId) {
              case 12: {
                builder.setMisc(MiscSdkConfig.ADAPTER.read(protocol, new MiscSdkConfig.Builder()));
              } break;
              default: {
                ProtocolUtil.skip(protocol, field.typeId);
              } break;
            }
          } break;
          case 6: {
            switch (field.typeId) {
              case 11: {
                builder.setExperimentId(protocol.readString());
              } break;
              default: {
                ProtocolUtil.skip(protocol, field.typeId);
              } break;
            }
          } break;
          case 7: {
            switch (field.typeId) {
              case 8: {
                builder.setSchemaVersion(protocol.readI32());
              } break;
              default: {
                ProtocolUtil.skip(protocol, field.typeId);
              } break;
            }
          } break;
          case 8: {
            switch (field.typeId) {
              case 12: {
                builder.setSdkLogConfig(SdkLogConfig.ADAPTER.read(protocol));
              } break;
              default: {
                ProtocolUtil.skip(protocol, field.typeId);
              } break;
            }
          } break;
          case 9: {
            switch (field.typeId) {
              case 12: {
                builder.setDatastoreConfig(DatastoreConfig.ADAPTER.read(protocol));
              } break;
              default: {
                ProtocolUtil.skip(protocol, field.typeId);
              } break;
            }
          } break;
          case 10: {
            switch (field.typeId) {
              case 12: {
                // The heartbeat struct is decoded inline here, while write uses
                // HeartbeatConfig.ADAPTER. Its field ids 1 to 3, each an i16, have to stay in step
                // with that adapter's writer.
                HeartbeatConfig.HeartbeatConfigBuilder builderHeartbeat = new HeartbeatConfig.HeartbeatConfigBuilder();
                protocol.readStructBegin();
                while (true) {
                  FieldMetadata fieldHeartbeat = protocol.readFieldBegin();
                  if (fieldHeartbeat.typeId == 0) {
                    break;
                  }
                  switch (fieldHeartbeat.fieldId) {
                    case 1: {
                      switch (fieldHeartbeat.typeId) {
                        // Heartbeat values are accepted only as i16. Any other type for these ids
                        // is skipped and leaves the value unset.
                        case 6: {
                          builderHeartbeat.setJobFrequencyMinutesAndroid(protocol.readI16());
                        } break;
                        default: {
                          ProtocolUtil.skip(protocol, fieldHeartbeat.typeId);
                        } break;
                      }
                    } break;
                    case 2: {
                      switch (fieldHeartbeat.typeId) {
                        case 6: {
                          builderHeartbeat.setJobFrequencyMinutesIos(protocol.readI16());
                        } break;
                        default: {
                          ProtocolUtil.skip(protocol, fieldHeartbeat.typeId);
                        } break;
                      }
                    } break;
                    case 3: {
                      switch (fieldHeartbeat.typeId) {
                        case 6: {
                          builderHeartbeat.setMaxRetentionDays(protocol.readI16());
                        } break;
                        default: {
                          ProtocolUtil.skip(protocol, fieldHeartbeat.typeId);
                        } break;
                      }
                    } break;
                    default: {
                      ProtocolUtil.skip(protocol, fieldHeartbeat.typeId);
                    } break;
                  }
                  // Every field, whether read or skipped, is closed before the next
                  // readFieldBegin.
                  protocol.readFieldEnd();
                }
                protocol.readStructEnd();
                builder.setHeartbeatConfig(new HeartbeatConfig(builderHeartbeat));
              } break;
              default: {
                ProtocolUtil.skip(protocol, field.typeId);
              } break;
            }
          } break;
          case 11: {
            switch (field.typeId) {
              case 11: {
                builder.setBeaconUuid(protocol.readString());
              } break;
              default: {
                ProtocolUtil.skip(protocol, field.typeId);
              } break;
            }
          } break;
          case 12: {
            switch (field.typeId) {
              case 15: {
                // The list header's count both presizes the ArrayList and bounds the loop. Each
                // element is decoded as a TripClassificationRule with a fresh builder.
                ListMetadata l = protocol.readListBegin();
                List<TripClassificationRule> result0 = new ArrayList<TripClassificationRule>(l.size);
                for (int i0 = 0; i0 < l.size; ++i0) {
                  result0.add(TripClassificationRule.ADAPTER.read(protocol, new TripClassificationRule.Builder()));
                }
                protocol.readListEnd();
                builder.setTripClassificationPrecedenceOrder(result0);
              } break;
              default: {
                ProtocolUtil.skip(protocol, field.typeId);
              } break;
            }
          } break;
          default: {
            ProtocolUtil.skip(protocol, field.typeId);
          } break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // A struct holding only a stop marker yields a config with all fields null, apart from
      // anything already in the builder.
      return builder.build();
    }

    @Override
    public SdkConfig read(Protocol protocol, Builder builder) throws IOException {
      return decode(protocol, builder);
    }

    @Override
    public void write(Protocol protocol, SdkConfig struct) throws IOException {
      // Writes only non-null fields, in field id order, each with the id and type code that decode
      // expects. Unset fields are left out, and decode turns them back into null.
      SdkConfig struct0 = struct;
      protocol.writeStructBegin("SdkConfig");
      if (struct0.sdkKey != null) {
        protocol.writeFieldBegin("sdk_key", 1, (byte) 11);
        protocol.writeString(struct0.sdkKey);
        protocol.writeFieldEnd();
      }
      if (struct0.tripDetection != null) {
        protocol.writeFieldBegin("trip_detection", 2, (byte) 12);
        TripDetectionSdkConfig.ADAPTER.write(protocol, struct0.tripDetection);
        protocol.writeFieldEnd();
      }
      if (struct0.eventDetection != null) {
        protocol.writeFieldBegin("event_detection", 3, (byte) 12);
        EventDetectionSdkConfig.ADAPTER.write(protocol, struct0.eventDetection);
        protocol.writeFieldEnd();
      }
      if (struct0.upload != null) {
        protocol.writeFieldBegin("upload", 4, (byte) 12);
        UploadSdkConfig.ADAPTER.write(protocol, struct0.upload);
        protocol.writeFieldEnd();
      }
      if (struct0.misc != null) {
        protocol.writeFieldBegin("misc", 5, (byte) 12);
        MiscSdkConfig.ADAPTER.write(protocol, struct0.misc);
        protocol.writeFieldEnd();
      }
      if (struct0.experimentId != null) {
        protocol.writeFieldBegin("experiment_id", 6, (byte) 11);
        protocol.writeString(struct0.experimentId);
        protocol.writeFieldEnd();
      }
      if (struct0.schemaVersion != null) {
        protocol.writeFieldBegin("schema_version", 7, (byte) 8);
        protocol.writeI32(struct0.schemaVersion);
        protocol.writeFieldEnd();
      }
      if (struct0.sdkLogConfig != null) {
        protocol.writeFieldBegin("sdk_log_config", 8, (byte) 12);
        SdkLogConfig.ADAPTER.write(protocol, struct0.sdkLogConfig);
        protocol.writeFieldEnd();
      }
      if (struct0.datastoreConfig != null) {
        protocol.writeFieldBegin("datastore_config", 9, (byte) 12);
        DatastoreConfig.ADAPTER.write(protocol, struct0.datastoreConfig);
        protocol.writeFieldEnd();
      }
      if (struct0.heartbeatConfig != null) {
        protocol.writeFieldBegin("heartbeat_config", 10, (byte) 12);
        HeartbeatConfig.ADAPTER.write(protocol, struct0.heartbeatConfig);
        protocol.writeFieldEnd();
      }
      if (struct0.beaconUuid != null) {
        protocol.writeFieldBegin("beacon_uuid", 11, (byte) 11);
        protocol.writeString(struct0.beaconUuid);
        protocol.writeFieldEnd();
      }
      if (struct0.tripClassificationPrecedenceOrder != null) {
        protocol.writeFieldBegin("trip_classification_precedence_order", 12, (byte) 15);
        // The list header declares struct elements (type 12) and the list's current size before
        // the elements are iterated.
        protocol.writeListBegin((byte) 12, struct0.tripClassificationPrecedenceOrder.size());
        for (TripClassificationRule _iter0 : struct0.tripClassificationPrecedenceOrder) {
          TripClassificationRule.ADAPTER.write(protocol, _iter0);
        }
        protocol.writeListEnd();
        protocol.writeFieldEnd();
      }
      // The stop marker is what ends decode's read loop.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public SdkConfig read(Protocol protocol) throws IOException {
      // A fresh Builder for each call, so no values carry over between reads.
      return decode(protocol, new Builder());
    }
  }

  /**
   * A shared instance used by write. It holds no state.
   */
  public final static Adapter<SdkConfig, Builder> ADAPTER = new SdkConfigAdapter();

  /**
   * Mutable and unsynchronized. Setters do no validation and accept null.
   */
  final static public class Builder implements StructBuilder<SdkConfig> {
    private String sdkKey;

    private TripDetectionSdkConfig tripDetection;

    private EventDetectionSdkConfig eventDetection;

    private UploadSdkConfig upload;

    private MiscSdkConfig misc;

    private String experimentId;

    private Integer schemaVersion;

    private SdkLogConfig sdkLogConfig;

    private DatastoreConfig datastoreConfig;

    private HeartbeatConfig heartbeatConfig;

    private String beaconUuid;

    private List<TripClassificationRule> tripClassificationPrecedenceOrder;

    public Builder setSdkKey(String sdkKey) {
      this.sdkKey = sdkKey;
      return this;
    }

    public Builder setTripDetection(TripDetectionSdkConfig tripDetection) {
      this.tripDetection = tripDetection;
      return this;
    }

    public Builder setEventDetection(EventDetectionSdkConfig eventDetection) {
      this.eventDetection = eventDetection;
      return this;
    }

    public Builder setUpload(UploadSdkConfig upload) {
      this.upload = upload;
      return this;
    }

    public Builder setMisc(MiscSdkConfig misc) {
      this.misc = misc;
      return this;
    }

    public Builder setExperimentId(String experimentId) {
      this.experimentId = experimentId;
      return this;
    }

    public Builder setSchemaVersion(Integer schemaVersion) {
      this.schemaVersion = schemaVersion;
      return this;
    }

    public Builder setSdkLogConfig(SdkLogConfig sdkLogConfig) {
      this.sdkLogConfig = sdkLogConfig;
      return this;
    }

    public Builder setDatastoreConfig(DatastoreConfig datastoreConfig) {
      this.datastoreConfig = datastoreConfig;
      return this;
    }

    public Builder setHeartbeatConfig(HeartbeatConfig heartbeatConfig) {
      this.heartbeatConfig = heartbeatConfig;
      return this;
    }

    public Builder setBeaconUuid(String beaconUuid) {
      this.beaconUuid = beaconUuid;
      return this;
    }

    /**
     * Stores the list reference itself. build wraps that same list, so later changes to it reach
     * the built config.
     */
    public Builder setTripClassificationPrecedenceOrder(List<TripClassificationRule> tripClassificationPrecedenceOrder) {
      this.tripClassificationPrecedenceOrder = tripClassificationPrecedenceOrder;
      return this;
    }

    @Override
    public SdkConfig build() {
      return new SdkConfig(this);
    }

    @Override
    public void reset() {
      this.sdkKey = null;
      this.tripDetection = null;
      this.eventDetection = null;
      this.upload = null;
      this.misc = null;
      this.experimentId = null;
      this.schemaVersion = null;
      this.sdkLogConfig = null;
      this.datastoreConfig = null;
      this.heartbeatConfig = null;
      this.beaconUuid = null;
      this.tripClassificationPrecedenceOrder = null;
    }
  }
}
