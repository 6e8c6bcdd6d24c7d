/*
 * Binds a list of roles, showing each role's image, its name and its total usage count as a plain
 * number.
 */
package dhf.lib.trans.adapter;

import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.bean.AiRoleBean;
import dhf.lib.base.ui.RoundCornerCacheImgView;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.trans.R;

/**
 * AI角色适配器
 */
public class AiRoleAdapter extends BaseQuickAdapter<AiRoleBean, BaseViewHolder> {


    public AiRoleAdapter() {
        super(R.layout.item_ai_role);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiRoleBean item) {
        if (item == null) {
            return;
        }
        // The role image is fetched at immediate priority through the shared Glide helper.
        loadImg((RoundCornerCacheImgView) helper.findView(R.id.iv_role_img), item.getImgUrl());
        TextView itemName = (TextView) helper.findView(R.id.tv_role);
        itemName.setText(item.getName());
        TextView itemCount = (TextView) helper.findView(R.id.tv_usage_amount);
        // The count is shown raw, with no grouping or unit conversion.
        itemCount.setText(String.valueOf(item.getTotalCount()));
    }

    private void loadImg(RoundCornerCacheImgView imageView, String url) {
        GlideUtils.loadPriority(imageView.getContext(), url, imageView, Priority.IMMEDIATE);
    }
}
