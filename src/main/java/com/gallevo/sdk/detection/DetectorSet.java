/*
 * Holds the car and motorcycle event detector lists and the accident configuration as one Thrift
 * struct, and converts it to and from a Thrift Protocol. Objects are made through V4ConfigBuilder
 * and never change after build. V4ConfigAdapter.parse walks the fields by id (1 car list, 2
 * motorcycle list, 3 accident config), builds each EnabledEventDetector in the lists inline, and
 * fills the builder. The adapter's write emits only non-null fields, under the same ids, followed
 * by a stop marker. equals and hashCode cover all three fields.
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
 * V4 configuration of event detectors.
 */
public final class DetectorSet {

  /**
   * Null means the field was absent. When set, this is a read-only view over the list handed to
   * the builder, so later changes to that list still show here.
   */
  public final List<EnabledEventDetector> carEventDetectors;
  public final List<EnabledEventDetector> motorcycleEventDetectors;
  public final AccidentConfigV2 accidentConfig;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null) {
      return false;
    }
    if (!(o instanceof DetectorSet)) {
      return false;
    }
    DetectorSet other = (DetectorSet) o;
    // Each field is compared null-safely: two nulls or the same reference are equal, otherwise the
    // field's own equals decides.
    return (carEventDetectors == other.carEventDetectors
                || (carEventDetectors != null && carEventDetectors.equals(other.carEventDetectors)))
        && (motorcycleEventDetectors == other.motorcycleEventDetectors
                || (motorcycleEventDetectors != null
                    && motorcycleEventDetectors.equals(other.motorcycleEventDetectors)))
        && (accidentConfig == other.accidentConfig
                || (accidentConfig != null && accidentConfig.equals(other.accidentConfig)));
  }

  @Override
  public int hashCode() {
    // Each field's hash is XORed into the running value, which is then multiplied. A null field
    // contributes 0, and field order matters, so swapping the car and motorcycle lists changes the
    // result.
    final int multiplier = -2128831035;
    int hashCode = 16777619;
    hashCode = (hashCode ^ (carEventDetectors == null ? 0 : carEventDetectors.hashCode()))
        * multiplier;
    hashCode =
        (hashCode
                ^ (motorcycleEventDetectors == null ? 0 : motorcycleEventDetectors.hashCode()))
            * multiplier;
    hashCode =
        (hashCode ^ (accidentConfig == null ? 0 : accidentConfig.hashCode())) * multiplier;
    return hashCode;
  }

  /**
   * Lists are wrapped, not copied, and the builder keeps its references, so the builder can be
   * reset or reused afterwards.
   */
  private DetectorSet(final V4ConfigBuilder builder) {
    this.carEventDetectors = builder.carEventDetectors == null
        ? null
        : Collections.<EnabledEventDetector>unmodifiableList(builder.carEventDetectors);
    this.motorcycleEventDetectors = builder.motorcycleEventDetectors == null
        ? null
        : Collections.<EnabledEventDetector>unmodifiableList(builder.motorcycleEventDetectors);
    this.accidentConfig = builder.accidentConfig;
  }

  @Override
  public String toString() {
    // Labels use the wire names ("V4Config" and snake_case field names), not the Java names.
    return new StringBuilder()
        .append("V4Config{")
        .append("car_event_detectors=")
        .append(carEventDetectors)
        .append(", ")
        .append("motorcycle_event_detectors=")
        .append(motorcycleEventDetectors)
        .append(", ")
        .append("accident_config_v2=")
        .append(accidentConfig)
        .append("}")
        .toString();
  }

  /**
   * Writes {@link DetectorSet} to a protocol.
   *
   * @param writer protocol to write to.
   * @throws IOException
   */
  public void write(final Protocol writer) throws IOException {
    SERIALIZER.write(writer, this);
  }

  /**
   * One shared adapter instance: the adapter keeps no fields, and read creates a fresh builder on
   * each call.
   */
  public static final Adapter<DetectorSet, V4ConfigBuilder> SERIALIZER =
      new V4ConfigAdapter();

  /**
   * Builds {@link DetectorSet} objects.
   */
  public static final class V4ConfigBuilder implements StructBuilder<DetectorSet> {
    private List<EnabledEventDetector> carEventDetectors;
    private List<EnabledEventDetector> motorcycleEventDetectors;
    private AccidentConfigV2 accidentConfig;

    /**
     * Reset the builder.
     */
    @Override
    public void reset() {
      this.carEventDetectors = null;
      this.motorcycleEventDetectors = null;
      this.accidentConfig = null;
    }

    /**
     * set car_event_detectors.
     * This field is optional and can be null.
     *
     * @param carEventDetectors Event detectors for cars.
     *
     * @return this.
     */
    public V4ConfigBuilder setCarEventDetectors(final List<EnabledEventDetector> carEventDetectors) {
      // Stores the reference as given; null clears the field.
      this.carEventDetectors = carEventDetectors;
      return this;
    }

    /**
     * set motorcycle_event_detectors.
     * This field is optional and can be null.
     *
     * @param motorcycleEventDetectors Event detectors for motorcycles.
     *
     * @return this.
     */
    public V4ConfigBuilder setMotorcycleEventDetectors(
        final List<EnabledEventDetector> motorcycleEventDetectors) {
      this.motorcycleEventDetectors = motorcycleEventDetectors;
      return this;
    }

    /**
     * set accident_config_v2.
     * This field is optional and can be null.
     *
     * @param accidentConfig Accident configuration.
     *
     * @return this.
     */
    public V4ConfigBuilder setAccidentConfig(final AccidentConfigV2 accidentConfig) {
      this.accidentConfig = accidentConfig;
      return this;
    }

    @Override
    public DetectorSet build() {
      // Does not reset the builder, so calling build again gives an equal object.
      return new DetectorSet(this);
    }
  }

  static final class V4ConfigAdapter implements Adapter {
    private V4ConfigAdapter() {}

    @Override
    public DetectorSet read(final Protocol reader) throws IOException {
      return parse(reader, new V4ConfigBuilder());
    }

    public DetectorSet parse(final Protocol reader, final V4ConfigBuilder builder)
        throws IOException {
      // Fields may arrive in any order, so the loop dispatches on each field id until it reads the
      // stop marker.
      reader.readStructBegin();
      while (true) {
        final FieldMetadata fieldData = reader.readFieldBegin();
        final byte fieldTypeId = fieldData.typeId;
        // Type id 0 is the Thrift stop marker that ends the struct.
        if (fieldTypeId == 0)
          break;
        switch (fieldData.fieldId) {
          case 1: {
            // Type 15 is a Thrift list. Any other type for this id is skipped, and the field stays
            // null.
            if (fieldTypeId == 15) {
              // The header's size is used both as the list capacity and as the number of elements
              // read.
              ListMetadata headerData = reader.readListBegin();
              List<EnabledEventDetector> value =
                  new ArrayList<EnabledEventDetector>(headerData.size);
              for (int i = 0; i < headerData.size; i++) {
                // A new builder per element stops values from the previous element carrying over.
                EnabledEventDetector.Builder listValueBuilder = new EnabledEventDetector.Builder();

                reader.readStructBegin();
                while (true) {
                  final FieldMetadata fieldData2 = reader.readFieldBegin();
                  final byte fieldTypeId2 = fieldData2.typeId;
                  if (fieldTypeId2 == 0)
                    break;
                  switch (fieldData2.fieldId) {
                    case 1: {
                      // Type 11 is a Thrift string.
                      if (fieldTypeId2 == 11) {
                        listValueBuilder.setEventDetectorId(reader.readString());
                      } else {
                        ProtocolUtil.skip(reader, fieldTypeId2);
                      }
                      break;
                    }
                    case 2: {
                      // Type 8 is a 32-bit integer. When fromCode returns null for a code, the
                      // event type is left unset instead of failing.
                      if (fieldTypeId2 == 8) {
                        DriveEventType value3 = DriveEventType.fromCode(reader.readI32());
                        if (value3 != null) {
                          listValueBuilder.setEventType(value3);
                        }

                      } else {
                        ProtocolUtil.skip(reader, fieldTypeId2);
                      }
                      break;
                    }
                    case 3: {
                      // Type 2 is a Thrift bool.
                      if (fieldTypeId2 == 2) {
                        listValueBuilder.setIsProd(Boolean.valueOf(reader.readBool()));

                      } else {
                        ProtocolUtil.skip(reader, fieldTypeId2);
                      }
                      break;
                    }
                    case 4: {
                      if (fieldTypeId2 == 11) {
                        listValueBuilder.setConfig(reader.readString());

                      } else {
                        ProtocolUtil.skip(reader, fieldTypeId2);
                      }
                      break;
                    }
                    // Unknown field ids are skipped by type so the reader stays aligned with the
                    // stream.
                    default: {
                      ProtocolUtil.skip(reader, fieldTypeId2);
                      break;
                    }
                  }
                  // Every field, read or skipped, must be closed before the next readFieldBegin.
                  reader.readFieldEnd();
                }
                reader.readStructEnd();
                value.add(listValueBuilder.build());
              }

              reader.readListEnd();
              // If id 1 appears twice, the later list replaces the earlier one.
              builder.setCarEventDetectors(value);

            } else {
              ProtocolUtil.skip(reader, fieldTypeId);
            }
            break;
          }
          case 2: {
            // Same element decoding as field 1; only the target setter differs.
            if (fieldTypeId == 15) {
              ListMetadata headerData = reader.readListBegin();
              List<EnabledEventDetector> value =
                  new ArrayList<EnabledEventDetector>(headerData.size);
              for (int i = 0; i < headerData.size; i++) {
                EnabledEventDetector.Builder listValueBuilder = new EnabledEventDetector.Builder();

                reader.readStructBegin();
                while (true) {
                  final FieldMetadata fieldData2 = reader.readFieldBegin();
                  final byte fieldTypeId2 = fieldData2.typeId;
                  if (fieldTypeId2 == 0)
                    break;
                  switch (fieldData2.fieldId) {
                    case 1: {
                      if (fieldTypeId2 == 11) {
                        listValueBuilder.setEventDetectorId(reader.readString());
                      } else {
                        ProtocolUtil.skip(reader, fieldTypeId2);
                      }
                      break;
                    }
                    case 2: {
                      if (fieldTypeId2 == 8) {
                        DriveEventType value3 = DriveEventType.fromCode(reader.readI32());
                        if (value3 != null) {
                          listValueBuilder.setEventType(value3);
                        }

                      } else {
                        ProtocolUtil.skip(reader, fieldTypeId2);
                      }
                      break;
                    }
                    case 3: {
                      if (fieldTypeId2 == 2) {
                        listValueBuilder.setIsProd(Boolean.valueOf(reader.readBool()));

                      } else {
                        ProtocolUtil.skip(reader, fieldTypeId2);
                      }
                      break;
                    }
                    case 4: {
                      if (fieldTypeId2 == 11) {
                        listValueBuilder.setConfig(reader.readString());

                      } else {
                        ProtocolUtil.skip(reader, fieldTypeId2);
                      }
                      break;
                    }
                    default: {
                      ProtocolUtil.skip(reader, fieldTypeId2);
                      break;
                    }
                  }
                  reader.readFieldEnd();
                }
                reader.readStructEnd();
                value.add(listValueBuilder.build());
              }

              reader.readListEnd();
              builder.setMotorcycleEventDetectors(value);

            } else {
              ProtocolUtil.skip(reader, fieldTypeId);
            }
            break;
          }
          case 3: {
            // Type 12 is a nested struct, decoded by AccidentConfigV2's own adapter with a new
            // builder.
            if (fieldTypeId == 12) {
              AccidentConfigV2 accidentConfigValue =
                  AccidentConfigV2.ADAPTER.read(reader, new AccidentConfigV2.AccidentConfigV2Builder());
              builder.setAccidentConfig(accidentConfigValue);

            } else {
              ProtocolUtil.skip(reader, fieldTypeId);
            }
            break;
          }
          default: {
            ProtocolUtil.skip(reader, fieldTypeId);
            break;
          }
        }
        reader.readFieldEnd();
      }
      reader.readStructEnd();
      return builder.build();
    }

    @Override
    public Object read(final Protocol reader, final StructBuilder builder) throws IOException {
      // The builder must be a V4ConfigBuilder; any other type fails the cast.
      return parse(reader, (V4ConfigBuilder) builder);
    }

    @Override
    public void write(final Protocol writer, final Object value) throws IOException {
      final DetectorSet element = (DetectorSet) value;
      writer.writeStructBegin("V4Config");
      // Null fields are omitted. An empty list is still written, as zero-length, and reads back as
      // an empty list rather than null.
      if (element.carEventDetectors != null) {
        writer.writeFieldBegin("car_event_detectors", 1, (byte) 15);
        // Element type 12 is written because each detector is encoded as a struct.
        writer.writeListBegin((byte) 12, element.carEventDetectors.size());
        for (EnabledEventDetector field0 : element.carEventDetectors) {
          EnabledEventDetector.ADAPTER.write(writer, field0);
        }
        writer.writeListEnd();
        writer.writeFieldEnd();
      }
      if (element.motorcycleEventDetectors != null) {
        writer.writeFieldBegin("motorcycle_event_detectors", 2, (byte) 15);
        writer.writeListBegin((byte) 12, element.motorcycleEventDetectors.size());
        for (EnabledEventDetector field0 : element.motorcycleEventDetectors) {
          EnabledEventDetector.ADAPTER.write(writer, field0);
        }
        writer.writeListEnd();
        writer.writeFieldEnd();
      }
      if (element.accidentConfig != null) {
        writer.writeFieldBegin("accident_config_v2", 3, (byte) 12);
        AccidentConfigV2.ADAPTER.write(writer, element.accidentConfig);
        writer.writeFieldEnd();
      }
      // This stop marker is what parse checks for to end its field loop.
      writer.writeFieldStop();
      writer.writeStructEnd();
    }
  }
}
