/*
 * At process start, reads the whole raw radios resource, decodes it as UTF-8 and parses it into
 * AppConfig.data.
 */
package androidx;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import rdr.virtues.ag.appradio.pro.R;

/**
 * The application: loads the station config into AppConfig.data once, before any screen or the
 * service starts.
 */
public final class RadioApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try (InputStream in = getResources().openRawResource(R.raw.radios)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until end of stream; decoding only after every byte is in
            // keeps multi-byte characters whole across chunk edges.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            AppConfig.data = RadioConfig.parse(out.toString("UTF-8"));
        } catch (Exception e) {
            // Any read or parse failure stops startup here rather than leaving AppConfig.data
            // unset.
            throw new IllegalStateException("Station config unreadable", e);
        }
    }
}
