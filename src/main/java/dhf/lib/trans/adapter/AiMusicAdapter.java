/*
 * Binds a grid or list of songs. Each cell shows the song's cover image, its name and its play
 * count as a plain number. The cover image is the only child view that reports clicks.
 */
package dhf.lib.trans.adapter;

import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.bean.AiMusicBean;
import dhf.lib.base.ui.RoundCornerCacheImgView;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.trans.R;

/**
 * AI音乐库适配器
 */
public class AiMusicAdapter extends BaseQuickAdapter<AiMusicBean, BaseViewHolder> {


    public AiMusicAdapter() {
        super(R.layout.item_ai_music);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiMusicBean item) {
        if (item == null) {
            return;
        }
        // The cover is fetched at immediate priority so visible covers load before other queued
        // Glide work.
        loadImg((RoundCornerCacheImgView) helper.findView(R.id.item_image), item.getImageUrl());
        TextView itemName = (TextView) helper.findView(R.id.item_name);
        itemName.setText(item.getSongName());
        TextView itemCount = (TextView) helper.findView(R.id.item_love_count);
        itemCount.setText(String.valueOf(item.getPlayCount()));

        // Clicks are registered on the cover alone, not on the whole cell.
        addChildClickViewIds(R.id.item_image);
        bindViewClickListener(helper, R.id.item_image);
    }

    private void loadImg(RoundCornerCacheImgView imageView, String url) {
        GlideUtils.loadPriority(imageView.getContext(), url, imageView, Priority.IMMEDIATE);
    }
}
