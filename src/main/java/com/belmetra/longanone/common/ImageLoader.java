/*
 * Begins a Glide load of a URL tied to the given context.
 */
package com.belmetra.longanone.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Starts an image request; callers add placeholder, error and caching options and the target.
 */
public class ImageLoader {

    public static RequestBuilder<Drawable> load(Context context, String url) {
        // Glide.with(context) ties the request to that context's lifecycle.
        return Glide.with(context).load(url);
    }
}
