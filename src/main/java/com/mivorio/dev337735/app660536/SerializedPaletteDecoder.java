/*
 * Glide decoder that reads one SerializablePalette object from the stream, the format
 * SerializedPaletteEncoder writes, and returns its rebuilt Palette; width and height are ignored.
 */
package com.mivorio.dev337735.app660536;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements ResourceDecoder<InputStream, Palette> {

    private static Resource<Palette> deserialize(InputStream source) throws IOException {

        try {
            ObjectInputStream ois = new ObjectInputStream(source);
            SerializablePalette sPalette = (SerializablePalette)ois.readObject();
            return new SimpleResource<Palette> (sPalette.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
        return deserialize(source);
    }

    @Override
    public final String getId() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
