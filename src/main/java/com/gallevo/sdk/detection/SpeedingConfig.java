/*
 * Holds an immutable speeding configuration made of three optional fields and converts it to and
 * from a Thrift protocol. Instances come from SpeedingConfigBuilder or from the shared ADAPTER,
 * which fills a builder field by field and then constructs the config. write delegates to the same
 * adapter, which emits only the non-null fields under ids 1 to 3.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

public final class SpeedingConfig {
  public static final Adapter<SpeedingConfig, SpeedingConfigBuilder> ADAPTER = new SpeedingConfigAdapter();

  public final Boolean usePostedSpeedLimit;

  public final Double speedMarginInMps;

  public final Short overspeedingDurationInSeconds;

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other == null) {
      return false;
    } else if (!(other instanceof SpeedingConfig)) {
      return false;
    } else {
      SpeedingConfig o = (SpeedingConfig)other;
      // Fields compare null-safely: two nulls are equal, and otherwise equals on the boxed values
      // decides.
      return (usePostedSpeedLimit == o.usePostedSpeedLimit || usePostedSpeedLimit != null && usePostedSpeedLimit.equals(o.usePostedSpeedLimit)) && (speedMarginInMps == o.speedMarginInMps || speedMarginInMps != null && speedMarginInMps.equals(o.speedMarginInMps)) && (overspeedingDurationInSeconds == o.overspeedingDurationInSeconds || overspeedingDurationInSeconds != null && overspeedingDurationInSeconds.equals(o.overspeedingDurationInSeconds));
    }
  }

  @Override
  public int hashCode() {
    // Each field's hash, or 0 when null, is XORed into the running value, which is then multiplied
    // by a constant. Field order therefore affects the result, and overflow wraps as ordinary int
    // arithmetic.
    int hash = 16777619;
    hash ^= (usePostedSpeedLimit == null) ? 0 : usePostedSpeedLimit.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (speedMarginInMps == null) ? 0 : speedMarginInMps.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (overspeedingDurationInSeconds == null) ? 0 : overspeedingDurationInSeconds.hashCode();
    hash *= 0x811c9dc5;
    return hash;
  }

  SpeedingConfig(SpeedingConfig.SpeedingConfigBuilder builder) {
    this.usePostedSpeedLimit  = builder.usePostedSpeedLimit;
    this.speedMarginInMps  = builder.speedMarginInMps;
    this.overspeedingDurationInSeconds  = builder.overspeedingDurationInSeconds;
  }

  @Override
  public String toString() {
    return "SpeedingConfig{" + "use_posted_speed_limit=" +  usePostedSpeedLimit + ", " +  "speed_margin_in_mps=" +  speedMarginInMps + ", " +  "overspeeding_duration_in_seconds=" +  overspeedingDurationInSeconds + "}";
  }

  public void write(Protocol oprot) throws IOException {
    ((SpeedingConfigAdapter) ADAPTER).write(oprot, this);
  }


  static final class SpeedingConfigAdapter implements Adapter {
    private SpeedingConfigAdapter() {}

    /**
     * Reads fields until a field with type id 0 marks the end. Any unknown field id is skipped, as
     * is a known id whose type id differs from the expected one, so input with extra or
     * differently typed fields still parses. The builder is not reset here, so fields absent from
     * the input keep the builder's current values.
     */
    public SpeedingConfig readFields(Protocol iprot, SpeedingConfig.SpeedingConfigBuilder builder) throws IOException {
      FieldMetadata schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.typeId == 0) {
          break;
        }
        switch (schemeField.fieldId) {
          case 1: {
            // Each case reads its value only when the type id matches the one that write uses for
            // that field, and skips the value otherwise.
            if (schemeField.typeId == 2) {
              builder.setUsePostedSpeedLimit(Boolean.valueOf(iprot.readBool()));
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          }
          case 2: {
            if (schemeField.typeId == 4) {
              builder.setSpeedMarginInMps(Double.valueOf(iprot.readDouble()));
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          }
          case 3: {
            if (schemeField.typeId == 6) {
              builder.setOverspeedingDurationInSeconds(Short.valueOf(iprot.readI16()));
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          }
          default: {
            ProtocolUtil.skip(iprot, schemeField.typeId);
            break;
          }
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      return new SpeedingConfig(builder);
    }


    @Override
    public Object read(Protocol iprot) throws IOException {
      return readFields(iprot, new SpeedingConfigBuilder());
    }
    /**
     * Reuses the caller's builder, which must be a SpeedingConfigBuilder or the cast throws
     * ClassCastException; values from an earlier read remain unless the builder was reset.
     */
    public Object read(Protocol iprot, StructBuilder objectToReuse) throws IOException {
      return readFields(iprot, (SpeedingConfig.SpeedingConfigBuilder) objectToReuse);
    }

    /**
     * Null fields are omitted entirely, and writeFieldStop ends the field list so that the loop in
     * readFields terminates.
     */
    public void write(Protocol oprot, Object type) throws IOException {
      SpeedingConfig struct = (SpeedingConfig) type;
      oprot.writeStructBegin("SpeedingConfig");
      if (struct.usePostedSpeedLimit != null) {
        oprot.writeFieldBegin("use_posted_speed_limit", 1, (byte)2);
        oprot.writeBool(struct.usePostedSpeedLimit.booleanValue());
        oprot.writeFieldEnd();
      }
      if (struct.speedMarginInMps != null) {
        oprot.writeFieldBegin("speed_margin_in_mps", 2, (byte)4);
        oprot.writeDouble(struct.speedMarginInMps.doubleValue());
        oprot.writeFieldEnd();
      }
      if (struct.overspeedingDurationInSeconds != null) {
        oprot.writeFieldBegin("overspeeding_duration_in_seconds", 3, (byte)6);
        oprot.writeI16(struct.overspeedingDurationInSeconds.shortValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static final class SpeedingConfigBuilder implements StructBuilder<SpeedingConfig> {

    private Boolean usePostedSpeedLimit;

    private Double speedMarginInMps;

    private Short overspeedingDurationInSeconds;

    /**
     * usePostedSpeedLimit defaults to false rather than null, so a config built or read without
     * that field reports false; the other two fields default to null and are then not written.
     */
    public SpeedingConfigBuilder() {
      this.usePostedSpeedLimit = false;
      this.speedMarginInMps = null;
      this.overspeedingDurationInSeconds = null;
    }

    /**
     * Restores the constructor's defaults so the builder can be reused for another read.
     */
    public void reset() {
      this.usePostedSpeedLimit = false;
      this.speedMarginInMps = null;
      this.overspeedingDurationInSeconds = null;
    }

    public SpeedingConfig.SpeedingConfigBuilder setUsePostedSpeedLimit(Boolean usePostedSpeedLimit) {
      this.usePostedSpeedLimit = usePostedSpeedLimit;
      return this;
    }

    public SpeedingConfig.SpeedingConfigBuilder setSpeedMarginInMps(Double speedMarginInMps) {
      this.speedMarginInMps = speedMarginInMps;
      return this;
    }

    public SpeedingConfig.SpeedingConfigBuilder setOverspeedingDurationInSeconds(Short overspeedingDurationInSeconds) {
      this.overspeedingDurationInSeconds = overspeedingDurationInSeconds;
      return this;
    }

    public SpeedingConfig build() {
      return new SpeedingConfig(this);
    }


  }

}
