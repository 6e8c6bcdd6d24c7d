/*
 * Binds the rows of a simultaneous-interpretation record list. Each SimultaneousBean becomes one
 * of three row layouts, chosen by getPosition(): a right-side bubble, a left-side bubble, or a
 * playback seekbar row. Callers drive the playback display through setSeekBarMax and
 * setSeekBarProgress, which store one shared max, one shared progress and the index of the playing
 * row, then trigger rebinds. convert reads that shared state for each row it binds. A drag on any
 * seekbar sets a shared flag that callers can poll, and releasing the bar seeks MediaPlayerHelp.
 */
package dhf.lib.trans.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.bean.SimultaneousBean;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.base.utils.KLog;
import dhf.lib.trans.R;
import dhf.lib.trans.utils.MediaPlayerHelp;

//同传列表
public class RecordSimultViewListAdapter extends BaseQuickAdapter<SimultaneousBean, BaseViewHolder> {
    /**
     * Adapter index of the row whose seekbar shows progress; -1 means no row, so every seekbar row
     * binds at 0.
     */
    private int playPosition = -1;
    /**
     * Applied only to the row at playPosition; every other seekbar row binds at 0.
     */
    private int progress;//播放进度
    /**
     * When false, seekbar rows are hidden and convert returns before the icon visibility and click
     * wiring at its end.
     */
    private boolean showProgress = true;
    /**
     * One max shared by all seekbar rows.
     */
    private int max = 100;//总进度
    //是否正在拖动进度条
    private boolean isSeekBarPressing;

    public RecordSimultViewListAdapter() {
        super(R.layout.item_record_simult_list);
    }

    /**
     * Each bind sets the visibility of all three row containers, so a recycled view never keeps
     * another layout's state. Position 2 fills the right-side texts and icons, 1 fills the
     * left-side ones, and any other value shows the seekbar row.
     */
    @Override
    protected void convert(BaseViewHolder holder, SimultaneousBean simultaneousBean) {
        if (simultaneousBean.getPosition() == 2) {
            // Both texts are trimmed, so getSrcString() and getTransString() must not be null
            // here.
            holder.setText(R.id.content_src, simultaneousBean.getSrcString().trim());
            holder.setText(R.id.content_dst, simultaneousBean.getTransString().trim());
            //我方
            holder.setVisible(R.id.simult_view_item_right, true);
            holder.setGone(R.id.seek_play_rel, true);
            holder.setGone(R.id.simult_view_item, true);

            //播放的是否语音
            if (simultaneousBean.getIsSpeech()) {
                // isSpeech picks an animated gif through GlideUtils.load; otherwise a static
                // bitmap is loaded through loadBitmap.
                GlideUtils.load(getContext(), R.drawable.gif_07_translation_09_white, (ImageView) holder.getView(R.id.dst_img));
            } else {
                GlideUtils.loadBitmap(getContext(), R.drawable.translate_dialogue_icon_broadcast_white, (ImageView) holder.getView(R.id.dst_img));
            }
            //UI显示
            if (simultaneousBean.getIsPlay()) {
                GlideUtils.loadBitmap(getContext(), R.drawable.translate_dialogue_icon_play_back_white, (ImageView) holder.getView(R.id.src_img));
            } else {
                GlideUtils.loadBitmap(getContext(), R.drawable.translate_dialogue_icon_pause_white, (ImageView) holder.getView(R.id.src_img));
            }
        } else if (simultaneousBean.getPosition() == 1) {
            holder.setText(R.id.content_src_left, simultaneousBean.getSrcString().trim());
            holder.setText(R.id.content_dst_left, simultaneousBean.getTransString().trim());

            //对方
            holder.setGone(R.id.simult_view_item_right, true);
            holder.setGone(R.id.seek_play_rel, true);
            holder.setVisible(R.id.simult_view_item, true);

            //UI显示
            if (simultaneousBean.getIsPlay()) {
                GlideUtils.loadBitmap(getContext(), R.drawable.translate_dialogue_icon_play_back_grey, (ImageView) holder.getView(R.id.src_img_left));
            } else {
                GlideUtils.loadBitmap(getContext(), R.drawable.translate_dialogue_icon_pause_grey, (ImageView) holder.getView(R.id.src_img_left));
            }
            //播放的是否语音
            if (simultaneousBean.getIsSpeech()) {
                GlideUtils.load(getContext(), R.drawable.gif_07_translation_09_gray, (ImageView) holder.getView(R.id.dst_img_left));
            } else {
                GlideUtils.loadBitmap(getContext(), R.drawable.translate_dialogue_icon_broadcast_gray, (ImageView) holder.getView(R.id.dst_img_left));
            }
        } else {
            AppCompatSeekBar seekbar = holder.getView(R.id.seekbar);
            //进度条播放
            holder.setGone(R.id.simult_view_item_right, true);
            holder.setGone(R.id.simult_view_item, true);
            // Without progress rows (live interpreting), a seekbar row shows nothing.
            if (!showProgress) {
                holder.setGone(R.id.seek_play_rel, true);
                return;
            }
            holder.setVisible(R.id.seek_play_rel, true);
            //UI显示
            if (simultaneousBean.getIsPlay()) {
                GlideUtils.loadBitmap(getContext(), R.drawable.home_look_up_icon_play_back, (ImageView) holder.getView(R.id.seek_play_iv));
            } else {
                GlideUtils.loadBitmap(getContext(), R.drawable.home_look_up_icon_pause, (ImageView) holder.getView(R.id.seek_play_iv));
                // A stopped row always restarts at 0; only the playing row clears the drag flag.
                // The flag is shared by all rows.
                seekbar.setProgress(0);
                if (playPosition == getItemPosition(simultaneousBean)) {
                    isSeekBarPressing = Boolean.FALSE;
                }
            }
            // max is set before the progress values below because SeekBar clamps progress to its
            // current max: with an old max of 100, a new progress of 250 out of 300 would
            // otherwise be cut to 100.
            seekbar.setMax(max);
            // Trace: with playPosition 3 and progress 40, the row at adapter position 3 shows 40
            // and every other seekbar row shows 0; with playPosition -1, all rows show 0.
            if (playPosition != -1) {
                //如果不是当前播放的item，跳过
                if (playPosition == getItemPosition(simultaneousBean)) {
                    KLog.d("seekBar playPosition = " + playPosition);
                    seekbar.setProgress(progress);
                } else {
                    seekbar.setProgress(0);
                }
            } else {
                seekbar.setProgress(0);
            }
            //监听器存在tag中，只设置一次
            if ((SeekBar.OnSeekBarChangeListener) seekbar.getTag() == null) {
                SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // Raises the shared flag that isSeekBarPressing() returns.
                        isSeekBarPressing = Boolean.TRUE;
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        isSeekBarPressing = Boolean.FALSE;
                        // The bar's value, between 0 and max, is passed to the shared player on
                        // release.
                        MediaPlayerHelp.getInstance().seekTo(seekBar.getProgress());
                    }
                };
                seekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);
                seekbar.setTag(onSeekBarChangeListener);
            }
        }

        // A row with no recording address hides both source play icons, whichever side the row
        // uses.
        if (simultaneousBean.getRecordAddres() == null) {
            holder.setGone(R.id.src_img, true);
            holder.setGone(R.id.src_img_left, true);
        } else {
            holder.setGone(R.id.src_img, false);
            holder.setGone(R.id.src_img_left, false);
        }
        // Registers these child ids and binds them on this holder so taps reach the adapter's
        // child-click listener; this runs on every bind.
        addChildClickViewIds(R.id.src_img);
        addChildClickViewIds(R.id.dst_img);
        addChildClickViewIds(R.id.seek_play_iv);
        addChildClickViewIds(R.id.src_img_left);
        addChildClickViewIds(R.id.dst_img_left);

        bindViewClickListener(holder, R.id.src_img);
        bindViewClickListener(holder, R.id.dst_img);
        bindViewClickListener(holder, R.id.seek_play_iv);
        bindViewClickListener(holder, R.id.src_img_left);
        bindViewClickListener(holder, R.id.dst_img_left);
    }

    /**
     * Returns the display width in pixels from the context's resources, or 0 if no metrics come
     * back.
     */
    public int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (dm == null) {
            return 0;
        }
        return dm.widthPixels;
    }

    /**
     * false hides the playback seekbar rows; read on the next bind.
     */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /**
     * Only the given row is refreshed, but max is shared, so other seekbar rows pick up the new
     * value on their next bind.
     */
    public void setSeekBarMax(int position, int max) {
        this.max = max;
        notifyItemChanged(position);
    }

    /**
     * Rebinds the whole list, so the previously playing row falls back to 0 and the new row shows
     * progress.
     */
    public void setSeekBarProgress(int playPosition, int progress) {
        this.playPosition = playPosition;
        this.progress = progress;
        notifyDataSetChanged();
    }

    //重置播放进度
    public void resetSeekBarProgress() {
        // Nothing is redrawn here; the cleared value shows only when a later notify rebinds the
        // rows.
        this.progress = 0;
    }

    //是否正在拖动进度条
    public boolean isSeekBarPressing() {
        return isSeekBarPressing;
    }

    /**
     * 全角转为半角
     */
    public static String SBCToDBC(String str) {
        // Null and empty input both return an empty string.
        if (str == null || "".equals(str)) {
            return "";
        }
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The full-width space 12288 becomes the ASCII space 32.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Other chars strictly between 65280 and 65375 shift down by 65248, e.g. 65313 becomes
            // 65 ('A'); all remaining chars are copied unchanged.
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }
}
