/*
 * Binds a list of songs with a delete button and a playing marker. Each bind compares the row's
 * mp3 URL with the one held by the MusicPlayer singleton. The matching row shows an animated GIF
 * and main-colour title. Every other row hides the GIF and uses the secondary colour.
 */
package dhf.lib.trans.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.bean.AiMusicBean;
import dhf.lib.base.ui.MusicPlayer;
import dhf.lib.trans.R;

/**
 * 音乐创作
 */
public class AiMusicListAdapter extends BaseQuickAdapter<AiMusicBean, BaseViewHolder> {


    public AiMusicListAdapter() {
        super(R.layout.item_ai_music_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiMusicBean item) {
        if (item == null) {
            return;
        }
        ImageView itemPlay = (ImageView) helper.findView(R.id.item_play);
        TextView songName = (TextView) helper.findView(R.id.item_song_name);
        TextView musicTitle = (TextView) helper.findView(R.id.item_title);
        ImageView deleteIv = (ImageView) helper.findView(R.id.item_delete);
        // The GIF is loaded on every bind, even when the row then hides it, so a row that becomes
        // current needs only a visibility change.
        Glide.with(getContext())
                .asGif()
                .load(R.drawable.gif_11_ai_music_list)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(itemPlay);

        // TextUtils.equals treats two nulls as equal, so a row with no URL counts as playing while
        // the player also has none.
        if (TextUtils.equals(MusicPlayer.getInstance().getMp3_url(), item.getMp3Url())) {
            itemPlay.setVisibility(View.VISIBLE);
            songName.setTextColor(getContext().getColor(R.color.color_app_main));
        } else {
            itemPlay.setVisibility(View.GONE);
            songName.setTextColor(getContext().getColor(R.color.color_text_title_sub2));
        }

        songName.setText(item.getSongName());
        // Null tags show as empty text; any other value is shown through String.valueOf.
        musicTitle.setText(item.getTags() == null ? "" : String.valueOf(item.getTags()));

        // The delete icon and the whole row both report clicks, and the host tells them apart by
        // view id.
        addChildClickViewIds(R.id.item_delete);
        bindViewClickListener(helper, R.id.item_delete);
        addChildClickViewIds(R.id.item_container);
        bindViewClickListener(helper, R.id.item_container);
    }
}
