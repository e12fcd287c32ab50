/*
 * Holds a response with a resource id, an optional nested ad message, a repeated list of content
 * entries, a repeated int32 list and a content platform string, with its Builder and binary
 * adapter. The constructor stores the two lists as unmodifiable copies, while the Builder starts
 * with empty mutable lists that decode appends to. It has no required fields, so build() performs
 * no presence check, unlike the two other message classes here. Encoding writes optional fields
 * only when non-null and writes each list element under its own tag. Redaction recurses into the
 * nested ad and into every content entry.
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
import java.util.List;

import okio.ByteString;

public final class AdContentResponseData extends Message<AdContentResponseData, AdContentResponseData.Builder> {
  /**
   * The one adapter every instance hands to Message; nested messages are handled through their own
   * ADAPTER fields.
   */
  public static final ProtoAdapter<AdContentResponseData> ADAPTER = new ProtoAdapter_AdContentResponseData();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_RESID = "";

  public static final String DEFAULT_CONTENTPLATFORM = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resId;

  /**
   * 广告广告内容
   */
  @WireField(
      tag = 2,
      adapter = "com.ixtavio.mobad.contentad.proto.AdContentResponseDataAd#ADAPTER"
  )
  public final AdContentResponseDataAd adData;

  /**
   * 广告内容数据
   */
  @WireField(
      tag = 3,
      adapter = "com.ixtavio.mobad.contentad.proto.AdContentResponseDataContent#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AdContentResponseDataContent> contentData;

  /**
   * 渲染策略
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> renderingStrategy;

  /**
   * 单个内容源
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String contentPlatform;

  public AdContentResponseData(String resId, AdContentResponseDataAd adData, List<AdContentResponseDataContent> contentData, List<Integer> renderingStrategy, String contentPlatform) {
    this(resId, adData, contentData, renderingStrategy, contentPlatform, ByteString.EMPTY);
  }

  public AdContentResponseData(String resId, AdContentResponseDataAd adData, List<AdContentResponseDataContent> contentData, List<Integer> renderingStrategy, String contentPlatform, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resId = resId;
    this.adData = adData;
    // The lists are stored as unmodifiable copies, so later edits to a builder's list leave this
    // message unchanged.
    this.contentData = Internal.immutableCopyOf("contentData", contentData);
    this.renderingStrategy = Internal.immutableCopyOf("renderingStrategy", renderingStrategy);
    this.contentPlatform = contentPlatform;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdContentResponseData)) return false;
    AdContentResponseData o = (AdContentResponseData) other;
    // Lists compare element by element in order, so renderingStrategy [1, 2] is not equal to [2,
    // 1].
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(resId, o.resId)
        && Internal.equals(adData, o.adData)
        && contentData.equals(o.contentData)
        && renderingStrategy.equals(o.renderingStrategy)
        && Internal.equals(contentPlatform, o.contentPlatform);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (resId != null ? resId.hashCode() : 0);
      result = result * 37 + (adData != null ? adData.hashCode() : 0);
      // The lists are set in the constructor and need no null guard, unlike the optional fields.
      result = result * 37 + contentData.hashCode();
      result = result * 37 + renderingStrategy.hashCode();
      result = result * 37 + (contentPlatform != null ? contentPlatform.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public AdContentResponseData.Builder newBuilder() {
    AdContentResponseData.Builder builder = new AdContentResponseData.Builder();
    builder.resId = resId;
    builder.adData = adData;
    // Mutable copies let the builder add or remove entries without touching this unmodifiable
    // instance.
    builder.contentData = Internal.copyOf("contentData", contentData);
    builder.renderingStrategy = Internal.copyOf("renderingStrategy", renderingStrategy);
    builder.contentPlatform = contentPlatform;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (resId != null) builder.append(", resId=").append(resId);
    if (adData != null) builder.append(", adData=").append(adData);
    // Empty lists are left out just like null fields. If every field is absent, replace on the
    // empty buffer still works and yields AdContentResponseData{}.
    if (!contentData.isEmpty()) builder.append(", contentData=").append(contentData);
    if (!renderingStrategy.isEmpty()) builder.append(", renderingStrategy=").append(renderingStrategy);
    if (contentPlatform != null) builder.append(", contentPlatform=").append(contentPlatform);
    return builder.replace(0, 2, "AdContentResponseData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdContentResponseData, Builder> {
    public String resId;

    public AdContentResponseDataAd adData;

    public List<AdContentResponseDataContent> contentData;

    public List<Integer> renderingStrategy;

    public String contentPlatform;

    /**
     * The lists start empty and mutable because decode calls add() on them directly rather than
     * going through the setters.
     */
    public Builder() {
      contentData = Internal.newMutableList();
      renderingStrategy = Internal.newMutableList();
    }

    public Builder resId(String resId) {
      this.resId = resId;
      return this;
    }

    /**
     * 广告广告内容
     */
    public Builder adData(AdContentResponseDataAd adData) {
      this.adData = adData;
      return this;
    }

    /**
     * 广告内容数据
     */
    public Builder contentData(List<AdContentResponseDataContent> contentData) {
      // This rejects a list that holds null elements, then keeps the caller's list itself; the
      // constructor takes its copy only when build() runs.
      Internal.checkElementsNotNull(contentData);
      this.contentData = contentData;
      return this;
    }

    /**
     * 渲染策略
     */
    public Builder renderingStrategy(List<Integer> renderingStrategy) {
      Internal.checkElementsNotNull(renderingStrategy);
      this.renderingStrategy = renderingStrategy;
      return this;
    }

    /**
     * 单个内容源
     */
    public Builder contentPlatform(String contentPlatform) {
      this.contentPlatform = contentPlatform;
      return this;
    }

    @Override
    public AdContentResponseData build() {
      // No field is required, so any combination of set and unset fields builds.
      return new AdContentResponseData(resId, adData, contentData, renderingStrategy, contentPlatform, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdContentResponseData extends ProtoAdapter<AdContentResponseData> {
    ProtoAdapter_AdContentResponseData() {
      super(FieldEncoding.LENGTH_DELIMITED, AdContentResponseData.class);
    }

    @Override
    public int encodedSize(AdContentResponseData value) {
      // The repeated adapters add one tag plus value per element, and an empty list adds 0. For
      // example, renderingStrategy [1, 2] costs a 1-byte key and a 1-byte value for each item,
      // which is 4 bytes.
      return (value.resId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.resId) : 0)
          + (value.adData != null ? AdContentResponseDataAd.ADAPTER.encodedSizeWithTag(2, value.adData) : 0)
          + AdContentResponseDataContent.ADAPTER.asRepeated().encodedSizeWithTag(3, value.contentData)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(4, value.renderingStrategy)
          + (value.contentPlatform != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.contentPlatform) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdContentResponseData value) throws IOException {
      if (value.resId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resId);
      if (value.adData != null) AdContentResponseDataAd.ADAPTER.encodeWithTag(writer, 2, value.adData);
      // Each element is written with its own tag in list order, and decode restores that order.
      AdContentResponseDataContent.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.contentData);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 4, value.renderingStrategy);
      if (value.contentPlatform != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.contentPlatform);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdContentResponseData decode(ProtoReader reader) throws IOException {
      AdContentResponseData.Builder builder = new AdContentResponseData.Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.adData(AdContentResponseDataAd.ADAPTER.decode(reader)); break;
          // Each occurrence of tag 3 or tag 4 appends one element instead of replacing, so
          // repeated entries build up in wire order.
          case 3: builder.contentData.add(AdContentResponseDataContent.ADAPTER.decode(reader)); break;
          case 4: builder.renderingStrategy.add(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.contentPlatform(ProtoAdapter.STRING.decode(reader)); break;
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
    public AdContentResponseData redact(AdContentResponseData value) {
      AdContentResponseData.Builder builder = value.newBuilder();
      // The nested ad is redacted through its own adapter, which also drops its unknown fields; a
      // null ad is left null.
      if (builder.adData != null) builder.adData = AdContentResponseDataAd.ADAPTER.redact(builder.adData);
      // Each content entry is replaced in the list by its redacted form, while the int list has
      // nothing to redact and is kept as is.
      Internal.redactElements(builder.contentData, AdContentResponseDataContent.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
