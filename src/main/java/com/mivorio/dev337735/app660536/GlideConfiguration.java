package com.mivorio.dev337735.app660536;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Asks Glide for ARGB_8888 decoding, four bytes per pixel.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public void a(f_2 builder) {
        // Apply options to the builder here.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
