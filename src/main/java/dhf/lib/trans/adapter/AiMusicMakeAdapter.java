/*
 * Binds a list of example prompt texts, each shown in one text view that reports clicks so the
 * host can act on the chosen example.
 */
package dhf.lib.trans.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.bean.AiMusicExampleBean;
import dhf.lib.trans.R;

/**
 * 音乐制作
 */
public class AiMusicMakeAdapter extends BaseQuickAdapter<AiMusicExampleBean, BaseViewHolder> {

    public AiMusicMakeAdapter() {
        super(R.layout.item_ai_music_make);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiMusicExampleBean item) {
        if (item == null) {
            return;
        }

        TextView itemContent = (TextView) helper.findView(R.id.item_content);
        itemContent.setText(item.getExample());
        // The text view itself is the click target, so only taps on the text are reported.
        addChildClickViewIds(R.id.item_content);
        bindViewClickListener(helper, R.id.item_content);
    }
}
