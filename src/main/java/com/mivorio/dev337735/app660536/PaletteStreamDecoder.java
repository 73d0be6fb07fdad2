package com.mivorio.dev337735.app660536;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Reads either a stream written by PaletteEncoder or a plain image stream, chosen by its first
 * byte.
 */
public class PaletteStreamDecoder implements ResourceDecoder<InputStream, android.support.v7.d.b> {
    private final ResourceDecoder<InputStream, android.support.v7.d.b> paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(ResourceDecoder<InputStream, android.support.v7.d.b> paletteDecoder,
                                ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    @SuppressWarnings("resource")
    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream source, int width, int height) throws IOException {
        // ensure the stream is a buffered stream
        if (!source.markSupported()) {
            // BufferedInputStream supports mark, which the one-byte peek below needs.
            source = new BufferedInputStream(source);
        }

        // attempt to check the magic code at start of the stream
        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }

        // A stream written by PaletteEncoder starts with a zero byte,
        // anything else is decoded as a bitmap.
        source.mark(1);
        // An empty stream reads -1, not 0, so it goes down the bitmap path.
        boolean isBitmapStream = (source.read() == 0) ? false : true;
        source.reset();

        com.bumptech.glide.load.b.l<android.support.v7.d.b> paletteResult;

        if (isBitmapStream) {
            // decode the bitmap, and try to extract the palette from it
            com.bumptech.glide.load.b.l<Bitmap> bitmapResult = bitmapDecoder.decode(source, width, height);
            try {
                android.support.v7.d.b palette = new android.support.v7.d.b.a(bitmapResult.a())
                        .a()
                        .a(PaletteFilters.FILTER_A)
                        .a(PaletteFilters.FILTER_B)
                        .a(PaletteFilters.FILTER_C)
                        .a(PaletteFilters.FILTER_D)
                        .a(PaletteFilters.FILTER_E)
                        .a(PaletteFilters.FILTER_F)
                        .a(PaletteFilters.FILTER_G)
                        .a(PaletteFilters.FILTER_H)
                        .b();


                // if palette is still empty try again with the builder's list cleared
                if (Collections.unmodifiableList(palette.a).isEmpty()) {
                    // The same chain as above; the only difference is the clear on the builder's
                    // list before building.
                    android.support.v7.d.b.a builder = new android.support.v7.d.b.a(bitmapResult.a())
                            .a()
                            .a(PaletteFilters.FILTER_A)
                            .a(PaletteFilters.FILTER_B)
                            .a(PaletteFilters.FILTER_C)
                            .a(PaletteFilters.FILTER_D)
                            .a(PaletteFilters.FILTER_E)
                            .a(PaletteFilters.FILTER_F)
                            .a(PaletteFilters.FILTER_G)
                            .a(PaletteFilters.FILTER_H);
                    builder.a.clear();
                    palette = builder.b();
                }
                paletteResult = new SimpleResource<>(palette);
            } finally {
                // In finally, so this runs even when building from the bitmap throws.
                bitmapResult.c();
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
    public final com.bumptech.glide.load.b.l<android.support.v7.d.b> decode(InputStream source, int width, int height) throws IOException {
        return decodePalette(source, width, height);
    }

    @Override
    public final String getId() {
        // The id is the simple class name, so it changes if the class is renamed.
        return PaletteStreamDecoder.class.getSimpleName();
    }
}
