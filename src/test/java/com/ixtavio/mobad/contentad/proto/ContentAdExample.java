/*
 * Prints the encoded size of the request and the decoded response that ContentAdProtoTest builds,
 * asserting nothing, so this fails only if an adapter throws while encoding or decoding.
 */
package com.ixtavio.mobad.contentad.proto;

import java.io.IOException;

import org.junit.Test;

/** Builds and encodes a content-ad request, then decodes a response with an ad and two items. */
public class ContentAdExample {

    @Test
    public void requestAndResponse() throws IOException {
        byte[] request = AdContentRequestData.ADAPTER.encode(ContentAdProtoTest.request());
        System.out.println("request encoded: " + request.length + " bytes");
        byte[] response = AdContentResponseData.ADAPTER.encode(ContentAdProtoTest.response());
        System.out.println("response decoded: " + AdContentResponseData.ADAPTER.decode(response));
    }
}
