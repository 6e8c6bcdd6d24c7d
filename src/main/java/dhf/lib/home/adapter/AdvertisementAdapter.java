/*
 * Supplies banner pages for advertisements. Each page inflates the banner item layout and loads
 * the ad image, picked by the app language, into its ImageView through the shared Glide helper at
 * immediate priority.
 */
package dhf.lib.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import dhf.lib.base.bean.AdvertisementBean;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.home.R;

public class AdvertisementAdapter extends BaseBannerAdapter<AdvertisementBean> {
    /**
     * Context handed to the image loader on every bind and kept for the adapter's lifetime.
     */
    Context context;

    public AdvertisementAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder<AdvertisementBean> holder, AdvertisementBean data, int position, int pageSize) {
        final ImageView ivBanner = holder.findViewById(R.id.banner_image);
        GlideUtils.loadPriority(context,data.getImageUrlByAppLanguage(), ivBanner, Priority.IMMEDIATE);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_banner;
    }
}
