/*
 * Holds an ad entry with two required fields, an int32 expireSeconds and a nested AdPosData, and
 * converts it to and from protobuf binary. AdContentResponseData carries it as its tag 2 field.
 * build() throws unless both fields are set, and decode ends in build(), so bytes missing either
 * tag fail to decode. Encode writes both fields without null checks, with AdPosData written
 * through that class's own adapter, then appends any preserved unknown bytes. Redaction also
 * redacts the nested AdPosData.
 */
package com.ixtavio.mobad.contentad.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 广告数据结构
 */
public final class AdContentResponseDataAd extends Message<AdContentResponseDataAd, AdContentResponseDataAd.Builder> {
  /**
   * The one adapter every instance hands to Message; AdContentResponseData uses it to size, write,
   * read and redact its tag 2 field.
   */
  public static final ProtoAdapter<AdContentResponseDataAd> ADAPTER = new ProtoAdapter_AdContentResponseDataAd();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_EXPIRESECONDS = 0;

  /**
   * 广告过期时间s
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer expireSeconds;

  /**
   * 广告数据
   */
  @WireField(
      tag = 2,
      adapter = "com.ixtavio.mobad.contentad.proto.AdPosData#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final AdPosData adPosData;

  public AdContentResponseDataAd(Integer expireSeconds, AdPosData adPosData) {
    this(expireSeconds, adPosData, ByteString.EMPTY);
  }

  /**
   * No validation is done here, so callers must pass both values non-null: equals, hashCode,
   * toString contents and encode use them without null checks.
   */
  public AdContentResponseDataAd(Integer expireSeconds, AdPosData adPosData, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.expireSeconds = expireSeconds;
    this.adPosData = adPosData;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdContentResponseDataAd)) return false;
    AdContentResponseDataAd o = (AdContentResponseDataAd) other;
    // Both fields are compared with equals directly, and adPosData is compared through its own
    // equals.
    return Internal.equals(unknownFields(), o.unknownFields())
        && expireSeconds.equals(o.expireSeconds)
        && adPosData.equals(o.adPosData);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash is cached in Message's hashCode field and built with factor 37 as (u*37 + e)*37 +
      // a.
      result = unknownFields().hashCode();
      result = result * 37 + expireSeconds.hashCode();
      result = result * 37 + adPosData.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public AdContentResponseDataAd.Builder newBuilder() {
    AdContentResponseDataAd.Builder builder = new AdContentResponseDataAd.Builder();
    builder.expireSeconds = expireSeconds;
    builder.adPosData = adPosData;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Both fields are always appended, so the first ", " that replace swaps out is always there.
    builder.append(", expireSeconds=").append(expireSeconds);
    builder.append(", adPosData=").append(adPosData);
    return builder.replace(0, 2, "AdContentResponseDataAd{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdContentResponseDataAd, Builder> {
    public Integer expireSeconds;

    public AdPosData adPosData;

    public Builder() {
    }

    /**
     * 广告过期时间s
     */
    public Builder expireSeconds(Integer expireSeconds) {
      this.expireSeconds = expireSeconds;
      return this;
    }

    /**
     * 广告数据
     */
    public Builder adPosData(AdPosData adPosData) {
      this.adPosData = adPosData;
      return this;
    }

    @Override
    public AdContentResponseDataAd build() {
      // Every missing field among the two is reported, so when both are null the exception names
      // both expireSeconds and adPosData.
      if (expireSeconds == null
          || adPosData == null) {
        throw Internal.missingRequiredFields(expireSeconds, "expireSeconds",
            adPosData, "adPosData");
      }
      return new AdContentResponseDataAd(expireSeconds, adPosData, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdContentResponseDataAd extends ProtoAdapter<AdContentResponseDataAd> {
    ProtoAdapter_AdContentResponseDataAd() {
      super(FieldEncoding.LENGTH_DELIMITED, AdContentResponseDataAd.class);
    }

    @Override
    public int encodedSize(AdContentResponseDataAd value) {
      // The nested size covers its key, its length prefix and the AdPosData body as reported by
      // AdPosData.ADAPTER.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.expireSeconds)
          + AdPosData.ADAPTER.encodedSizeWithTag(2, value.adPosData)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdContentResponseDataAd value) throws IOException {
      // Both fields are written unconditionally, because build() has already ensured they are
      // non-null.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.expireSeconds);
      AdPosData.ADAPTER.encodeWithTag(writer, 2, value.adPosData);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdContentResponseDataAd decode(ProtoReader reader) throws IOException {
      AdContentResponseDataAd.Builder builder = new AdContentResponseDataAd.Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.expireSeconds(ProtoAdapter.INT32.decode(reader)); break;
          // A second tag 2 replaces the previously decoded AdPosData in the builder instead of
          // combining with it.
          case 2: builder.adPosData(AdPosData.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AdContentResponseDataAd redact(AdContentResponseDataAd value) {
      AdContentResponseDataAd.Builder builder = value.newBuilder();
      // adPosData needs no null guard, because a message from build() or decode has it set. Its
      // unknown fields are dropped by its own redaction.
      builder.adPosData = AdPosData.ADAPTER.redact(builder.adPosData);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
