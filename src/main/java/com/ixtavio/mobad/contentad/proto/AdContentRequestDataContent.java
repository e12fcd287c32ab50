/*
 * Holds one request entry with a channel id, a required int32 pages count and a content platform
 * string, and converts it to and from protobuf binary. Values go into the Builder, where build()
 * checks that pages is set before calling the constructor, which also stores any extra bytes read
 * from the wire. ADAPTER writes fields by tag 1 to 3 and reads them back into a fresh Builder.
 * Decoding finishes through build(), so input lacking tag 2 fails. Tags this class does not know
 * are kept as unknown fields, so they survive a decode and re-encode unchanged.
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
 * 信息流广告内容流数据结构
 */
public final class AdContentRequestDataContent extends Message<AdContentRequestDataContent, AdContentRequestDataContent.Builder> {
  /**
   * The one adapter every instance hands to Message through the constructor; it is also used for
   * encoding, decoding and redaction.
   */
  public static final ProtoAdapter<AdContentRequestDataContent> ADAPTER = new ProtoAdapter_AdContentRequestDataContent();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_PAGES = 0;

  public static final String DEFAULT_CHANNELID = "";

  public static final String DEFAULT_CONTENTPLATFORM = "";

  /**
   * 频道id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channelID;

  /**
   * 拉取内容流广告数量，必填
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer pages;

  /**
   * 内容源
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String contentPlatform;

  public AdContentRequestDataContent(String channelID, Integer pages, String contentPlatform) {
    this(channelID, pages, contentPlatform, ByteString.EMPTY);
  }

  /**
   * This constructor does no validation, so callers must pass a non-null pages: equals, hashCode
   * and encode use it without a null check.
   */
  public AdContentRequestDataContent(String channelID, Integer pages, String contentPlatform, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.channelID = channelID;
    this.pages = pages;
    this.contentPlatform = contentPlatform;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdContentRequestDataContent)) return false;
    AdContentRequestDataContent o = (AdContentRequestDataContent) other;
    // Unknown fields take part in equality, so two messages with the same three values but
    // different extra bytes are unequal. The optional strings are compared null-safely, and pages
    // is compared directly.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(channelID, o.channelID)
        && pages.equals(o.pages)
        && Internal.equals(contentPlatform, o.contentPlatform);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, where 0 means not yet computed. A result
    // that is itself 0 is just recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with factor 37, as ((u*37 + c)*37 + p)*37 + cp with int
      // wraparound, and a null string adds 0.
      result = result * 37 + (channelID != null ? channelID.hashCode() : 0);
      result = result * 37 + pages.hashCode();
      result = result * 37 + (contentPlatform != null ? contentPlatform.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public AdContentRequestDataContent.Builder newBuilder() {
    AdContentRequestDataContent.Builder builder = new AdContentRequestDataContent.Builder();
    builder.channelID = channelID;
    builder.pages = pages;
    builder.contentPlatform = contentPlatform;
    // Copies the unknown fields too, so a newBuilder().build() round trip keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (channelID != null) builder.append(", channelID=").append(channelID);
    builder.append(", pages=").append(pages);
    if (contentPlatform != null) builder.append(", contentPlatform=").append(contentPlatform);
    // Every part starts with ", ", and replace(0, 2, ...) swaps the first one for the class name.
    // With only pages=3 set, this gives AdContentRequestDataContent{pages=3}.
    return builder.replace(0, 2, "AdContentRequestDataContent{").append('}').toString();
  }

  /**
   * A mutable holder whose public fields may be set directly or through the chained setters;
   * nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<AdContentRequestDataContent, Builder> {
    public String channelID;

    public Integer pages;

    public String contentPlatform;

    public Builder() {
    }

    /**
     * 频道id
     */
    public Builder channelID(String channelID) {
      this.channelID = channelID;
      return this;
    }

    /**
     * 拉取内容流广告数量，必填
     */
    public Builder pages(Integer pages) {
      this.pages = pages;
      return this;
    }

    /**
     * 内容源
     */
    public Builder contentPlatform(String contentPlatform) {
      this.contentPlatform = contentPlatform;
      return this;
    }

    @Override
    public AdContentRequestDataContent build() {
      // pages is the only required field. Without it, the exception built by
      // Internal.missingRequiredFields is thrown, naming pages.
      if (pages == null) {
        throw Internal.missingRequiredFields(pages, "pages");
      }
      // buildUnknownFields returns the bytes gathered by addUnknownField during decode, or the
      // ones carried over by newBuilder.
      return new AdContentRequestDataContent(channelID, pages, contentPlatform, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdContentRequestDataContent extends ProtoAdapter<AdContentRequestDataContent> {
    ProtoAdapter_AdContentRequestDataContent() {
      // LENGTH_DELIMITED because a message is written into a parent as a length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, AdContentRequestDataContent.class);
    }

    @Override
    public int encodedSize(AdContentRequestDataContent value) {
      // This must match encode exactly, with the same null checks and tags. For example, channelID
      // "ab" costs 1 key byte, 1 length byte and 2 data bytes, which is 4, and pages 5 costs 2,
      // for 6 in total plus the unknown bytes.
      return (value.channelID != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.channelID) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.pages)
          + (value.contentPlatform != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.contentPlatform) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdContentRequestDataContent value) throws IOException {
      // Fields are written in tag order, and the preserved unknown bytes are appended after them
      // unchanged.
      if (value.channelID != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.channelID);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pages);
      if (value.contentPlatform != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.contentPlatform);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdContentRequestDataContent decode(ProtoReader reader) throws IOException {
      AdContentRequestDataContent.Builder builder = new AdContentRequestDataContent.Builder();
      // The token from beginMessage must be given back to endMessage, which closes the
      // length-limited body of this message.
      long token = reader.beginMessage();
      // nextTag returns -1 once the body is used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.channelID(ProtoAdapter.STRING.decode(reader)); break;
          // If a tag appears twice, the later value overwrites the earlier one in the builder.
          case 2: builder.pages(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.contentPlatform(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and kept, so it
            // is written back out on encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() applies the required check, so decoding input without pages fails here rather than
      // returning a message with a null pages.
      return builder.build();
    }

    @Override
    public AdContentRequestDataContent redact(AdContentRequestDataContent value) {
      // None of the three fields is dropped, so redaction only clears the unknown fields.
      AdContentRequestDataContent.Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
