/*
 * Glide target that loads at the original size and hands the decoded Palette to a PaletteCallback;
 * it shows no drawables, and clear and failure events go only to BaseTarget.
 */
package com.mivorio.dev337735.app660536;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget {

    /**
     * Package-visible and not final, so code in the package can replace it; when null, a loaded
     * palette is dropped.
     */
    PaletteCallback callback;

    private final int width;
    private final int height;

    /**
     * Both dimensions are SIZE_ORIGINAL, so the check in getSize always sees the same fixed values.
     */
    public PaletteTarget(PaletteCallback callback) {
        this.callback = callback;
        width = SIZE_ORIGINAL;
        height = SIZE_ORIGINAL;
    }

    @Override
    public final void onLoadCleared(Drawable result) {
        // nothing to do
        super.onLoadCleared(result);
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // The size callback is answered synchronously inside getSize.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
        cb.onSizeReady(width, height);
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation transition) {
        // The resource must be a Palette, as the palette decoders produce; anything else fails
        // here with a ClassCastException.
        Palette resourcePalette = (Palette) resource;

        if (callback != null) {
            callback.onPaletteReady(resourcePalette);
        }
    }
}
