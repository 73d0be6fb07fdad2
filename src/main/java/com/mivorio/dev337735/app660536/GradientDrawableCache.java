/*
 * Builds, once, a rectangle drawable filled with a vertical gradient of one fixed colour whose
 * alpha rises from zero at the top to the colour's own alpha at the bottom, and keeps it in a
 * static LruCache under a fixed key. Every later call returns that same Drawable instance. The
 * gradient itself is made by a ShaderFactory whenever the drawable's bounds change, so it spans
 * the current height.
 */
package com.mivorio.dev337735.app660536;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientDrawableCache {


    /**
     * Holds at most 10 entries, but only the one key used in getGradientDrawable is ever stored,
     * since the cache is private.
     */
    private static final LruCache<Integer, Drawable> cache = new LruCache<>(10);


    public static Drawable getGradientDrawable() {

        final int cacheKey = -1526726204;
        final int color = -452984832;
        Drawable drawable = cache.get(cacheKey);

        if (drawable == null) {
            final int numColors = 12;

            PaintDrawable paintDrawable = new PaintDrawable();
            paintDrawable.setShape(new RectShape());

            final int colors[] = new int[numColors];
            final int baseRed = Color.red(color);
            final int baseGreen = Color.green(color);
            final int baseBlue = Color.blue(color);
            final int baseAlpha = Color.alpha(color);
            final float alphaFactor = 1f;
            final float easing = 3f;

            for (int i = 0; i < numColors; i++) {
                // Ease-in curve of i/11 cubed: i=0 gives 0, i=6 gives about 0.16 and i=11 gives 1,
                // so alpha stays low over most of the height; the clamps keep the value in 0..1.
                float input = i * 1f / (numColors - 1);
                input = (float) Math.pow(input, easing);
                input = Math.max(0f, input);
                input = Math.min(1f, input);
                int alpha = (int) (alphaFactor * baseAlpha * input);
                colors[i] = Color.argb(alpha, baseRed, baseGreen, baseBlue);
            }

            final float alignStart = 0f;
            final float alignEnd = 1f;

            drawable = paintDrawable;

            paintDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    float yTop = height * alignStart;
                    float yBot = height * alignEnd;
                    // Null positions spread the 12 colours evenly from yTop to yBot; CLAMP repeats
                    // the end colours outside that span.
                    return new LinearGradient(0, yTop, 0, yBot, colors, null, Shader.TileMode.CLAMP);
                }
            });

            cache.put(cacheKey, drawable);

        }

        return drawable;
    }

}
