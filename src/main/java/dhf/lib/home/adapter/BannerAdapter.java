/*
 * Binds banner pages whose image comes either from an https URL or from a bundled drawable name.
 * Both paths run the same Glide pipeline: center crop, corners rounded by 8 dp, a 500 ms
 * cross-fade, and disk caching of the fetched source data. Requests use the application context,
 * so they are not tied to an activity's lifecycle.
 */
package dhf.lib.home.adapter;

import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.bean.BannerBean;
import dhf.lib.base.utils.ConvertUtils;
import dhf.lib.home.R;

public class BannerAdapter extends BaseBannerAdapter<BannerBean> {


    @Override
    protected void bindData(BaseViewHolder<BannerBean> holder, BannerBean data, int position, int pageSize) {
        final ImageView ivBanner = holder.findViewById(R.id.iv_banner);
        String imageUrl = data.getImageUrl();

        // Only https passes this test, so an http URL falls to the drawable branch and is looked
        // up as a resource name.
        if (URLUtil.isHttpsUrl(imageUrl)) {
            Glide.with(BaseApplication.getInstance())
                    .load(data.getImageUrl())
                    .apply(new RequestOptions().transform(
                            new CenterCrop(),
                            new RoundedCorners(ConvertUtils.dp2px(8.0F))
                    ))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(ivBanner);
        } else {
            // Non-https values are treated as the name of a bundled drawable
            int resId = BaseApplication.getInstance().getResources().getIdentifier(imageUrl, "drawable", BaseApplication.getInstance().getPackageName());
            // getIdentifier returns 0 when no drawable with that name exists in the app package,
            // and that 0 is what gets loaded.
            Glide.with(BaseApplication.getInstance())
                    .load(resId)
                    .apply(new RequestOptions().transform(
                            new CenterCrop(),
                            new RoundedCorners(ConvertUtils.dp2px(8.0F))
                    ))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(ivBanner);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // Pages inflate this layout, which must contain iv_banner for bindData to find.
        return R.layout.item_banner_home;
    }
}
