/*
 * Reads a media duration in milliseconds in three ways: MediaMetadataRetriever on a Context and
 * Uri, MediaMetadataRetriever on a URL string with a custom User-Agent header, and a MediaPlayer
 * that is prepared synchronously. Each method catches every failure, returns 0 in that case and
 * releases its native object in a finally block. The String overload first turns a path into a Uri
 * by a type code.
 */
package dhf.lib.trans.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;

import dhf.lib.base.utils.KLog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class MediaDurationUtil {

    public static long getDurationInMilliseconds(Context context, Uri uri) {
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            // A missing duration key makes extractMetadata return null; parseLong then throws
            // NumberFormatException, which the catch turns into a 0 result.
            duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // release is declared to throw IOException, so it needs its own catch inside
                // finally.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return duration;
    }


    public static long getRingDuring(String mUri) {
        long duration;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (mUri != null) {
                // The headers go with the request when mUri is a network address.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent",
                        "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                mmr.setDataSource(mUri, headers);
            }
            duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));// 播放时长单位为毫秒
        } catch (Exception e) {
            e.printStackTrace();
            duration = 0;
        } finally {
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        KLog.w(String.format(" >> getRingDuring :: duration= %s", duration));
        return duration;
    }


    public static long getMediaDurationMilliseconds(Context context, Uri path) {
        MediaPlayer player = new MediaPlayer();
        long time = 0;
        try {
            player.setDataSource(context, path);
            // prepare blocks the calling thread until the source is ready, which for a network Uri
            // includes network I/O; getDuration can return -1 when no duration is available.
            player.prepare(); // must call prepare first
            time = player.getDuration(); // then duration is available
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        KLog.w(String.format(">> getMediaDurationMilliseconds >> duration:%s", time));
        return time;
    }


    public static long getMediaDurationMilliseconds(Context context, String url, int type) {
        Uri uri = generateUri(url, type);
        if (uri == null) {
            return 0;
        }
        return getMediaDurationMilliseconds(context, uri);
    }

    private static Uri generateUri(String url, int type) {
        Uri uri = null;
        switch (type) {
            case 1://资产文件
                try {
                    uri = Uri.parse("file:///android_asset/" + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2://SD Card file
                try {
                    uri = Uri.fromFile(new File(url));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3://Network address
                try {
                    uri = Uri.parse(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return uri;
    }
}
