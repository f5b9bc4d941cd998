/*
 * Lists the tasks of one category chosen by the taskType extra (1 daily, 2 novice, 3 achievement)
 * and lets the user claim rewards. initView sets background and title and sends the list request,
 * then initRv builds the RecyclerView; the reply fills taskAdapter, which initRv creates right
 * after the request is sent. A click on an item's button acts on its status code: a claimed task
 * warns against a second claim, a claimable one is claimed in the background and the list reloaded
 * on success, and one in progress opens a related screen or a description dialog.
 */
package com.elvalio.gamebox.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalio.gamebox.R;
import com.elvalio.gamebox.databinding.ItemTaskBinding;
import com.elvalio.gamebox.dialog.BaseDialog;
import com.elvalio.gamebox.domain.ABCResult;
import com.elvalio.gamebox.domain.TaskResult;
import com.elvalio.gamebox.network.GetDataImpl;
import com.elvalio.gamebox.network.NetWork;
import com.elvalio.gamebox.network.OkHttpClientManager;
import com.elvalio.gamebox.util.Util;
import com.elvalio.gamebox.view.Navigation;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import okhttp3.Request;

/**
 * 任务分类列表（每日、新手、成就）
 */
public class TaskClassifyActivity extends BaseActivity {

    /**
     * 1, 2 or 3 from the taskType extra, 1 when absent; reused to reload the same category after a
     * claim.
     */
    private int taskType;
    private ListAdapter taskAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_classify);
        ImmersionBar.with(this)
                .statusBarColor(R.color.common_transparent)
                .statusBarDarkFont(false)
                .init();
        taskType = getIntent().getIntExtra("taskType", 1);
        initView();
    }

    private void initView() {
        Navigation navigation = findViewById(R.id.navigation);
        navigation.setFinish(this);
        ImageView imageView = findViewById(R.id.background);
        // Any other taskType sets no background or title and sends no request, so the list stays
        // empty.
        switch (taskType) {
            case 1:
                imageView.setImageResource(R.mipmap.task_bg_daily); //日常任务
                navigation.setTitle("每日任务");
                getTasks(taskType);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.task_bg_achievement); //成就任务
                navigation.setTitle("成就任务");
                getTasks(taskType);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.task_bg_novice); //新手任务
                navigation.setTitle("新手任务");
                getTasks(taskType);
                break;
            default:
                break;
        }
        initRv();
    }

    private void initRv() {
        RecyclerView rv_list = findViewById(R.id.rv_task);
        // Starts empty; getTasks fills it with setNewData.
        taskAdapter = new ListAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(taskAdapter);
        // Fires only for the task_btn child that convert registers.
        taskAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Status codes: "-1" in progress, "0" reward ready to claim, "1" already claimed; any
            // other code does nothing.
            if ("-1".equals(taskAdapter.getItem(position).getFinished())) {
                // In-progress profile tasks lead to SafeActivity and the daily invite to
                // InviteActivity; any other title shows its excerpt in a dialog.
                switch (taskAdapter.getItem(position).getTitle()) {
                    case "绑定手机":
                    case "实名认证":
                    case "修改昵称":
                    case "修改头像":
                        Intent intent = new Intent(context, SafeActivity.class);
                        startActivity(intent);
                        break;
                    case "每日邀请":
                        Util.skip(context, InviteActivity.class);
                        break;
                    default:
                        showDetail(taskAdapter.getItem(position).getTitle(), taskAdapter.getItem(position).getExcerpt());
                        break;
                }
            } else if ("0".equals(taskAdapter.getItem(position).getFinished()))
                achieve(taskAdapter.getItem(position).getTid(), taskAdapter.getItem(position).getId());
            else if ("1".equals(taskAdapter.getItem(position).getFinished()))
                Toast.makeText(context, "请不要重复领取任务奖励", Toast.LENGTH_SHORT).show();
        });
    }

    private void getTasks(int type) {
        NetWork.getInstance().requestTaskList(type, new OkHttpClientManager.ResultCallback<TaskResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(TaskResult response) {
                if (response == null)
                    return;
                // Only a reply with A equal to "1" and a non-null C replaces the list; errors and
                // other replies leave it as it was.
                if ("1".equals(response.getA())) {
                    if (response.getC() != null)
                        taskAdapter.setNewData(response.getC());
                }
            }
        });
    }

    private void showDetail(String title, String desc) {
        // Dialog built from dialog_task showing the title and description; its cancel view only
        // dismisses it.
        new BaseDialog.Builder<>(this)
                .setContentView(R.layout.dialog_task)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_content, desc)
                .setOnClickListener(R.id.tv_cancel, (dialog, view) -> {
                    dialog.dismiss();
                })
                .show();
    }

    private void achieve(String tid, String id) {
        new AsyncTask<Void, Void, ABCResult>() {
            @Override
            protected ABCResult doInBackground(Void... voids) {
                // Runs off the main thread; the result is handled in onPostExecute on the main
                // thread.
                return GetDataImpl.getInstance(context).AchieveTask(tid, id);
            }

            @Override
            protected void onPostExecute(ABCResult result) {
                super.onPostExecute(result);
                if (result == null)
                    return;
                // The server's message in B is shown whether or not the claim succeeded.
                Toast.makeText(context, "" + result.getB(), Toast.LENGTH_SHORT).show();
                if (result.getA().equals("1")) {
                    // Reloads the category so the claimed task shows its new status.
                    getTasks(taskType);
                }
            }
        }.execute();
    }

    /**
     * Rows of item_task, reached through DataBindingHolder's binding.
     */
    private class ListAdapter extends BaseQuickAdapter<TaskResult.CBean, DataBindingHolder> {

        public ListAdapter(List<TaskResult.CBean> list) {
            super(R.layout.item_task, list);
        }

        @Override
        protected void convert(DataBindingHolder helper, TaskResult.CBean item) {
            // Binds at once, then shows the status code's label and the score on the views only, so
            // the item keeps its code and score for the click handler and the next bind.
            helper.binding.setData(item);
            helper.binding.executePendingBindings();
            switch (item.getFinished()) {
                case "1":
                    helper.binding.taskBtn.setText("已完成");
                    break;
                case "0":
                    helper.binding.taskBtn.setText("领取奖励");
                    break;
                case "-1":
                    helper.binding.taskBtn.setText("进行中");
                    break;
            }
            // For example, a score of "10" shows as "+10金币".
            helper.binding.taskReward.setText("+" + item.getScore() + "金币");
            // The button is selected for every status except "1", so only claimed tasks show the
            // unselected look.
            helper.binding.taskBtn.setSelected(!"1".equals(item.getFinished()));
            // Registers the button for the child-click listener set in initRv.
            helper.addOnClickListener(R.id.task_btn);
        }
    }

    class DataBindingHolder extends BaseViewHolder {
        ItemTaskBinding binding;

        public DataBindingHolder(View view) {
            super(view);
            // Binds the already inflated item view to get its generated ItemTaskBinding.
            binding = DataBindingUtil.bind(view);
        }
    }
}
