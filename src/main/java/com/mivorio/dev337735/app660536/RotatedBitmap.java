/*
 * Pairs a bitmap with a rotation in degrees and keeps the size of the rotated bitmap's bounding
 * box, recomputed whenever a non-null bitmap is set.
 */
package com.mivorio.dev337735.app660536;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {

    Bitmap bitmap;
    int width;
    int height;
    int rotatedWidth;
    int rotatedHeight;
    int rotation;

    public RotatedBitmap(Bitmap bitmap, int rotation) {
        // Java's % keeps the sign, so 450 becomes 90 and -90 stays -90.
        this.rotation = rotation % 360;
        setBitmap(bitmap);
    }

    public final int getRotation() {
        return rotation % 360;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (this.bitmap != null) {
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
            updateBounds();
        }
    }

    final void updateBounds() {
        Matrix m = new Matrix();
        m.preTranslate(-width/2, -height/2);
        m.postRotate(rotation);
        m.postTranslate(width/2, width/2);

        RectF rc = new RectF(0, 0, width, height);
        // mapRect yields the bounding box of the rotated rectangle: a 100x50 bitmap at 90 degrees
        // gives rotatedWidth 50 and rotatedHeight 100.
        m.mapRect(rc);

        rotatedWidth = (int)rc.width();
        rotatedHeight = (int)rc.height();
    }

}
