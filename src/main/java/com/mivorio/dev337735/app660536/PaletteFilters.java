/*
 * Builds eight palette targets that share one weighting and differ only in their saturation and
 * lightness windows, each on a 0 to 1 scale.
 */
package com.mivorio.dev337735.app660536;

import android.support.v7.graphics.Target;

/**
 * The palette targets that PaletteStreamDecoder asks for. Each weight set sums to exactly 1, so
 * Palette's normalising leaves the targets, and so their SerializablePalette keys, unchanged.
 */
final class PaletteFilters {
    /**
     * A to C take saturation 0.55 to 1 and step lightness through middle, dark and light; D to F
     * repeat those lightness windows at saturation 0 to 0.4.
     */
    static final Target FILTER_A = filter(0.55f, 0.74f, 1f, 0.3f, 0.5f, 0.7f);
    static final Target FILTER_B = filter(0.55f, 0.74f, 1f, 0.05f, 0.26f, 0.45f);
    static final Target FILTER_C = filter(0.55f, 0.74f, 1f, 0.55f, 0.74f, 1f);
    static final Target FILTER_D = filter(0f, 0.3f, 0.4f, 0.3f, 0.5f, 0.7f);
    static final Target FILTER_E = filter(0f, 0.3f, 0.4f, 0.05f, 0.26f, 0.45f);
    static final Target FILTER_F = filter(0f, 0.3f, 0.4f, 0.55f, 0.74f, 1f);
    /**
     * G sits between them in saturation with a wide lightness window; H takes near-grey colours of
     * any lightness.
     */
    static final Target FILTER_G = filter(0.35f, 0.5f, 0.6f, 0.2f, 0.5f, 0.8f);
    static final Target FILTER_H = filter(0f, 0.05f, 0.15f, 0f, 0.5f, 1f);

    private static Target filter(float minSaturation, float targetSaturation, float maxSaturation,
                                 float minLightness, float targetLightness, float maxLightness) {
        // Lightness counts twice as much as saturation or population in each swatch's score.
        return new Target.Builder()
                .setMinimumSaturation(minSaturation)
                .setTargetSaturation(targetSaturation)
                .setMaximumSaturation(maxSaturation)
                .setMinimumLightness(minLightness)
                .setTargetLightness(targetLightness)
                .setMaximumLightness(maxLightness)
                .setSaturationWeight(0.25f)
                .setLightnessWeight(0.5f)
                .setPopulationWeight(0.25f)
                .build();
    }
}
