/*
 * Holds one carousel image URL, read-only after deserialization.
 */
package dhf.lib.base.bean;

/**
 * 轮播图。
 */
public class BannerBean {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
