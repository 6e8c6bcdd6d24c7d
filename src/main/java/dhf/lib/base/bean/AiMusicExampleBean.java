/*
 * Holds one sample prompt text, read-only after deserialization.
 */
package dhf.lib.base.bean;

/**
 * 一句话创作示例。
 */
public class AiMusicExampleBean {
    private String example;

    public String getExample() {
        return example;
    }
}
