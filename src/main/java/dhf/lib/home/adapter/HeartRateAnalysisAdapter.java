/*
 * BaseQuickAdapter inflates the layout passed to super for each row and calls convert to fill it.
 * Each entity's icon resource, name, value, time and date go straight into their views without any
 * formatting.
 */
package dhf.lib.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.bean.HeartDescribeNewEntity;
import dhf.lib.home.R;

/**
 * 心率、血氧统计页的读数列表：图标、设备名、读数、时间和日期。
 */
public class HeartRateAnalysisAdapter extends BaseQuickAdapter<HeartDescribeNewEntity, BaseViewHolder> {

    public HeartRateAnalysisAdapter() {
        super(R.layout.item_heart_rate_analysis_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeartDescribeNewEntity item) {
        helper.setImageResource(R.id.iv_health_item, item.getIconRes())
                .setText(R.id.tv_health_item_name, item.getName())
                .setText(R.id.tv_health_item_value, item.getValue())
                .setText(R.id.tv_health_item_time, item.getTime())
                .setText(R.id.tv_health_item_date, item.getDate());
    }
}
