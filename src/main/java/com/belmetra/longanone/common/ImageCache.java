/*
 * Downloads queued image URLs into a cache directory and maps each URL to its local file. queue
 * adds URLs to an ordered set, flush downloads them all and empties the set, and getCachedPath
 * reads the result. All three are synchronized on the instance, so a queue or a lookup waits while
 * a flush runs.
 */
package com.belmetra.longanone.common;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps local copies of remote images, for the Android TV home screen and search cards, which
 * show a file rather than the URL. URLs are queued and then fetched together by flush, which
 * blocks, so it runs off the main thread.
 */
public class ImageCache {
    private final File dir;
    /**
     * A LinkedHashSet, so a URL queued twice is fetched once, and URLs are fetched in the order
     * they were first queued.
     */
    private final Set<String> queue = new LinkedHashSet<>();
    private boolean caching = true;

    public ImageCache(Context context) {
        dir = new File(context.getCacheDir(), "image_cache");
    }

    /**
     * A URI of a bundled drawable, used where an image is missing.
     */
    public static String defaultImageUrl(Context context, int drawableRes) {
        return ThemeUtil.getIconUri(context, drawableRes);
    }

    /**
     * With caching on, an image fetched before is used again; with it off, flush fetches every
     * queued image anew.
     */
    public synchronized void setCaching(boolean caching) {
        this.caching = caching;
    }

    public synchronized void queue(String url) {
        queue.add(url);
    }

    /**
     * Fetches the queued images and empties the queue. An image that cannot be fetched is left
     * out, so getCachedPath gives null for it.
     */
    public synchronized void flush() {
        dir.mkdirs();
        for (String url : queue) {
            File file = fileOf(url);
            if (caching && file.exists()) {
                continue;
            }
            // The download goes to a .part file that is renamed only when complete, so a failed or
            // half-read download never shows up as the cached file.
            File part = new File(dir, file.getName() + ".part");
            try {
                URLConnection connection = new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                // If the rename fails, the part file is removed and the image counts as missing.
                if (!part.renameTo(file)) {
                    part.delete();
                }
            } catch (IOException e) {
                part.delete();
            }
        }
        queue.clear();
    }

    /**
     * The file URI of the local copy, or null when there is none.
     */
    public synchronized String getCachedPath(String url) {
        File file = fileOf(url);
        return file.exists() ? Uri.fromFile(file).toString() : null;
    }

    private File fileOf(String url) {
        // The name is the hex hash of the URL, an underscore and the URL's length; a 30-character
        // URL whose hash is 255 is stored as ff_30.
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }
}
