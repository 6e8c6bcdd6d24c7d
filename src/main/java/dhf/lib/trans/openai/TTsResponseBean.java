package dhf.lib.trans.openai;

/**
 * Answer of the text-to-speech request: code 200 carries the address of the synthesized audio.
 */
public class TTsResponseBean {
    private int code;
    private String voiceUrl;

    public int getCode() {
        return code;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }
}
