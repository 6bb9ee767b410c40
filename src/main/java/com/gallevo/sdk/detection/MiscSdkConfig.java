/*
 * Holds an immutable configuration record with twelve optional fields and converts it to and from
 * a Thrift protocol through the single ADAPTER instance. Values are staged in the mutable Builder,
 * whose constructor and reset give most fields defaults, and the private constructor copies them
 * into final fields. Decoding walks the incoming fields by id, keeps a value only when its wire
 * type matches, and fills a builder, so fields absent from the input keep the builder's defaults.
 * Encoding writes each non-null field with its id and type and skips null ones, so decoding that
 * output restores the builder defaults in place of those nulls.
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

/**
 * Instances come only from Builder.build() or from decoding, since the constructor is private;
 * every field is final but may be null.
 */
public final class MiscSdkConfig {
  /**
   * One codec instance serves every call; it keeps no per-call state, and write() below delegates
   * to it.
   */
  public static final Adapter<MiscSdkConfig, Builder> ADAPTER = new MiscSdkConfigAdapter();
  
  /**
   * Wire field 1, read and written as a bool; the other Boolean fields follow the same pattern
   * with ids 4 to 8 and 10 to 12, and each is left out of the encoded output when null.
   */
  public final Boolean stopSignificantLocationUpdatesOnTeardown;
  
  /**
   * Wire field 2, carried as the enum's int value; an int with no matching constant on input
   * leaves the builder's value, Info by default, in place.
   */
  public final LogLevel clientLogLevel;
  
  /**
   * Wire field 3, a list of structs; neither Builder() nor reset gives it a default, so it stays
   * null unless set, and it is a read-only view when present.
   */
  public final List<DataTypeStruct> additionalDataTypesToGenerate;
  
  public final Boolean collectMotionDataOnIpad;
  
  public final Boolean enableWakeLockOnAndroid;
  
  public final Boolean computePgrDistance;
  
  public final Boolean enableHighFreqGpsAndroid;
  
  public final Boolean computeMountFraction;
  
  /**
   * Wire field 9, a nested struct encoded by DeviceBasedSdkConfig.ADAPTER; like the list it has no
   * builder default and stays null unless set.
   */
  public final DeviceBasedSdkConfig deviceBasedSdkConfig;
  
  public final Boolean beaconVehicleTaggingEnabled;
  
  public final Boolean businessHoursEnabled;
  
  public final Boolean enableIosCrashDetection;
  
  @Override
  public boolean equals(final Object o) {
    // Same reference is equal at once; the instanceof check below also rejects null.
    if (this == o) {
      return true;
    } else if (o == null) {
      return false;
    } else if (!(o instanceof MiscSdkConfig)) {
      return false;
    }
    
    final MiscSdkConfig that = (MiscSdkConfig) o;
    // Each field pair matches when both are the same reference, which covers both being null, or
    // when the left one is non-null and equals the right; the list compares element by element as
    // List.equals does.
    return (this.stopSignificantLocationUpdatesOnTeardown == that.stopSignificantLocationUpdatesOnTeardown || (this.stopSignificantLocationUpdatesOnTeardown != null && this.stopSignificantLocationUpdatesOnTeardown.equals(that.stopSignificantLocationUpdatesOnTeardown))) && (this.clientLogLevel == that.clientLogLevel || (this.clientLogLevel != null && this.clientLogLevel.equals(that.clientLogLevel))) && (this.additionalDataTypesToGenerate == that.additionalDataTypesToGenerate || (this.additionalDataTypesToGenerate != null && this.additionalDataTypesToGenerate.equals(that.additionalDataTypesToGenerate))) && (this.collectMotionDataOnIpad == that.collectMotionDataOnIpad || (this.collectMotionDataOnIpad != null && this.collectMotionDataOnIpad.equals(that.collectMotionDataOnIpad))) && (this.enableWakeLockOnAndroid == that.enableWakeLockOnAndroid || (this.enableWakeLockOnAndroid != null && this.enableWakeLockOnAndroid.equals(that.enableWakeLockOnAndroid))) && (this.computePgrDistance == that.computePgrDistance || (this.computePgrDistance != null && this.computePgrDistance.equals(that.computePgrDistance))) && (this.enableHighFreqGpsAndroid == that.enableHighFreqGpsAndroid || (this.enableHighFreqGpsAndroid != null && this.enableHighFreqGpsAndroid.equals(that.enableHighFreqGpsAndroid))) && (this.computeMountFraction == that.computeMountFraction || (this.computeMountFraction != null && this.computeMountFraction.equals(that.computeMountFraction))) && (this.deviceBasedSdkConfig == that.deviceBasedSdkConfig || (this.deviceBasedSdkConfig != null && this.deviceBasedSdkConfig.equals(that.deviceBasedSdkConfig))) && (this.beaconVehicleTaggingEnabled == that.beaconVehicleTaggingEnabled || (this.beaconVehicleTaggingEnabled != null && this.beaconVehicleTaggingEnabled.equals(that.beaconVehicleTaggingEnabled))) && (this.businessHoursEnabled == that.businessHoursEnabled || (this.businessHoursEnabled != null && this.businessHoursEnabled.equals(that.businessHoursEnabled))) && (this.enableIosCrashDetection == that.enableIosCrashDetection || (this.enableIosCrashDetection != null && this.enableIosCrashDetection.equals(that.enableIosCrashDetection)));
  }
  
  @Override
  public int hashCode() {
    // Starts from a fixed seed, then for each field in declaration order XORs in that field's
    // hash, using 0 for null, and multiplies by a fixed odd constant, letting int overflow wrap.
    // Because the multiply runs between fields, order matters: swapping two Boolean values usually
    // changes the result. Equal objects get equal hashes because the same twelve fields feed both
    // methods.
    int none = 16777619;
    none ^= (this.stopSignificantLocationUpdatesOnTeardown == null) ? 0 : this.stopSignificantLocationUpdatesOnTeardown.hashCode();
    none *= 0x811c9dc5;
    none ^= (this.clientLogLevel == null) ? 0 : this.clientLogLevel.hashCode();
    none *= 0x811c9dc5;
    none ^= (this.additionalDataTypesToGenerate == null) ? 0 : this.additionalDataTypesToGenerate.hashCode();
    none *= 0x811c9dc5;
    none ^= (this.collectMotionDataOnIpad == null) ? 0 : this.collectMotionDataOnIpad.hashCode();
    none *= 0x811c9dc5;
    none ^= (this.enableWakeLockOnAndroid == null) ? 0 : this.enableWakeLockOnAndroid.hashCode();
    none *= 0x811c9dc5;
    none ^= (this.computePgrDistance == null) ? 0 : this.computePgrDistance.hashCode();
    none *= 0x811c9dc5;
    none ^= (this.enableHighFreqGpsAndroid == null) ? 0 : this.enableHighFreqGpsAndroid.hashCode();
    none *= 0x811c9dc5;
    none ^= (this.computeMountFraction == null) ? 0 : this.computeMountFraction.hashCode();
    none *= 0x811c9dc5;
    none ^= (this.deviceBasedSdkConfig == null) ? 0 : this.deviceBasedSdkConfig.hashCode();
    none *= 0x811c9dc5;
    none ^= (this.beaconVehicleTaggingEnabled == null) ? 0 : this.beaconVehicleTaggingEnabled.hashCode();
    none *= 0x811c9dc5;
    none ^= (this.businessHoursEnabled == null) ? 0 : this.businessHoursEnabled.hashCode();
    none *= 0x811c9dc5;
    none ^= (this.enableIosCrashDetection == null) ? 0 : this.enableIosCrashDetection.hashCode();
    none *= 0x811c9dc5;
    // Two all-null instances both reach this line with the same value, since every step XORs 0 and
    // multiplies by the same constant.
    return none;
  }
  
  private MiscSdkConfig(final Builder builder) {
    this.stopSignificantLocationUpdatesOnTeardown = builder.stopSignificantLocationUpdatesOnTeardown;
    this.clientLogLevel = builder.clientLogLevel;
    // Wraps the builder's list in a read-only view, so nothing can change it through this object;
    // later changes made directly to the list given to the builder still show through.
    this.additionalDataTypesToGenerate = builder.additionalDataTypesToGenerate == null ? null : Collections.unmodifiableList(builder.additionalDataTypesToGenerate);
    this.collectMotionDataOnIpad = builder.collectMotionDataOnIpad;
    this.enableWakeLockOnAndroid = builder.enableWakeLockOnAndroid;
    this.computePgrDistance = builder.computePgrDistance;
    this.enableHighFreqGpsAndroid = builder.enableHighFreqGpsAndroid;
    this.computeMountFraction = builder.computeMountFraction;
    this.deviceBasedSdkConfig = builder.deviceBasedSdkConfig;
    this.beaconVehicleTaggingEnabled = builder.beaconVehicleTaggingEnabled;
    this.businessHoursEnabled = builder.businessHoursEnabled;
    this.enableIosCrashDetection = builder.enableIosCrashDetection;
  }
  
  @Override
  public String toString() {
    // Uses the wire names in snake_case rather than the Java names; null fields print as "null".
    return "MiscSdkConfig{stop_significant_location_updates_on_teardown=" + this.stopSignificantLocationUpdatesOnTeardown + ", client_log_level=" + this.clientLogLevel + ", additional_data_types_to_generate=" + this.additionalDataTypesToGenerate + ", collect_motion_data_on_ipad=" + this.collectMotionDataOnIpad + ", enable_wake_lock_on_android=" + this.enableWakeLockOnAndroid + ", compute_pgr_distance=" + this.computePgrDistance + ", enable_high_freq_gps_android=" + this.enableHighFreqGpsAndroid + ", compute_mount_fraction=" + this.computeMountFraction + ", device_based_sdk_config=" + this.deviceBasedSdkConfig + ", beacon_vehicle_tagging_enabled=" + this.beaconVehicleTaggingEnabled + ", business_hours_enabled=" + this.businessHoursEnabled + ", enable_ios_crash_detection=" + this.enableIosCrashDetection + "}";
  }
  
  /**
   * The adapter emits the struct header, each non-null field, a stop marker and the struct end, in
   * that order.
   */
  public void write(final Protocol _oprot) throws IOException {
    ADAPTER.write(_oprot, this);
  }
  
  /**
   * Holds the decode and encode logic; its constructor is private, so ADAPTER is the only
   * instance.
   */
  static final class MiscSdkConfigAdapter implements Adapter {
    private MiscSdkConfigAdapter() {
    }
    
    /**
     * Only fields present in the input overwrite the builder, so a reused builder must be reset
     * first or values from an earlier decode carry over into the result.
     */
    public MiscSdkConfig decode(final Protocol _iprot, final Builder builder) throws IOException {
      _iprot.readStructBegin();
      while (true) {
        final FieldMetadata _nextMessage = _iprot.readFieldBegin();
        // Type id 0 is the stop marker that ends the struct, the same marker write() emits with
        // writeFieldStop.
        if (_nextMessage.typeId == 0) {
          break;
        }
        
        // A known id is accepted only when its wire type matches the one expected; otherwise, and
        // for unknown ids, ProtocolUtil.skip consumes the value so the next readFieldBegin starts
        // on a field boundary.
        switch (_nextMessage.fieldId) {
          case 1: // FIELD 1, type 2
            if (_nextMessage.typeId == 2) {
              builder.setStopSignificantLocationUpdatesOnTeardown(_iprot.readBool());
            } else {
              ProtocolUtil.skip(_iprot, _nextMessage.typeId);
            }
            break;
          case 2: // FIELD 2, type 8
            if (_nextMessage.typeId == 8) {
              // When findByValue gives null the setter is not called, so for example an
              // unrecognised level leaves clientLogLevel at the builder's Info default.
              final LogLevel clientLogLevel = LogLevel.findByValue(_iprot.readI32());
              if (clientLogLevel != null) {
                builder.setClientLogLevel(clientLogLevel);
              }
            } else {
              ProtocolUtil.skip(_iprot, _nextMessage.typeId);
            }
            break;
          case 3: // FIELD 3, type 15
            if (_nextMessage.typeId == 15) {
              final ListMetadata _list = _iprot.readListBegin();
              // Pre-sized to the declared count; a count of 0 still produces an empty list that
              // gets set, unlike an absent field, which leaves the list null.
              final List<DataTypeStruct> _ret = new ArrayList<>(_list.size);
              for (int _i = 0; _i < _list.size; _i++) {
                // Each element is decoded inline as a struct whose only known field is id 1, an
                // i32 mapped to EventType; a fresh builder per element stops values leaking from
                // one element to the next.
                final DataTypeStruct.DataTypeStructBuilder tempBuilder = new DataTypeStruct.DataTypeStructBuilder();
                _iprot.readStructBegin();
                while (true) {
                  final FieldMetadata _fieldInList = _iprot.readFieldBegin();
                  if (_fieldInList.typeId == 0) {
                    break;
                  }
                  
                  switch (_fieldInList.fieldId) {
                    case 1: // FIELD 1, type 8
                      if (_fieldInList.typeId == 8) {
                        final EventType tempEventType = EventType.fromValue(_iprot.readI32());
                        // An unmapped int leaves dataType unset in that element's builder, and the
                        // element is still added.
                        if (tempEventType != null) {
                          tempBuilder.setDataType(tempEventType);
                        }
                      } else {
                        ProtocolUtil.skip(_iprot, _fieldInList.typeId);
                      }
                      break;
                    default:
                      ProtocolUtil.skip(_iprot, _fieldInList.typeId);
                      break;
                  }
                  // Each field must be closed before the next readFieldBegin, for inner fields as
                  // for outer ones.
                  _iprot.readFieldEnd();
                }
                _iprot.readStructEnd();
                _ret.add(new DataTypeStruct(tempBuilder));
              }
              // The list is stored on the builder only after every element and the list end have
              // been read, so a failure midway leaves the builder's previous list untouched.
              _iprot.readListEnd();
              builder.setAdditionalDataTypesToGenerate(_ret);
            } else {
              ProtocolUtil.skip(_iprot, _nextMessage.typeId);
            }
            break;
          case 4: // FIELD 4, type 2
            if (_nextMessage.typeId == 2) {
              builder.setCollectMotionDataOnIpad(_iprot.readBool());
            } else {
              ProtocolUtil.skip(_iprot, _nextMessage.typeId);
            }
            break;
          case 5: // FIELD 5, type 2
            if (_nextMessage.typeId == 2) {
              builder.setEnableWakeLockOnAndroid(_iprot.readBool());
            } else {
              ProtocolUtil.skip(_iprot, _nextMessage.typeId);
            }
            break;
          case 6: // FIELD 6, type 2
            if (_nextMessage.typeId == 2) {
              builder.setComputePgrDistance(_iprot.readBool());
            } else {
              ProtocolUtil.skip(_iprot, _nextMessage.typeId);
            }
            break;
          case 7: // FIELD 7, type 2
            if (_nextMessage.typeId == 2) {
              builder.setEnableHighFreqGpsAndroid(_iprot.readBool());
            } else {
              ProtocolUtil.skip(_iprot, _nextMessage.typeId);
            }
            break;
          case 8: // FIELD 8, type 2
            if (_nextMessage.typeId == 2) {
              builder.setComputeMountFraction(_iprot.readBool());
            } else {
              ProtocolUtil.skip(_iprot, _nextMessage.typeId);
            }
            break;
          case 9: // FIELD 9, type 12
            if (_nextMessage.typeId == 12) {
              // The nested struct gets its own fresh builder; the cast requires ADAPTER to be a
              // DeviceBasedSdkConfigSerializer, or it throws ClassCastException.
              final DeviceBasedSdkConfig deviceBasedSdkConfig = ((DeviceBasedSdkConfig.DeviceBasedSdkConfigSerializer) DeviceBasedSdkConfig.ADAPTER).readFrom(_iprot, new DeviceBasedSdkConfig.DeviceBasedSdkConfigBuilder());
              builder.setDeviceBasedSdkConfig(deviceBasedSdkConfig);
            } else {
              ProtocolUtil.skip(_iprot, _nextMessage.typeId);
            }
            break;
          case 10: // FIELD 10, type 2
            if (_nextMessage.typeId == 2) {
              builder.setBeaconVehicleTaggingEnabled(_iprot.readBool());
            } else {
              ProtocolUtil.skip(_iprot, _nextMessage.typeId);
            }
            break;
          case 11: // FIELD 11, type 2
            if (_nextMessage.typeId == 2) {
              builder.setBusinessHoursEnabled(_iprot.readBool());
            } else {
              ProtocolUtil.skip(_iprot, _nextMessage.typeId);
            }
            break;
          case 12: // FIELD 12, type 2
            if (_nextMessage.typeId == 2) {
              builder.setEnableIosCrashDetection(_iprot.readBool());
            } else {
              ProtocolUtil.skip(_iprot, _nextMessage.typeId);
            }
            break;
          // Ids outside 1 to 12 are skipped, so input that carries extra fields still decodes.
          default:
            ProtocolUtil.skip(_iprot, _nextMessage.typeId);
            break;
        }
        
        _iprot.readFieldEnd();
      }
      
      _iprot.readStructEnd();
      // Builds from whatever the builder holds: decoded values where fields were read, defaults or
      // earlier values elsewhere.
      return new MiscSdkConfig(builder);
    }
    
    @Override
    public MiscSdkConfig read(final Protocol _iprot) throws IOException {
      // A fresh builder means every absent field takes the Builder() default.
      return this.decode(_iprot, new Builder());
    }
    
    public MiscSdkConfig read(final Protocol _iprot, final StructBuilder builder) throws IOException {
      // The caller's builder must be a Builder or the cast throws ClassCastException; its existing
      // values survive for any field the input lacks.
      return this.decode(_iprot, (Builder) builder);
    }
    
    public void write(final Protocol _oprot, final Object value) throws IOException {
      // The value must be a MiscSdkConfig or the cast throws ClassCastException.
      final MiscSdkConfig struct = (MiscSdkConfig) value;
      _oprot.writeStructBegin("MiscSdkConfig");
      
      if (struct.stopSignificantLocationUpdatesOnTeardown != null) {
        _oprot.writeFieldBegin("stop_significant_location_updates_on_teardown", 1, (byte) 2);
        _oprot.writeBool(struct.stopSignificantLocationUpdatesOnTeardown);
        _oprot.writeFieldEnd();
      }
      
      if (struct.clientLogLevel != null) {
        _oprot.writeFieldBegin("client_log_level", 2, (byte) 8);
        // Writes the enum's int value, the value findByValue maps back to the constant when
        // decoding.
        _oprot.writeI32(struct.clientLogLevel.value);
        _oprot.writeFieldEnd();
      }
      
      if (struct.additionalDataTypesToGenerate != null) {
        _oprot.writeFieldBegin("additional_data_types_to_generate", 3, (byte) 15);
        // The list header gives the element type, struct, and the count; each element is then
        // written by DataTypeStruct.CODEC.
        _oprot.writeListBegin((byte) 12, struct.additionalDataTypesToGenerate.size());
        for (final DataTypeStruct _iter0 : struct.additionalDataTypesToGenerate) {
          DataTypeStruct.CODEC.write(_oprot, _iter0);
        }
        _oprot.writeListEnd();
        _oprot.writeFieldEnd();
      }
      
      if (struct.collectMotionDataOnIpad != null) {
        _oprot.writeFieldBegin("collect_motion_data_on_ipad", 4, (byte) 2);
        _oprot.writeBool(struct.collectMotionDataOnIpad);
        _oprot.writeFieldEnd();
      }
      
      if (struct.enableWakeLockOnAndroid != null) {
        _oprot.writeFieldBegin("enable_wake_lock_on_android", 5, (byte) 2);
        _oprot.writeBool(struct.enableWakeLockOnAndroid);
        _oprot.writeFieldEnd();
      }
      
      if (struct.computePgrDistance != null) {
        _oprot.writeFieldBegin("compute_pgr_distance", 6, (byte) 2);
        _oprot.writeBool(struct.computePgrDistance);
        _oprot.writeFieldEnd();
      }
      
      if (struct.enableHighFreqGpsAndroid != null) {
        _oprot.writeFieldBegin("enable_high_freq_gps_android", 7, (byte) 2);
        _oprot.writeBool(struct.enableHighFreqGpsAndroid);
        _oprot.writeFieldEnd();
      }
      
      if (struct.computeMountFraction != null) {
        _oprot.writeFieldBegin("compute_mount_fraction", 8, (byte) 2);
        _oprot.writeBool(struct.computeMountFraction);
        _oprot.writeFieldEnd();
      }
      
      if (struct.deviceBasedSdkConfig != null) {
        _oprot.writeFieldBegin("device_based_sdk_config", 9, (byte) 12);
        // The nested struct is written by its own adapter between this field's begin and end.
        DeviceBasedSdkConfig.ADAPTER.write(_oprot, struct.deviceBasedSdkConfig);
        _oprot.writeFieldEnd();
      }
      
      if (struct.beaconVehicleTaggingEnabled != null) {
        _oprot.writeFieldBegin("beacon_vehicle_tagging_enabled", 10, (byte) 2);
        _oprot.writeBool(struct.beaconVehicleTaggingEnabled);
        _oprot.writeFieldEnd();
      }
      
      if (struct.businessHoursEnabled != null) {
        _oprot.writeFieldBegin("business_hours_enabled", 11, (byte) 2);
        _oprot.writeBool(struct.businessHoursEnabled);
        _oprot.writeFieldEnd();
      }
      
      if (struct.enableIosCrashDetection != null) {
        _oprot.writeFieldBegin("enable_ios_crash_detection", 12, (byte) 2);
        _oprot.writeBool(struct.enableIosCrashDetection);
        _oprot.writeFieldEnd();
      }
      // The stop marker ends the decode loop on the reading side; without it that loop would read
      // past this struct.
      _oprot.writeFieldStop();
      _oprot.writeStructEnd();
    }
  }
  
  /**
   * Mutable staging area for MiscSdkConfig; build() can be called repeatedly, and each call makes
   * a new instance from the current values.
   */
  public static final class Builder implements StructBuilder<MiscSdkConfig> {
    private Boolean stopSignificantLocationUpdatesOnTeardown;
    
    private LogLevel clientLogLevel;
    
    private List<DataTypeStruct> additionalDataTypesToGenerate;
    
    private Boolean collectMotionDataOnIpad;
    
    private Boolean enableWakeLockOnAndroid;
    
    private Boolean computePgrDistance;
    
    private Boolean enableHighFreqGpsAndroid;
    
    private Boolean computeMountFraction;
    
    private DeviceBasedSdkConfig deviceBasedSdkConfig;
    
    private Boolean beaconVehicleTaggingEnabled;
    
    private Boolean businessHoursEnabled;
    
    private Boolean enableIosCrashDetection;
    
    /**
     * Defaults are TRUE for the stop-updates, iPad motion and beacon tagging flags, Info for the
     * log level, and FALSE for the other flags; the list and nested config are left null.
     */
    public Builder() {
      this.stopSignificantLocationUpdatesOnTeardown = Boolean.TRUE;
      this.clientLogLevel = LogLevel.Info;
      this.collectMotionDataOnIpad = Boolean.TRUE;
      this.enableWakeLockOnAndroid = Boolean.FALSE;
      this.computePgrDistance = Boolean.FALSE;
      this.enableHighFreqGpsAndroid = Boolean.FALSE;
      this.computeMountFraction = Boolean.FALSE;
      this.beaconVehicleTaggingEnabled = Boolean.TRUE;
      this.businessHoursEnabled = Boolean.FALSE;
      this.enableIosCrashDetection = Boolean.FALSE;
    }
    
    /**
     * Restores the same state the constructor sets up, also clearing the list and nested config,
     * so one builder can be reused across decodes.
     */
    public void reset() {
      this.stopSignificantLocationUpdatesOnTeardown = Boolean.TRUE;
      this.clientLogLevel = LogLevel.Info;
      this.additionalDataTypesToGenerate = null;
      this.collectMotionDataOnIpad = Boolean.TRUE;
      this.enableWakeLockOnAndroid = Boolean.FALSE;
      this.computePgrDistance = Boolean.FALSE;
      this.enableHighFreqGpsAndroid = Boolean.FALSE;
      this.computeMountFraction = Boolean.FALSE;
      this.deviceBasedSdkConfig = null;
      this.beaconVehicleTaggingEnabled = Boolean.TRUE;
      this.businessHoursEnabled = Boolean.FALSE;
      this.enableIosCrashDetection = Boolean.FALSE;
    }
    
    /**
     * Setters accept null, which replaces the default and makes write() leave the field out; each
     * returns this for chaining.
     */
    public Builder setClientLogLevel(final LogLevel clientLogLevel) {
      this.clientLogLevel = clientLogLevel;
      return this;
    }
    
    public Builder setBusinessHoursEnabled(final Boolean businessHoursEnabled) {
      this.businessHoursEnabled = businessHoursEnabled;
      return this;
    }
    
    public Builder setCollectMotionDataOnIpad(final Boolean collectMotionDataOnIpad) {
      this.collectMotionDataOnIpad = collectMotionDataOnIpad;
      return this;
    }
    
    public Builder setComputeMountFraction(final Boolean computeMountFraction) {
      this.computeMountFraction = computeMountFraction;
      return this;
    }
    
    public Builder setComputePgrDistance(final Boolean computePgrDistance) {
      this.computePgrDistance = computePgrDistance;
      return this;
    }
    
    public Builder setEnableHighFreqGpsAndroid(final Boolean enableHighFreqGpsAndroid) {
      this.enableHighFreqGpsAndroid = enableHighFreqGpsAndroid;
      return this;
    }
    
    public Builder setEnableIosCrashDetection(final Boolean enableIosCrashDetection) {
      this.enableIosCrashDetection = enableIosCrashDetection;
      return this;
    }
    
    public Builder setEnableWakeLockOnAndroid(final Boolean enableWakeLockOnAndroid) {
      this.enableWakeLockOnAndroid = enableWakeLockOnAndroid;
      return this;
    }
    
    public Builder setStopSignificantLocationUpdatesOnTeardown(final Boolean stopSignificantLocationUpdatesOnTeardown) {
      this.stopSignificantLocationUpdatesOnTeardown = stopSignificantLocationUpdatesOnTeardown;
      return this;
    }
    
    /**
     * Keeps the caller's list itself, not a copy; the built object exposes a read-only view of it,
     * so later changes to this list show through.
     */
    public Builder setAdditionalDataTypesToGenerate(final List<DataTypeStruct> additionalDataTypesToGenerate) {
      this.additionalDataTypesToGenerate = additionalDataTypesToGenerate;
      return this;
    }
    
    public Builder setDeviceBasedSdkConfig(final DeviceBasedSdkConfig deviceBasedSdkConfig) {
      this.deviceBasedSdkConfig = deviceBasedSdkConfig;
      return this;
    }
    
    public Builder setBeaconVehicleTaggingEnabled(final Boolean beaconVehicleTaggingEnabled) {
      this.beaconVehicleTaggingEnabled = beaconVehicleTaggingEnabled;
      return this;
    }
    
    @Override
    public MiscSdkConfig build() {
      // Passes this builder to the private constructor, which reads every field.
      return new MiscSdkConfig(this);
    }
  }
}
