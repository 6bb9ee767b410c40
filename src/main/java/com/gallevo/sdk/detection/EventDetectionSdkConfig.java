/*
 * Immutable Thrift struct listing the enabled drive event types and the nested accident, speeding,
 * v3 and v4 detector configs. The builder collects the fields and the private constructor freezes
 * them. The adapter writes each non-null field in id order 1 to 6. It reads by looping over
 * incoming fields until the stop marker and dispatching on field id and wire type. Wrong types and
 * unknown ids are skipped. AccidentConfig, SpeedingConfig and the list elements are parsed inline,
 * while v3 and v4 are handed to their own serializers. Any field may be null when absent.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.protocol.ListMetadata;
import com.microsoft.thrifty.protocol.MapMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public final class EventDetectionSdkConfig {

  /**
   * On the wire each key is written as its DriveEventType code (Thrift i32) and each value as a
   * string.
   */
  public final Map<DriveEventType, String> enabledEvents;

  public final List<EventTypeStruct> enabledEventTypes;

  public final AccidentConfig accidentConfig;

  public final SpeedingConfig speedingConfig;

  public final V3Config v3Config;

  public final DetectorSet v4Config;

  @Override
  public int hashCode() {
    // Each field's hash is folded in a fixed order by XOR and then multiply, and a null field adds
    // 0. Reordering these lines or adding a field changes every resulting hash.
    int __result = 16777619;
    __result = (__result ^ (enabledEvents == null ? 0 : enabledEvents.hashCode())) * -2128831035;
    __result = (__result ^ (enabledEventTypes == null ? 0 : enabledEventTypes.hashCode())) * -2128831035;
    __result = (__result ^ (accidentConfig == null ? 0 : accidentConfig.hashCode())) * -2128831035;
    __result = (__result ^ (speedingConfig == null ? 0 : speedingConfig.hashCode())) * -2128831035;
    __result = (__result ^ (v3Config == null ? 0 : v3Config.hashCode())) * -2128831035;
    __result = (__result ^ (v4Config == null ? 0 : v4Config.hashCode())) * -2128831035;
    return __result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (!(obj instanceof EventDetectionSdkConfig)) return false;
    EventDetectionSdkConfig that = (EventDetectionSdkConfig) obj;
    // Each field is compared null-safely: two nulls are equal, and a null field never equals a
    // non-null one.
    return (this.enabledEvents == that.enabledEvents || (this.enabledEvents != null && this.enabledEvents.equals(that.enabledEvents)))
        && (this.enabledEventTypes == that.enabledEventTypes || (this.enabledEventTypes != null && this.enabledEventTypes.equals(that.enabledEventTypes)))
        && (this.accidentConfig == that.accidentConfig || (this.accidentConfig != null && this.accidentConfig.equals(that.accidentConfig)))
        && (this.speedingConfig == that.speedingConfig || (this.speedingConfig != null && this.speedingConfig.equals(that.speedingConfig)))
        && (this.v3Config == that.v3Config || (this.v3Config != null && this.v3Config.equals(that.v3Config)))
        && (this.v4Config == that.v4Config || (this.v4Config != null && this.v4Config.equals(that.v4Config)));
  }

  private EventDetectionSdkConfig(EventDetectionSdkConfigBuilder __builder) {
    // The collections are wrapped in unmodifiable views, not copied, so later changes to the map
    // or list passed into the builder still show through.
    this.enabledEvents = __builder.enabledEvents == null ? null : Collections.unmodifiableMap(__builder.enabledEvents);
    this.enabledEventTypes = __builder.enabledEventTypes == null ? null : Collections.unmodifiableList(__builder.enabledEventTypes);
    // Nested structs are stored by reference as the builder holds them.
    this.accidentConfig = __builder.accidentConfig;
    this.speedingConfig = __builder.speedingConfig;
    this.v3Config = __builder.v3Config;
    this.v4Config = __builder.v4Config;
  }

  @Override
  public String toString() {
    final StringBuilder __sb = new StringBuilder();
    __sb.append("EventDetectionSdkConfig{");
    __sb.append("enabled_events=").append(this.enabledEvents);
    __sb.append(", enabled_event_types=").append(this.enabledEventTypes);
    __sb.append(", accident_config=").append(this.accidentConfig);
    __sb.append(", speeding_config=").append(this.speedingConfig);
    __sb.append(", v3_config=").append(this.v3Config);
    __sb.append(", v4_config=").append(this.v4Config);
    __sb.append('}');
    return __sb.toString();
  }

  /**
   * struct EventDetectionSdkConfig reader.
   */
  public static final Adapter<EventDetectionSdkConfig, EventDetectionSdkConfigBuilder> ADAPTER = new EventDetectionSdkConfigAdapter();

  /**
   * Stateless, so the single ADAPTER instance can serve every read and write.
   */
  static final class EventDetectionSdkConfigAdapter implements Adapter<EventDetectionSdkConfig, EventDetectionSdkConfigBuilder> {
    
    private EventDetectionSdkConfigAdapter() {
    }

    @Override
    public void write(Protocol __oprot, EventDetectionSdkConfig struct) throws IOException {
      __oprot.writeStructBegin("EventDetectionSdkConfig");
      if (struct.enabledEvents != null) {
        __oprot.writeFieldBegin("enabled_events", 1, (byte) 13);
        {
          // The map header declares i32 keys (8) and string values (11) and gives the entry count
          // up front, which the reader uses to size its loop.
          __oprot.writeMapBegin((byte) 8, (byte) 11, struct.enabledEvents.size());
          for (Map.Entry<DriveEventType, String> _iter : struct.enabledEvents.entrySet()) {
            DriveEventType __key = _iter.getKey();
            String __val = _iter.getValue();
            __oprot.writeI32(__key.code);
            __oprot.writeString(__val);
          }
          __oprot.writeMapEnd();
        }
        __oprot.writeFieldEnd();
      }
      if (struct.enabledEventTypes != null) {
        __oprot.writeFieldBegin("enabled_event_types", 2, (byte) 15);
        {
          // The list header declares struct elements (12), and each element is written through
          // EventTypeStruct's own adapter.
          __oprot.writeListBegin((byte) 12, struct.enabledEventTypes.size());
          for (EventTypeStruct _iter : struct.enabledEventTypes) {
            EventTypeStruct.ADAPTER.write(__oprot, _iter);
          }
          __oprot.writeListEnd();
        }
        __oprot.writeFieldEnd();
      }
      if (struct.accidentConfig != null) {
        __oprot.writeFieldBegin("accident_config", 3, (byte) 12);
        AccidentConfig.ADAPTER.write(__oprot, struct.accidentConfig);
        __oprot.writeFieldEnd();
      }
      if (struct.speedingConfig != null) {
        __oprot.writeFieldBegin("speeding_config", 4, (byte) 12);
        SpeedingConfig.ADAPTER.write(__oprot, struct.speedingConfig);
        __oprot.writeFieldEnd();
      }
      if (struct.v3Config != null) {
        __oprot.writeFieldBegin("v3_config", 5, (byte) 12);
        V3Config.ADAPTER.write(__oprot, struct.v3Config);
        __oprot.writeFieldEnd();
      }
      if (struct.v4Config != null) {
        __oprot.writeFieldBegin("v4_config", 6, (byte) 12);
        // v4 is written through DetectorSet.SERIALIZER rather than an ADAPTER field, and read back
        // the same way.
        DetectorSet.SERIALIZER.write(__oprot, struct.v4Config);
        __oprot.writeFieldEnd();
      }
      __oprot.writeStructEnd();
      // The protocol is flushed once the whole struct, nested fields included, has been written.
      __oprot.flush();
    }

    @Override
    public EventDetectionSdkConfig read(final Protocol __iprot) throws IOException {
      // Each read starts from a fresh builder, so nothing carries over from an earlier read.
      return read(__iprot, new EventDetectionSdkConfigBuilder());
    }

    @Override
    public EventDetectionSdkConfig read(final Protocol __iprot, final EventDetectionSdkConfigBuilder __builder) throws IOException {
      __iprot.readStructBegin();
      while (true) {
        final FieldMetadata __field = __iprot.readFieldBegin();
        // Type id 0 is the Thrift stop marker that ends a struct's field list.
        if (__field.typeId == 0) { 
          break;
        }
        switch (__field.fieldId) {
          case 1:
            // A field whose wire type does not match the expected one is skipped whole, so it
            // never misaligns the following fields.
            if (__field.typeId == 13) {
              final MapMetadata _map = __iprot.readMapBegin();
              // The map is presized from the declared entry count.
              final Map<DriveEventType, String> _item = new HashMap<DriveEventType, String>(_map.size);
              for (int _i = 0; _i < _map.size; _i++) {
                DriveEventType _key = DriveEventType.fromCode(__iprot.readI32());
                String _value = __iprot.readString();
                // Entries whose codes decode to the same key collapse, and the later value wins.
                // A code that fromCode does not map is dropped instead of storing a null key.
                if (_key != null)
                _item.put(_key, _value);
              }
              __iprot.readMapEnd();
              // If field 1 appears twice, the second map replaces the first in the builder.
              __builder.setEnabledEvents(_item);
            } else {
              ProtocolUtil.skip(__iprot, __field.typeId);
            }
            break;
          case 2:
            if (__field.typeId == 15) {
              final ListMetadata _list = __iprot.readListBegin();
              final List<EventTypeStruct> _item = new ArrayList<EventTypeStruct>(_list.size);
              for (int _i = 0; _i < _list.size; _i++) {
                // Each list element is parsed inline with its own builder. Only field 1 (i32 event
                // type) is understood, and everything else is skipped.
                final EventTypeStruct.EventTypeStructBuilder ___value = new EventTypeStruct.EventTypeStructBuilder();
                EventTypeStruct __value;
                __iprot.readStructBegin();
                while (true) {
                  final FieldMetadata _field = __iprot.readFieldBegin();
                  if (_field.typeId == 0) { 
                    break;
                  }
                  switch (_field.fieldId) {
                    case 1:
                      if (_field.typeId == 8) {
                        final DriveEventType _etype = DriveEventType.fromCode(__iprot.readI32());
                        // An unmapped code leaves the element's event type unset, but the element
                        // is still added to the list.
                        if (_etype != null)
                        ___value.setEventType(_etype);
                      } else { 
                        ProtocolUtil.skip(__iprot, _field.typeId);
                      }
                      break;
                    default:
                      ProtocolUtil.skip(__iprot, _field.typeId);
                      break;
                  }
                  __iprot.readFieldEnd();
                }
                __iprot.readStructEnd();
                // The element is constructed straight from its builder, so an element with an
                // unset type still becomes a list entry.
                __value = new EventTypeStruct(___value);
                _item.add(__value);
              }
              __iprot.readListEnd();
              __builder.setEnabledEventTypes(_item);
            } else {
              ProtocolUtil.skip(__iprot, __field.typeId);
            }
            break;
          case 3:
            if (__field.typeId == 12) {
              // AccidentConfig is parsed inline: fields 1 and 2 are bools (type 2), and anything
              // else is skipped.
              final AccidentConfig.Builder _accident = new AccidentConfig.Builder();
              __iprot.readStructBegin();
              while (true) {
                final FieldMetadata _field = __iprot.readFieldBegin();
                if (_field.typeId == 0) {
                  break;
                }
                switch (_field.fieldId) {
                  case 1:
                    if (_field.typeId == 2) {
                      _accident.setSaveNearAccident(__iprot.readBool());
                    } else {
                      ProtocolUtil.skip(__iprot, _field.typeId);
                    }
                    break;
                  case 2:
                    if (_field.typeId == 2) {
                      _accident.setUploadRawDataOnHighImpulseNearAccident(__iprot.readBool());
                    } else {
                      ProtocolUtil.skip(__iprot, _field.typeId);
                    }
                    break;
                  default:
                    ProtocolUtil.skip(__iprot, _field.typeId);
                    break;
                }
                __iprot.readFieldEnd();
              }
              __iprot.readStructEnd();
              // A struct that is present but empty still produces an AccidentConfig built from the
              // default builder, not a null.
              __builder.setAccidentConfig(new AccidentConfig(_accident));
            } else {
              ProtocolUtil.skip(__iprot, __field.typeId);
            }
            break;
          case 4:
            if (__field.typeId == 12) {
              // SpeedingConfig is parsed inline: field 1 is a bool (2), field 2 a double (4) and
              // field 3 an i16 (6).
              final SpeedingConfig.SpeedingConfigBuilder _speeding = new SpeedingConfig.SpeedingConfigBuilder();
              __iprot.readStructBegin();
              while (true) {
                final FieldMetadata _field = __iprot.readFieldBegin();
                if (_field.typeId == 0) {
                  break;
                }
                switch (_field.fieldId) {
                  case 1:
                    if (_field.typeId == 2) {
                      _speeding.setUsePostedSpeedLimit(__iprot.readBool());
                    } else {
                      ProtocolUtil.skip(__iprot, _field.typeId);
                    }
                    break;
                  case 2:
                    if (_field.typeId == 4) {
                      _speeding.setSpeedMarginInMps(__iprot.readDouble());
                    } else {
                      ProtocolUtil.skip(__iprot, _field.typeId);
                    }
                    break;
                  case 3:
                    if (_field.typeId == 6) {
                      _speeding.setOverspeedingDurationInSeconds(__iprot.readI16());
                    } else {
                      ProtocolUtil.skip(__iprot, _field.typeId);
                    }
                    break;
                  default:
                    ProtocolUtil.skip(__iprot, _field.typeId);
                    break;
                }
                __iprot.readFieldEnd();
              }
              __iprot.readStructEnd();
              __builder.setSpeedingConfig(new SpeedingConfig(_speeding));
            } else {
              ProtocolUtil.skip(__iprot, __field.typeId);
            }
            break;
          case 5:
            if (__field.typeId == 12) {
              // v3 is read by V3Config's adapter, which consumes the struct begin and end itself,
              // unlike the inline cases above.
              __builder.setV3Config(V3Config.ADAPTER.read(__iprot, new V3Config.V3ConfigBuilder()));
            } else {
              ProtocolUtil.skip(__iprot, __field.typeId);
            }
            break;
          case 6:
            if (__field.typeId == 12) {
              // v4 is read through DetectorSet.SERIALIZER using a V4ConfigBuilder.
              __builder.setV4Config(DetectorSet.SERIALIZER.read(__iprot, new DetectorSet.V4ConfigBuilder()));
            } else {
              ProtocolUtil.skip(__iprot, __field.typeId);
            }
            break;
          // Unknown field ids are skipped, so data written with extra fields still reads without
          // error.
          default:
            ProtocolUtil.skip(__iprot, __field.typeId);
            break;
        }
        // readFieldEnd runs after every field, including skipped and mismatched ones, to keep the
        // protocol's framing balanced.
        __iprot.readFieldEnd();
      }
      __iprot.readStructEnd();
      // Fields that never appeared stay null in the built struct.
      return new EventDetectionSdkConfig(__builder);
    }
  }

  /**
   * Builder for EventDetectionSdkConfig. 
   */
  public static final class EventDetectionSdkConfigBuilder implements StructBuilder<EventDetectionSdkConfig> {
    
    /**
     * The builder holds fields as plain references, and the constructor wraps the collections when
     * building.
     */
    private Map<DriveEventType, String> enabledEvents;

    private List<EventTypeStruct> enabledEventTypes;

    private AccidentConfig accidentConfig;

    private SpeedingConfig speedingConfig;

    private V3Config v3Config;

    private DetectorSet v4Config;

    /**
     * The caller's map is kept as is, so later changes to it show through the built struct's
     * unmodifiable view.
     */
    public EventDetectionSdkConfigBuilder setEnabledEvents(final Map<DriveEventType, String> enabledEventsIn) {
      this.enabledEvents = enabledEventsIn;
      return this;
    }

    public EventDetectionSdkConfigBuilder setEnabledEventTypes(final List<EventTypeStruct> enabledEventTypesIn) {
      this.enabledEventTypes = enabledEventTypesIn;
      return this;
    }

    public EventDetectionSdkConfigBuilder setAccidentConfig(final AccidentConfig accidentConfigIn) {
      this.accidentConfig = accidentConfigIn;
      return this;
    }

    public EventDetectionSdkConfigBuilder setSpeedingConfig(final SpeedingConfig speedingConfigIn) {
      this.speedingConfig = speedingConfigIn;
      return this;
    }

    public EventDetectionSdkConfigBuilder setV3Config(final V3Config v3ConfigIn) {
      this.v3Config = v3ConfigIn;
      return this;
    }

    public EventDetectionSdkConfigBuilder setV4Config(final DetectorSet v4ConfigIn) {
      this.v4Config = v4ConfigIn;
      return this;
    }

    @Override
    public void reset() {
      enabledEvents = null;
      enabledEventTypes = null;
      accidentConfig = null;
      speedingConfig = null;
      v3Config = null;
      v4Config = null;
    }

    @Override
    public EventDetectionSdkConfig build() {
      // No field is required; building from an untouched builder gives a struct whose fields are
      // all null.
      return new EventDetectionSdkConfig(this);
    }
  }

  /**
   * Convenience wrapper that serializes this instance through ADAPTER.
   */
  public void write(Protocol __oprot) throws IOException {
    ADAPTER.write(__oprot, this);
  }
}
