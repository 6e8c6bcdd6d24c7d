/*
 * Lists option rows, each showing the icon and title string resource held by its TabTransBean.
 */
package dhf.lib.trans.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.trans.R;
import dhf.lib.trans.bean.TabTransBean;

public class RecordMoreAdapter extends BaseQuickAdapter<TabTransBean, BaseViewHolder> {
    public RecordMoreAdapter() {
        super(R.layout.item_record_more);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only passes binding on to the base class.
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabTransBean item) {
        helper.setImageResource(R.id.item_icon, item.getIconResId());
        // The title is a string resource id, so the int overload of setText looks it up.
        helper.setText(R.id.item_title, item.getTitleStrId());
    }
}
