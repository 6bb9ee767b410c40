package com.gallevo.sdk.detection;

import java.io.IOException;

/**
 * Holds one optional EventType. Equality and hashing depend on it alone, and a null dataType is
 * written as an absent field.
 */
public final class DataTypeStruct {
  public final EventType dataType;

  public static final jw.a_2<DataTypeStruct, DataTypeStructBuilder> CODEC = new DataTypeStructCodec();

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
      // Two null dataTypes compare equal; null never equals a non-null value.
      if ((this.dataType != other.dataType) && (this.dataType == null || !this.dataType.equals(other.dataType))) {
        return false;
      }

      return true;
    }
  }

  @Override
  public int hashCode() {
    int code = 16777619;

    // A null dataType contributes 0, so all such instances share one hash.
    code ^= (this.dataType == null ? 0 : this.dataType.hashCode());
    code *= 0x811c9dc5;

    return code;
  }

  @Override
  public String toString() {
    return "ZDRDataTypeStruct{" + "dataType=" + this.dataType + "}";
  }

  public void write(final kw.g_2 oprot) throws IOException {
    CODEC.write(oprot, this);
  }

  static final class DataTypeStructCodec implements jw.a_2<DataTypeStruct, DataTypeStructBuilder> {
    private DataTypeStructCodec() {}

    public DataTypeStruct readStruct(final kw.g_2 iprot, final DataTypeStructBuilder builder) throws IOException {
      iprot.Y();
      while (true) {
        final kw.c_2 tfield = iprot.D0();
        if (tfield.b == 0) {
          break;
        }
        switch (tfield.c) {
          case 1:  // dataType
            if (tfield.b == (byte) 8) {
              // A value that fromValue does not map leaves dataType unset instead of failing the
              // read.
              final EventType enumValue = EventType.fromValue(iprot.U1());
              if (enumValue != null) {
                builder.setDataType(enumValue);
              }
            } else {
              mw.a_2.a(iprot, tfield.b);
            }
            break;
          default:
            mw.a_2.a(iprot, tfield.b);
            break;
        }
        iprot.r1();
      }
      iprot.O();

      return builder.build();
    }

    @Override
    public DataTypeStruct read(final kw.g_2 iprot, final DataTypeStructBuilder builder) throws IOException {
      return this.readStruct(iprot, builder);
    }

    @Override
    public void write(final kw.g_2 oprot, final DataTypeStruct struct) throws IOException {
      oprot.I0("ZDRDataTypeStruct");
      // Nothing is written for a null dataType, so it reads back as null.
      if (struct.dataType != null) {
        oprot.b1("dataType", 1, (byte) 8);
        oprot.h0(struct.dataType.value);
        oprot.n1();
      }
      oprot.X();
      oprot.V0();
    }

    @Override
    public DataTypeStruct read(final kw.g_2 iprot) throws IOException {
      return this.readStruct(iprot, new DataTypeStructBuilder());
    }
  }

  public static final class DataTypeStructBuilder implements jw.b_2<DataTypeStruct> {
    private EventType dataType;

    public DataTypeStructBuilder setDataType(final EventType dataType) {
      this.dataType = dataType;
      return this;
    }

    @Override
    public DataTypeStruct build() {
      return new DataTypeStruct(this);
    }

    /**
     * Clears the field so a reused builder does not carry the previous value into the next struct.
     */
    @Override
    public void reset() {
      dataType = null;
    }
  }
}
