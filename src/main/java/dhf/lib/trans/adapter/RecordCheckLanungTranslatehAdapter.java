/*
 * Lists languages for picking a left and a right language, one side at a time. isSrc tells which
 * side is being picked: that side's stored position gets the selected icon, and the row chosen on
 * the other side is collapsed to zero size so the same language cannot be picked on both sides.
 * The two positions are plain fields set by the caller, while isLeftSelection and isRightSelection
 * compare a language's code with the cached id string for the record type.
 */
package dhf.lib.trans.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.trans.R;

public class RecordCheckLanungTranslatehAdapter extends BaseQuickAdapter<TransLanguagesBean, BaseViewHolder> {


    boolean isSrc = true;

    /**
     * -1 means nothing is chosen on that side, so no row is collapsed or marked for it.
     */
    int leftPosition = -1, rightPosition = -1;

    /**
     * Picks which cached translate id string the selection checks read.
     */
    int currentRecordType;

    public void setLeftPosition(int p) {
        this.leftPosition = p;
    }

    public void setRightPosition(int p) {
        this.rightPosition = p;
    }

    public int getLeftPosition() {
        return leftPosition;
    }

    public int getRightPosition() {
        return rightPosition;
    }

    public void setSrc(boolean src) {
        isSrc = src;
    }

    public RecordCheckLanungTranslatehAdapter(int currentRecordType) {
        super(R.layout.item_group_item);
        this.currentRecordType = currentRecordType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TransLanguagesBean item) {
        holder.setText(R.id.title_group, item.getTitle() + item.getArea());
        if (isSrc) {//根据源语言表示选中
            setViewGone(holder.getView(R.id.cl_item_history_device_main), getItemPosition(item) == rightPosition);
            if (getItemPosition(item) == leftPosition) {
                holder.setImageResource(R.id.iv_item_history_device_img, R.drawable.translate_icon_selected);
            } else {
                holder.setImageResource(R.id.iv_item_history_device_img, R.drawable.translate_icon_default);
            }
        } else {
            setViewGone(holder.getView(R.id.cl_item_history_device_main), getItemPosition(item) == leftPosition);
            if (getItemPosition(item) == rightPosition) {
                holder.setImageResource(R.id.iv_item_history_device_img, R.drawable.translate_icon_selected);
            } else {
                holder.setImageResource(R.id.iv_item_history_device_img, R.drawable.translate_icon_default);
            }
        }
    }

    /**
     * The view's layout params must be RecyclerView.LayoutParams, so it has to be the row's root;
     * width and height 0 hide the row while keeping it in the adapter, and the other branch
     * restores a full-width, wrap-content row.
     */
    public void setViewGone(View view, boolean b) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (b) {
            layoutParams.height = 0;
            layoutParams.width = 0;
        } else {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * The position is not used; the method only redraws all rows from the stored positions.
     */
    public void setItemSelected(int position) {
        notifyDataSetChanged();
    }

    /**
     * The cached id holds the left code, then a comma and the right code; e.g. "3,7" makes code 3
     * the left selection. Without a comma the whole string is the left code.
     */
    public boolean isLeftSelection(TransLanguagesBean languagesBean) {
        String transId = CacheUtil.getTranslateId(currentRecordType);
        String[] ids = transId.split(",");
        String _id = ids[0];
        return _id.equals(String.valueOf(languagesBean.getCode()));
    }


    /**
     * Takes the part after the comma, e.g. 7 from "3,7"; a string with no comma has no right code.
     */
    public boolean isRightSelection(TransLanguagesBean languagesBean) {
        String transId = CacheUtil.getTranslateId(currentRecordType);
        if (!transId.contains(",")) {
            return false;
        }
        String[] ids = transId.split(",");
        String _id = ids[1];
        return _id.equals(String.valueOf(languagesBean.getCode()));
    }
}
