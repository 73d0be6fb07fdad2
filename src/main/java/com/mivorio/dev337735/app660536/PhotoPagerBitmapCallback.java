/*
 * Image-cache callback that puts a loaded bitmap into a PhotoPagerImageView only if the view still
 * exists and its tag still equals expectedTag, ignoring case, so a view rebound to another image
 * keeps its new content.
 */
package com.mivorio.dev337735.app660536;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

public final class PhotoPagerBitmapCallback implements ImageCache.Callback {

    private final SoftReference<PhotoPagerImageView> imageViewRef;

    private final String expectedTag;

    public PhotoPagerBitmapCallback(PhotoPagerImageView imageView, String expectedTag) {
        this.imageViewRef = new SoftReference<>(imageView);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable result) {

        PhotoPagerImageView imageView = imageViewRef.get();
        if (imageView != null) {

            // ensure that the image view still wants the image
            Object tag = imageView.getTag();
            if (!(tag instanceof String) || !((String) tag).equalsIgnoreCase(expectedTag)) {
                return;
            }

            // Set the image into the image view
            imageView.setImageBitmapReset(result.getBitmap());
            // Clearing the tag makes any later callback for the same tag fail the check above.
            imageView.setTag(null);
        }
    }

}
