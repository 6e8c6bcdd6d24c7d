package dhf.lib.base;

/**
 * 功能开关：各应用在 BaseApplication.newDhfSwitch() 里继承并改写需要的开关
 */
public class DhfSwitch {

    /** Boult 版本（海外 GPT 对话、隐藏会员标识） */
    public boolean isBoultApp() {
        return false;
    }

    /** 是否有 AI 音乐入口 */
    public boolean hasAiMusic() {
        return true;
    }

    /** 翻译不需要会员时长（默认需要） */
    public boolean noNeedVipTimeToUseTrans() {
        return false;
    }

    /** 非中文环境也用高德地图 */
    public boolean isAMapToUse() {
        return false;
    }
}
