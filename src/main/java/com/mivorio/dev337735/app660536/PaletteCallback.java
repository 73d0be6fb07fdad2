/*
 * Receives the Palette that PaletteTarget delivers once a load finishes.
 */
package com.mivorio.dev337735.app660536;

import android.support.v7.graphics.Palette;

public interface PaletteCallback {
    public void onPaletteReady(Palette palette);
}
