/*
 * Holds two optional boolean accident settings and moves them to and from a Thrift protocol stream
 * through the nested adapter. Builder starts both values at true, setters override them, and build
 * copies them into the immutable struct. The adapter's read fills a builder field by field and
 * then builds it, while write emits only non-null fields, so a null value written out reads back
 * as true.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;


import java.io.IOException;

public final class AccidentConfig {
      public final Boolean saveNearAccident;

  public final Boolean uploadRawDataOnHighImpulseNearAccident;

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (other == null) {
      return false;
    }

    if (!(other instanceof AccidentConfig)) {
      return false;
    }

    AccidentConfig otherStruct = AccidentConfig.class.cast(other);
    // Each field matches when both are the same reference, which covers both being null, or when
    // the non-null value's equals agrees.
    return
    (this.saveNearAccident == otherStruct.saveNearAccident || (this.saveNearAccident != null && this.saveNearAccident.equals(otherStruct.saveNearAccident))) &&
    (this.uploadRawDataOnHighImpulseNearAccident == otherStruct.uploadRawDataOnHighImpulseNearAccident || (this.uploadRawDataOnHighImpulseNearAccident != null && this.uploadRawDataOnHighImpulseNearAccident.equals(otherStruct.uploadRawDataOnHighImpulseNearAccident)))
     ;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in declaration order: XOR each field hash in, then multiply, so the same
    // two values in swapped fields generally hash differently; a null field contributes 0 before
    // its multiply.
    int hashResult = 16777619;
    hashResult ^= (this.saveNearAccident == null ? 0 : this.saveNearAccident.hashCode());
    hashResult *= -2128831035;
    hashResult ^= (this.uploadRawDataOnHighImpulseNearAccident == null ? 0 : this.uploadRawDataOnHighImpulseNearAccident.hashCode());
    hashResult *= -2128831035;
    return hashResult;
  }

  /**
   * Package-private: instances come from Builder.build, which passes itself so the current builder
   * values are copied.
   */
  AccidentConfig(Builder builder) {
    this.saveNearAccident = builder.saveNearAccident;
    this.uploadRawDataOnHighImpulseNearAccident = builder.uploadRawDataOnHighImpulseNearAccident;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("AccidentConfig");
    sb.append("{");
    sb.append("save_near_accident=");
    sb.append(this.saveNearAccident);
    sb.append(", ");
    sb.append("upload_raw_data_on_high_impulse_near_accident=");
    sb.append(this.uploadRawDataOnHighImpulseNearAccident);
    sb.append("}");
    return sb.toString();
  }

  public static final class Builder implements StructBuilder<AccidentConfig> {

    private Boolean saveNearAccident;

    private Boolean uploadRawDataOnHighImpulseNearAccident;

    /**
     * Defaults are true, not null, so a builder that is never set, or a read that finds neither
     * field, yields a struct with both flags true.
     */
    public void reset() {
      this.saveNearAccident = true;
      this.uploadRawDataOnHighImpulseNearAccident = true;
    }

    @Override
    public AccidentConfig build() {
      return new AccidentConfig(Builder.this);
    }

    public Builder setSaveNearAccident(Boolean saveNearAccident) {
      this.saveNearAccident = saveNearAccident;
      return this;
    }

    public Builder setUploadRawDataOnHighImpulseNearAccident(Boolean uploadRawDataOnHighImpulseNearAccident) {
      this.uploadRawDataOnHighImpulseNearAccident = uploadRawDataOnHighImpulseNearAccident;
      return this;
    }

    public Builder() {
      reset();
    }
  }

  public static final Adapter<AccidentConfig, Builder> ADAPTER = new AccidentConfigAdapter();

  public void write(Protocol stream) throws IOException {
    ADAPTER.write(stream, this);
  }

  static final class AccidentConfigAdapter implements Adapter<AccidentConfig, Builder> {
    private AccidentConfigAdapter() {
    }

    @Override
    public AccidentConfig read(Protocol stream) throws IOException {
      Builder builder = new Builder();
      return readAccidentConfig(stream, builder);
    }

    @Override
    public AccidentConfig read(Protocol stream, Builder builder) throws IOException {
      return readAccidentConfig(stream, builder);
    }

    /**
     * Reads field headers until the stop marker; a known id with a non-boolean type, or an unknown
     * id, is skipped with ProtocolUtil.skip so the stream stays positioned at the next header.
     */
    private AccidentConfig readAccidentConfig(Protocol stream, Builder builder) throws IOException {
      stream.readStructBegin();
      while (true) {
        FieldMetadata header = stream.readFieldBegin();
        // field type 0 marks the end of the struct
        if (header.typeId == 0) {
          break;
        }
        // field type 2 is a boolean
        switch (header.fieldId) {
          case 1:
            if (header.typeId == 2) {
              builder.setSaveNearAccident(stream.readBool());
            } else {
              ProtocolUtil.skip(stream, header.typeId);
            }
            break;
          case 2:
            if (header.typeId == 2) {
              builder.setUploadRawDataOnHighImpulseNearAccident(stream.readBool());
            } else {
              ProtocolUtil.skip(stream, header.typeId);
            }
            break;
          default:
            ProtocolUtil.skip(stream, header.typeId);
        }
        stream.readFieldEnd();
      }
      stream.readStructEnd();
      return builder.build();
    }

    @Override
    public void write(Protocol stream, AccidentConfig struct) throws IOException {
      stream.writeStructBegin("AccidentConfig");
      // Null fields are left out entirely, and the ids 1 and 2 written here must match the case
      // labels in readAccidentConfig.
      if (struct.saveNearAccident != null) {
        stream.writeFieldBegin("save_near_accident", 1, (byte) 2);
        stream.writeBool(struct.saveNearAccident);
        stream.writeFieldEnd();
      }
      if (struct.uploadRawDataOnHighImpulseNearAccident != null) {
        stream.writeFieldBegin("upload_raw_data_on_high_impulse_near_accident", 2, (byte) 2);
        stream.writeBool(struct.uploadRawDataOnHighImpulseNearAccident);
        stream.writeFieldEnd();
      }
      // The stop field is what the reader's type-0 check waits for to end its loop.
      stream.writeFieldStop();
      stream.writeStructEnd();
    }
  }
}
