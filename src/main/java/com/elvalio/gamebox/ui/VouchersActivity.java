/*
 * Shows the user's voucher records in a vertical list, loaded from the server one page at a time.
 * getData fetches the page in pageCode and appends its items. The adapter's load-more callback
 * advances pageCode and calls getData again until isLastPage is set or a page comes back empty.
 */
package com.elvalio.gamebox.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvalio.gamebox.R;
import com.elvalio.gamebox.adapter.VouchersAdapter;
import com.elvalio.gamebox.domain.VoucherResult;
import com.elvalio.gamebox.network.NetWork;
import com.elvalio.gamebox.network.OkHttpClientManager;
import com.elvalio.gamebox.util.APPUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 *  代金券记录
 */
public class VouchersActivity extends BaseActivity{
    private RecyclerView rvVouchers;
    private VouchersAdapter adapter;
    private List<VoucherResult.CBean.ListsBean> datas = new ArrayList<>();
    private int    pageCode = 1;
    /**
     * Set when a response reports now_page at or beyond total_page; after that, load-more requests
     * just end.
     */
    private boolean isLastPage=false;
    /**
     * Becomes false after a page with no items, which makes the next load-more fail instead of
     * requesting another page.
     */
    private boolean pageHadItems=true;
    private TextView empty;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vouchers);
        APPUtil.settoolbar(getWindow(),this);
        initTitle(R.id.navigation_title,R.id.iv_back,"代金券记录");
        empty = findViewById(R.id.empty);
        initRV();
    }

    private void initRV() {
        rvVouchers = findViewById(R.id.rv_vouchers);
        adapter = new VouchersAdapter(datas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvVouchers.setLayoutManager(linearLayoutManager);
        rvVouchers.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isLastPage) {
                    adapter.loadMoreEnd();
                }else {
                    if (pageHadItems) {
                        pageCode++;
                        getData();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }
        } ,rvVouchers);
        getData();
    }
    private void getData(){
        NetWork.getInstance().getVouchersResult(pageCode + "", new OkHttpClientManager.ResultCallback<VoucherResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Rolls back the page increment made by the load-more callback, so the same page
                // is requested again next time.
                pageCode--;
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(VoucherResult result) {
                // Example: with total_page 3, the response for page 3 marks the last page, and the
                // next scroll calls loadMoreEnd.
                if (result.getC().getNow_page()>=result.getC().getTotal_page()){
                    isLastPage=true;
                }
                if (result.getC().getLists().size()>0){
                    empty.setVisibility(View.GONE);
                    pageHadItems=true;
                }else {
                    pageHadItems=false;
                }
                // Items are appended only when the result's A field is "1"; loadMoreComplete runs
                // either way, so the footer is reset.
                if (result.getA().equals("1")) {
                    datas.addAll(result.getC().getLists());
                    adapter.notifyDataSetChanged();
                }
                adapter.loadMoreComplete();
            }
        });
    }
}
