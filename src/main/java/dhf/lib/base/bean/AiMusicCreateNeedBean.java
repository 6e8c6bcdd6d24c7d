package dhf.lib.base.bean;

/**
 * 生成音乐的请求：一句话模式（prompt）或自定义模式（音色、情绪、曲风与歌名 title）。
 */
public class AiMusicCreateNeedBean {
    private String ak;
    private String secretKey;
    private String sn;
    private String prompt;
    private String musicPrice;
    private boolean custom;
    private String voice;
    private String mood;
    private String genre;
    private String title;

    public AiMusicCreateNeedBean() {
    }

    /** 一句话生成 */
    public AiMusicCreateNeedBean(String prompt, String musicPrice) {
        this.prompt = prompt;
        this.musicPrice = musicPrice;
    }

    /** 自定义生成 */
    public AiMusicCreateNeedBean(String voice, String mood, String genre, String title) {
        this.custom = true;
        this.voice = voice;
        this.mood = mood;
        this.genre = genre;
        this.title = title;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
