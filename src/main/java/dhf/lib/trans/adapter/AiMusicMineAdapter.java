/*
 * Binds the user's own songs, each in one of three states. A finished song shows its tags, play
 * count, date and play icon. A song still in progress shows a loading icon and a status text. A
 * failed song shows a resend icon and can be swiped to reveal delete. State comes from the request
 * data, the download flag and the status string. The host may supply a rotation animation through
 * setAnimation before rows are bound.
 */
package dhf.lib.trans.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import dhf.lib.base.bean.AiMusicBean;
import dhf.lib.base.ui.RoundCornerCacheImgView;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.trans.R;

import java.util.Locale;

/**
 * 音乐创作
 */
public class AiMusicMineAdapter extends BaseQuickAdapter<AiMusicBean, BaseViewHolder> {
    /**
     * Optional; while null, the loading icon stays still and failed rows skip clearAnimation.
     */
    private Animation animation;

    public AiMusicMineAdapter() {
        super(R.layout.item_ai_music_mine);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiMusicBean item) {
        if (item == null) {
            return;
        }
        RoundCornerCacheImgView itemIcon = (RoundCornerCacheImgView) helper.findView(R.id.item_icon);
        TextView itemName = (TextView) helper.findView(R.id.item_name);
        TextView itemTags = (TextView) helper.findView(R.id.item_tags);
        ImageView itemEar = (ImageView) helper.findView(R.id.item_ear);
        TextView itemLove = (TextView) helper.findView(R.id.item_love);
        TextView itemTime = (TextView) helper.findView(R.id.item_time);
        TextView itemStatus = (TextView) helper.findView(R.id.item_status);
        ImageView itemLoading = (ImageView) helper.findView(R.id.item_loading);
        ImageView itemPlay = (ImageView) helper.findView(R.id.item_play);
        SwipeMenuLayout deleteSwipe = (SwipeMenuLayout) helper.findView(R.id.delete_swipe);

        // A row is finished only when it has no pending request data and the download flag is
        // non-zero, so flag 1 with empty request data counts as success, while flag 0 or any
        // request data counts as not finished.
        boolean isSuccess = (TextUtils.isEmpty(item.getRequestData()) && item.getIsDownloadSuccess() != 0);

        itemTags.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        itemEar.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        itemLove.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        itemTime.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        itemStatus.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        itemLoading.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        itemPlay.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        // Swipe-to-delete starts off on every bind, because holders are recycled, and is switched
        // on again below only for failed rows.
        deleteSwipe.setIos(false).setSwipeEnable(false);

        loadImg(itemIcon, item.getImageUrl());

        if (isSuccess) {
            itemName.setText(item.getSongName());
            itemTags.setText(String.valueOf(item.getTags()));
            itemLove.setText(getTimes(item.getPlayCount()));
            itemTime.setText(item.getCreateDate());
        } else {
            // The prompt is the fallback title; when request data is present, it is replaced by
            // the parsed title or prompt.
            itemName.setText(item.getPrompt());
            itemStatus.setText(getContext().getString(R.string.music_51));
            itemStatus.setTextColor(getContext().getResources().getColor(R.color.color_app_main));
            itemLoading.setImageResource(R.drawable.icon_loading);
            // Each unfinished row starts as loading and is switched to the failed look below if
            // its status is "failed".
            if (animation != null) {
                itemLoading.startAnimation(animation);
            }
            if (!TextUtils.isEmpty(item.getRequestData())) {
                // The pending request is parsed back into a bean: custom requests are labelled
                // with their title, others with their prompt.
                AiMusicBean bean = getLoadingBean(item.getRequestData());
                itemName.setText(bean.isCustom() ? bean.getTitle() : bean.getPrompt());

                // Only the exact status "failed" enables swiping and the resend icon; any other
                // status keeps the loading state.
                boolean isFailed = TextUtils.equals("failed", item.getStatus());
                deleteSwipe.setIos(false).setSwipeEnable(isFailed);
                if (isFailed) {
                    itemStatus.setText(getContext().getString(R.string.music_52));
                    itemStatus.setTextColor(getContext().getResources().getColor(R.color.color_text_warn));
                    itemLoading.setImageResource(R.drawable.ai_icon_music_resend);
                    if (animation != null) {
                        itemLoading.clearAnimation();
                    }
                }
            } else {
                // Rows with no request data but a zero download flag get the same failed check.
                boolean isFailed = TextUtils.equals("failed", item.getStatus());
                deleteSwipe.setIos(false).setSwipeEnable(isFailed);
                if (isFailed) {
                    itemStatus.setText(getContext().getString(R.string.music_52));
                    itemStatus.setTextColor(getContext().getResources().getColor(R.color.color_text_warn));
                    itemLoading.setImageResource(R.drawable.ai_icon_music_resend);
                    if (animation != null) {
                        itemLoading.clearAnimation();
                    }
                }
            }
        }

        // The row container and the swipe-revealed delete view both report clicks, keyed by id.
        addChildClickViewIds(R.id.container);
        addChildClickViewIds(R.id.delete_view);
        bindViewClickListener(helper, R.id.container);
        bindViewClickListener(helper, R.id.delete_view);
    }

    /**
     * Parses the stored request JSON with fastjson into a song bean.
     */
    public AiMusicBean getLoadingBean(String request) {
        return JSON.parseObject(request, AiMusicBean.class);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * An empty or null URL shows the default placeholder instead of starting a Glide load.
     */
    private void loadImg(RoundCornerCacheImgView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.popup_icon_default);
        } else {
            GlideUtils.loadPriority(imageView.getContext(), url, imageView, Priority.IMMEDIATE);
        }
    }

    /**
     * Counts above 9999 are shown in units of ten thousand with two decimals in the default
     * locale, so 15000 becomes "1.50" plus the ten-thousand suffix, while 9999 stays "9999".
     */
    private String getTimes(int number) {
        if (number > 9999) {
            return String.format(Locale.getDefault(), "%.2f%s", (double) number / 10000, getContext().getString(R.string.ten_thousand_times));
        }
        return String.valueOf(number);
    }
}
