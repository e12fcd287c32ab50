/*
 * Represents one immutable protobuf request message and converts it to and from Wire's binary
 * format. Callers fill a Builder, whose build() rejects a missing downPullTimes. The message has
 * eight fields: seven optional ones, two of which are nested messages with their own adapters,
 * plus the required downPullTimes. The private adapter computes the encoded size, writes fields in
 * tag order followed by any preserved unknown bytes, and decodes by feeding each tag into a fresh
 * Builder before calling build(). Unknown tags read from the wire are carried in unknownFields, so
 * they survive a decode-encode round trip and take part in equals and hashCode.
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

public final class AdContentRequestData extends Message<AdContentRequestData, AdContentRequestData.Builder> {
    public static final ProtoAdapter<AdContentRequestData> ADAPTER = new AdContentRequestDataAdapter();

    public static final String DEFAULT_APPID = "";

    public static final String DEFAULT_PKGNAME = "";

    public static final String DEFAULT_VERSIONNAME = "";

    public static final String DEFAULT_VERSIONCODE = "";

    public static final Long DEFAULT_WHEELBRUSH = 0L;

    public static final Integer DEFAULT_DOWNPULLTIMES = 0;

    private static final long serialVersionUID = 0L;

    /**
     * Tag numbers fix each field's identity on the wire; changing one makes previously encoded
     * bytes decode into a different field or into unknownFields.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String appID;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String pkgName;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 3
    )
    public final String versionName;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 4
    )
    public final String versionCode;

    /**
     * Encoded as a varint, so small non-negative values take few bytes while any negative value
     * takes ten.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        tag = 5
    )
    public final Long wheelBrush;

    @WireField(
        adapter = "com.ixtavio.mobad.contentad.proto.AdContentRequestDataAd#ADAPTER",
        tag = 6
    )
    public final AdContentRequestDataAd adData;

    @WireField(
        adapter = "com.ixtavio.mobad.contentad.proto.AdContentRequestDataContent#ADAPTER",
        tag = 7
    )
    public final AdContentRequestDataContent conData;

    /**
     * The only required field: build() throws when it is null, and encode, encodedSize, equals,
     * hashCode and toString all use it without a null check.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.REQUIRED,
        tag = 8
    )
    public final Integer downPullTimes;

    public AdContentRequestData(String appID, String pkgName, String versionName, String versionCode, Long wheelBrush, AdContentRequestDataAd adData, AdContentRequestDataContent conData, Integer downPullTimes) {
        this(appID, pkgName, versionName, versionCode, wheelBrush, adData, conData, downPullTimes, ByteString.EMPTY);
    }

    /**
     * Unknown fields captured during decoding arrive here so that encode can write them back
     * unchanged; the shorter constructor supplies ByteString.EMPTY instead.
     */
    public AdContentRequestData(String appID, String pkgName, String versionName, String versionCode, Long wheelBrush, AdContentRequestDataAd adData, AdContentRequestDataContent conData, Integer downPullTimes, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.appID = appID;
        this.pkgName = pkgName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.wheelBrush = wheelBrush;
        this.adData = adData;
        this.conData = conData;
        this.downPullTimes = downPullTimes;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdContentRequestData)) {
            return false;
        }
        AdContentRequestData o = (AdContentRequestData)other;
        // Internal.equals treats two nulls as equal, which suits the optional fields, while
        // downPullTimes is compared directly because build() guarantees it is set. Unknown fields
        // are compared too, so two messages with the same known values but different extra tags
        // are unequal.
        return (unknownFields().equals(o.unknownFields()))
            && (Internal.equals(appID, o.appID))
            && (Internal.equals(pkgName, o.pkgName))
            && (Internal.equals(versionName, o.versionName))
            && (Internal.equals(versionCode, o.versionCode))
            && (Internal.equals(wheelBrush, o.wheelBrush))
            && (Internal.equals(adData, o.adData))
            && (Internal.equals(conData, o.conData))
            && (downPullTimes.equals(o.downPullTimes));
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a result that really is 0 is recomputed on every call. Fields are folded in declaration
        // order with multiplier 37, and a null field contributes 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (appID != null ? appID.hashCode() : 0);
            result = result * 37 + (pkgName != null ? pkgName.hashCode() : 0);
            result = result * 37 + (versionName != null ? versionName.hashCode() : 0);
            result = result * 37 + (versionCode != null ? versionCode.hashCode() : 0);
            result = result * 37 + (wheelBrush != null ? wheelBrush.hashCode() : 0);
            result = result * 37 + (adData != null ? adData.hashCode() : 0);
            result = result * 37 + (conData != null ? conData.hashCode() : 0);
            result = result * 37 + downPullTimes.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown fields so that a modified copy can be built; nested
        // messages are shared by reference.
        Builder builder = new Builder();
        builder.appID = appID;
        builder.pkgName = pkgName;
        builder.versionName = versionName;
        builder.versionCode = versionCode;
        builder.wheelBrush = wheelBrush;
        builder.adData = adData;
        builder.conData = conData;
        builder.downPullTimes = downPullTimes;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Each present field is prefixed with ", ", and replace(0, 2, ...) swaps the first prefix
        // for the class name. downPullTimes is always appended, so the buffer is never empty: with
        // only downPullTimes=3 set, the result is AdContentRequestData{downPullTimes=3}.
        StringBuilder builder = new StringBuilder();
        if (appID != null) builder.append(", appID=").append(appID);
        if (pkgName != null) builder.append(", pkgName=").append(pkgName);
        if (versionName != null) builder.append(", versionName=").append(versionName);
        if (versionCode != null) builder.append(", versionCode=").append(versionCode);
        if (wheelBrush != null) builder.append(", wheelBrush=").append(wheelBrush);
        if (adData != null) builder.append(", adData=").append(adData);
        if (conData != null) builder.append(", conData=").append(conData);
        builder.append(", downPullTimes=").append(downPullTimes);
        return builder.replace(0, 2, "AdContentRequestData{").append('}').toString();
    }

    /**
     * Mutable holder of field values whose setters return this for chaining; nothing is validated
     * until build().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<AdContentRequestData, Builder> {
        public String appID;

        public String pkgName;

        public String versionName;

        public String versionCode;

        public Long wheelBrush;

        public AdContentRequestDataAd adData;

        public AdContentRequestDataContent conData;

        public Integer downPullTimes;

        public Builder appID(String appID) {
            this.appID = appID;
            return this;
        }

        public Builder pkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }

        public Builder versionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder versionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder wheelBrush(Long wheelBrush) {
            this.wheelBrush = wheelBrush;
            return this;
        }

        public Builder adData(AdContentRequestDataAd adData) {
            this.adData = adData;
            return this;
        }

        public Builder conData(AdContentRequestDataContent conData) {
            this.conData = conData;
            return this;
        }

        public Builder downPullTimes(Integer downPullTimes) {
            this.downPullTimes = downPullTimes;
            return this;
        }

        @Override
        public AdContentRequestData build() {
            // Rejects a missing required field with the exception built by Wire's Internal helper.
            // As a result, a decoded message lacking tag 8 fails here instead of yielding a
            // message whose downPullTimes is null.
            if (downPullTimes == null) {
                throw Internal.missingRequiredFields(downPullTimes, "downPullTimes");
            }
            return new AdContentRequestData(appID, pkgName, versionName, versionCode, wheelBrush, adData, conData, downPullTimes, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED because an embedded message is written as a length prefix followed by its
     * bytes.
     */
    private static final class AdContentRequestDataAdapter extends ProtoAdapter<AdContentRequestData> {
        AdContentRequestDataAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AdContentRequestData.class);
        }

        public int encodedSize(AdContentRequestData value) {
            // Must add up to exactly the bytes encode writes, using the same null checks. For
            // example, appID "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all, and
            // downPullTimes 3 costs 1 tag byte plus 1 varint byte, 2 in all.
            return (value.appID != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.appID) : 0)
                + (value.pkgName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.pkgName) : 0)
                + (value.versionName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.versionName) : 0)
                + (value.versionCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.versionCode) : 0)
                + (value.wheelBrush != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.wheelBrush) : 0)
                + (value.adData != null ? AdContentRequestDataAd.ADAPTER.encodedSizeWithTag(6, value.adData) : 0)
                + (value.conData != null ? AdContentRequestDataContent.ADAPTER.encodedSizeWithTag(7, value.conData) : 0)
                + ProtoAdapter.INT32.encodedSizeWithTag(8, value.downPullTimes)
                + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AdContentRequestData value) throws IOException {
            // Fields go out in tag order, absent optional fields are skipped entirely, and the
            // preserved unknown bytes are appended last.
            if (value.appID != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.appID);
            if (value.pkgName != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pkgName);
            if (value.versionName != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.versionName);
            if (value.versionCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.versionCode);
            if (value.wheelBrush != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.wheelBrush);
            if (value.adData != null) AdContentRequestDataAd.ADAPTER.encodeWithTag(writer, 6, value.adData);
            if (value.conData != null) AdContentRequestDataContent.ADAPTER.encodeWithTag(writer, 7, value.conData);
            ProtoAdapter.INT32.encodeWithTag(writer, 8, value.downPullTimes);
            writer.writeBytes(value.unknownFields());
        }

        public AdContentRequestData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes in the reader, and nextTag
            // returns -1 at this message's end, so a nested message stops at its own boundary.
            long token = reader.beginMessage();
            // A tag seen more than once overwrites the earlier value, nested messages included,
            // since each setter simply replaces the field.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        builder.appID(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.pkgName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.versionName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.versionCode(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.wheelBrush(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 6:
                        builder.adData(AdContentRequestDataAd.ADAPTER.decode(reader));
                        break;
                    case 7:
                        builder.conData(AdContentRequestDataContent.ADAPTER.decode(reader));
                        break;
                    case 8:
                        builder.downPullTimes(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // stored, keeping them for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            // Validation happens only after the whole message has been consumed, so a missing tag
            // 8 throws at this point.
            return builder.build();
        }

        /**
         * No field here is marked for redaction, so redaction only recurses into the nested
         * messages and drops unknown fields; every scalar value is kept.
         */
        public AdContentRequestData redact(AdContentRequestData value) {
            Builder builder = value.newBuilder();
            if (builder.adData != null) builder.adData = AdContentRequestDataAd.ADAPTER.redact(builder.adData);
            if (builder.conData != null) builder.conData = AdContentRequestDataContent.ADAPTER.redact(builder.conData);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
