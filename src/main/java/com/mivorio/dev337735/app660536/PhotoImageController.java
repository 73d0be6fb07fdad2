/*
 * Asks PhotoViewPager to mark one ImageView, held weakly, as shown or hidden; both calls do
 * nothing while no view is set, after the view has been collected, or while pager is null.
 */
package com.mivorio.dev337735.app660536;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PhotoImageController {

    private WeakReference<ImageView> imageViewRef = null;
    PhotoViewPager pager = null;

    public PhotoImageController(PhotoViewPager pager) {
        this.pager = pager;
        // Starts with a reference to null, so imageViewRef is non-null from here on and
        // currentImage returns null until a view is set.
        setImageView(null);
    }

    private ImageView currentImage() {
        return imageViewRef != null ? imageViewRef.get() : null;
    }

    public final void showImage() {
        ImageView view = currentImage();
        if (view != null && pager != null) {
            pager.setImageShown(view, true);
        }
    }

    public final void setImageView(ImageView imageView) {
        imageViewRef = new WeakReference<ImageView>(imageView);
    }

    public final void hideImage() {
        ImageView v = currentImage();
        if (v != null && pager != null) {
            pager.setImageShown(v, false);
        }
    }
}
