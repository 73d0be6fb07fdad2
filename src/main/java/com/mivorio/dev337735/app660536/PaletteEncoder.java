/*
 * Encoder that writes a single zero byte and then lets the wrapped encoder write the palette;
 * PaletteStreamDecoder reads that leading zero as the sign of a stored palette rather than an
 * image.
 */
package com.mivorio.dev337735.app660536;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteEncoder implements ResourceEncoder<Palette> {

    private final ResourceEncoder<Palette> paletteEncoder;

    public PaletteEncoder(ResourceEncoder<Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    @Override
    public final String getId() {
        return PaletteEncoder.class.getSimpleName();
    }

    private boolean encodePalette(Resource<Palette> data, OutputStream os) {

        boolean success = false;

        // write a zero byte to indicate the stream is palette itself
        try {
            os.write(0);
            // Returns the wrapped encoder's result; an IOException from either write leaves
            // success false instead of propagating.
            success = paletteEncoder.encode(data, os);
        } catch (IOException e) {
        }

        return success;
    }

    @Override
    public final boolean encode(Resource<Palette> data, OutputStream os) {
        return encodePalette(data, os);
    }
}
