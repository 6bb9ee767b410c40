/*
 * Holds three optional 16-bit settings as an immutable Thrift struct: two job frequencies in
 * minutes and a retention period in days. HeartbeatConfigBuilder creates instances, and
 * HeartbeatConfigAdapter reads them from a Thrift Protocol or writes them to one, field by field.
 * The shared ADAPTER handles both directions, and write on the struct delegates to it. The builder
 * defaults the retention to 15 and the writer omits null fields, so a struct with a null retention
 * that is written and then read back returns with 15.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;


import java.io.IOException;

public final class HeartbeatConfig {
  /**
   * A single stateless adapter; its constructor is private, so instances can be made only from
   * within HeartbeatConfig.
   */
  public static final Adapter<HeartbeatConfig, HeartbeatConfigBuilder> ADAPTER = new HeartbeatConfigAdapter();
  /**
   * In minutes, the frequency of the job on Android.
   */
  public final Short job_frequency_minutes_android;
  /**
   * In minutes, the frequency of the job on iOS.
   */
  public final Short job_frequency_minutes_ios;
  /**
   * In days, the maximum retention.
   */
  public final Short max_retention_days;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o == null) {
      return false;
    }
    if (!(o instanceof HeartbeatConfig)) {
      return false;
    }
    HeartbeatConfig that = (HeartbeatConfig) o;
    // Two fields match when both are null or both hold equal values; a null on one side and a
    // value on the other makes the structs unequal.
    return
        (this.job_frequency_minutes_android == that.job_frequency_minutes_android || (this.job_frequency_minutes_android != null && this.job_frequency_minutes_android.equals(that.job_frequency_minutes_android)))
        &&
        (this.job_frequency_minutes_ios == that.job_frequency_minutes_ios || (this.job_frequency_minutes_ios != null && this.job_frequency_minutes_ios.equals(that.job_frequency_minutes_ios)))
        &&
        (this.max_retention_days == that.max_retention_days || (this.max_retention_days != null && this.max_retention_days.equals(that.max_retention_days)));
  }

  @Override
  public int hashCode() {
    // Each field's hash, or 0 when the field is null, is XORed into the running value, which is
    // then multiplied, so field order affects the result; the arithmetic wraps on int overflow.
    int h = 16777619;
    h ^= (this.job_frequency_minutes_android == null)?0:this.job_frequency_minutes_android.hashCode();
    h *= 0x811c9dc5;
    h ^= (this.job_frequency_minutes_ios == null)?0:this.job_frequency_minutes_ios.hashCode();
    h *= 0x811c9dc5;
    h ^= (this.max_retention_days == null)?0:this.max_retention_days.hashCode();
    h *= 0x811c9dc5;
    return h;
  }

  /**
   * Package-private, so instances come from the builder or the adapter; the builder's current
   * values are copied, so later setter calls do not change a struct that is already built.
   */
  HeartbeatConfig(HeartbeatConfigBuilder builder) {
    this.job_frequency_minutes_android = builder.jobFrequencyMinutesAndroid;
    this.job_frequency_minutes_ios = builder.jobFrequencyMinutesIos;
    this.max_retention_days = builder.maxRetentionDays;
  }

  @Override
  public String toString() {
    return (new StringBuilder("HeartbeatConfig")).append('{').append("job_frequency_minutes_android").append('=').append(this.job_frequency_minutes_android).append(", ").append("job_frequency_minutes_ios").append('=').append(this.job_frequency_minutes_ios).append(", ").append("max_retention_days").append('=').append(this.max_retention_days).append('}').toString();
  }

  public void write(Protocol stream) throws IOException {
    ((HeartbeatConfigAdapter) ADAPTER).write(stream, this);
  }

  static final class HeartbeatConfigAdapter implements Adapter<HeartbeatConfig, HeartbeatConfigBuilder> {
    private HeartbeatConfigAdapter() {
    }

    @Override
    public HeartbeatConfig read(Protocol stream) throws IOException {
      return readFrom(stream, new HeartbeatConfigBuilder());
    }

    /**
     * Fills the caller's builder without resetting it, so values set earlier stay unless the
     * stream overwrites them.
     */
    public HeartbeatConfig read(Protocol stream, HeartbeatConfigBuilder builder) throws IOException {
      return readFrom(stream, builder);
    }

    public HeartbeatConfig readFrom(Protocol stream,
        HeartbeatConfigBuilder builder) throws IOException {
      stream.readStructBegin();
      // Loops until the stop field; fields with an unexpected type or an unknown id are skipped,
      // so a stream with extra fields can still be read.
      while (true) {
        FieldMetadata field = stream.readFieldBegin();
        // Type 0 marks the end of the struct, type 6 is a 16-bit integer
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            if (field.typeId == 6) {
              builder.setJobFrequencyMinutesAndroid(stream.readI16());
            } else {
              ProtocolUtil.skip(stream,field.typeId);
            }
            break;
          case 2:
            if (field.typeId == 6) {
              builder.setJobFrequencyMinutesIos(stream.readI16());
            } else {
              ProtocolUtil.skip(stream,field.typeId);
            }
            break;
          case 3:
            if (field.typeId == 6) {
              builder.setMaxRetentionDays(stream.readI16());
            } else {
              ProtocolUtil.skip(stream,field.typeId);
            }
            break;
          default:
            ProtocolUtil.skip(stream,field.typeId);
        }
        stream.readFieldEnd();
      }
      stream.readStructEnd();
      // A field missing from the stream keeps the builder's value, which for a fresh builder is
      // null for both frequencies and 15 for the retention.
      return builder.build();
    }

    public void write(Protocol stream, HeartbeatConfig struct) throws IOException {
      stream.writeStructBegin("HeartbeatConfig");
      // Null fields are left out of the stream entirely rather than written as empty values.
      if (struct.job_frequency_minutes_android != null) {
        stream.writeFieldBegin("job_frequency_minutes_android",1,(byte) 6);
        stream.writeI16(struct.job_frequency_minutes_android);
        stream.writeFieldEnd();
      }
      if (struct.job_frequency_minutes_ios != null) {
        stream.writeFieldBegin("job_frequency_minutes_ios",2,(byte) 6);
        stream.writeI16(struct.job_frequency_minutes_ios);
        stream.writeFieldEnd();
      }
      if (struct.max_retention_days != null) {
        stream.writeFieldBegin("max_retention_days",3,(byte) 6);
        stream.writeI16(struct.max_retention_days);
        stream.writeFieldEnd();
      }
      // The stop marker is what ends the reading loop in readFrom.
      stream.writeFieldStop();
      stream.writeStructEnd();
    }
  }

  public static final class HeartbeatConfigBuilder implements StructBuilder<HeartbeatConfig> {
    private Short jobFrequencyMinutesAndroid;
    private Short jobFrequencyMinutesIos;
    /**
     * The default retention of 15 days, which reset also restores.
     */
    private Short maxRetentionDays = ((short) 15);

    @Override
    public void reset() {
      this.jobFrequencyMinutesAndroid = null;
      this.jobFrequencyMinutesIos = null;
      this.maxRetentionDays = ((short) 15);
    }

    public HeartbeatConfigBuilder setJobFrequencyMinutesAndroid(Short jobFrequencyMinutesAndroid) {
      this.jobFrequencyMinutesAndroid = jobFrequencyMinutesAndroid;
      return this;
    }

    public HeartbeatConfigBuilder setJobFrequencyMinutesIos(Short jobFrequencyMinutesIos) {
      this.jobFrequencyMinutesIos = jobFrequencyMinutesIos;
      return this;
    }

    public HeartbeatConfigBuilder setMaxRetentionDays(Short maxRetentionDays) {
      this.maxRetentionDays = maxRetentionDays;
      return this;
    }

    @Override
    public HeartbeatConfig build() {
      return new HeartbeatConfig(this);
    }
  }
}
