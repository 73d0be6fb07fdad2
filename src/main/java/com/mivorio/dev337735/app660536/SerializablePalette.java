/*
 * Carries a Palette through Java serialization: the Palette itself is transient, and writeObject
 * stores its swatches and the keys of its targets, which readObject turns back into a Palette
 * through Palette.Builder. Targets are matched by a string built from their parameters and looked
 * up in SWATCH_KEYS, which lists the six standard Palette targets and the eight PaletteFilters
 * targets. After the default fields the stream holds the swatch count, then rgb and population per
 * swatch, then the target count, then one UTF key per target.
 */
package com.mivorio.dev337735.app660536;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SerializablePalette implements Serializable {

    transient Palette palette;

    /**
     * Keyed by parameters, not identity; two targets with the same parameters share one key and
     * the later put wins.
     */
    private static final Map<String, Target> SWATCH_KEYS = new HashMap<>();
    static {
        SWATCH_KEYS.put(swatchKey(Target.VIBRANT), Target.VIBRANT);
        SWATCH_KEYS.put(swatchKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        SWATCH_KEYS.put(swatchKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        SWATCH_KEYS.put(swatchKey(Target.MUTED), Target.MUTED);
        SWATCH_KEYS.put(swatchKey(Target.DARK_MUTED), Target.DARK_MUTED);
        SWATCH_KEYS.put(swatchKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);

        SWATCH_KEYS.put(swatchKey(PaletteFilters.FILTER_A), PaletteFilters.FILTER_A);
        SWATCH_KEYS.put(swatchKey(PaletteFilters.FILTER_B), PaletteFilters.FILTER_B);
        SWATCH_KEYS.put(swatchKey(PaletteFilters.FILTER_C), PaletteFilters.FILTER_C);
        SWATCH_KEYS.put(swatchKey(PaletteFilters.FILTER_D), PaletteFilters.FILTER_D);
        SWATCH_KEYS.put(swatchKey(PaletteFilters.FILTER_E), PaletteFilters.FILTER_E);
        SWATCH_KEYS.put(swatchKey(PaletteFilters.FILTER_F), PaletteFilters.FILTER_F);
        SWATCH_KEYS.put(swatchKey(PaletteFilters.FILTER_G), PaletteFilters.FILTER_G);
        SWATCH_KEYS.put(swatchKey(PaletteFilters.FILTER_H), PaletteFilters.FILTER_H);
    }

    public SerializablePalette(Palette palette) {
        this.palette = palette;
    }

    /**
     * Writes each swatch's colour and population, then the key of each of the palette's targets.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Writes no fields, since palette is transient, but keeps the default section that
        // defaultReadObject reads back.
        out.defaultWriteObject();
        List<Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (Target target : targets) {
            out.writeUTF(swatchKey(target));
        }
    }

    /**
     * Builds the palette again from the swatches, for the same targets in the same order, so each
     * target gets the same swatch.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        List<Palette.Swatch> swatches = new ArrayList<>();
        for (int i = in.readInt(); i > 0; i--) {
            // rgb is read on its own line before population, matching the order writeObject wrote
            // them.
            int rgb = in.readInt();
            swatches.add(new Palette.Swatch(rgb, in.readInt()));
        }
        // clearTargets removes the builder's default targets, so only the targets read from the
        // stream are used.
        Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
        for (int i = in.readInt(); i > 0; i--) {
            String key = in.readUTF();
            Target target = SWATCH_KEYS.get(key);
            // A target missing from SWATCH_KEYS can be written but not read back, so reading it
            // fails here.
            if (target == null) {
                throw new InvalidObjectException("Unknown palette target " + key);
            }
            builder.addTarget(target);
        }
        palette = builder.generate();
    }

    /**
     * Format: isExclusive, then population weight, lightness weight, min, target and max
     * lightness, saturation weight and min, target and max saturation, joined by underscores.
     */
    private static String swatchKey(Target swatch) {
        StringBuilder sb = new StringBuilder();
        sb.append(swatch.isExclusive());
        sb.append("_").append(swatch.getPopulationWeight());
        sb.append("_").append(swatch.getLightnessWeight());
        sb.append("_").append(swatch.getMinimumLightness());
        sb.append("_").append(swatch.getTargetLightness());
        sb.append("_").append(swatch.getMaximumLightness());
        sb.append("_").append(swatch.getSaturationWeight());
        sb.append("_").append(swatch.getMinimumSaturation());
        sb.append("_").append(swatch.getTargetSaturation());
        sb.append("_").append(swatch.getMaximumSaturation());
        return sb.toString();
    }

}
