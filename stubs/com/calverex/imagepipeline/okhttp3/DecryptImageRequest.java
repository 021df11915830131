// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.imagepipeline.okhttp3;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * An image request whose bytes are encrypted: it carries the cipher and key with the request. The SDK's
 * decrypting fetcher is not here, so Fresco loads the bytes as they come.
 */
public class DecryptImageRequest extends ImageRequest {
    public DecryptImageRequest(ImageRequestBuilder builder, String keyAlgorithm, String transformation, byte[] key) {
        super(builder);
    }
}
