/*
 * Glide encoder that wraps the Palette in SerializablePalette and writes it with Java object
 * serialization, reporting success as a boolean.
 */
package com.mivorio.dev337735.app660536;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements ResourceEncoder<Palette> {

    private static boolean serialize(Resource<Palette> data, OutputStream os) {
        SerializablePalette sPalette = new SerializablePalette(data.get());

        boolean success = false;
        ObjectOutputStream objectStream;
        try {
            objectStream = new ObjectOutputStream(os);
            objectStream.writeObject(sPalette);
            // ObjectOutputStream buffers internally, so flushing pushes the bytes into os; the
            // stream is not closed, leaving os open for the caller.
            objectStream.flush();
            success = true;
        } catch (IOException e) {
        }
        return success;
    }

    @Override
    public final String getId() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Resource<Palette> data, OutputStream os) {
        return serialize(data, os);
    }
}
