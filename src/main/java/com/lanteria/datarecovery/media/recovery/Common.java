/*
 * Static helpers for media files: type checks taken from the file name, a video's length, and
 * sharing a file with other apps through a chooser.
 */
package com.lanteria.datarecovery.media.recovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.lanteria.datarecovery.media.recovery.utilts.Utils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

public class Common {
    public static boolean isImageFile(String path) {
        // The guess comes from the name's extension only, not the file's contents, so "a.jpg"
        // gives "image/jpeg" and true, while a name with an unknown extension gives null and
        // false.
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideoFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * The length as Utils.convertDuration gives it. Throws where the file holds no duration.
     */
    public static String getDuration(File file) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            return Utils.convertDuration(Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        } finally {
            // Released in finally, so the retriever is freed even when setDataSource or the parse
            // throws.
            retriever.release();
        }
    }

    public static void shareImageFile(String path, Activity activity) {
        // The chooser title is the fixed text "share", not a string resource.
        share(activity, path, "image/*", "share");
    }

    public static void shareVideoFile(Context context, String path, String title) {
        share(context, path, "video/*", title);
    }

    /**
     * Sends the file through a chooser, as a content Uri of the app's FileProvider.
     */
    private static void share(Context context, String path, String type, String title) {
        // The authority is the package name plus ".provider" and must match the FileProvider in
        // the manifest; FileProvider throws IllegalArgumentException for a path outside its
        // configured roots.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app open the content Uri without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
