/*
 * Image-cache callback that shows a loaded drawable in an ImageView only if the view still exists
 * and its tag still equals expectedTag, ignoring case, so a view reused for another image is not
 * overwritten.
 */
package com.mivorio.dev337735.app660536;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class TagCheckedBitmapCallback implements ImageCache.Callback {

    private final SoftReference<ImageView> imageViewRef;

    private final String expectedTag;

    public TagCheckedBitmapCallback(ImageView imageView, String expectedTag) {
        this.imageViewRef = new SoftReference<>(imageView);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable result) {

        ImageView imageView = imageViewRef.get();
        if (imageView != null) {

            // ensure that the image view still wants the image
            Object tag = imageView.getTag();
            if (!(tag instanceof String) || !((String) tag).equalsIgnoreCase(expectedTag)) {
                return;
            }

            // show the image
            imageView.setImageDrawable(result);
            // With the tag cleared, a later callback for the same tag fails the check above.
            imageView.setTag(null);
        }
    }

}
