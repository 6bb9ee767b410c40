/*
 * Holds one immutable Thrift struct that pairs a component id with a TravelMode verdict, plus
 * optional start and end probabilities. Builder collects the values, and buildRule rejects a
 * missing id or verdict, so every built instance carries both. equals, hashCode and the adapter's
 * write depend on that. The adapter reads wire fields 1 to 4 from a Protocol into a Builder and
 * writes a built rule back, leaving out absent probabilities.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.Adapter;
import com.microsoft.thrifty.StructBuilder;
import com.microsoft.thrifty.ThriftException;
import com.microsoft.thrifty.protocol.Protocol;
import com.microsoft.thrifty.protocol.FieldMetadata;
import com.microsoft.thrifty.util.ProtocolUtil;


import java.io.IOException;

public final class TripClassificationRule {

  /**
   * A shared adapter instance; the instance write method casts it back to reach the two-argument
   * write.
   */
  public static final Adapter<TripClassificationRule, Builder> ADAPTER = new TripClassificationRuleAdapter();

  public final String componentId;
  public final TravelMode verdict;
  public final Double probabilityStart;
  public final Double probabilityEnd;

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof TripClassificationRule)) return false;
    TripClassificationRule o = (TripClassificationRule) other;
    // componentId and verdict are compared directly because buildRule ensures they are non-null.
    // The probabilities count as equal when both are null or when Double.equals holds.
    return (this.componentId == o.componentId || this.componentId.equals(o.componentId))
            && (this.verdict == o.verdict || this.verdict.equals(o.verdict))
            && (this.probabilityStart == o.probabilityStart || (this.probabilityStart != null && this.probabilityStart.equals(o.probabilityStart)))
            && (this.probabilityEnd == o.probabilityEnd || (this.probabilityEnd != null && this.probabilityEnd.equals(o.probabilityEnd)));
  }

  @Override
  public int hashCode() {
    // Each field is XORed into the running value and then multiplied, with int overflow wrapping.
    // A null probability contributes 0, which keeps the hash consistent with equals.
    int hashCode = 0x1000193;
    hashCode = (hashCode ^ this.componentId.hashCode()) * 0x811C9DC5;
    hashCode = (hashCode ^ this.verdict.hashCode()) * 0x811C9DC5;
    hashCode = (hashCode ^ (this.probabilityStart == null ? 0 : this.probabilityStart.hashCode())) * 0x811C9DC5;
    hashCode = (hashCode ^ (this.probabilityEnd == null ? 0 : this.probabilityEnd.hashCode())) * 0x811C9DC5;
    return hashCode;
  }

  private TripClassificationRule(Builder builder) {
    this.componentId = builder.componentId;
    this.verdict = builder.verdict;
    this.probabilityStart = builder.probabilityStart;
    this.probabilityEnd = builder.probabilityEnd;
  }

  @Override
  public String toString() {
    return "TripClassificationRule{"
            + "component_id=" + componentId
            + ", verdict=" + verdict
            + ", probability_start=" + probabilityStart
            + ", probability_end=" + probabilityEnd
            + "}";
  }

  public void write(Protocol oprot) throws IOException {
    ((TripClassificationRuleAdapter) ADAPTER).write(oprot, this);
  }

  /**
   * setComponentId rejects null immediately. setVerdict accepts null, and a null verdict is caught
   * only when buildRule runs.
   */
  public static final class Builder implements StructBuilder<TripClassificationRule> {

    private String componentId;
    private TravelMode verdict;
    private Double probabilityStart;
    private Double probabilityEnd;

    public Builder() {
    }

    /**
     * Clears every field so the builder can be reused. readFields does not call this, so reuse
     * without reset keeps stale probabilities whenever the new input omits them.
     */
    public void reset() {
      this.componentId = null;
      this.verdict = null;
      this.probabilityStart = null;
      this.probabilityEnd = null;
    }

    public Builder setComponentId(String componentId) {
      if (componentId == null)  {
        throw new NullPointerException("Required field 'component_id' cannot be null");
      }
      this.componentId = componentId;
      return this;
    }

    public Builder setVerdict(TravelMode verdict) {
      this.verdict = verdict;
      return this;
    }

    /**
     * The probabilities are not range-checked; any Double, including null, is stored as given.
     */
    public Builder setProbabilityStart(Double probabilityStart) {
      this.probabilityStart = probabilityStart;
      return this;
    }

    public Builder setProbabilityEnd(Double probabilityEnd) {
      this.probabilityEnd = probabilityEnd;
      return this;
    }

    /**
     * componentId is checked before verdict, so a struct missing both reports componentId.
     */
    public TripClassificationRule buildRule() {
      if (componentId == null)  {
        throw new IllegalStateException("Required field 'component_id' is missing");
      }
      if (verdict == null)  {
        throw new IllegalStateException("Required field 'verdict' is missing");
      }
      return new TripClassificationRule(this);
    }

    public TripClassificationRule build() {
      return buildRule();
    }

  }

  static final class TripClassificationRuleAdapter implements Adapter {

    /**
     * Private, so ADAPTER is the only instance of this adapter.
     */
    private TripClassificationRuleAdapter() {
    }

    /**
     * Loops over field headers until the stop marker, type id 0, and then builds the rule. Unknown
     * ids and fields carrying an unexpected type are skipped. A missing componentId or verdict
     * surfaces as IllegalStateException when the rule is built.
     */
    public TripClassificationRule readFields(Protocol iprot, Builder builder) throws IOException {
      iprot.readStructBegin();
      while (true) {
        FieldMetadata schemeField = iprot.readFieldBegin();
        if (schemeField.typeId == 0) {
          iprot.readStructEnd();
          return builder.buildRule();
        }
        switch (schemeField.fieldId) {
          case 1:
            // Type id 11 is Thrift's string type.
            if (schemeField.typeId == 11) {
              builder.setComponentId(iprot.readString());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 2:
            if (schemeField.typeId == 8) {
              int value;
              TravelMode enumValue;
              value = iprot.readI32();
              // A verdict number that TravelMode.fromValue does not recognise aborts the read with
              // a PROTOCOL_ERROR.
              enumValue = TravelMode.fromValue(value);
              if (enumValue != null) {
                builder.setVerdict(enumValue);
              } else {
                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type ZDRTripType: " + value);
              }
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 3:
            // Type id 4 is Thrift's double. A mistyped probability is skipped and stays null.
            if (schemeField.typeId == 4) {
              builder.setProbabilityStart(iprot.readDouble());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          case 4:
            if (schemeField.typeId == 4) {
              builder.setProbabilityEnd(iprot.readDouble());
            } else {
              ProtocolUtil.skip(iprot, schemeField.typeId);
            }
            break;
          default:
            ProtocolUtil.skip(iprot, schemeField.typeId);
            break;
        }
        iprot.readFieldEnd();
      }
    }

    /**
     * Casts to this file's Builder; any other StructBuilder type throws ClassCastException.
     */
    public Object read(Protocol iprot, StructBuilder builder) throws IOException {
      return readFields(iprot, (Builder) builder);
    }

    /**
     * Always writes component_id and verdict, adds each probability only when it is non-null, and
     * ends with the stop marker that readFields waits for.
     */
    public void write(Protocol oprot, Object value) throws IOException {
      TripClassificationRule struct = (TripClassificationRule) value;
      oprot.writeStructBegin("TripClassificationRule");
      oprot.writeFieldBegin("component_id", 1, (byte) 11);
      oprot.writeString(struct.componentId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin("verdict", 2, (byte) 8);
      // The verdict is written as its numeric value, which readFields maps back through
      // TravelMode.fromValue.
      oprot.writeI32(struct.verdict.value);
      oprot.writeFieldEnd();
      // Leaving out a null probability means a reader leaves it null, so absence survives a
      // write-then-read round trip.
      if (struct.probabilityStart != null) {
        oprot.writeFieldBegin("probability_start", 3, (byte) 4);
        oprot.writeDouble(struct.probabilityStart);
        oprot.writeFieldEnd();
      }
      if (struct.probabilityEnd != null) {
        oprot.writeFieldBegin("probability_end", 4, (byte) 4);
        oprot.writeDouble(struct.probabilityEnd);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    @Override
    public Object read(Protocol iprot) throws IOException {
      // Starts from a fresh Builder, so no values carry over from an earlier read.
      return readFields(iprot, new Builder());
    }

  }

}
