/*
 * Lists languages with a selected or default icon, marking the one whose code matches the call
 * code read from CacheUtil when the adapter is created.
 */
package dhf.lib.trans.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.utils.AreaUtils;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.trans.R;

public class RecordCallRightAdapter extends BaseQuickAdapter<TransLanguagesBean, BaseViewHolder> {

    public RecordCallRightAdapter() {
        super(R.layout.item_group_item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    private final String selectCode;

    {
        // Read once in the instance initializer, so a code changed in the cache later only shows
        // in a new adapter.
        selectCode = CacheUtil.getCallMyselfCode();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TransLanguagesBean item) {
        String t;
        // Mainland users see the title alone; others see title and area joined with no separator.
        if (AreaUtils.isChineseMainlandByCode()) {
            t = item.getTitle();
        } else {
            t = item.getTitle() + item.getArea();
        }
        holder.setText(R.id.title_group, t);
        boolean isSelect = TextUtils.equals(item.getCode(), selectCode);
        holder.setImageResource(R.id.iv_item_history_device_img, isSelect ? R.drawable.translate_icon_selected : R.drawable.translate_icon_default);
        holder.setVisible(R.id.line, true);
    }
}
