/*
 * Lists groups with title and file count, and a single-choice icon taken from each item's own
 * select flag, which both setters rewrite for every row before a full redraw.
 */
package dhf.lib.trans.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.bean.TranslateGroupListBean;
import dhf.lib.trans.R;

public class RecordCheckGrouphAdapter extends BaseQuickAdapter<TranslateGroupListBean, BaseViewHolder> {

    public RecordCheckGrouphAdapter() {
        super(R.layout.item_group_item_recorde);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TranslateGroupListBean item) {
        holder.setText(R.id.title_group, item.getTitle() + "(" + item.getFileNum() + ")");

        if (item.isSelect()) {
            holder.setImageResource(R.id.iv_item_history_device_img, R.drawable.translate_icon_selected);
        } else {
            holder.setImageResource(R.id.iv_item_history_device_img, R.drawable.translate_icon_default);
        }

    }

    /**
     * Marks only the row at this index; a position outside the list clears every flag.
     */
    public void setItemSelected(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelect(i == position);
        }
        notifyDataSetChanged();
    }

    /**
     * Marks the rows whose id equals the given id; no match clears all, and rows sharing that id
     * would all be marked.
     */
    public void setItemGroup(int id) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelect(getData().get(i).getId() == id);
        }
        notifyDataSetChanged();
    }

}
