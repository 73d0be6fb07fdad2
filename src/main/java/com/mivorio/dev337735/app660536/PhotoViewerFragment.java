/*
 * Builds one viewer page from its arguments and keeps its caption flag across re-creation.
 * newInstance stores the asset, title, caption and flag in the arguments and sets the shared cache
 * on the instance. onCreate restores the flag and the cache, and onCreateView fills the views and
 * asks the cache for the photo.
 */
package com.mivorio.dev337735.app660536;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of the viewer: the photo, with its title and caption in a panel at the bottom.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_ASSET = "asset";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

    private ImageCache cache;
    private SlidingPanel panel;
    private boolean captionsVisible;

    public static PhotoViewerFragment newInstance(String asset, String title, String caption,
                                                  boolean captionsVisible, ImageCache cache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ASSET, asset);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // The cache lives only in this field, not in the Bundle, so a fragment that Android
        // re-creates finds it null.
        fragment.cache = cache;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins, so a toggle made after creation survives re-creation; with neither key
        // set, captions default to shown.
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        captionsVisible = state.getBoolean(ARG_CAPTIONS_VISIBLE, true);
        if (cache == null) {
            // Re-created by Android from saved state
            cache = ImageCache.getInstance(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.photo_viewer_page, container, false);
        Bundle args = getArguments();
        String asset = args.getString(ARG_ASSET);

        ((TextView) page.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) page.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        panel = (SlidingPanel) page.findViewById(R.id.caption_panel);
        panel.setBackgroundDrawable(GradientDrawableCache.getGradientDrawable());
        // Passing false applies the state without animating it on first display.
        panel.setPanelShown(captionsVisible, false);

        PhotoPagerImageView photo = (PhotoPagerImageView) page.findViewById(R.id.photo);
        registerForContextMenu(photo);
        // The asset path goes into the tag before loading. load calls no callback on a cache hit,
        // so that case sets the bitmap here and clears the tag itself.
        photo.setTag(asset);
        BitmapDrawable drawable = cache.load(asset, new PhotoPagerBitmapCallback(photo, asset));
        if (drawable != null) {
            photo.setImageBitmapReset(drawable.getBitmap());
            photo.setTag(null);
        }
        return page;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the argument's key, so onCreate reads either source with one key.
        outState.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
    }

    public void setCaptionsVisible(boolean visible, boolean animate) {
        captionsVisible = visible;
        // Before onCreateView only the flag changes, and onCreateView then applies it.
        if (panel != null) {
            panel.setPanelShown(visible, animate);
        }
    }
}
