package com.mivorio.dev337735.app660536;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.f.b.a {

    PaletteCallback callback;

    private final int width;
    private final int height;

    /**
     * Both dimensions start at Integer.MIN_VALUE, so the check in a(f) always sees the same fixed
     * values.
     */
    public PaletteTarget(PaletteCallback callback) {
        this.callback = callback;
        // Target#SIZE_ORIGINAL
        width = Integer.MIN_VALUE;
        height = Integer.MIN_VALUE;
    }

    @Override
    public final void a(Drawable result) {
        // nothing to do
        super.a(result);
    }

    @Override
    public final void a(com.bumptech.glide.f.b.f cb) {
        // Throws unless both values are positive or equal the original-size marker.
        if (!com.bumptech.glide.h.h.a(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
        cb.a(width, height);
    }

    @Override
    public final void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override
    public final void a(Object resource, com.bumptech.glide.f.a.c transition) {
        // Casts without checking, so a resource of another type throws ClassCastException.
        android.support.v7.d.b resourcePalette = (android.support.v7.d.b) resource;

        // A null callback drops the result without error.
        if (callback != null) {
            callback.onPaletteReady(resourcePalette);
        }
    }
}
