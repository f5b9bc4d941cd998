/*
 * Shows a paged list of games fetched from a server and lets each row be downloaded, resumed,
 * installed or opened. getData fills the list page by page and marks each game as installed or
 * not. The button text that ListAdapter.convert draws from the OkDownload task state is read back
 * by the click handler to choose the action. download fetches a file URL for a game, creates a
 * task keyed by the game id and attaches a GameDownloadListener that writes progress into the row.
 * installAPK records the row so onResume can redraw it when the user returns.
 */
package com.elvalio.gamebox.test;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalio.gamebox.R;
import com.elvalio.gamebox.domain.ABCResult;
import com.elvalio.gamebox.domain.ApkModel;
import com.elvalio.gamebox.network.OkHttpClientManager;
import com.elvalio.gamebox.ui.BaseActivity;
import com.elvalio.gamebox.util.APPUtil;
import com.elvalio.gamebox.util.MyApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Request;

public class TestDownloadListActivity extends BaseActivity {

    RecyclerView rv;
    ListAdapter listAdapter;
    /**
     * Next page to request. It starts at 1 and advances only after a page arrives, so page 1
     * replaces the list and later pages append to it.
     */
    int page = 1;
    /**
     * Row to redraw on the next onResume, or -1 when no redraw is pending.
     */
    int installPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // Drops every stored download task at each start, and the true flag also asks OkDownload
        // to delete their files. Every row therefore starts without a task and shows the button
        // text chosen in getData.
        OkDownload.getInstance().removeAll(true);
        initRv();
        getData();
    }

    private void initRv() {
        rv = findViewById(R.id.rv_game);

        rv.setLayoutManager(new LinearLayoutManager(this));

        // Starts empty; getData supplies the first page through setNewData.
        listAdapter = new ListAdapter(null);
        rv.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row's button text doubles as its state, so the action depends on what convert or
            // updateProgress last wrote there. Texts such as a percentage or 等待中 match no case and
            // do nothing.
            String text = ((TextView) view).getText().toString();
            switch (text) {
                case "重新下载":
                case "下载":
                    download(position, listAdapter.getItem(position).getId());

                    break;
                case "打开":

                    APPUtil.openOtherApp(context, listAdapter.getItem(position).getApkname());
                    break;
                case "继续下载":
                    // Resuming reuses the task already stored under the game id and attaches a
                    // fresh listener bound to this row's position.
                    OkDownload.getInstance().getTask(listAdapter.getItem(position).getId())
                            .register(new GameDownloadListener(listAdapter.getItem(position).getId(), position))
                            .start();
                    break;
                case "安装":
                    installAPK(position);

                    break;
            }
        });

        // Each load-more request simply calls getData, which reads the current page counter.
        listAdapter.setOnLoadMoreListener(() -> {
            getData();
        }, rv);
    }


    private void getData() {

        LinkedHashMap<String, String> pa = new LinkedHashMap<>();
        pa.put("gametype", "0");
        pa.put("type", "0");
        pa.put("edition", "0");
        pa.put("cpsId", "cps001");
        pa.put("pktype", "hot");
        pa.put("pagecode", String.valueOf(page));
        pa.put("imei", MyApplication.getImei());

        OkHttpClientManager.postAsyn("https://box.example/Cdcloudxx/game/gamepk", new OkHttpClientManager.ResultCallback<GameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                listAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(GameResult response) {
                // A null response or a null list leaves page unchanged and calls neither
                // loadMoreEnd nor loadMoreComplete.
                if (null != response && null != response.getLists()) {

                    for (GameResult.GameBean item : response.getLists()) {
                        // Sets the fallback text that convert uses when no download task exists
                        // for the game.
                        if (APPUtil.checkAppIsInstall(context, item.getApkname())) {
                            item.setButtonText("打开");
                        } else {
                            item.setButtonText("下载");
                        }
                    }

                    if (page == 1) {
                        listAdapter.setNewData(response.getLists());
                    } else {
                        listAdapter.addData(response.getLists());
                    }

                    page++;

                    // For example, now_page 3 with total_page 3 ends loading. now_page 2 of 3
                    // allows another request, which sends pagecode 3 because page was just
                    // incremented.
                    if (response.getNow_page() >= response.getTotal_page()) {
                        listAdapter.loadMoreEnd();
                    } else {
                        listAdapter.loadMoreComplete();
                    }
                }
            }
        }, pa);
    }

    private void download(final int position, final String gid) {

        LinkedHashMap<String,String> pa = new LinkedHashMap<>();
        pa.put("gid",gid);
        pa.put("cpsuser","cps001");
        // Asks the server for the game's file URL, which comes back in the c field of ABCResult.
        OkHttpClientManager.postAsyn("https://box.example/Cdcloudxx/one/game", new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ABCResult response) {
                // Goes on only when c is a non-empty https URL. Otherwise, and on error, nothing
                // happens and the row keeps its text.
                if (response != null && !TextUtils.isEmpty(response.getC()) && response.getC().startsWith("https://")) {

                    ApkModel apkModel = new ApkModel();
                    // Reads the row again by position when the reply arrives, so the task
                    // describes whatever item sits at that position at that moment.
                    GameResult.GameBean itemData = listAdapter.getItem(position);
                    apkModel.id = itemData.getId() + "";
                    apkModel.name = itemData.getGamename();
                    apkModel.packagename = itemData.getApkname();
                    apkModel.iconUrl = itemData.getPic1();
                    apkModel.url = response.getC();
                    GetRequest<File> request = OkGo.get(apkModel.url);
                    // The task is keyed by the game id, the same key that convert, the resume case
                    // and installAPK look up. save stores it with the ApkModel as extra data
                    // before it starts.
                    DownloadTask downloadTask = OkDownload.request(itemData.getId(), request)
                            .priority(apkModel.priority)
                            .extra1(apkModel)
                            .save();
                    // gid becomes the listener's tag, and position ties its progress updates to
                    // one row.
                    downloadTask.register(new GameDownloadListener(gid, position)).start();
                }
            }
        },pa);

    }


    /**
     * Only onProgress acts. Start, error, finish and remove events change nothing on screen until
     * convert redraws the row.
     */
    class GameDownloadListener extends DownloadListener {

        /**
         * Row index captured when the listener is made; progress goes to whatever row is at that
         * index.
         */
        int position;

        public GameDownloadListener(Object tag, int position) {
            super(tag);
            this.position = position;
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            updateProgress(progress, position);
        }

        @Override
        public void onError(Progress progress) {

        }

        @Override
        public void onFinish(File file, Progress progress) {

        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    private void updateProgress(Progress progress, int position) {
        // getViewByPosition returns null for rows that are not on screen. Those views are then
        // skipped, and only a later convert redraws the row.
        TextView tvProgress = (TextView) listAdapter.getViewByPosition(position, R.id.tv_progress);
        ProgressBar pb = (ProgressBar) listAdapter.getViewByPosition(position, R.id.pb);
        if (tvProgress != null) {
            // A complete download shows 安装, which the click handler maps to installAPK. Otherwise
            // the fraction becomes a truncated percentage: for example, 0.4567 × 100 = 45.67 shows
            // 45%.
            if (progress.fraction == 1.0f) {
                tvProgress.setText("安装");
            } else {
                tvProgress.setText((int) (progress.fraction * 100) + "%");
            }
        }
        if (pb != null) {
            pb.setProgress((int) (progress.fraction * 100));
        }
    }

    private void installAPK(int position) {
        boolean canInstall = true;
        // Below Android 8.0 canInstall stays true. From 8.0 on, the app must hold the per-app
        // right to request package installs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canInstall = getPackageManager().canRequestPackageInstalls();
        }
        if (canInstall) {
            // Looks up the finished task by game id and hands its saved file path to the
            // installer.
            DownloadTask task = OkDownload.getInstance().getTask(listAdapter.getItem(position).getId());
            APPUtil.installApk(context, new File(task.progress.filePath));
        } else {
            Toast.makeText(context, "请授予盒子安装未知来源应用的权限", Toast.LENGTH_SHORT).show();

            //跳转系统设置页面
            Uri packageURI = Uri.parse("package:com.elvalio.gamebox");
            // Opens the system screen where the user can grant this package install rights.
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            startActivityForResult(intent, 10086);
        }

        // Set in both branches, so the row is refreshed when the activity resumes after the
        // installer or the settings screen.
        installPosition = position;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing runs convert again, and its FINISH case switches the button to 打开 once the
        // package is installed.
        if (installPosition != -1) {
            listAdapter.notifyItemChanged(installPosition);
            installPosition = -1;
        }
    }

    class ListAdapter extends BaseQuickAdapter<GameResult.GameBean, BaseViewHolder> {

        ListAdapter(List<GameResult.GameBean> data) {
            super(R.layout.test_games_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameResult.GameBean item) {

            Glide.with(mContext)
                    .load(item.getPic1())
                    .into((ImageView) helper.getView(R.id.iv));

            // Registers the button with the item-child click handler set in initRv.
            helper.setText(R.id.tv, item.getGamename())
                    .addOnClickListener(R.id.tv_progress);

            // Rows with a stored task show that task's status. Rows without one fall back to the
            // buttonText set in getData.
            if (OkDownload.getInstance().getTask(item.getId()) != null) {

                DownloadTask downloadTask = OkDownload.getInstance().getTask(item.getId());

                // Each case sets a text that the click handler matches: ERROR and NONE allow a
                // fresh download and PAUSE resumes. LOADING and WAITING show texts that have no
                // matching action.
                switch (downloadTask.progress.status) {
                    case Progress.ERROR:
                        helper.setText(R.id.tv_progress, "重新下载")
                                .setProgress(R.id.pb, 100);
                        break;
                    case Progress.NONE:
                        helper.setText(R.id.tv_progress, "下载")
                                .setProgress(R.id.pb, 100);
                        break;
                    case Progress.PAUSE:
                        helper.setProgress(R.id.pb, (int) (downloadTask.progress.fraction * 100))
                                .setText(R.id.tv_progress, "继续下载");
                        break;
                    case Progress.LOADING:
                        helper.setProgress(R.id.pb, (int) (downloadTask.progress.fraction * 100))
                                .setText(R.id.tv_progress, (int) (downloadTask.progress.fraction * 100) + "%");
                        break;
                    case Progress.WAITING:
                        helper.setProgress(R.id.pb, (int) (downloadTask.progress.fraction * 100))
                                .setText(R.id.tv_progress, "等待中");
                        break;
                    // A finished task may still need installing, or its file may be gone. Checking
                    // the installed package first and then the file picks 打开, 安装 or 下载 in that
                    // order.
                    case Progress.FINISH:
                        helper.setProgress(R.id.pb, 100);
                        if (APPUtil.checkAppIsInstall(mContext, item.getApkname())) {
                            helper.setText(R.id.tv_progress, "打开");
                        } else {
                            if (APPUtil.isApkFileExit(downloadTask.progress.filePath)) {
                                helper.setText(R.id.tv_progress, "安装");
                            } else {
                                helper.setText(R.id.tv_progress, "下载");
                            }
                        }
                        break;
                }
            } else {
                // Full bar with the text chosen by the install check in getData.
                helper.setProgress(R.id.pb, 100)
                        .setText(R.id.tv_progress, item.getButtonText());
            }
        }
    }

    /**
     * Page envelope for the game list: the current page, the page count and the items.
     */
    class GameResult {

        private int total_page;
        private int now_page;
        private List<GameBean> lists;


        public int getNow_page() {
            return now_page;
        }

        public void setNow_page(int now_page) {
            this.now_page = now_page;
        }


        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public List<GameBean> getLists() {
            return lists;
        }

        public void setLists(List<GameBean> lists) {
            this.lists = lists;
        }

        /**
         * One game entry. In this file only id, apkname, gamename, pic1 and buttonText are read;
         * the other fields are held but not used here.
         */
        public class GameBean {

            private String apkname;
            private String box_discount;
            private String content;
            private String downloadnum;
            private String gameDownUrl;
            private String gamename;
            private String gamesize;
            private String game_tag;
            private String id;
            private Object installApkname;
            private Object installStatus;
            private String ios_apkname;
            private String lastid;
            private String pic1;
            private String typeword;
            private String updatetime;
            private String weburl;
            private List<String> fuli;
            private String welfare;
            private String excerpt;

            private String buttonText;//自定的 标志是下载还是打开

            public String getButtonText() {
                return buttonText;
            }

            public void setButtonText(String buttonText) {
                this.buttonText = buttonText;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPic1() {
                return pic1;
            }

            public void setPic1(String pic1) {
                this.pic1 = pic1;
            }

            public String getDownloadnum() {
                return downloadnum;
            }

            public void setDownloadnum(String downloadnum) {
                this.downloadnum = downloadnum;
            }


            public String getGamename() {
                return gamename;
            }

            public void setGamename(String gamename) {
                this.gamename = gamename;
            }

            public String getWelfare() {
                return welfare;
            }

            public void setWelfare(String welfare) {
                this.welfare = welfare;
            }

            public String getGamesize() {
                return gamesize;
            }

            public void setGamesize(String gamesize) {
                this.gamesize = gamesize;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getApkname() {
                return apkname;
            }

            public void setApkname(String apkname) {
                this.apkname = apkname;
            }


            public String getIos_apkname() {
                return ios_apkname;
            }

            public void setIos_apkname(String ios_apkname) {
                this.ios_apkname = ios_apkname;
            }

            public String getExcerpt() {
                return excerpt;
            }

            public void setExcerpt(String excerpt) {
                this.excerpt = excerpt;
            }


            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public String getTypeword() {
                return typeword;
            }

            public void setTypeword(String typeword) {
                this.typeword = typeword;
            }

            public String getGame_tag() {
                return game_tag;
            }

            public void setGame_tag(String game_tag) {
                this.game_tag = game_tag;
            }

            public String getBox_discount() {
                return box_discount;
            }

            public void setBox_discount(String box_discount) {
                this.box_discount = box_discount;
            }

            public String getGameDownUrl() {
                return gameDownUrl;
            }

            public void setGameDownUrl(String gameDownUrl) {
                this.gameDownUrl = gameDownUrl;
            }

            public String getWeburl() {
                return weburl;
            }

            public void setWeburl(String weburl) {
                this.weburl = weburl;
            }

            public String getLastid() {
                return lastid;
            }

            public void setLastid(String lastid) {
                this.lastid = lastid;
            }

            public Object getInstallStatus() {
                return installStatus;
            }

            public void setInstallStatus(Object installStatus) {
                this.installStatus = installStatus;
            }

            public Object getInstallApkname() {
                return installApkname;
            }

            public void setInstallApkname(Object installApkname) {
                this.installApkname = installApkname;
            }

            public List<String> getFuli() {
                return fuli;
            }

            public void setFuli(List<String> fuli) {
                this.fuli = fuli;
            }
        }
    }



}
