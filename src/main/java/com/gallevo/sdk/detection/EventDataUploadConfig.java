/*
 * Holds an immutable pair of optional lists, per-type upload settings and detector id strings, and
 * moves it to and from a Thrift protocol through the thrifty library. Callers fill an
 * EventDataUploadConfigBuilder and call build, or let the shared ADAPTER read a struct from a
 * protocol into a builder; write hands the instance to the same ADAPTER. The adapter writes only
 * non-null lists, as fields 1 and 2, and reads them back by the same ids while skipping anything
 * else. So a null list comes back as null and an empty list as empty. Equality and hashing cover
 * exactly the two lists.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.protocol.ListMetadata;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventDataUploadConfig {
  /**
   * Each list is null when its field was absent on read or never set on the builder; otherwise it
   * is a read-only view over the list handed to the builder.
   */
  public final List<DataTypeUploadConfig> enabledUploadTypes;
  public final List<String> eventDetectorIds;
  /**
   * Shared stateless adapter; the adapter's private constructor makes this the only instance.
   */
  public static final Adapter<EventDataUploadConfig, EventDataUploadConfigBuilder> ADAPTER = new EventDataUploadConfigAdapter();

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    if (!(o instanceof EventDataUploadConfig)) {
      return false;
    }
    EventDataUploadConfig that = (EventDataUploadConfig) o;

    // A list passes when both references are the same, including both null; otherwise a null on
    // this side fails, and a non-null list defers to List.equals, so element order and element
    // equality both matter.
    List<DataTypeUploadConfig> enabledUploadTypes = this.enabledUploadTypes;
    List<DataTypeUploadConfig> enabledUploadTypes2 = that.enabledUploadTypes;
    if (enabledUploadTypes != enabledUploadTypes2) {
      if (enabledUploadTypes == null || !enabledUploadTypes.equals(enabledUploadTypes2)) {
        return false;
      }
    }
    List<String> eventDetectorIds = this.eventDetectorIds;
    List<String> eventDetectorIds2 = that.eventDetectorIds;
    if (eventDetectorIds != eventDetectorIds2) {
      if (eventDetectorIds == null || !eventDetectorIds.equals(eventDetectorIds2)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    List<DataTypeUploadConfig> list = this.enabledUploadTypes;
    // Each field's hash, 0 for null, is XORed into a running value and multiplied by a fixed
    // constant; int overflow simply wraps. It stays consistent with equals because both rely on
    // the lists' own equality and hash.
    int hashCode = ((list == null ? 0 : list.hashCode()) ^ 16777619) * -2128831035;
    List<String> list2 = this.eventDetectorIds;
    return (hashCode ^ (list2 != null ? list2.hashCode() : 0)) * -2128831035;
  }

  private EventDataUploadConfig(EventDataUploadConfigBuilder builder) {
    // unmodifiableList wraps rather than copies, so later changes to the list handed to the
    // builder still show through this instance; resetting the builder only drops its references.
    this.enabledUploadTypes = builder.enabledUploadTypes == null ? null : Collections.unmodifiableList(builder.enabledUploadTypes);
    this.eventDetectorIds = builder.eventDetectorIds == null ? null : Collections.unmodifiableList(builder.eventDetectorIds);
  }

  @Override
  public String toString() {
    return new StringBuilder("EventDataUploadConfig{")
        .append("enabled_upload_types=")
        .append(this.enabledUploadTypes)
        .append(", event_detector_ids=")
        .append(this.eventDetectorIds)
        .append("}")
        .toString();
  }

  public void write(Protocol tProtocol) throws IOException {
    ADAPTER.write(tProtocol, this);
  }

  static final class EventDataUploadConfigAdapter implements Adapter<EventDataUploadConfig, EventDataUploadConfigBuilder> {
    private EventDataUploadConfigAdapter() {
    }

    @Override
    public void write(Protocol protocol, EventDataUploadConfig struct) throws IOException {
      protocol.writeStructBegin("EventDataUploadConfig");
      if (struct.enabledUploadTypes != null) {
        // Field id 1 is written with the list type id 15 and struct elements (12); each element
        // goes through the DataTypeUploadConfig adapter, which the read side below mirrors inline.
        protocol.writeFieldBegin("enabled_upload_types", 1, (byte) 15);
        protocol.writeListBegin((byte) 12, struct.enabledUploadTypes.size());
        for (DataTypeUploadConfig _iter0 : struct.enabledUploadTypes) {
                DataTypeUploadConfig.ADAPTER.write(protocol, _iter0);

        }
        protocol.writeListEnd();
        protocol.writeFieldEnd();
      }
      // Null lists are left out of the output entirely rather than written as empty lists.
      if (struct.eventDetectorIds != null) {
        protocol.writeFieldBegin("event_detector_ids", 2, (byte) 15);
        protocol.writeListBegin((byte) 11, struct.eventDetectorIds.size());
        for (String _iter01 : struct.eventDetectorIds) {
                protocol.writeString(_iter01);
        }
        protocol.writeListEnd();
        protocol.writeFieldEnd();
      }
      // The stop marker ends the struct; the reader leaves its field loop when it sees type id 0.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public EventDataUploadConfig read(Protocol protocol) throws IOException {
      // Starts from a fresh builder, so no field values carry over from an earlier read.
      return read(protocol, new EventDataUploadConfigBuilder());
    }

    /**
     * Fields missing from the input keep whatever the given builder already holds, so a reused
     * builder should be reset first; a repeated field id replaces the earlier list.
     */
    @Override
    public EventDataUploadConfig read(Protocol protocol, EventDataUploadConfigBuilder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata schemeField = protocol.readFieldBegin();
        // Type id 0 is the stop marker written by write; it ends the loop and yields the built
        // struct.
        if (schemeField.typeId != 0) {
          switch (schemeField.fieldId) {
            case 1:
              // A known field id arriving with an unexpected type id is skipped rather than
              // rejected, as are unknown ids, so data from peers with other field sets can still
              // be read.
              if (schemeField.typeId == 15) {
                ListMetadata _list0 = protocol.readListBegin();
                ArrayList arrayList = new ArrayList(_list0.size);
                for (int _i0 = 0; _i0 < _list0.size; _i0++) {
                        // Each list element is decoded inline, field by field, into its own
                        // builder, then built and appended in wire order.
                        DataTypeUploadConfig.DataTypeUploadConfigBuilder _cmp0 = new DataTypeUploadConfig.DataTypeUploadConfigBuilder();
                        protocol.readStructBegin();
                        while (true) {
                          FieldMetadata msgField = protocol.readFieldBegin();
                          if (msgField.typeId == 0) {
                            break;
                          } else {
                            switch (msgField.fieldId) {
                              case 1:
                                if (msgField.typeId == 2) {
                                  _cmp0.setOnlyOnWifi(protocol.readBool());
                                  break;
                                } else {
                                  ProtocolUtil.skip(protocol, msgField.typeId);
                                  break;
                                }
                              case 2:
                                if (msgField.typeId == 2) {
                                  _cmp0.setOnlyWhenCharging(protocol.readBool());
                                  break;
                                } else {
                                  ProtocolUtil.skip(protocol, msgField.typeId);
                                  break;
                                }
                              case 3:
                                if (msgField.typeId == 2) {
                                  _cmp0.setOnlyOnDebugUpload(Boolean.valueOf(protocol.readBool()));
                                  break;
                                } else {
                                  ProtocolUtil.skip(protocol, msgField.typeId);
                                  break;
                                }
                              case 4:
                                if (msgField.typeId == 8) {
                                  // An i32 that fromValue does not recognize yields null and
                                  // leaves the element's data type unset instead of failing the
                                  // read.
                                  EventType _enum0 = EventType.fromValue(protocol.readI32());
                                  if (_enum0 != null) {
                                          _cmp0.setDataType(_enum0);
                                          break;
                                  } else {
                                          break;
                                  }
                                } else {
                                  ProtocolUtil.skip(protocol, msgField.typeId);
                                  break;
                                }
                              default:
                                ProtocolUtil.skip(protocol, msgField.typeId);
                                break;
                            }
                            protocol.readFieldEnd();
                          }
                        }
                        protocol.readStructEnd();
                        arrayList.add(_cmp0.build());
                }
                protocol.readListEnd();
                builder.setEnabledUploadTypes(arrayList);
                break;
              } else {
                ProtocolUtil.skip(protocol, schemeField.typeId);
                break;
              }
            case 2:
              if (schemeField.typeId == 15) {
                ListMetadata _list02 = protocol.readListBegin();
                ArrayList arrayList2 = new ArrayList(_list02.size);
                for (int _i02 = 0; _i02 < _list02.size; _i02++) {
                        // Strings are appended in wire order into an ArrayList pre-sized from the
                        // declared element count.
                        arrayList2.add(protocol.readString());
                }
                protocol.readListEnd();
                builder.setEventDetectorIds(arrayList2);
                break;
              } else {
                ProtocolUtil.skip(protocol, schemeField.typeId);
                break;
              }
            default:
              ProtocolUtil.skip(protocol, schemeField.typeId);
              break;
          }
          protocol.readFieldEnd();
        } else {
          protocol.readStructEnd();
          return builder.build();
        }
      }
    }
  }

  public static final class EventDataUploadConfigBuilder implements StructBuilder<EventDataUploadConfig> {
    private List<DataTypeUploadConfig> enabledUploadTypes;
    private List<String> eventDetectorIds;

    @Override
    public void reset() {
      this.enabledUploadTypes = null;
      this.eventDetectorIds = null;
    }

    public EventDataUploadConfigBuilder setEnabledUploadTypes(List<DataTypeUploadConfig> enabled_upload_types) {
      this.enabledUploadTypes = enabled_upload_types;
      return this;
    }

    public EventDataUploadConfigBuilder setEventDetectorIds(List<String> event_detector_ids) {
      this.eventDetectorIds = event_detector_ids;
      return this;
    }

    @Override
    public EventDataUploadConfig build() {
      return new EventDataUploadConfig(this);
    }

  }
}
