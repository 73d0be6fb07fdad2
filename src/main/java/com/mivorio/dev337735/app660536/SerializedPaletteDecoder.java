package com.mivorio.dev337735.app660536;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements ResourceDecoder<InputStream, android.support.v7.graphics.Palette> {

    /**
     * Reads exactly one object and leaves the stream open.
     */
    private static com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> deserialize(InputStream source) throws IOException {

        try {
            ObjectInputStream ois = new ObjectInputStream(source);
            SerializablePalette sPalette = (SerializablePalette)ois.readObject();
            return new SimpleResource<android.support.v7.graphics.Palette> (sPalette.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decode(InputStream source, int width, int height) throws IOException {
        return deserialize(source);
    }

    @Override
    public final String getId() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
