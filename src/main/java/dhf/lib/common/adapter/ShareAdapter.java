/*
 * Shows a list of ShareBean choices handed in at construction. Each row gets the bean's name and
 * its icon, and the way code stays in the bean for callers to read back.
 */
package dhf.lib.common.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import dhf.lib.common.R;

/**
 * 分享方式列表
 */
public class ShareAdapter extends BaseQuickAdapter<ShareAdapter.ShareBean, BaseViewHolder> {

    public ShareAdapter(List<ShareBean> data) {
        super(R.layout.item_share, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShareBean bean) {
        holder.setText(R.id.tv_share_name, bean.getName());
        // The icon int is passed to setImageResource, so it is used as a drawable resource id.
        holder.setImageResource(R.id.iv_share_icon, bean.getIcon());
    }

    /**
     * Immutable value: all three fields are final and set only in the constructor. The adapter
     * never displays way; it is read through getWay.
     */
    public static class ShareBean {
        /** 1 微信好友，2 朋友圈 */
        private final int way;
        private final String name;
        private final int icon;

        public ShareBean(int way, String name, int icon) {
            this.way = way;
            this.name = name;
            this.icon = icon;
        }

        public int getWay() {
            return way;
        }

        public String getName() {
            return name;
        }

        public int getIcon() {
            return icon;
        }
    }
}
