/*
 * Helpers shared by the tests. grantStorage runs before any test that touches storage, put adds a
 * MediaStore row backed by real file bytes, open starts the activity an intent names, and waitFor
 * polls until background work shows its result.
 */
package com.lanteria.datarecovery.media.recovery;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Puts media in as a camera app would, and waits for the app's background work.
 */
public class Media {
    /**
     * Grants the storage permission, and has FileProvider forget the storage of an earlier test,
     * which it keeps in a static cache.
     */
    public static void grantStorage() throws ReflectiveOperationException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // sCache is a private static field, so it is made accessible and then read with a null
        // instance.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Fills the columns the scans read. DATE_MODIFIED is a fixed number of seconds, which ScanTest
     * expects back as 1_700_000_000_000 milliseconds. durationMillis lands in DURATION, where
     * 83_000 becomes "01:23".
     */
    public static Uri put(Uri collection, String relativePath, String name, byte[] bytes, long durationMillis) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        values.put(MediaStore.MediaColumns.SIZE, bytes.length);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, 1_700_000_000L);
        values.put(MediaStore.MediaColumns.DURATION, durationMillis);
        Uri uri = resolver.insert(collection, values);
        // The bytes are written through the returned uri so the file has content that restored
        // copies can be checked against.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(bytes);
        }
        return uri;
    }

    /**
     * Starts the activity that an intent names, as the system would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked, so the caller's type must match the class the intent names, or a
        // ClassCastException follows at the call site.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 300 rounds of 50 ms, about 15 seconds. Idling the main looper each round runs
        // results posted from background threads.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final check fails the test on timeout instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }
}
