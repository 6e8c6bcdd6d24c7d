/*
 * Shows group rows with their title and file count in brackets, swapping the stored default group
 * name for the localized string and hiding the divider on the last row.
 */
package dhf.lib.trans.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.bean.TranslateGroupListBean;
import dhf.lib.trans.R;

public class GroupRecordListAdapter extends BaseQuickAdapter<TranslateGroupListBean, BaseViewHolder> {
    public GroupRecordListAdapter() {
        super(R.layout.item_group_list_view);
    }

    @Override
    protected void convert(BaseViewHolder holder, TranslateGroupListBean item) {

        String title = item.getTitle();
        if (TextUtils.equals("默认分组", item.getTitle())) {
            title = getContext().getString(R.string.default_grouping);
        }
        holder.setText(R.id.title_group, title);
        holder.setText(R.id.size_group, "(" + item.getFileNum() + ")");
        // getItemPosition finds the row's index in the data, so only the final row, at size minus
        // one, hides its line.
        if (getItemPosition(item) != getData().size() - 1) {
            holder.setVisible(R.id.line, true);
        } else {
            holder.setVisible(R.id.line, false);
        }
    }

}
