/*
 * Holds three optional activity-transition settings as an immutable Thrift struct and moves it to
 * and from a Thrifty Protocol. Instances come only from ActivityTransitionBuilder, whose fields
 * start at 31, 4.0 and 3. ADAPTER's read fills a new builder with whichever known fields appear on
 * the wire and then builds it. Write emits only the non-null fields, as ids 1 to 3, followed by a
 * stop marker. Any field missing from the stream therefore takes the builder default rather than
 * null.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;
import java.util.Objects;

public final class ActivityTransitionConfig {
  /**
   * A field is null only when a setter was given null; write leaves such a field out, and equals
   * and hashCode treat it null-safely.
   */
  public final Integer enabledSinceOsApi;
  public final Double inDriveSpeedThresholdMps;
  public final Integer inDriveSpeedThresholdCount;

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof ActivityTransitionConfig)) return false;

    ActivityTransitionConfig that = (ActivityTransitionConfig) other;
    // The Double field compares through Double.equals, so two NaN thresholds count as equal and
    // 0.0 differs from -0.0, which matches the Double hashes used in hashCode.
    return Objects.equals(this.enabledSinceOsApi, that.enabledSinceOsApi) &&
       Objects.equals(this.inDriveSpeedThresholdMps, that.inDriveSpeedThresholdMps) &&
       Objects.equals(this.inDriveSpeedThresholdCount, that.inDriveSpeedThresholdCount);
     }

  @Override
  public int hashCode() {
    // Starts from a fixed seed and, for each field in declaration order, XORs in the field's hash
    // (0 for null) and then multiplies by a fixed constant, with int overflow wrapping.
    int result = 16777619;
    result ^= this.enabledSinceOsApi == null ? 0 : this.enabledSinceOsApi.hashCode();
    result *= 0x811c9dc5;
    result ^= this.inDriveSpeedThresholdMps == null ? 0 : this.inDriveSpeedThresholdMps.hashCode();
    result *= 0x811c9dc5;
    result ^= this.inDriveSpeedThresholdCount == null ? 0 : this.inDriveSpeedThresholdCount.hashCode();
    result *= 0x811c9dc5;
    return result;
  }

  /**
   * Copies the builder's current values, so later setter calls or reset on that builder do not
   * change the built instance.
   */
  private ActivityTransitionConfig(ActivityTransitionBuilder b) {
    this.enabledSinceOsApi = b.enabledSinceOsApi;
    this.inDriveSpeedThresholdMps = b.inDriveSpeedThresholdMps;
    this.inDriveSpeedThresholdCount = b.inDriveSpeedThresholdCount;
  }

  @Override
  public String toString() {
    return "ActivityTransition{"
      + "enabled_since_os_api=" + this.enabledSinceOsApi
      + ", in_drive_speed_threshold_mps=" + this.inDriveSpeedThresholdMps
      + ", in_drive_speed_threshold_count=" + this.inDriveSpeedThresholdCount
    + "}";
  }

  public void write(Protocol stream) throws IOException {
    ADAPTER.write(stream, this);
  }

  /**
   * The adapter keeps no state, and each plain read allocates its own builder, so this one shared
   * instance serves every call.
   */
  public static final Adapter<ActivityTransitionConfig, ActivityTransitionBuilder> ADAPTER = new ActivityTransitionAdapter();

  public static final class ActivityTransitionBuilder implements StructBuilder<ActivityTransitionConfig> {
    /**
     * These defaults apply to builds made without setter calls and to every field absent from a
     * decoded stream.
     */
    private Integer enabledSinceOsApi = 31;

    private Double inDriveSpeedThresholdMps = 4.0;

    private Integer inDriveSpeedThresholdCount = 3;

    @Override
    public void reset() {
      enabledSinceOsApi = 31;
      inDriveSpeedThresholdMps = 4.0;
      inDriveSpeedThresholdCount = 3;
    }

    public ActivityTransitionBuilder setEnabledSinceOsApi(Integer enabledSinceOsApi) {
      this.enabledSinceOsApi = enabledSinceOsApi;
      return this;
    }

    public ActivityTransitionBuilder setInDriveSpeedThresholdCount(Integer inDriveSpeedThresholdCount) {
      this.inDriveSpeedThresholdCount = inDriveSpeedThresholdCount;
      return this;
    }

    public ActivityTransitionBuilder setInDriveSpeedThresholdMps(Double inDriveSpeedThresholdMps) {
      this.inDriveSpeedThresholdMps = inDriveSpeedThresholdMps;
      return this;
    }

    @Override
    public ActivityTransitionConfig build() {
      return new ActivityTransitionConfig(this);
    }
  }

  static final class ActivityTransitionAdapter implements Adapter {
      private ActivityTransitionAdapter() {
      }

      public ActivityTransitionConfig readFields(
          Protocol stream,
          ActivityTransitionBuilder builder) throws IOException {
        stream.readStructBegin();
        // Reads fields in wire order until a header with type 0, the Thrift stop marker, ends the
        // struct; a repeated field id keeps its last value.
        while (true) {
          FieldMetadata field = stream.readFieldBegin();
          switch (field.typeId) {
            case 0:
              stream.readStructEnd();
              return builder.build();
            default:
              switch (field.fieldId) {
                case 1:
                  // Type 8 is read with readI32 and type 4 with readDouble; a known id that
                  // arrives with another type is skipped, leaving the builder's current value in
                  // place.
                  if (field.typeId == 8) {
                    builder.setEnabledSinceOsApi(stream.readI32());
                  } else {
                    ProtocolUtil.skip(stream, field.typeId);
                  }
                  break;
                case 2:
                  if (field.typeId == 4) {
                    builder.setInDriveSpeedThresholdMps(stream.readDouble());
                  } else {
                    ProtocolUtil.skip(stream, field.typeId);
                  }
                  break;
                case 3:
                  if (field.typeId == 8) {
                    builder.setInDriveSpeedThresholdCount(stream.readI32());
                  } else {
                    ProtocolUtil.skip(stream, field.typeId);
                  }
                  break;
                // Unknown field ids are skipped, so a stream that carries extra fields still
                // decodes.
                default:
                  ProtocolUtil.skip(stream, field.typeId);
                  break;
              }
              // Runs after every non-stop field, including skipped ones, before the next header is
              // read.
              stream.readFieldEnd();
              break;
          }
        }
      }

      @Override
      public ActivityTransitionConfig read(Protocol stream) throws IOException {
        return readFields(stream, new ActivityTransitionBuilder());
      }

      @Override
      public Object read(
          Protocol stream,
          StructBuilder builder) throws IOException {
        // Uses the caller's builder without resetting it, so any values already on it act as
        // defaults for fields missing from the stream.
        return readFields(stream, (ActivityTransitionBuilder)builder);
      }

      @Override
      public void write(Protocol stream, Object struct) throws IOException {
        ActivityTransitionConfig actual = (ActivityTransitionConfig) struct;
        stream.writeStructBegin("ActivityTransition");
        // Omitting null fields means a null does not survive a round trip; for example, a null
        // inDriveSpeedThresholdCount is written as nothing and read back as 3.
        if (actual.enabledSinceOsApi != null) {
          stream.writeFieldBegin("enabled_since_os_api", 1, (byte) 8);
          stream.writeI32(actual.enabledSinceOsApi);
          stream.writeFieldEnd();
        }
        if (actual.inDriveSpeedThresholdMps != null) {
          stream.writeFieldBegin("in_drive_speed_threshold_mps", 2, (byte) 4);
          stream.writeDouble(actual.inDriveSpeedThresholdMps);
          stream.writeFieldEnd();
        }
        if (actual.inDriveSpeedThresholdCount != null) {
          stream.writeFieldBegin("in_drive_speed_threshold_count", 3, (byte) 8);
          stream.writeI32(actual.inDriveSpeedThresholdCount);
          stream.writeFieldEnd();
        }
        // The stop marker is required, because readFields only returns when it sees a type-0
        // header.
        stream.writeFieldStop();
        stream.writeStructEnd();
      }

    }
}
