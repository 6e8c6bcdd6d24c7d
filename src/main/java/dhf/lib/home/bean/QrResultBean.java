package dhf.lib.home.bean;

import java.io.Serializable;

/**
 * 扫充电仓二维码的结果。type：0 赠送会员的充电仓，2 AI 设备，-2 已绑定过（imageUrl 为设备图），
 * 其他为会员卡类型；tourist 表示游客须先登录；aiDevice 表示扫的是 AI 设备。
 */
public class QrResultBean implements Serializable {
    private int type;
    private String imageUrl;
    private boolean tourist;
    private boolean aiDevice;

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isTourist() {
        return tourist;
    }

    public boolean isAiDevice() {
        return aiDevice;
    }
}
