/*
 * Lists language titles and marks one row as selected by position; setSelectedItem stores the
 * position and redraws every row.
 */
package dhf.lib.trans.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.bean.LanguageBean;
import dhf.lib.trans.R;

public class LanguageSelectAdapter extends BaseQuickAdapter<LanguageBean, BaseViewHolder> {
    private int selectedItemPosition;

    {
        // -1 means no row is selected, so no row matches at first.
        selectedItemPosition = -1;
    }

    public LanguageSelectAdapter() {
        super(R.layout.item_language_selector);
    }

    public void setSelectedItem(int position) {
        selectedItemPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, LanguageBean item) {
        holder.setText(R.id.tv_text, item.getTitle());
        // A row is highlighted when its index equals the stored position; a position past the end
        // selects nothing.
        holder.getView(R.id.tv_text).setSelected(getItemPosition(item) == selectedItemPosition);
    }
}
