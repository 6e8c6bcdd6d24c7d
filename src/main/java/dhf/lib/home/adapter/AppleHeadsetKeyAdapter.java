/*
 * Lists key bindings in sections. Header rows show an action name, and normal rows show a key, its
 * function and an icon. The divider line appears only on rows whose key equals one fixed literal.
 */
package dhf.lib.home.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.home.R;
import dhf.lib.home.bean.KeyBean;

public class AppleHeadsetKeyAdapter extends BaseSectionQuickAdapter<KeyBean, BaseViewHolder> {

    String Tag = "AppleHeadsetKeyAdapter";

    public AppleHeadsetKeyAdapter() {
        // Header rows use the layout passed to super, and normal rows need their own layout set
        // right after.
        super(R.layout.item_key_settings_header);

        setNormalLayout(R.layout.item_key_settings_apple);
    }

    @Override
    protected void convertHeader(BaseViewHolder holder, KeyBean item) {
        holder.setText(R.id.tv_key_settings_action, item.getAction());
    }

    @Override
    protected void convert(BaseViewHolder holder, KeyBean item) {
        holder.setText(R.id.tv_key_settings_two_key, item.getKey());
        holder.setText(R.id.tv_key_settings_two_value, item.getFunction());
        holder.setImageResource(R.id.iv_key_settings_two_img, item.getResId());

        // Visibility is set in both branches because rows are recycled and would otherwise keep
        // the previous row's state.
        if (item.getKey().equals("左")) {
            holder.setVisible(R.id.view_line, true);
        } else {
            holder.setVisible(R.id.view_line, false);
        }
    }
}
