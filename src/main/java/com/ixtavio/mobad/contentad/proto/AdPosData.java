/*
 * Wire protobuf message with no declared fields. Decoding keeps every field as an unknown field,
 * and encoding writes those bytes back, so data passes through unchanged. Equality and hashing
 * compare only those bytes.
 */
package com.ixtavio.mobad.contentad.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * 广告位数据，内容全部作为未知字段保留，decode 后再 encode 保持不变
 */
public final class AdPosData extends Message<AdPosData, AdPosData.Builder> {
  public static final ProtoAdapter<AdPosData> ADAPTER = new ProtoAdapter_AdPosData();

  private static final long serialVersionUID = 0L;

  public AdPosData() {
    // An empty message encodes to zero bytes.
    this(ByteString.EMPTY);
  }

  public AdPosData(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdPosData)) return false;
    return unknownFields().equals(((AdPosData) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public AdPosData.Builder newBuilder() {
    AdPosData.Builder builder = new AdPosData.Builder();
    // Copying the unknown fields into the builder makes a rebuilt message equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints no content because no fields are declared.
    return "AdPosData{}";
  }

  public static final class Builder extends Message.Builder<AdPosData, Builder> {
    public Builder() {
    }

    @Override
    public AdPosData build() {
      return new AdPosData(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdPosData extends ProtoAdapter<AdPosData> {
    ProtoAdapter_AdPosData() {
      // LENGTH_DELIMITED is the wire type used when this message is nested as a field of another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, AdPosData.class);
    }

    @Override
    public int encodedSize(AdPosData value) {
      // With no declared fields, the size is just the retained bytes, which encode writes
      // verbatim.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdPosData value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdPosData decode(ProtoReader reader) throws IOException {
      AdPosData.Builder builder = new AdPosData.Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds that beginMessage set for this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // Each field is decoded raw according to its wire type and kept together with its tag.
        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AdPosData redact(AdPosData value) {
      AdPosData.Builder builder = value.newBuilder();
      // Redacting drops everything, since all content is held as unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
