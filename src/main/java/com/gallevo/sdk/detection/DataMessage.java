/*
 * Holds one immutable Thrift data record and converts it to and from a Protocol stream. Four
 * fields are required (versionId, dataType, driverId, payload) and five are optional. Instances
 * are created only through Builder, whose build step rejects a missing required field. That lets
 * equals, hashCode and the adapter's write use required fields without null checks. The nested
 * adapter decodes wire field ids 1 to 9 into a Builder and encodes a built instance back, writing
 * the optional fields only when they are set.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.ThriftException;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;

import okio.ByteString;

import java.io.IOException;

public final class DataMessage {

  /**
   * A single shared adapter instance with no state of its own. The instance write method casts it
   * back to DataMessageAdapter to reach the two-argument write.
   */
  public static final Adapter<DataMessage, Builder> ADAPTER = new DataMessageAdapter();

  /**
   * On a built instance the first four fields are never null. The other five may be null, which
   * means absent, and a null one is left out when written.
   */
  public final Short versionId;
  public final EventType dataType;
  public final String driverId;
  public final ByteString payload;
  public final Short dataVersionId;
  public final PlatformType clientType;
  public final String applicationId;
  public final String userId;
  public final Double payloadSensedFrequency;

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof DataMessage)) return false;
    DataMessage o = (DataMessage) other;
    // Required fields are compared by equals directly because build guarantees they are non-null.
    // Optional fields count as equal when both are null or when equals holds; a null on this side
    // only with a value on the other gives false.
    return (this.versionId == o.versionId || this.versionId.equals(o.versionId))
            && (this.dataType == o.dataType || this.dataType.equals(o.dataType))
            && (this.driverId == o.driverId || this.driverId.equals(o.driverId))
            && (this.payload == o.payload || this.payload.equals(o.payload))
            && (this.dataVersionId == o.dataVersionId || (this.dataVersionId != null && this.dataVersionId.equals(o.dataVersionId)))
            && (this.clientType == o.clientType || (this.clientType != null && this.clientType.equals(o.clientType)))
            && (this.applicationId == o.applicationId || (this.applicationId != null && this.applicationId.equals(o.applicationId)))
            && (this.userId == o.userId || (this.userId != null && this.userId.equals(o.userId)))
            && (this.payloadSensedFrequency == o.payloadSensedFrequency || (this.payloadSensedFrequency != null && this.payloadSensedFrequency.equals(o.payloadSensedFrequency)));
  }

  @Override
  public int hashCode() {
    // Each field is XORed into the running value, which is then multiplied; int overflow simply
    // wraps. A null optional field contributes 0, so two instances that are equal under equals
    // always produce the same hash.
    int hashCode = 0x1000193;
    hashCode = (hashCode ^ this.versionId.hashCode()) * 0x811C9DC5;
    hashCode = (hashCode ^ this.dataType.hashCode()) * 0x811C9DC5;
    hashCode = (hashCode ^ this.driverId.hashCode()) * 0x811C9DC5;
    hashCode = (hashCode ^ this.payload.hashCode()) * 0x811C9DC5;
    hashCode = (hashCode ^ (this.dataVersionId == null ? 0 : this.dataVersionId.hashCode())) * 0x811C9DC5;
    hashCode = (hashCode ^ (this.clientType == null ? 0 : this.clientType.hashCode())) * 0x811C9DC5;
    hashCode = (hashCode ^ (this.applicationId == null ? 0 : this.applicationId.hashCode())) * 0x811C9DC5;
    hashCode = (hashCode ^ (this.userId == null ? 0 : this.userId.hashCode())) * 0x811C9DC5;
    hashCode = (hashCode ^ (this.payloadSensedFrequency == null ? 0 : this.payloadSensedFrequency.hashCode())) * 0x811C9DC5;
    return hashCode;
  }

  /**
   * Copies the builder's references as they are. It is reached only from buildDataMessage, so the
   * required-field checks have already passed.
   */
  private DataMessage(Builder builder) {
    this.versionId = builder.versionId;
    this.dataType = builder.dataType;
    this.driverId = builder.driverId;
    this.payload = builder.payload;
    this.dataVersionId = builder.dataVersionId;
    this.clientType = builder.clientType;
    this.applicationId = builder.applicationId;
    this.userId = builder.userId;
    this.payloadSensedFrequency = builder.payloadSensedFrequency;
  }

  @Override
  public String toString() {
    return "Data{"
            + "versionId=" + versionId
            + ", dataType=" + dataType
            + ", driverId=" + driverId
            + ", payload=" + payload
            + ", dataVersionId=" + dataVersionId
            + ", clientType=" + clientType
            + ", applicationId=" + applicationId
            + ", userId=" + userId
            + ", payloadSensedFrequency=" + payloadSensedFrequency
            + "}";
  }

  /**
   * Serialises this instance through the shared adapter; any IOException from the protocol
   * propagates to the caller.
   */
  public void write(Protocol oprot) throws IOException {
    ((DataMessageAdapter) ADAPTER).write(oprot, this);
  }

  /**
   * A mutable builder that can be reused after reset. The setters for versionId, driverId and
   * payload throw at once on null. A null dataType is caught only later, when the record is built.
   */
  public static final class Builder implements StructBuilder<DataMessage> {

    private Short versionId;
    private EventType dataType;
    private String driverId;
    private ByteString payload;
    private Short dataVersionId;
    private PlatformType clientType;
    private String applicationId;
    private String userId;
    private Double payloadSensedFrequency;

    public Builder() {
    }

    /**
     * readFields fills whatever builder it is given without clearing it first. When a builder is
     * reused, call reset, or optional values from an earlier read stay set whenever the new input
     * omits them.
     */
    public void reset() {
      this.versionId = null;
      this.dataType = null;
      this.driverId = null;
      this.payload = null;
      this.dataVersionId = null;
      this.clientType = null;
      this.applicationId = null;
      this.userId = null;
      this.payloadSensedFrequency = null;
    }

    public Builder setVersionId(Short versionId) {
      if (versionId == null)  {
        throw new NullPointerException("Required field 'versionId' cannot be null");
      }
      this.versionId = versionId;
      return this;
    }

    /**
     * There is no null check here, so a null dataType shows up only as IllegalStateException from
     * buildDataMessage.
     */
    public Builder setDataType(EventType dataType) {
      this.dataType = dataType;
      return this;
    }

    public Builder setDriverId(String driverId) {
      if (driverId == null)  {
        throw new NullPointerException("Required field 'driverId' cannot be null");
      }
      this.driverId = driverId;
      return this;
    }

    public Builder setPayload(ByteString payload) {
      if (payload == null)  {
        throw new NullPointerException("Required field 'payload' cannot be null");
      }
      this.payload = payload;
      return this;
    }

    /**
     * The optional setters accept null, which clears a value set earlier.
     */
    public Builder setDataVersionId(Short dataVersionId) {
      this.dataVersionId = dataVersionId;
      return this;
    }

    public Builder setClientType(PlatformType clientType) {
      this.clientType = clientType;
      return this;
    }

    public Builder setApplicationId(String applicationId) {
      this.applicationId = applicationId;
      return this;
    }

    public Builder setUserId(String userId) {
      this.userId = userId;
      return this;
    }

    public Builder setPayloadSensedFrequency(Double payloadSensedFrequency) {
      this.payloadSensedFrequency = payloadSensedFrequency;
      return this;
    }

    /**
     * Checks run in the order versionId, dataType, driverId, payload, and the first missing field
     * is the one named in the exception.
     */
    public DataMessage buildDataMessage() {
      if (versionId == null)  {
        throw new IllegalStateException("Required field 'versionId' is missing");
      }
      if (dataType == null)  {
        throw new IllegalStateException("Required field 'dataType' is missing");
      }
      if (driverId == null)  {
        throw new IllegalStateException("Required field 'driverId' is missing");
      }
      if (payload == null)  {
        throw new IllegalStateException("Required field 'payload' is missing");
      }
      return new DataMessage(this);
    }

    /**
     * Satisfies StructBuilder.build and behaves the same as buildDataMessage.
     */
    public DataMessage build() {
      return buildDataMessage();
    }

  }

  private static final class DataMessageAdapter implements Adapter {

    /**
     * Reads field headers until the stop marker and dispatches on the field id. An unknown id, or
     * a known id carrying an unexpected type, is skipped without error. At the stop marker the
     * builder is built, which throws IllegalStateException if a required field never arrived.
     */
    public DataMessage readFields(Protocol iprot, Builder builder) throws IOException {
      iprot.readStructBegin();
      while (true) {
        FieldMetadata schemeField = iprot.readFieldBegin();
        // Type id 0 is Thrift's stop marker, which ends the struct.
        if (schemeField.typeId == 0) {
          iprot.readStructEnd();
          return builder.buildDataMessage();
        }
        switch (schemeField.fieldId) {
          case 1:
            // Type id 6 is Thrift's i16. The value is read only when the type matches, so a
            // mistyped field 1 is skipped and later fails the required check.
            if (schemeField.typeId == 6) {
              builder.setVersionId(iprot.readI16());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 2:
            if (schemeField.typeId == 8) {
              int value;
              EventType enumValue;
              value = iprot.readI32();
              // A number that EventType.fromValue does not recognise aborts the whole read with a
              // PROTOCOL_ERROR. It does not leave the field unset.
              enumValue = EventType.fromValue(value);
              if (enumValue != null) {
                builder.setDataType(enumValue);
              } else {
                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type ZDRDataType: " + value);
              }
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 3:
            if (schemeField.typeId == 11) {
              builder.setDriverId(iprot.readString());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 4:
            if (schemeField.typeId == 11) {
              builder.setPayload(iprot.readBinary());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 5:
            if (schemeField.typeId == 6) {
              builder.setDataVersionId(iprot.readI16());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 6:
            if (schemeField.typeId == 8) {
              PlatformType enumValue;
              // Only 1 (ios) and 2 (android) are mapped. Any other number, for example 3, sets
              // enumValue to null, and clientType stays unset instead of failing the read, unlike
              // dataType.
              switch (iprot.readI32()) {
                case 1:
                  enumValue = PlatformType.ios;
                  break;
                case 2:
                  enumValue = PlatformType.android;
                  break;
                default:
                  enumValue = null;
                  break;
              }
              if (enumValue != null) {
                builder.setClientType(enumValue);
              }
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 7:
            if (schemeField.typeId == 11) {
              builder.setApplicationId(iprot.readString());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 8:
            if (schemeField.typeId == 11) {
              builder.setUserId(iprot.readString());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 9:
            if (schemeField.typeId == 4) {
              builder.setPayloadSensedFrequency(iprot.readDouble());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          default:
            ProtocolUtil.skip(iprot, schemeField.typeId);
            break;
        }
        // Called after every field, including skipped and unknown ones, so the protocol stays in
        // step for the next header.
        iprot.readFieldEnd();
      }
    }

    /**
     * Casts to this file's Builder; passing a different StructBuilder type throws
     * ClassCastException.
     */
    public Object read(Protocol iprot, StructBuilder builder) throws IOException {
      return readFields(iprot, (Builder) builder);
    }

    /**
     * Writes required fields 1 to 4 unconditionally in id order, unboxing versionId, so the value
     * must be a built instance. It then writes each optional field only when it is non-null, and
     * ends with the stop marker and struct end.
     */
    public void write(Protocol oprot, Object value) throws IOException {
      DataMessage struct = (DataMessage) value;
      oprot.writeStructBegin("Data");
      oprot.writeFieldBegin("versionId", 1, (byte) 6);
      oprot.writeI16(struct.versionId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin("dataType", 2, (byte) 8);
      // The enum is written as its numeric value, which readFields maps back through
      // EventType.fromValue.
      oprot.writeI32(struct.dataType.value);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin("driverId", 3, (byte) 11);
      oprot.writeString(struct.driverId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin("payload", 4, (byte) 11);
      oprot.writeBinary(struct.payload);
      oprot.writeFieldEnd();
      if (struct.dataVersionId != null) {
        oprot.writeFieldBegin("dataVersionId", 5, (byte) 6);
        oprot.writeI16(struct.dataVersionId);
        oprot.writeFieldEnd();
      }
      if (struct.clientType != null) {
        oprot.writeFieldBegin("clientType", 6, (byte) 8);
        oprot.writeI32(struct.clientType.value);
        oprot.writeFieldEnd();
      }
      if (struct.applicationId != null) {
        oprot.writeFieldBegin("applicationId", 7, (byte) 11);
        oprot.writeString(struct.applicationId);
        oprot.writeFieldEnd();
      }
      if (struct.userId != null) {
        oprot.writeFieldBegin("userId", 8, (byte) 11);
        oprot.writeString(struct.userId);
        oprot.writeFieldEnd();
      }
      if (struct.payloadSensedFrequency != null) {
        oprot.writeFieldBegin("payloadSensedFrequency", 9, (byte) 4);
        oprot.writeDouble(struct.payloadSensedFrequency);
        oprot.writeFieldEnd();
      }
      // This stop marker is what the type id 0 check in readFields detects.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    @Override
    public Object read(Protocol iprot) throws IOException {
      // Uses a fresh Builder, so no state carries over between reads.
      return readFields(iprot, new Builder());
    }

  }

}
