/*
 * Represents the nested ad-position message carried as tag 6 of AdContentRequestData, with a
 * required posId and an optional posSize, and converts it to and from Wire's binary format. The
 * Builder enforces posId, while the private adapter sizes, writes, decodes and redacts the
 * message. Unknown tags are kept in unknownFields, so they survive round trips and count in equals
 * and hashCode.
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

public final class AdContentRequestDataAd extends Message<AdContentRequestDataAd, AdContentRequestDataAd.Builder> {
    public static final ProtoAdapter<AdContentRequestDataAd> ADAPTER = new AdContentRequestDataAdAdapter();

    public static final String DEFAULT_POSID = "";

    public static final String DEFAULT_POSSIZE = "";

    private static final long serialVersionUID = 0L;

    /**
     * Required: build() throws when it is null, so equals, hashCode, toString and the adapter all
     * use it without null checks.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED,
        tag = 1
    )
    public final String posId;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String posSize;

    /**
     * Supplies ByteString.EMPTY for unknown fields; decoding passes the captured bytes through the
     * longer constructor instead.
     */
    public AdContentRequestDataAd(String posId, String posSize) {
        this(posId, posSize, ByteString.EMPTY);
    }

    public AdContentRequestDataAd(String posId, String posSize, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.posId = posId;
        this.posSize = posSize;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdContentRequestDataAd)) {
            return false;
        }
        AdContentRequestDataAd o = (AdContentRequestDataAd)other;
        // posId is compared directly, while posSize goes through the null-tolerant
        // Internal.equals; differing unknown fields make otherwise identical values unequal.
        return (unknownFields().equals(o.unknownFields()))
            && (posId.equals(o.posId))
            && (Internal.equals(posSize, o.posSize));
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field, with 0 meaning not computed; posId always contributes,
        // and posSize adds 0 when null.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + posId.hashCode();
            result = result * 37 + (posSize != null ? posSize.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.posId = posId;
        builder.posSize = posSize;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // posId is always appended, so replace(0, 2, ...) always finds a leading ", " to swap:
        // posId "p1" alone yields AdContentRequestDataAd{posId=p1}.
        builder.append(", posId=").append(posId);
        if (posSize != null) builder.append(", posSize=").append(posSize);
        return builder.replace(0, 2, "AdContentRequestDataAd{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AdContentRequestDataAd, Builder> {
        public String posId;

        public String posSize;

        public Builder posId(String posId) {
            this.posId = posId;
            return this;
        }

        public Builder posSize(String posSize) {
            this.posSize = posSize;
            return this;
        }

        @Override
        public AdContentRequestDataAd build() {
            if (posId == null) {
                throw Internal.missingRequiredFields(posId, "posId");
            }
            return new AdContentRequestDataAd(posId, posSize, super.buildUnknownFields());
        }
    }

    private static final class AdContentRequestDataAdAdapter extends ProtoAdapter<AdContentRequestDataAd> {
        AdContentRequestDataAdAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AdContentRequestDataAd.class);
        }

        public int encodedSize(AdContentRequestDataAd value) {
            // Matches encode term for term: posId "p1" with no posSize costs 1 tag byte, 1 length
            // byte and 2 data bytes, 4 in all.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.posId)
                + (value.posSize != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.posSize) : 0)
                + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AdContentRequestDataAd value) throws IOException {
            // posId is written first and unconditionally, then posSize if present, then the
            // preserved unknown bytes.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.posId);
            if (value.posSize != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.posSize);
            writer.writeBytes(value.unknownFields());
        }

        public AdContentRequestDataAd decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // A repeated tag overwrites the earlier value, and unrecognised tags are kept as
            // unknown fields.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        builder.posId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.posSize(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            // Throws here if no tag 1 was read.
            return builder.build();
        }

        /**
         * Neither field is marked for redaction, so only the unknown fields are dropped.
         */
        public AdContentRequestDataAd redact(AdContentRequestDataAd value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
