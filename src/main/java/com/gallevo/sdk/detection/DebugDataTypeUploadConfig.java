/*
 * Holds one optional string, debug_data_type, as an immutable Thrift struct. ConfigAdapter reads
 * the struct field by field into a Builder, builds the result, and writes the struct back as field
 * 1. write delegates to the shared ADAPTER. equals and hashCode both treat a null string as an
 * ordinary value.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;


import java.io.IOException;

public final class DebugDataTypeUploadConfig {

  public static final Adapter<DebugDataTypeUploadConfig, Builder> ADAPTER =
      new ConfigAdapter();

  public final String debugDataType;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    if (!(o instanceof DebugDataTypeUploadConfig)) {
      return false;
    }
    DebugDataTypeUploadConfig that = (DebugDataTypeUploadConfig) o;
    // Reference equality covers two null fields; otherwise the string's own equals decides.
    return (this.debugDataType == that.debugDataType ||
        (this.debugDataType != null && this.debugDataType.equals(that.debugDataType)));
  }

  DebugDataTypeUploadConfig(Builder builder) {
    this.debugDataType = builder.debugDataType;
  }

  @Override
  public int hashCode() {
    int hashCode = 1;
    // A null field contributes 0, so every config with a null field has the same hash, and int
    // multiplication wraps on overflow without error.
    hashCode = hashCode * 16777619 ^ (debugDataType == null ? 0 : debugDataType.hashCode());
    hashCode *= 0x811c9dc5;
    return hashCode;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DebugDataTypeUploadConfig{");
    builder.append("debug_data_type=").append(debugDataType);
    return builder.append("}").toString();
  }

  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  static final class ConfigAdapter implements Adapter<DebugDataTypeUploadConfig,
      Builder> {

    private ConfigAdapter() {}

    @Override
    public DebugDataTypeUploadConfig read(Protocol protocol, Builder builder)
        throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        // Type id 0 marks the end of the struct's fields, which ends the loop.
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            // Field 1 is taken only with the string wire type. Any other type is skipped and
            // leaves the builder's value as it was.
            if (field.typeId == 11) {
              builder.setDebugDataType(protocol.readString());
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          default:
            // Unknown field ids are skipped rather than rejected.
            ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      return new DebugDataTypeUploadConfig(builder);
    }

    @Override
    public DebugDataTypeUploadConfig read(Protocol protocol)
        throws IOException {
      // A fresh builder starts at null. With the two-argument form, a reused builder keeps its old
      // value when field 1 is absent unless reset was called.
      return read(protocol, new Builder());
    }

    @Override
    public void write(Protocol protocol, DebugDataTypeUploadConfig struct)
        throws IOException {
      protocol.writeStructBegin("DebugDataTypeUploadConfig");
      // A null field is left out, and reading that output back yields null again.
      if (struct.debugDataType != null) {
        protocol.writeFieldBegin("debug_data_type", 1, (byte) 11);
        protocol.writeString(struct.debugDataType);
        protocol.writeFieldEnd();
      }
      // The stop field is what ends the read loop above.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  public static final class Builder implements StructBuilder<DebugDataTypeUploadConfig> {

    private String debugDataType;

    public Builder setDebugDataType(String debugDataType) {
      this.debugDataType = debugDataType;
      return this;
    }

    @Override
    public DebugDataTypeUploadConfig build() {
      return new DebugDataTypeUploadConfig(this);
    }

    @Override
    public void reset() {
      this.debugDataType = null;
    }

  }

}
