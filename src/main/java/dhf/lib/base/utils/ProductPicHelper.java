/*
 * Singleton that pre-downloads the current device's product image into Glide's cache and reports
 * the fixed page size for paged requests.
 */
package dhf.lib.base.utils;

import android.text.TextUtils;

import com.bumptech.glide.Glide;

import dhf.lib.base.BaseApplication;

/**
 * 产品（耳机、充电仓）图片：预先下载到图片缓存，离线时也能显示；也给出分页列表的每页条数
 */
public class ProductPicHelper {
    /** 分页接口每页最多条数 */
    private static final int MAX_ITEM_SINGLE_PAGE = 20;
    private static final ProductPicHelper INSTANCE = new ProductPicHelper();

    private ProductPicHelper() {
    }

    public static ProductPicHelper getInstance() {
        return INSTANCE;
    }

    public int getMaxItemSinglePage() {
        return MAX_ITEM_SINGLE_PAGE;
    }

    /** 下载已知的产品图（当前设备的图）到缓存；会阻塞，须在后台线程调用 */
    public void getAllProductPic() {
        String url = CacheUtil.getDeviceImg();
        if (TextUtils.isEmpty(url)) {
            // No stored image URL means nothing to fetch.
            return;
        }
        try {
            // get() blocks until the file is in Glide's disk cache. Failures are only logged as
            // warnings and never rethrown.
            Glide.with(BaseApplication.getInstance()).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            KLog.w("ProductPicHelper", "getAllProductPic " + e.getMessage());
        }
    }
}
