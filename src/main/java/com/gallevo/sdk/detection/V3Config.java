/*
 * Holds detector and accident settings as an immutable value. It has two string-keyed maps, one of
 * EnabledEventDetector and one of AccidentConfig, plus two AccidentConfigV2 entries under separate
 * field ids. A V3ConfigBuilder is filled either by setters or by the serializer's readFrom, which
 * then calls build. readFrom decodes the map values inline and hands the two AccidentConfigV2
 * fields to that type's own ADAPTER. write emits only non-null fields, and no builder field has a
 * non-null default, so absent fields read back as null.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.protocol.MapMetadata;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.util.ProtocolUtil;
import com.gallevo.sdk.detection.AccidentConfig.Builder;
import com.gallevo.sdk.detection.AccidentConfigV2.AccidentConfigV2Builder;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class V3Config {
  
  public final Map<String, EnabledEventDetector> enabledDetectorsMap;
  
  public final Map<String, AccidentConfig> accidentConfigMap;
  
  public final AccidentConfigV2 obsoleteAccidentConfigV2;
  
  public final AccidentConfigV2 accidentConfigV2;

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof V3Config)) return false;
    V3Config that = (V3Config) other;
    // Compares each field null-safely: two nulls or the same reference match, otherwise a non-null
    // field must equal the other's. All four fields must match.
    return (
        this.enabledDetectorsMap == that.enabledDetectorsMap ||
        (this.enabledDetectorsMap != null && this.enabledDetectorsMap.equals(that.enabledDetectorsMap))
    ) && (
        this.accidentConfigMap == that.accidentConfigMap ||
        (this.accidentConfigMap != null && this.accidentConfigMap.equals(that.accidentConfigMap))
    ) && (
        this.obsoleteAccidentConfigV2 == that.obsoleteAccidentConfigV2 ||
        (this.obsoleteAccidentConfigV2 != null && this.obsoleteAccidentConfigV2.equals(that.obsoleteAccidentConfigV2))
    ) && (
        this.accidentConfigV2 == that.accidentConfigV2 ||
        (this.accidentConfigV2 != null && this.accidentConfigV2.equals(that.accidentConfigV2))
    );
  }

  @Override
  public int hashCode() {
    // Uses the same scheme as DeviceBasedSdkConfig.hashCode: a seed, then for each field in order
    // an XOR of its hash (0 when null) and a multiply by a constant.
    int code = 16777619;
    code ^= (this.enabledDetectorsMap == null) ? 0 : this.enabledDetectorsMap.hashCode();
    code *= 0x811C9DC5;
    code ^= (this.accidentConfigMap == null) ? 0 : this.accidentConfigMap.hashCode();
    code *= 0x811C9DC5;
    code ^= (this.obsoleteAccidentConfigV2 == null) ? 0 : this.obsoleteAccidentConfigV2.hashCode();
    code *= 0x811C9DC5;
    code ^= (this.accidentConfigV2 == null) ? 0 : this.accidentConfigV2.hashCode();
    code *= 0x811C9DC5;
    return code;
  }

  private V3Config(V3ConfigBuilder builder) {
    // The maps are wrapped in unmodifiable views, not copied, so edits to the builder's maps after
    // build still show. The two AccidentConfigV2 values are stored as given.
    this.enabledDetectorsMap = builder.enabledDetectorsMap == null ? null : Collections.unmodifiableMap(builder.enabledDetectorsMap);
    this.accidentConfigMap = builder.accidentConfigMap == null ? null : Collections.unmodifiableMap(builder.accidentConfigMap);
    this.obsoleteAccidentConfigV2 = builder.obsoleteAccidentConfigV2;
    this.accidentConfigV2 = builder.accidentConfigV2;
  }

  public final static Adapter<V3Config, V3ConfigBuilder> ADAPTER = new V3ConfigSerializer();
  

  @Override
  public String toString() {
    return "V3Config{" +
        "enabled_detectors_map=" + enabledDetectorsMap +
      ", " +
        "accident_config_map=" + accidentConfigMap +
      ", " +
        "obsolete_accident_config_v2=" + obsoleteAccidentConfigV2 +
      ", " +
        "accident_config_v2=" + accidentConfigV2 +
      "}";
  }

  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  final static class V3ConfigSerializer implements Adapter {
    private V3ConfigSerializer() {
    }

    public V3Config readFrom(Protocol protocol, V3ConfigBuilder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        // Type id 0 is the stop marker that ends the struct.
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1: {
            // Type id 13 marks a map. Each entry is a string key followed by an inline
            // EnabledEventDetector struct, and a repeated key replaces the earlier entry in the
            // HashMap.
            if (field.typeId == 13) {
              MapMetadata mapBegin1 = protocol.readMapBegin();
              Map<String, EnabledEventDetector> map1 = new HashMap<String, EnabledEventDetector>(mapBegin1.size);
              for (int i1 = 0; i1 < mapBegin1.size; i1++) {
                String mapValue1 = protocol.readString();
                EnabledEventDetector.Builder value1 = new EnabledEventDetector.Builder();
                protocol.readStructBegin();
                while (true) {
                  FieldMetadata field5 = protocol.readFieldBegin();
                  if (field5.typeId == 0) {
                    break;
                  }
                  switch (field5.fieldId) {
                    case 1: {
                      if (field5.typeId == 11) {
                        value1.setEventDetectorId(protocol.readString());
                      } else {
                        ProtocolUtil.skip( protocol, field5.typeId);
                      }
                      break;
                    }

                    case 2: {
                      if (field5.typeId == 8) {
                        // The result of fromCode is set only when it is non-null. A code it maps
                        // to null leaves the event type unset on the builder instead of failing
                        // the read.
                        DriveEventType enumValue6 = DriveEventType.fromCode(protocol.readI32());
                        if (enumValue6 != null) {
                          value1.setEventType(enumValue6);
                        }
                      } else {
                        ProtocolUtil.skip( protocol, field5.typeId);
                      }
                      break;
                    }

                    case 3: {
                      if (field5.typeId == 2) {
                        value1.setIsProd(protocol.readBool());
                      } else {
                        ProtocolUtil.skip( protocol, field5.typeId);
                      }
                      break;
                    }

                    case 4: {
                      if (field5.typeId == 11) {
                        value1.setConfig(protocol.readString());
                      } else {
                        ProtocolUtil.skip( protocol, field5.typeId);
                      }
                      break;
                    }

                    default: {
                      ProtocolUtil.skip( protocol, field5.typeId);
                      break;
                    }
                  }
                  protocol.readFieldEnd();
                }
                protocol.readStructEnd();
                // Each entry is finished with create once its struct's stop marker is read; fields
                // the struct did not carry stay as the EnabledEventDetector.Builder left them.
                map1.put(mapValue1, value1.create());
              }
              protocol.readMapEnd();
              builder.setEnabledDetectorsMap(map1);
            } else {
              ProtocolUtil.skip( protocol, field.typeId);
            }
            break;
          }
          case 2: {
            if (field.typeId == 13) {
              MapMetadata mapBegin8 = protocol.readMapBegin();
              Map<String, AccidentConfig> map8 = new HashMap<String, AccidentConfig>(mapBegin8.size);
              for (int i8 = 0; i8 < mapBegin8.size; i8++) {
                String mapValue8 = protocol.readString();
                // Builder here is the imported AccidentConfig.Builder. Only its two boolean
                // fields, ids 1 and 2, are read, and anything else is skipped.
                Builder value8 = new Builder();
                protocol.readStructBegin();
                while (true) {
                  FieldMetadata field6 = protocol.readFieldBegin();
                  if (field6.typeId == 0) {
                    break;
                  }
                  switch (field6.fieldId) {
                    case 1: {
                      if (field6.typeId == 2) {
                        value8.setSaveNearAccident(protocol.readBool());
                      } else {
                        ProtocolUtil.skip( protocol, field6.typeId);
                      }
                      break;
                    }

                    case 2: {
                      if (field6.typeId == 2) {
                        value8.setUploadRawDataOnHighImpulseNearAccident(protocol.readBool());
                      } else {
                        ProtocolUtil.skip( protocol, field6.typeId);
                      }
                      break;
                    }

                    default: {
                      ProtocolUtil.skip( protocol, field6.typeId);
                      break;
                    }
                  }
                  protocol.readFieldEnd();
                }
                protocol.readStructEnd();
                map8.put(mapValue8, new AccidentConfig(value8));
              }
              protocol.readMapEnd();
              builder.setAccidentConfigMap(map8);
            } else {
              ProtocolUtil.skip( protocol, field.typeId);
            }
            break;
          }

          case 3: {
            // Type id 12 marks a nested struct, decoded by AccidentConfigV2's own adapter into a
            // fresh builder. Ids 3 and 4 carry the same type but are kept apart.
            if (field.typeId == 12) {
              builder.setObsoleteAccidentConfigV2(AccidentConfigV2.ADAPTER.read(protocol, new AccidentConfigV2Builder()));
            } else {
              ProtocolUtil.skip( protocol, field.typeId);
            }
            break;
          }
          

          case 4: {
            if (field.typeId == 12) {
              builder.setAccidentConfigV2(AccidentConfigV2.ADAPTER.read(protocol, new AccidentConfigV2Builder()));
            } else {
              ProtocolUtil.skip( protocol, field.typeId);
            }
            break;
          }

          
          // Unknown ids are skipped, so data with extra fields can still be read.
          default: {
            ProtocolUtil.skip( protocol, field.typeId);
            break;
          }
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // build wraps the maps collected above; a field never seen stays null because this builder
      // has no defaults.
      return builder.build();
    }

    public Object read(Protocol protocol, StructBuilder builder) throws IOException {
      // Casts the generic builder; a builder of another type throws ClassCastException.
      return readFrom(protocol, (V3ConfigBuilder) builder);
    }

    public V3Config read(Protocol protocol) throws IOException {
      return readFrom(protocol, new V3ConfigBuilder());
    }

    public void write(Protocol protocol, Object objectStruct) throws IOException {
      V3Config struct = (V3Config) objectStruct;
      protocol.writeStructBegin("V3Config");
      // Each map is written with key type 11 (string), value type 12 (struct) and its size.
      // Entries follow in the map's iteration order, key before value, matching what readFrom
      // expects.
      if (struct.enabledDetectorsMap != null) {
        protocol.writeFieldBegin("enabled_detectors_map", 1, (byte) 13);
        protocol.writeMapBegin((byte) 11, (byte) 12, struct.enabledDetectorsMap.size());
        for (Map.Entry<String, EnabledEventDetector> mapValue5 : struct.enabledDetectorsMap.entrySet()) {
          String key2 = mapValue5.getKey();
          EnabledEventDetector value2 = mapValue5.getValue();
          protocol.writeString(key2);
          EnabledEventDetector.ADAPTER.write(protocol, value2);
        }
        protocol.writeMapEnd();
        protocol.writeFieldEnd();
      }
      if (struct.accidentConfigMap != null) {
        protocol.writeFieldBegin("accident_config_map", 2, (byte) 13);
        protocol.writeMapBegin((byte) 11, (byte) 12, struct.accidentConfigMap.size());
        for (Map.Entry<String, AccidentConfig> mapValue12 : struct.accidentConfigMap.entrySet()) {
          String key3 = mapValue12.getKey();
          AccidentConfig value3 = mapValue12.getValue();
          protocol.writeString(key3);
          AccidentConfig.ADAPTER.write(protocol, value3);
        }
        protocol.writeMapEnd();
        protocol.writeFieldEnd();
      }

      // Null AccidentConfigV2 fields are omitted, so on reading they stay null.
      if (struct.obsoleteAccidentConfigV2 != null) {
        protocol.writeFieldBegin("obsolete_accident_config_v2", 3, (byte) 12);
        AccidentConfigV2.ADAPTER.write(protocol, struct.obsoleteAccidentConfigV2);
        protocol.writeFieldEnd();
      }

      if (struct.accidentConfigV2 != null) {
        protocol.writeFieldBegin("accident_config_v2", 4, (byte) 12);
        AccidentConfigV2.ADAPTER.write(protocol, struct.accidentConfigV2);
        protocol.writeFieldEnd();
      }
      
      // The stop marker is what ends readFrom's field loop.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

  }

  /**
   * build can be called more than once. Each resulting V3Config wraps the same map references, so
   * later changes to those maps show in all of them.
   */
  public final static class V3ConfigBuilder implements StructBuilder<V3Config> {
    private Map<String, EnabledEventDetector> enabledDetectorsMap;

    private Map<String, AccidentConfig> accidentConfigMap;

    private AccidentConfigV2 obsoleteAccidentConfigV2;
    
    private AccidentConfigV2 accidentConfigV2;


    /**
     * Every field starts null, so reset returns a builder to the same state as a new one.
     */
    public V3ConfigBuilder() {
    }

    public void reset() {
      this.enabledDetectorsMap = null;
      this.accidentConfigMap = null;
      this.obsoleteAccidentConfigV2 = null;
      this.accidentConfigV2 = null;
    }

    public V3ConfigBuilder setAccidentConfigMap(Map<String, AccidentConfig> accidentConfigMap) {
      this.accidentConfigMap = accidentConfigMap;
      return this;
    }

    public V3ConfigBuilder setEnabledDetectorsMap(Map<String, EnabledEventDetector> enabledDetectorsMap) {
      this.enabledDetectorsMap = enabledDetectorsMap;
      return this;
    }

    public V3ConfigBuilder setAccidentConfigV2(AccidentConfigV2 accidentConfigV2) {
      this.accidentConfigV2 = accidentConfigV2;
      return this;
    }

    /**
     * Sets field 3 despite the parameter being named accidentConfigV2; setAccidentConfigV2 sets
     * field 4.
     */
    public V3ConfigBuilder setObsoleteAccidentConfigV2(AccidentConfigV2 accidentConfigV2) {
      this.obsoleteAccidentConfigV2 = accidentConfigV2;
      return this;
    }

    @Override
    public V3Config build() {
      return new V3Config(this);
    }
  }
}
