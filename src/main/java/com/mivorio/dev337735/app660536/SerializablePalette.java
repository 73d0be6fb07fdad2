package com.mivorio.dev337735.app660536;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class SerializablePalette implements Serializable {

    android.support.v7.d.b palette;

    /**
     * Built once when the class loads. Two entries with equal keys keep only the one put last.
     */
    private static final Map<String, android.support.v7.d.c> SWATCH_KEYS = new HashMap<>();
    static {
        SWATCH_KEYS.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        SWATCH_KEYS.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        SWATCH_KEYS.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        SWATCH_KEYS.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        SWATCH_KEYS.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        SWATCH_KEYS.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);

        // Filter entries go in after the standard ones, so a filter whose key collides with a
        // standard entry replaces it.
        SWATCH_KEYS.put(swatchKey(PaletteFilters.FILTER_A), PaletteFilters.FILTER_A);
        SWATCH_KEYS.put(swatchKey(PaletteFilters.FILTER_B), PaletteFilters.FILTER_B);
        SWATCH_KEYS.put(swatchKey(PaletteFilters.FILTER_C), PaletteFilters.FILTER_C);
        SWATCH_KEYS.put(swatchKey(PaletteFilters.FILTER_D), PaletteFilters.FILTER_D);
        SWATCH_KEYS.put(swatchKey(PaletteFilters.FILTER_E), PaletteFilters.FILTER_E);
        SWATCH_KEYS.put(swatchKey(PaletteFilters.FILTER_F), PaletteFilters.FILTER_F);
        SWATCH_KEYS.put(swatchKey(PaletteFilters.FILTER_G), PaletteFilters.FILTER_G);
        SWATCH_KEYS.put(swatchKey(PaletteFilters.FILTER_H), PaletteFilters.FILTER_H);
    }

    public SerializablePalette(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    /**
     * Fields are joined with "_" in this fixed order. Changing the order or the fields changes
     * every key.
     */
    private static String swatchKey(android.support.v7.d.c swatch) {
        StringBuilder sb = new StringBuilder();
        sb.append(swatch.j);
        sb.append("_").append(swatch.i[2]);
        sb.append("_").append(swatch.i[1]);
        sb.append("_").append(swatch.h[0]);
        sb.append("_").append(swatch.h[1]);
        sb.append("_").append(swatch.h[2]);
        sb.append("_").append(swatch.i[0]);
        sb.append("_").append(swatch.g[0]);
        sb.append("_").append(swatch.g[1]);
        sb.append("_").append(swatch.g[2]);
        return sb.toString();
    }

}
