/*
 * Fits a photo inside the view through its image matrix. The matrix is recomputed on each new
 * bitmap and after every layout.
 */
package com.mivorio.dev337735.app660536;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a photo whole, scaled to fit the view and centred.
 */
public class PhotoPagerImageView extends ImageView {
    private RotatedBitmap photo;

    public PhotoPagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the MATRIX scale type makes ImageView draw with the matrix that fitToView sets.
        setScaleType(ScaleType.MATRIX);
    }

    public void setImageBitmapReset(Bitmap bitmap) {
        photo = new RotatedBitmap(bitmap, 0);
        setImageBitmap(bitmap);
        fitToView();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitToView();
    }

    private void fitToView() {
        if (photo == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // E.g. a 480 x 640 photo in a 720 x 1280 view: min(1.5, 2.0) gives 1.5, so it is drawn 720
        // x 960, centred.
        float scale = Math.min((float) getWidth() / photo.rotatedWidth, (float) getHeight() / photo.rotatedHeight);
        Matrix matrix = new Matrix();
        // Centring on the origin first makes rotation and scaling act about the photo's middle
        // before it moves to the view's centre.
        matrix.postTranslate(-photo.width / 2f, -photo.height / 2f);
        matrix.postRotate(photo.getRotation());
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
    }
}
