/*
 * Holds one wallpaper entry, a display name plus an image address, with getters only and no
 * behaviour.
 */
package dhf.lib.base.bean;

/**
 * D40 壁纸：名称与图片地址。
 */
public class WallpaperBean {
    private String imageName;
    private String imageUrl;

    public String getImageName() {
        return imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
