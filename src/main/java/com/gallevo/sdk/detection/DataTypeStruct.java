/*
 * Holds one optional EventType field and converts it to and from a Thrift-style Protocol stream.
 * Instances are immutable and are created only through DataTypeStructBuilder, which the nested
 * codec fills while reading. Reading loops over fields until the stop marker, decodes field 1 as
 * an i32 enum value and skips everything else. Writing emits field 1 only when it is set, then the
 * stop marker.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

public final class DataTypeStruct {
  /**
   * Null when field 1 was absent, had another wire type, or held a number that gave no EventType.
   */
  public final EventType dataType;

  /**
   * One stateless codec instance is shared by write() and by every reader.
   */
  public static final Adapter<DataTypeStruct, DataTypeStructBuilder> CODEC = new DataTypeStructCodec();

  DataTypeStruct(DataTypeStructBuilder builder) {
    this.dataType = builder.dataType;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null) {
      return false;
    } else if (!(obj instanceof DataTypeStruct)) {
      return false;
    } else {
      final DataTypeStruct other = (DataTypeStruct) obj;
      // Fields match when both are the same reference (including both null), or when this side is
      // non-null and equals the other.
      if ((this.dataType != other.dataType) && (this.dataType == null || !this.dataType.equals(other.dataType))) {
        return false;
      }

      return true;
    }
  }

  @Override
  public int hashCode() {
    int code = 16777619;

    // Null contributes 0. XOR with the fixed seed, then a multiply that may overflow and wrap,
    // mixes the one field into the hash. This stays consistent with equals, since both use only
    // dataType.
    code ^= (this.dataType == null ? 0 : this.dataType.hashCode());
    code *= 0x811c9dc5;

    return code;
  }

  @Override
  public String toString() {
    return "ZDRDataTypeStruct{" + "dataType=" + this.dataType + "}";
  }

  public void write(final Protocol oprot) throws IOException {
    CODEC.write(oprot, this);
  }

  static final class DataTypeStructCodec implements Adapter<DataTypeStruct, DataTypeStructBuilder> {
    private DataTypeStructCodec() {}

    public DataTypeStruct readStruct(final Protocol iprot, final DataTypeStructBuilder builder) throws IOException {
      iprot.readStructBegin();
      while (true) {
        final FieldMetadata tfield = iprot.readFieldBegin();
        // Type id 0 is the field-stop marker that ends the struct.
        if (tfield.typeId == 0) {
          break;
        }
        switch (tfield.fieldId) {
          case 1:  // dataType
            // Type 8 is the i32 wire type that write uses. Any other type under id 1 is skipped,
            // so the stream stays aligned.
            if (tfield.typeId == (byte) 8) {
              final EventType enumValue = EventType.fromValue(iprot.readI32());
              // A null result leaves the builder's current value in place.
              if (enumValue != null) {
                builder.setDataType(enumValue);
              }
            } else {
              ProtocolUtil.skip(iprot, tfield.typeId);
            }
            break;
          default:
            // Fields with other ids are read and discarded.
            ProtocolUtil.skip(iprot, tfield.typeId);
            break;
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      return builder.build();
    }

    @Override
    public DataTypeStruct read(final Protocol iprot, final DataTypeStructBuilder builder) throws IOException {
      // A caller-supplied builder that already holds a value keeps it when the stream lacks field
      // 1.
      return this.readStruct(iprot, builder);
    }

    @Override
    public void write(final Protocol oprot, final DataTypeStruct struct) throws IOException {
      oprot.writeStructBegin("ZDRDataTypeStruct");
      // A null field is left out entirely, so reading it back also yields null.
      if (struct.dataType != null) {
        oprot.writeFieldBegin("dataType", 1, (byte) 8);
        oprot.writeI32(struct.dataType.value);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    @Override
    public DataTypeStruct read(final Protocol iprot) throws IOException {
      return this.readStruct(iprot, new DataTypeStructBuilder());
    }
  }

  public static final class DataTypeStructBuilder implements StructBuilder<DataTypeStruct> {
    private EventType dataType;

    public DataTypeStructBuilder setDataType(final EventType dataType) {
      this.dataType = dataType;
      return this;
    }

    @Override
    public DataTypeStruct build() {
      return new DataTypeStruct(this);
    }

    @Override
    public void reset() {
      // Clearing the field lets one builder be reused for another struct.
      dataType = null;
    }
  }
}
