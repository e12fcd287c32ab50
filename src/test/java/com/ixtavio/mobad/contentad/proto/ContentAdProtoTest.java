/*
 * Checks the Wire adapters of the content-ad messages against fixed sample messages and hand-made
 * bytes. withField writes one extra tagged field after a message's bytes, or after none to make a
 * message with only that field. The tests decode such bytes to check required-field errors,
 * unknown tags and enum values kept through re-encoding, and redaction.
 */
package com.ixtavio.mobad.contentad.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.Arrays;

import okio.Buffer;
import okio.ByteString;

import org.junit.Test;

public class ContentAdProtoTest {

    static AdContentRequestData request() {
        return new AdContentRequestData.Builder().appID("app-1").pkgName("com.host").versionName("1.0")
                .versionCode("100").adData(new AdContentRequestDataAd.Builder().posId("pos-1").posSize("640x360").build())
                .conData(new AdContentRequestDataContent.Builder().channelID("news").pages(2).build())
                .downPullTimes(3).build();
    }

    /**
     * Returns the builder rather than the message so a test can add unknown fields before
     * building, as the redaction test does; only the id and the texts made from it differ between
     * items.
     */
    static AdContentResponseDataContent.Builder item(String id) {
        return new AdContentResponseDataContent.Builder().contentId(id).contentype("article").digest("digest " + id)
                .title("title " + id).source("source").targetUrl("https://content.test/" + id).publishTime(1700000000L)
                .surfingType(SurfingType.WEBVIEW);
    }

    /**
     * AdPosData carries only unknown fields, tag 1 as length-delimited bytes and tag 2 as a
     * varint, so the round trip also shows such fields surviving inside a nested message.
     */
    static AdContentResponseData response() {
        AdPosData posData = new AdPosData.Builder()
                .addUnknownField(1, FieldEncoding.LENGTH_DELIMITED, ByteString.encodeUtf8("creative"))
                .addUnknownField(2, FieldEncoding.VARINT, 42L).build();
        return new AdContentResponseData.Builder().resId("res-1")
                .adData(new AdContentResponseDataAd.Builder().expireSeconds(600).adPosData(posData).build())
                .contentData(Arrays.asList(item("c1").build(), item("c2").build())).build();
    }

    /** The bytes of a message, then one more field appended by hand. */
    static byte[] withField(byte[] message, int tag, ProtoAdapter<Object> adapter, Object value) throws IOException {
        Buffer buffer = new Buffer().write(message);
        // encodeWithTag writes the tag key and then the value after the copied bytes, giving the
        // original message plus this field; callers use raw casts to pass STRING or INT32, so the
        // value must match the adapter.
        adapter.encodeWithTag(new ProtoWriter(buffer), tag, value);
        return buffer.readByteArray();
    }

    @Test
    public void requestAndResponseRoundTrip() throws IOException {
        AdContentRequestData request = request();
        assertEquals(request, AdContentRequestData.ADAPTER.decode(AdContentRequestData.ADAPTER.encode(request)));
        AdContentResponseData response = response();
        byte[] bytes = AdContentResponseData.ADAPTER.encode(response);
        AdContentResponseData decoded = AdContentResponseData.ADAPTER.decode(bytes);
        assertEquals(response, decoded);
        // Re-encoding the decoded response must give identical bytes, which holds only if the
        // unknown fields of AdPosData are written back as read.
        assertEquals(ByteString.of(bytes), ByteString.of(AdContentResponseData.ADAPTER.encode(decoded)));
    }

    @Test
    public void missingRequiredFieldsAreAllNamed() throws IOException {
        // A message with only tag 1 must be rejected with an error that names downPullTimes.
        byte[] requestWithoutDownPull = withField(new byte[0], 1, (ProtoAdapter) ProtoAdapter.STRING, "app-1");
        assertMissing(AdContentRequestData.ADAPTER, requestWithoutDownPull, "downPullTimes");
        byte[] onlyId = withField(new byte[0], 1, (ProtoAdapter) ProtoAdapter.STRING, "c1");
        // One error must name all seven absent fields, not just the first one found.
        assertMissing(AdContentResponseDataContent.ADAPTER, onlyId, "contentype", "digest", "title", "source",
                "targetUrl", "publishTime", "surfingType");
    }

    /**
     * fail throws AssertionError, which the catch does not take, so a decode that succeeds still
     * fails the test; exceptions other than IllegalStateException also propagate.
     */
    static void assertMissing(ProtoAdapter<?> adapter, byte[] bytes, String... fields) throws IOException {
        try {
            adapter.decode(bytes);
            fail("decoded without " + Arrays.toString(fields));
        } catch (IllegalStateException e) {
            for (String field : fields) {
                assertTrue(e.getMessage(), e.getMessage().contains(field));
            }
        }
    }

    @Test
    public void unknownTagSurvivesDecodeThenEncode() throws IOException {
        // Wire writes unknown fields after known ones, and withField put tag 99 last, so
        // re-encoding can reproduce the bytes exactly.
        byte[] bytes = withField(AdContentRequestData.ADAPTER.encode(request()), 99, (ProtoAdapter) ProtoAdapter.STRING,
                "from a newer schema");
        AdContentRequestData decoded = AdContentRequestData.ADAPTER.decode(bytes);
        assertEquals(ByteString.of(bytes), ByteString.of(AdContentRequestData.ADAPTER.encode(decoded)));
    }

    @Test
    public void surfingTypeWithoutConstantIsKeptAsUnknownField() throws IOException {
        // Tag 19 carries 7 after an item whose surfingType is WEBVIEW; the field must stay WEBVIEW
        // and the bytes must re-encode unchanged, so 7 has to be kept among the unknown fields.
        byte[] bytes = withField(AdContentResponseDataContent.ADAPTER.encode(item("c1").build()), 19,
                (ProtoAdapter) ProtoAdapter.INT32, 7);
        AdContentResponseDataContent decoded = AdContentResponseDataContent.ADAPTER.decode(bytes);
        assertEquals(SurfingType.WEBVIEW, decoded.surfingType);
        assertEquals(ByteString.of(bytes), ByteString.of(AdContentResponseDataContent.ADAPTER.encode(decoded)));
    }

    @Test
    public void redactDropsUnknownFieldsOfNestedMessages() throws IOException {
        // Unknown tag 30 goes on the top message and on an item, and AdPosData has its own, so
        // redaction is checked at three nesting levels.
        AdContentResponseData response = response().newBuilder()
                .contentData(Arrays.asList(item("c1").addUnknownField(30, FieldEncoding.VARINT, 1L).build()))
                .addUnknownField(30, FieldEncoding.VARINT, 2L).build();
        AdContentResponseData redacted = AdContentResponseData.ADAPTER.redact(response);
        assertEquals(ByteString.EMPTY, redacted.unknownFields());
        assertEquals(ByteString.EMPTY, redacted.adData.adPosData.unknownFields());
        assertEquals(ByteString.EMPTY, redacted.contentData.get(0).unknownFields());
        assertEquals("title c1", redacted.contentData.get(0).title);
    }
}
