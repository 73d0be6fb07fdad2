package com.mivorio.dev337735.app660536;

/**
 * Called by PaletteTarget with the decoded resource whenever a callback is set.
 */
public interface PaletteCallback {
    public void onPaletteReady(android.support.v7.graphics.Palette palette);
}
