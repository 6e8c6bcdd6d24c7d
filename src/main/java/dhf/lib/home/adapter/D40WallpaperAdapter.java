/*
 * Lists wallpapers, showing each one's name and a thumbnail loaded by Glide from its image URL.
 * Thumbnails load at immediate priority and cache the fetched data on disk. When loading fails,
 * they fall back to a default popup icon.
 */
package dhf.lib.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.bean.BarrageBean;
import dhf.lib.base.bean.WallpaperBean;
import dhf.lib.home.R;

public class D40WallpaperAdapter extends BaseQuickAdapter<WallpaperBean, BaseViewHolder> {

    private OnD40WallpaperListener onD40WallpaperListener;

    public D40WallpaperAdapter() {
        super(R.layout.item_d40_wallpaper);
    }

    /**
     * Callback type stored in onD40WallpaperListener, whose method receives a BarrageBean and a
     * checked flag.
     */
    public interface OnD40WallpaperListener {
        void onClick(BarrageBean barrageBean, boolean isCheck);
    }

    @Override
    protected void convert(BaseViewHolder helper, WallpaperBean item) {
        // A null item leaves the recycled row exactly as it was.
        if (item == null) return;
        helper.setText(R.id.item_text, item.getImageName());
        ImageView ivIcon = helper.findView(R.id.item_icon);
        Glide.with(ivIcon.getContext())
                .load(item.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.popup_icon_default)
                .priority(Priority.IMMEDIATE)
                .into(ivIcon);
    }
}
