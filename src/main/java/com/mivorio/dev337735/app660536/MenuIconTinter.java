/*
 * Tints a menu item's icon in place; a null item or an item without an icon is left untouched.
 */
package com.mivorio.dev337735.app660536;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {

    public static void tintIcon(MenuItem item, int color) {
        if (item != null) {
            Drawable drawable = item.getIcon();
            if (drawable != null) {
                Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                // mutate gives the wrapped drawable its own state, so the tint does not spread to
                // other users of the same icon.
                DrawableCompat.setTint(wrappedDrawable.mutate(), color);
                item.setIcon(wrappedDrawable);
            }
        }
    }

}
