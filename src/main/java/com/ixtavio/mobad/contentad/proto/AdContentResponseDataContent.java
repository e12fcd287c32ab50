/*
 * Holds one content item of an ad response as an immutable protobuf message built on the Wire
 * runtime, with twenty tagged fields of which eight are required. Values are gathered in the
 * nested Builder, whose build() rejects any missing required field before calling the full
 * constructor, and newBuilder() copies a message back into a fresh Builder. The nested adapter
 * writes fields in ascending tag order and reads them back tag by tag into a Builder, so the wire
 * format, equals, hashCode and toString all follow the same field list. Unrecognised tags travel
 * along as unknown fields and are written out again on encode.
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

public final class AdContentResponseDataContent extends Message<AdContentResponseDataContent, AdContentResponseDataContent.Builder> {
    /**
     * Single shared adapter; it is passed to the superclass in the constructor and does the
     * serialising, parsing and redacting of every instance.
     */
    public static final ProtoAdapter<AdContentResponseDataContent> ADAPTER = new ProtoAdapter_AdContentResponseDataContent();

    private static final long serialVersionUID = 0L;

    /**
     * Defaults for the scalar fields. The constructor, build() and decode() shown here store an
     * absent optional field as null rather than substituting these values, so readers of an
     * optional field must handle null.
     */
    public static final String DEFAULT_CONTENTID = "";


    public static final String DEFAULT_CONTENTYPE = "";
    public static final String DEFAULT_TEMPLATE = "";
    public static final String DEFAULT_DIGEST = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_SOURCE = "";
    public static final String DEFAULT_TEXT = "";
    public static final String DEFAULT_VEDIOURL = "";
    public static final String DEFAULT_TARGETURL = "";
    public static final String DEFAULT_CATEGORY = "";
    public static final Long DEFAULT_PUBLISHTIME = 0L;

    public static final Integer DEFAULT_COMMENTAMOUNT = 0;

    public static final Integer DEFAULT_CLICKAMOUNT = 0;

    public static final Integer DEFAULT_PLAYAMOUNT = 0;

    public static final Integer DEFAULT_DURATION = 0;

    public static final Boolean DEFAULT_AUTOPLAY = false;

    public static final SurfingType DEFAULT_SURFINGTYPE = SurfingType.WEBVIEW;

    public static final String DEFAULT_URLHASH = "";


    /**
     * Fields labelled REQUIRED are the ones build() insists on; encode() and encodedSize() write
     * them without a null check.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1,
            label = WireField.Label.REQUIRED
    )
    public final String contentId;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2,
            label = WireField.Label.REQUIRED
    )
    public final String contentype;

    /**
     * Optional fields such as this one may be null and are then skipped in encoding, equality,
     * hashing and toString.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String template;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4,
            label = WireField.Label.REQUIRED
    )
    public final String digest;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5,
            label = WireField.Label.REQUIRED
    )
    public final String title;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6,
            label = WireField.Label.REQUIRED
    )
    public final String source;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String text;

    /**
     * Repeated field: each element is written as its own tag-8 entry, and an empty list writes
     * nothing.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> imageUrls;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 9
    )
    public final String vedioUrl;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String targetUrl;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String category;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> tag;



    /**
     * Encoded as a protobuf int64 varint; required, so build() fails without it.
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long publishTime;

    /**
     * Optional 32-bit counters; with INT32 encoding a negative value takes a ten-byte varint on
     * the wire.
     */
    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer commentAmount;

    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer clickAmount;

    @WireField(
            tag = 16,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer playAmount;

    @WireField(
            tag = 17,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer duration;

    /**
     * Boxed so that unset (null) stays distinct from false; only a non-null value is encoded.
     */
    @WireField(
            tag = 18,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean autoPlay;

    /**
     * Enum field read through SurfingType.ADAPTER; during decode a number with no matching
     * constant is kept as an unknown field instead of being set here.
     */
    @WireField(
            tag = 19,
            adapter = "com.ixtavio.mobad.contentad.proto.SurfingType#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final SurfingType surfingType;

    @WireField(
            tag = 20,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String urlHash;

    /**
     * Convenience constructor for a message with no unknown fields; passes ByteString.EMPTY to the
     * full constructor.
     */
    public AdContentResponseDataContent(String contentId, String contentype, String template,
                                        String digest, String title, String source, String text, List<String> imageUrls, String vedioUrl, String targetUrl,
                                        String category, List<String> tag, Long publishTime, Integer commentAmount, Integer clickAmount, Integer playAmount,
                                        Integer duration,Boolean autoPlay, SurfingType surfingType,String urlHash) {
        this(contentId, contentype, template, digest, title, source, text, imageUrls, vedioUrl, targetUrl, category,
                tag, publishTime, commentAmount, clickAmount, playAmount, duration,autoPlay, surfingType,urlHash, ByteString.EMPTY);
    }

    public AdContentResponseDataContent(String contentId, String contentype, String template,
                                        String digest, String title, String source, String text, List<String> imageUrls, String vedioUrl, String targetUrl,
                                        String category, List<String> tag, Long publishTime, Integer commentAmount, Integer clickAmount, Integer playAmount,
                                        Integer duration,Boolean autoPlay, SurfingType surfingType,String urlHash,
                                        ByteString unknownFields) {
        // Hands the adapter and unknown-field bytes to the Wire base class, which exposes them
        // through unknownFields().
        super(ADAPTER, unknownFields);
        this.contentId = contentId;
        this.contentype = contentype;
        this.template = template;
        this.digest = digest;
        this.title = title;
        this.source = source;
        this.text = text;
        // Stored through Wire's immutableCopyOf, so later changes to the caller's or builder's
        // list do not reach this message.
        this.imageUrls = Internal.immutableCopyOf("imageUrls", imageUrls);
        this.vedioUrl = vedioUrl;
        this.targetUrl = targetUrl;
        this.category = category;
        this.tag = Internal.immutableCopyOf("tag", tag);
        this.publishTime = publishTime;
        this.commentAmount = commentAmount;
        this.clickAmount = clickAmount;
        this.playAmount = playAmount;
        this.duration = duration;
        this.autoPlay = autoPlay;
        this.surfingType = surfingType;
        this.urlHash = urlHash;
    }


    @Override
    public boolean equals(Object other) {
        // Identity short-cut before the field-by-field comparison.
        if (other == this) {
            return true;
        }

        if (!(other instanceof AdContentResponseDataContent)) {
            return false;
        }

        AdContentResponseDataContent o = (AdContentResponseDataContent) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different extra bytes are not equal. Required fields are compared with equals() directly
        // since build() makes sure they are set; optional ones go through Internal.equals, which
        // treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && contentId.equals(o.contentId)
                && contentype.equals(o.contentype)
                && Internal.equals(template, o.template) && digest.equals(o.digest) && title.equals(o.title) && source.equals(o.source) && Internal.equals(text, o.text) && imageUrls.equals(o.imageUrls) && Internal.equals(vedioUrl, o.vedioUrl) && targetUrl.equals(o.targetUrl)
                && Internal.equals(category, o.category) && tag.equals(o.tag) && publishTime.equals(o.publishTime)&& Internal.equals(commentAmount, o.commentAmount) && Internal.equals(clickAmount, o.clickAmount)
                && Internal.equals(playAmount, o.playAmount) && Internal.equals(duration, o.duration)&&Internal.equals(autoPlay, o.autoPlay) && surfingType.equals(o.surfingType)
                && Internal.equals(urlHash, o.urlHash);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached value held by the Wire base class; zero means not yet computed,
        // so a hash that really works out to zero is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            // Starts from the unknown fields, then folds in each field in tag order with
            // multiplier 37, using 0 for a null optional field; the field set must stay in step
            // with equals().
            result = unknownFields().hashCode();
            result = result * 37 + contentId.hashCode();
            result = result * 37 + contentype.hashCode();
            result = result * 37 + (template != null ? template.hashCode() : 0);
            result = result * 37 + digest.hashCode();
            result = result * 37 + title.hashCode();
            result = result * 37 + source.hashCode();
            result = result * 37 + (text != null ? text.hashCode() : 0);
            result = result * 37 + imageUrls.hashCode();
            result = result * 37 + (vedioUrl != null ? vedioUrl.hashCode() : 0);
            result = result * 37 + targetUrl.hashCode();
            result = result * 37 + (category != null ? category.hashCode() : 0);
            result = result * 37 + tag.hashCode();
            result = result * 37 + publishTime.hashCode();
            result = result * 37 + (commentAmount != null ? commentAmount.hashCode() : 0);
            result = result * 37 + (clickAmount != null ? clickAmount.hashCode() : 0);
            result = result * 37 + (playAmount != null ? playAmount.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (autoPlay != null ? autoPlay.hashCode() : 0);
            result = result * 37 + surfingType.hashCode();
            result = result * 37 + (urlHash != null ? urlHash.hashCode() : 0);
            // Caching holds because every field is final, so the hash cannot change after
            // construction.
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        // Builder fields are filled one to one from this message, so build() on an unchanged
        // builder yields an equal message.
        Builder builder = new Builder();
        builder.contentId = contentId;
        builder.contentype = contentype;
        builder.template = template;
        builder.digest = digest;
        builder.title = title;
        builder.source = source;
        builder.text = text;
        // Lists are copied into mutable lists with Internal.copyOf, so adding to the builder's
        // list leaves this message's immutable list untouched.
        builder.imageUrls = Internal.copyOf("imageUrls", imageUrls);
        builder.vedioUrl = vedioUrl;
        builder.targetUrl = targetUrl;
        builder.category = category;
        builder.tag = Internal.copyOf("tag", tag);
        builder.publishTime = publishTime;
        builder.commentAmount = commentAmount;
        builder.clickAmount = clickAmount;
        builder.playAmount = playAmount;
        builder.duration = duration;
        builder.autoPlay = autoPlay;
        builder.surfingType = surfingType;
        builder.urlHash = urlHash;
        // Carries over unrecognised wire data so it survives a round trip through the builder.
        builder.addUnknownFields(unknownFields());
        return builder;
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every entry starts with ", "; the final replace swaps the first two characters for the
        // class name and an opening brace. For contentId "a" and contentype "b" the text ",
        // contentId=a, contentype=b, ..." becomes "AdContentResponseDataContent{contentId=a,
        // contentype=b, ...}". contentId is always written first, so the replaced characters are
        // always its separator.
        builder.append(", contentId=").append(contentId);
        builder.append(", contentype=").append(contentype);
        if (template != null) {
            builder.append(", template=").append(template);
        }
        builder.append(", digest=").append(digest);
        builder.append(", title=").append(title);
        builder.append(", source=").append(source);
        if (text != null) {
            builder.append(", text=").append(text);
        }
        // Empty repeated fields and null optional fields are left out of the text, while required
        // fields always appear.
        if (!imageUrls.isEmpty()) {
            builder.append(", imageUrls=").append(imageUrls);
        }
        if (vedioUrl != null) {
            builder.append(", vedioUrl=").append(vedioUrl);
        }
        builder.append(", targetUrl=").append(targetUrl);
        if (category != null) {
            builder.append(", category=").append(category);
        }
        if (!tag.isEmpty()) {
            builder.append(", tag=").append(tag);
        }
        builder.append(", publishTime=").append(publishTime);
        if (commentAmount != null) {
            builder.append(", commentAmount=").append(commentAmount);
        }
        if (clickAmount != null) {
            builder.append(", clickAmount=").append(clickAmount);
        }
        if (playAmount != null) {
            builder.append(", playAmount=").append(playAmount);
        }
        if (duration != null) {
            builder.append(", duration=").append(duration);
        }
        if (autoPlay != null) {
            builder.append(", autoPlay=").append(autoPlay);
        }
        builder.append(", surfingType=").append(surfingType);
        if (urlHash != null) {
            builder.append(", urlHash=").append(urlHash);
        }

        return builder.replace(0, 2, "AdContentResponseDataContent{").append('}').toString();
    }

    /**
     * Translates between the message and protobuf bytes. encodedSize() and encode() must cover the
     * same fields with the same null checks and tags, because a length-delimited encoding prefixes
     * the bytes with the size computed here.
     */
    private static final class ProtoAdapter_AdContentResponseDataContent extends ProtoAdapter<AdContentResponseDataContent> {
        ProtoAdapter_AdContentResponseDataContent() {
            // LENGTH_DELIMITED is the wire type used when this message is embedded as a field of
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, AdContentResponseDataContent.class);
        }

        @Override
        public int encodedSize(AdContentResponseDataContent value) {
            // Sum of each present field's tag-plus-value size; a null optional field adds 0, a
            // repeated field adds one tagged entry per element, and the raw unknown-field bytes
            // are added as they are.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.contentId)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.contentype)
                    + (value.template != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.template) : 0)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.digest)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.title)
                    + ProtoAdapter.STRING.encodedSizeWithTag(6, value.source)
                    + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.text) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.imageUrls)
                    + (value.vedioUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.vedioUrl) : 0)
                    + ProtoAdapter.STRING.encodedSizeWithTag(10, value.targetUrl)
                    + (value.category != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.category) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(12, value.tag)
                    + ProtoAdapter.INT64.encodedSizeWithTag(13, value.publishTime)
                    + (value.commentAmount != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.commentAmount) : 0)
                    + (value.clickAmount != null ? ProtoAdapter.INT32.encodedSizeWithTag(15, value.clickAmount) : 0)
                    + (value.playAmount != null ? ProtoAdapter.INT32.encodedSizeWithTag(16, value.playAmount) : 0)
                    + (value.duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(17, value.duration) : 0)
                    + (value.autoPlay != null ? ProtoAdapter.BOOL.encodedSizeWithTag(18, value.autoPlay) : 0)
                    + SurfingType.ADAPTER.encodedSizeWithTag(19, value.surfingType)
                    + (value.urlHash != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.urlHash) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdContentResponseDataContent value) throws IOException {
            // Fields go out in ascending tag order, required ones unconditionally and optional
            // ones only when non-null.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.contentId);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.contentype);
            if (value.template != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.template);
            }
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.digest);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.title);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.source);
            if (value.text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.text);
            }
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.imageUrls);
            if (value.vedioUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.vedioUrl);
            }
            ProtoAdapter.STRING.encodeWithTag(writer, 10, value.targetUrl);
            if (value.category != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.category);
            }
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 12, value.tag);
            ProtoAdapter.INT64.encodeWithTag(writer, 13, value.publishTime);
            if (value.commentAmount != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 14, value.commentAmount);
            }
            if (value.clickAmount != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 15, value.clickAmount);
            }
            if (value.playAmount != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 16, value.playAmount);
            }
            if (value.duration != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 17, value.duration);
            }
            if (value.autoPlay != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.autoPlay);
            }
            SurfingType.ADAPTER.encodeWithTag(writer, 19, value.surfingType);
            if(value.urlHash !=null){
                ProtoAdapter.STRING.encodeWithTag(writer, 20, value.urlHash);
            }
            // Unknown fields are appended after all known fields, matching their share in
            // encodedSize().
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdContentResponseDataContent decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage() returns a token that endMessage() needs to close this message's
            // bounds; nextTag() then yields -1 once those bounds are reached.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // A field that appears more than once keeps its last value, since each setter
                // overwrites; repeated tags 8 and 12 instead append to the builder's list.
                switch (tag) {
                    case 1:
                        builder.contentId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.contentype(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.template(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.digest(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.source(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.text(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        // Adds directly to the list the Builder constructor created, one element
                        // per occurrence of the tag.
                        builder.imageUrls.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.vedioUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 10:
                        builder.targetUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 11:
                        builder.category(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 12:
                        builder.tag.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 13:
                        builder.publishTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 14:
                        builder.commentAmount(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 15:
                        builder.clickAmount(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 16:
                        builder.playAmount(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 17:
                        builder.duration(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 18:
                        builder.autoPlay(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 19:
                        // An enum number with no SurfingType constant is stored as an unknown
                        // varint field so it is encoded again unchanged. surfingType then stays
                        // unset, and build() throws for the missing required field unless a valid
                        // tag 19 also appears in the input.
                        try {
                            builder.surfingType(SurfingType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException ignored) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) ignored.value);
                        }
                        break;
                    case 20:
                        builder.urlHash(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire type and kept as
                        // an unknown field rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            // build() enforces the required fields, so input lacking any of them fails here with
            // the exception from Internal.missingRequiredFields.
            return builder.build();
        }

        @Override
        public AdContentResponseDataContent redact(AdContentResponseDataContent value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable collector for a message; its public fields may be set directly or through the
     * chained setters, and nothing is checked until build().
     */
    public static final class Builder extends Message.Builder<AdContentResponseDataContent, Builder> {
        public String contentId;


        public String contentype;

        public String template;

        public String digest;

        public String title;

        public String source;

        public String text;

        public List<String> imageUrls;
        public String vedioUrl;

        public String targetUrl;

        public String category;

        public List<String> tag;

        public Long publishTime;

        public Integer commentAmount;

        public Integer clickAmount;

        public Integer playAmount;

        public Integer duration;

        public Boolean autoPlay;

        public SurfingType surfingType;

        public String urlHash;

        /**
         * Repeated fields start as empty mutable lists so decode() can append to them and build()
         * receives a list even when no element was set.
         */
        public Builder() {
            imageUrls = Internal.newMutableList();
            tag = Internal.newMutableList();
        }

        public Builder contentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder contentype(String contentype) {
            this.contentype = contentype;
            return this;
        }

        public Builder template(String template) {
            this.template = template;
            return this;
        }

        public Builder digest(String digest) {
            this.digest = digest;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder imageUrls(List<String> imageUrls) {
            // Fails on a list holding null, then keeps the given list itself rather than a copy;
            // the message constructor makes its own copy at build time.
            Internal.checkElementsNotNull(imageUrls);
            this.imageUrls = imageUrls;
            return this;
        }

        public Builder vedioUrl(String vedioUrl) {
            this.vedioUrl = vedioUrl;
            return this;
        }

        public Builder targetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
            return this;
        }

        public Builder category(String category) {
            this.category = category;
            return this;
        }

        /**
         * Same rule as imageUrls: null elements are rejected and the list is kept by reference
         * until build().
         */
        public Builder tag(List<String> tag) {
            Internal.checkElementsNotNull(tag);
            this.tag = tag;
            return this;
        }

        public Builder publishTime(Long publishTime) {
            this.publishTime = publishTime;
            return this;
        }

        public Builder commentAmount(Integer commentAmount) {
            this.commentAmount = commentAmount;
            return this;
        }

        public Builder clickAmount(Integer clickAmount) {
            this.clickAmount = clickAmount;
            return this;
        }

        public Builder playAmount(Integer playAmount) {
            this.playAmount = playAmount;
            return this;
        }

        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public Builder autoPlay(Boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder surfingType(SurfingType surfingType) {
            this.surfingType = surfingType;
            return this;
        }

        public Builder urlHash(String urlHash) {
            this.urlHash = urlHash;
            return this;
        }

        @Override
        public AdContentResponseDataContent build() {
            // Eight fields are required: contentId, contentype, digest, title, source, targetUrl,
            // publishTime and surfingType. The optional strings, counters, autoPlay and urlHash
            // may stay null.
            if (contentId == null
                    || contentype == null
                    || digest == null || title == null || source == null
                    || targetUrl == null|| publishTime == null ||surfingType == null) {
                // Internal.missingRequiredFields takes value-name pairs and reports the names
                // whose values are null, so a newly required field needs a pair here as well as a
                // test in the check above.
                throw Internal.missingRequiredFields(contentId, "contentId",
                        contentype, "contentype",
                        digest, "digest", title, "title", source, "source",targetUrl, "targetUrl",
                        publishTime, "publishTime",surfingType, "surfingType"
                       );
            }
            // super.buildUnknownFields() hands over the unknown-field bytes gathered through
            // decode() or addUnknownFields().
            return new AdContentResponseDataContent(contentId, contentype, template, digest, title, source, text, imageUrls, vedioUrl, targetUrl, category, tag, publishTime
                    , commentAmount, clickAmount, playAmount, duration,autoPlay, surfingType,urlHash, super.buildUnknownFields());
        }
    }
}
