/*
 * Fills one item_vouchers row per voucher taken from a VoucherResult page.
 */
package com.elvalio.gamebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalio.gamebox.R;
import com.elvalio.gamebox.domain.VoucherResult;

import java.util.List;

public class VouchersAdapter extends BaseQuickAdapter<VoucherResult.CBean.ListsBean, BaseViewHolder> {

    public VouchersAdapter(List<VoucherResult.CBean.ListsBean> data) {
        super(R.layout.item_vouchers, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherResult.CBean.ListsBean item) {
        // A money value of "10" shows as "¥10", and the end time follows "有效期至 ".
        helper.setText(R.id.tv_money, "¥" + item.getMoney())
                .setText(R.id.tv_gamename, item.getGamename())
                .setText(R.id.tv_end_time, "有效期至 " + item.getEnd_time());
    }
}
