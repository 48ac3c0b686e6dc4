/*
 * A single static check that scans the device's regular codecs for an audio decoder.
 */
package androidx;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/** Which player the device can run. */
public final class PlayerSupport {
    /**
     * ExoPlayer decodes through MediaCodec, so it runs where the device lists an audio decoder;
     * elsewhere the platform MediaPlayer plays.
     */
    public static boolean supportsExoPlayer(Context context) {
        // REGULAR_CODECS lists the codecs meant for normal playback; this constructor and
        // getCodecInfos need API 21.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                for (String type : info.getSupportedTypes()) {
                    // The first decoder with any audio MIME type ends the scan with true; a device
                    // with none gives false.
                    if (type.startsWith("audio/")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
