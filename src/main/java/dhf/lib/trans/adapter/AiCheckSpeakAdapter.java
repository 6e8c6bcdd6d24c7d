/*
 * Binds a two-type speaker list in which type 0 rows show a country name for the speaker text and
 * type 1 rows show one selectable speaker. Each speaker row reads the speaker saved for its
 * language from the cache under "SET_AI_SPEAK" plus the language. When nothing is saved, the row
 * stores itself as that language's choice. The tick icon marks the row whose speaker code matches
 * the saved one.
 */
package dhf.lib.trans.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dhf.lib.base.bean.AiSpeakerBean;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.TextUtil;
import dhf.lib.trans.R;

public class AiCheckSpeakAdapter extends BaseMultiItemQuickAdapter<AiSpeakerBean.ItemsBean, BaseViewHolder> {

    /**
     * View type 0 uses the plain text layout and type 1 the group row layout; the value of
     * getItemType picks which branch of convert runs.
     */
    public AiCheckSpeakAdapter() {
        addItemType(0, R.layout.item_ai_item_text);
        addItemType(1, R.layout.item_ai_group_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiSpeakerBean.ItemsBean item) {
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.title_group, TextUtil.toCountryString(getContext(),item.getSpeakerText()));
                break;
            case 1:
                //组
                helper.setText(R.id.title_group, item.getSpeakerName());
                String jsonFormatEntityByKey = CacheUtil.getJsonFormatEntityByKey("SET_AI_SPEAK" + item.getLanguage());
                AiSpeakerBean.ItemsBean speakerBean = null;
                // A missing or empty cache entry leaves speakerBean null, so the row is treated as
                // having no saved speaker yet.
                if (jsonFormatEntityByKey == null || jsonFormatEntityByKey.isEmpty()) {
                    speakerBean = null;
                } else {
                    Gson gson = new Gson();
                    speakerBean = gson.fromJson(jsonFormatEntityByKey, new TypeToken<AiSpeakerBean.ItemsBean>() {
                    }.getType());
                }
                // The first speaker row bound for a language with no saved choice becomes the
                // saved default, so later rows of that language compare against it.
                if (speakerBean == null) {
                    CacheUtil.putJsonFormatEntityByKey("SET_AI_SPEAK" + item.getLanguage(), new Gson().toJson(item));
                }
                // A null speakerBean means this row was just saved as the default, so it is drawn
                // selected.
                if (speakerBean == null || item.getSpeakerCode().equals(speakerBean.getSpeakerCode())) {
                    helper.setImageResource(R.id.iv_item_history_device_img,R.drawable.translate_icon_selected);
                } else {
                    helper.setImageResource(R.id.iv_item_history_device_img,R.drawable.translate_icon_default);
                }
                // Only the whole row container reports child clicks, which the host uses to change
                // the selection.
                addChildClickViewIds(R.id.cl_item_history_device_main);
                bindViewClickListener(helper, R.id.cl_item_history_device_main);
                break;
            default:
                break;
        }
    }
}
