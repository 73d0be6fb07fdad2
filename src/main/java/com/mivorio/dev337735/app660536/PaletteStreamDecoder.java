/*
 * Turns a stream into a Palette by peeking at its first byte. A zero byte marks a palette written
 * by PaletteEncoder; it is skipped and the rest goes to paletteDecoder. Any other first byte means
 * an image, which bitmapDecoder decodes and Palette.Builder analyses for the eight PaletteFilters
 * targets. The bitmap resource is recycled after analysis, so only the Palette outlives the call.
 */
package com.mivorio.dev337735.app660536;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PaletteStreamDecoder implements ResourceDecoder<InputStream, Palette> {
    private final ResourceDecoder<InputStream, Palette> paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder,
                                ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    @SuppressWarnings("resource")
    private Resource<Palette> decodePalette(InputStream source, int width, int height) throws IOException {
        // ensure the stream is a buffered stream
        if (!source.markSupported()) {
            // BufferedInputStream supports mark and reset, which the one-byte peek below needs.
            source = new BufferedInputStream(source);
        }

        // attempt to check the magic code at start of the stream
        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }

        // A stream written by PaletteEncoder starts with a zero byte,
        // anything else is decoded as a bitmap.
        source.mark(1);
        // On an empty stream read returns -1, which also counts as an image stream.
        boolean isBitmapStream = source.read() != 0;
        // Reset puts the peeked byte back, so bitmapDecoder sees the image from its first byte.
        source.reset();

        Resource<Palette> paletteResult;

        if (isBitmapStream) {
            // decode the bitmap, and try to extract the palette from it
            Resource<Bitmap> bitmapResult = bitmapDecoder.decode(source, width, height);
            try {
                // clearTargets drops the builder's default targets, so swatches are chosen only
                // for the eight filter targets added here.
                Palette palette = new Palette.Builder(bitmapResult.get())
                        .clearTargets()
                        .addTarget(PaletteFilters.FILTER_A)
                        .addTarget(PaletteFilters.FILTER_B)
                        .addTarget(PaletteFilters.FILTER_C)
                        .addTarget(PaletteFilters.FILTER_D)
                        .addTarget(PaletteFilters.FILTER_E)
                        .addTarget(PaletteFilters.FILTER_F)
                        .addTarget(PaletteFilters.FILTER_G)
                        .addTarget(PaletteFilters.FILTER_H)
                        .generate();


                // if palette is still empty try again with the builder's list cleared
                if (palette.getSwatches().isEmpty()) {
                    Palette.Builder builder = new Palette.Builder(bitmapResult.get())
                            .clearTargets()
                            .addTarget(PaletteFilters.FILTER_A)
                            .addTarget(PaletteFilters.FILTER_B)
                            .addTarget(PaletteFilters.FILTER_C)
                            .addTarget(PaletteFilters.FILTER_D)
                            .addTarget(PaletteFilters.FILTER_E)
                            .addTarget(PaletteFilters.FILTER_F)
                            .addTarget(PaletteFilters.FILTER_G)
                            .addTarget(PaletteFilters.FILTER_H);
                    // clearFilters removes the builder's default colour filter, so colours it
                    // rejected can now form swatches for an image that gave none before.
                    builder.clearFilters();
                    palette = builder.generate();
                }
                paletteResult = new SimpleResource<>(palette);
            } finally {
                // Runs even when palette generation throws, so the bitmap resource is always
                // released.
                bitmapResult.recycle();
            }
        } else {

            // check the magic code at start of the stream
            if (source.read() != 0) {
                throw new IOException("Cannot read palette magic.");
            }

            // try to load serialized palette
            paletteResult = paletteDecoder.decode(source, width, height);
        }
        return paletteResult;
    }

    @Override
    public final Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
        return decodePalette(source, width, height);
    }

    @Override
    public final String getId() {
        return PaletteStreamDecoder.class.getSimpleName();
    }
}
