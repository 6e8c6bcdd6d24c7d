/*
 * Builds the request body for music generation. The two constructors set up one-sentence mode or
 * custom mode, and the credentials are attached afterwards through the three setters.
 */
package dhf.lib.base.bean;

/**
 * 生成音乐的请求：一句话模式（prompt 与音色）或自定义模式（音色、情绪、曲风与歌词 prompt）。
 */
public class AiMusicCreateNeedBean {
    private String ak;
    private String secretKey;
    private String sn;
    private String prompt;
    private boolean custom;
    private String voice;
    private String mood;
    private String genre;
    private String title;

    public AiMusicCreateNeedBean() {
    }

    /** 一句话生成：一句描述与音色（对话框交回的 voiceType） */
    public AiMusicCreateNeedBean(String prompt, String voice) {
        // Leaves custom false and mood, genre and title null.
        this.prompt = prompt;
        this.voice = voice;
    }

    /** 自定义生成：歌词（自定义描述）作为 prompt，歌名由服务端按歌词生成 */
    public AiMusicCreateNeedBean(String voice, String mood, String genre, String prompt) {
        // All four parameters are strings, so a call with the arguments in the wrong order still
        // compiles. title is left null on this path.
        this.custom = true;
        this.voice = voice;
        this.mood = mood;
        this.genre = genre;
        this.prompt = prompt;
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
