/*
 * Fills one item_answer row per question taken from a CommentsResult page.
 */
package com.elvalio.gamebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalio.gamebox.R;
import com.elvalio.gamebox.domain.CommentsResult;

import java.util.List;

public class AnswerAdapter extends BaseQuickAdapter<CommentsResult.CBean.ListsBean, BaseViewHolder> {

    public AnswerAdapter(List<CommentsResult.CBean.ListsBean> data) {
        super(R.layout.item_answer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsResult.CBean.ListsBean item) {
        // The asker line joins username and addtime with two spaces; an answernum of 3 shows
        // "3个回答".
        helper.setText(R.id.tv_question, item.getContent())
                .setText(R.id.tv_asker, item.getUsername() + "  " + item.getAddtime())
                .setText(R.id.tv_answer_count, item.getAnswernum() + "个回答");
    }
}
