/*
 * Configures the Glide image loader to prefer 32-bit ARGB_8888 decoding for every image it loads.
 */
package com.mivorio.dev337735.app660536;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Apply options to the builder here.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    /**
     * No custom loaders or decoders are registered, so Glide keeps its built-in components.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
