/*
 * Lists languages and marks the one whose code equals the first id in the cached translate id for
 * the record type. The marked position is remembered while rows are bound, so getSelected and
 * isSelected only reflect rows that have already been drawn.
 */
package dhf.lib.trans.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.trans.R;

public class RecordCheckLanunghAdapter extends BaseQuickAdapter<TransLanguagesBean, BaseViewHolder> {

    int currentRecordType;

    public RecordCheckLanunghAdapter(int currentRecordType) {
        super(R.layout.item_group_item);
        this.currentRecordType = currentRecordType;
    }

    /**
     * Only ever turns the divider on; false leaves the layout's own setting.
     */
    boolean isShowLine;


    public void setIsShowLine(boolean showLine) {
        isShowLine = showLine;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Holds the index of the last bound matching row; nothing in this class sets it back to -1.
     */
    private int selected = -1;

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TransLanguagesBean item) {
        holder.setText(R.id.title_group, item.getTitle() + item.getArea());

        if (isSelection(item)) {
            selected = getItemPosition(item);
            holder.setImageResource(R.id.iv_item_history_device_img, R.drawable.translate_icon_selected);
        } else {
            holder.setImageResource(R.id.iv_item_history_device_img, R.drawable.translate_icon_default);
        }

        if (isShowLine) {
            holder.setVisible(R.id.line, true);
        }
    }

    /**
     * The position is unused; every row redraws and re-reads the cache.
     */
    public void setItemSelected(int position) {
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    public boolean isSelected() {
        return selected >= 0;
    }

    /**
     * Compares the code with the part before the first comma, or with the whole string when there
     * is none.
     */
    public boolean isSelection(TransLanguagesBean languagesBean) {
        String transId = CacheUtil.getTranslateId(currentRecordType);
        String[] ids = transId.split(",");
        String _id = ids[0];
        return _id.equals(String.valueOf(languagesBean.getCode()));
    }
}
