/*
 * Static wrapper around the WeChat OpenSDK. initWx creates and registers the shared IWXAPI with
 * WX_APP_ID, and toShareMusicUrL builds a music message and sends it through that instance.
 * WX_APP_ID has to be set before initWx, and initWx has to run before sharing because sendReq uses
 * the static api. isIsInit reports whether initWx has run.
 */
package dhf.lib.common.weixin;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信开放平台：注册应用、分享音乐链接
 */
public class WxLoginUtil {
    /** 微信开放平台的 AppID，由打包配置给出 */
    public static String WX_APP_ID = "";
    private static IWXAPI api;

    public static boolean isIsInit() {
        return api != null;
    }

    public static void initWx(Context context) {
        // The application context is used so that the static api does not keep an Activity alive.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    /**
     * 分享音乐链接：shareType 0 发给好友，1 发到朋友圈
     */
    public static void toShareMusicUrL(Bitmap icon, int shareType, String title, String description, String url) {
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = url;
        WXMediaMessage msg = new WXMediaMessage(music);
        msg.title = title;
        msg.description = description;
        // The icon is scaled to 120×120 and compressed to JPEG at quality 85 to keep thumbData
        // small.
        Bitmap thumb = Bitmap.createScaledBitmap(icon, 120, 120, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        msg.thumbData = out.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes each request's transaction id different.
        req.transaction = "music" + System.currentTimeMillis();
        req.message = msg;
        // Any shareType other than 1, not only 0, goes to a chat session.
        req.scene = shareType == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
