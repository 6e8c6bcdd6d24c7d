/*
 * Fills each tab-feature row from a TabTransBean, putting its icon resource into item_icon and its
 * title and description string resources into item_title and item_describe.
 */
package dhf.lib.trans.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.trans.R;
import dhf.lib.trans.bean.TabTransBean;

//翻译功能列表
public class TabTransAdapter extends BaseQuickAdapter<TabTransBean, BaseViewHolder> {
    public TabTransAdapter() {
        super(R.layout.item_tab_trans);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only defers to the base class, so convert does all the binding.
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, TabTransBean item) {
        holder.setImageResource(R.id.item_icon, item.getIconResId());
        holder.setText(R.id.item_title, item.getTitleStrId());
        holder.setText(R.id.item_describe, item.getDescribeStrId());
    }
}
