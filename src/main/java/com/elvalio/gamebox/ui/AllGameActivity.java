/*
 * Shows a game category sidebar next to a paged game list, filtered by edition, sort order and
 * category. Startup reads edition and category name from the intent, fetches the categories for
 * that edition, preselects the one whose name matches, then loads page one of games. Choosing a
 * category, sort or edition resets pagecode to 1 and reloads, while load-more fetches the next
 * page with the same filters. Every request reads the shared fields edition, ranknumber, gametype
 * and pagecode, and gameRequest drops replies that a newer request has superseded.
 */
package com.elvalio.gamebox.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalio.gamebox.R;
import com.elvalio.gamebox.domain.AllGameScreenResult;
import com.elvalio.gamebox.domain.GameTpeAllResult;
import com.elvalio.gamebox.network.NetWork;
import com.elvalio.gamebox.network.OkHttpClientManager;
import com.elvalio.gamebox.util.Util;
import com.elvalio.gamebox.view.HallGameSelectPopup;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 全部游戏页面
 */

public class AllGameActivity extends BaseActivity implements  View.OnClickListener {

    private ListGameAdapter gameAdapter;
    private RecyclerView gameList;
    private RecyclerView type_list;
    /**
     * Index into typedata of the highlighted category; TypeAdapter compares each row's position
     * against it when binding.
     */
    private int TypeSelect = 0;
    private TypeAdapter typeadapter;
    private List<GameTpeAllResult.CBean> typedata = new ArrayList<>();
    private ImageView is_show_sidebar;
    private ImageView search_back;
    private TextView edit_gamename;
    /**
     * Edition code sent with every request, "0" unless the intent supplies one. The edition popup
     * maps its index 2 to H5 and any other index to that number as a string.
     */
    private String edition = "0";
    /**
     * Sort code sent with the game request, one more than the sort popup's selected index, so
     * index 0 gives "1". Rows show their score only while it is "3".
     */
    private String ranknumber = "1";
    /**
     * Category name sent with each game request; the intent's value is preselected only if it
     * equals a category's name exactly.
     */
    private String gametype = "全部游戏";
    private TextView tvSort;
    private TextView tvType;
    /**
     * Page to request next. A page-one reply replaces the list, a later page appends, and each
     * reply to the latest request advances it by one.
     */
    private int pagecode = 1;
    /**
     * Counts the game requests. Only the reply to the latest one is used, so a reply for an earlier
     * sort, category or page does not reach the list.
     */
    private int gameRequest;
    /**
     * Stays true until a category name matches gametype. While true, each category load tries to
     * match it; after that, a reload starts on the first category.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_allgeme_layout);
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true, 0).init();
        if (getIntent().getStringExtra("edition") != null) {
            edition = getIntent().getStringExtra("edition");
        }
        if (getIntent().getStringExtra("gametype") != null) {
            gametype = getIntent().getStringExtra("gametype");
        }
        initview();
        // Labels the edition button: "2" and "3" share one label, and any other value falls back
        // to the edition_0 label.
        switch (edition) {
            case "0":
                tvType.setText(getString(R.string.edition_0));
                break;
            case "1":
                tvType.setText(getString(R.string.edition_1));
                break;
            case "2":
            case "3":
                tvType.setText(getString(R.string.edition_2));
                break;
            default:
                tvType.setText(getString(R.string.edition_0));
                break;
        }
        // Both adapters must exist before getTypeData, because its reply calls getGame and
        // notifies typeadapter.
        initTypeList();
        initGameList();
        getTypeData();
    }

    private void initGameList() {
        gameAdapter = new ListGameAdapter(null);
        gameList = findViewById(R.id.game_list);
        gameList.setLayoutManager(new LinearLayoutManager(this));
        gameList.setAdapter(gameAdapter);
        // Reaching the end of the list calls getGame with the current pagecode, which the previous
        // reply has already advanced.
        gameAdapter.setOnLoadMoreListener(this::getGame, gameList);
        gameAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the game by id, also passing whether edition equals H5.
            Util.skipGame(AllGameActivity.this, gameAdapter.getItem(position).getId() + "", H5.equals(edition));
        });
        gameAdapter.setEmptyView(R.layout.layout_empty);
    }

    private void initTypeList() {

        type_list = findViewById(R.id.type_list);
        type_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        typeadapter = new TypeAdapter(typedata);
        type_list.setAdapter(typeadapter);
        typeadapter.bindToRecyclerView(type_list);
        typeadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Keeps the old index so that only the previously selected row and the newly
                // selected row are redrawn.
                int old = TypeSelect;
                TypeSelect = position;
                // Resetting to page 1 makes the reply replace the previous category's games
                // instead of appending to them.
                pagecode = 1;

                gametype = typedata.get(position).getName();
                getGame();

                typeadapter.notifyItemChanged(old);
                typeadapter.notifyItemChanged(TypeSelect);

            }
        });
    }

    private void initview() {
        tvSort = findViewById(R.id.tv_sort);
        tvType = findViewById(R.id.tv_type);
        tvSort.setOnClickListener(this);
        tvType.setOnClickListener(this);
        is_show_sidebar = findViewById(R.id.is_show_sidebar);
        is_show_sidebar.setOnClickListener(this);
        search_back = findViewById(R.id.search_back);
        search_back.setOnClickListener(view -> finish());
        edit_gamename = findViewById(R.id.edit_gamename);
        edit_gamename.setOnClickListener(this);
    }

    private void getTypeData() {
        // Empties the sidebar before the request, so it stays empty if the request fails; onError
        // does nothing.
        typedata.clear();
        typeadapter.notifyDataSetChanged();
        NetWork.getInstance().getGameTypeAll(new OkHttpClientManager.ResultCallback<GameTpeAllResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(final GameTpeAllResult response) {
                if (response == null) {
                    return;
                }
                // Acts only when getA() is "1" and the list is non-empty; otherwise the sidebar
                // stays empty and no games are requested.
                if ("1".equals(response.getA()) && response.getC().size() > 0) {
                    // Example: if the intent's gametype equals the third category's name,
                    // TypeSelect becomes 2. The posted scroll runs 500 ms later, after the rows
                    // have been added below.
                    if (isFirst) {
                        for (int i = 0; i < response.getC().size(); i++) {
                            if (response.getC().get(i).getName().equals(gametype)) {
                                isFirst = false;
                                TypeSelect = i;
                                type_list.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        type_list.scrollToPosition(TypeSelect);
                                    }
                                }, 500);
                                break;
                            }
                        }
                    } else {
                        // Once the intent's category has been matched, a reload selects index 0
                        // and requests the "全部游戏" category.
                        TypeSelect = 0;
                        gametype = "全部游戏";
                    }

                    // Runs before typedata is filled, which is fine because getGame reads only
                    // gametype and the other filter fields, all set by now.
                    getGame();

                    typedata.addAll(response.getC());
                    typeadapter.notifyDataSetChanged();

                }
            }
        }, edition);
    }

    private void getGame() {
        // Each call takes a new number, and both callbacks compare it with gameRequest. After two
        // quick category taps, only the second reply changes the list or the load-more state.
        final int sent = ++gameRequest;
        NetWork.getInstance().getAllGameData(edition, pagecode + "", ranknumber, gametype, new OkHttpClientManager.ResultCallback<AllGameScreenResult>() {
            @Override
            public void onError(Request request, Exception e) {
                if (sent == gameRequest) {
                    gameAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(AllGameScreenResult response) {
                if (sent != gameRequest) {
                    return;
                }
                if (response != null) {
                    // Page one replaces the data, so a filter change clears the old rows; later
                    // pages append, and only when non-empty.
                    if (pagecode == 1) {
                        gameAdapter.setNewData(response.getLists());

                    } else {
                        if (response.getLists() != null && response.getLists().size() > 0) {
                            gameAdapter.addData(response.getLists());
                        }
                    }

                    // Advances only for the latest request. Example: after page 1 arrives pagecode
                    // is 2, so the next load-more asks for page 2.
                    pagecode++;
                    // Load-more ends once now_page reaches total_page; for example, page 3 of 3
                    // stops further requests.
                    if (response.getNow_page() >= response.getTotal_page()) {
                        gameAdapter.loadMoreEnd();
                    } else {
                        gameAdapter.loadMoreComplete();
                    }
                } else {
                    // A null reply marks load-more failed without advancing pagecode, so a retry
                    // asks for the same page.
                    gameAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Renders category rows. The row at TypeSelect gets orange text and a visible indicator; every
     * other row gets grey text and a hidden indicator.
     */
    class TypeAdapter extends BaseQuickAdapter<GameTpeAllResult.CBean, BaseViewHolder> {

        public TypeAdapter(List<GameTpeAllResult.CBean> data) {
            super(R.layout.allgame_type_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameTpeAllResult.CBean item) {
            TextView type_name = helper.getView(R.id.type_name);
            type_name.setText(item.getName());
            View view = helper.getView(R.id.view);
            // Names longer than two characters use 10sp text, so a four-character name such as
            // "全部游戏" is drawn smaller than a two-character one.
            if (item.getName().length() > 2) {
                type_name.setTextSize(10);
            } else {
                type_name.setTextSize(14);
            }
            if (helper.getPosition() == TypeSelect) {
                type_name.setTextColor(Color.parseColor("#ffff802f"));
                view.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps each row's layout the same whether it is
                // selected or not.
                view.setVisibility(View.INVISIBLE);
                type_name.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    /**
     * Binds one game row; rows are reused, so every field is set again on each bind.
     */
    class ListGameAdapter extends BaseQuickAdapter<AllGameScreenResult.ListsBean, BaseViewHolder> {
        ListGameAdapter(List<AllGameScreenResult.ListsBean> data) {
            super(R.layout.week_hot_game_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AllGameScreenResult.ListsBean item) {
            // setGone shows the view when its flag is true, so the score appears only when
            // ranknumber is "3", and the tag only when it is non-empty.
            helper.setText(R.id.game_score, item.getScoreavg() + "分")
                    .setGone(R.id.game_score, ranknumber.equals("3"));
            ImageView game_item_sdv = helper.getView(R.id.game_item_sdv);
            Glide.with(mContext).load(item.getPic1()).error(R.mipmap.no_png).into(game_item_sdv);
            helper.setText(R.id.game_item_discount, item.getGame_tag())
                    .setGone(R.id.game_item_discount, !TextUtils.isEmpty(item.getGame_tag()));
            helper.setText(R.id.tv_game_name, item.getGamename());
            helper.setText(R.id.game_type, item.getGametype());
            helper.setText(R.id.game_size, item.getGamesize());
            helper.setText(R.id.game_number, item.getDownloadnum() + "人在玩");
            LinearLayout ll_benefit = helper.getView(R.id.ll_benefit);
            // Clears benefit labels left over from a reused row, then adds one per entry of this
            // game's list, passing the entry's index.
            ll_benefit.removeAllViews();
            if (item.getFuli() != null && item.getFuli().size() > 0) {
                for (int i = 0; i < item.getFuli().size(); i++) {
                    Util.addBenefitWord(mContext, i, (String) item.getFuli().get(i), ll_benefit);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_gamename:
                // Opens search and closes this screen.
                startActivity(new Intent(this, LookUpActivity.class));
                finish();
                break;
            case R.id.is_show_sidebar:
                startActivity(new Intent(this, RankActivity.class));
                break;
            case R.id.tv_sort:
                // The tag holds the sort popup's last selected index. It starts at 0, so the first
                // open highlights the first option.
                if (tvSort.getTag() == null) {
                    tvSort.setTag(0);
                }
                // Marks the sort button selected while its popup is open and clears the type
                // button; the dismiss listener unmarks it again.
                tvSort.setSelected(!tvSort.isSelected());
                tvType.setSelected(false);
                int position = (Integer) tvSort.getTag();
                new HallGameSelectPopup(this, HallGameSelectPopup.POPUP_SORT, position)
                        .setListener((selectPosition, name) -> {
                            // Example: picking the second option (index 1) sends ranknumber "2"
                            // and reloads page one.
                            ranknumber = String.valueOf(selectPosition + 1);
                            tvSort.setTag(selectPosition);
                            tvSort.setText(name);
                            tvSort.setSelected(false);
                            pagecode = 1;
                            getGame();
                        }).addOnDismissListener(popupWindow -> tvSort.setSelected(false))
                        .setWidth(gameList.getWidth())
                        .showAsDropDown(tvSort);
                break;
            case R.id.tv_type:
                if (tvType.getTag() == null) {
                    // On first open, seeds the tag from edition: H5 maps to index 2, otherwise the
                    // edition string is parsed, so "1" gives 1.
                    tvType.setTag(edition.equals(H5) ? 2 : Integer.parseInt(edition));
                }
                tvType.setSelected(!tvType.isSelected());
                tvSort.setSelected(false);
                int type = (Integer) tvType.getTag();
                new HallGameSelectPopup(this, 0, type)
                        .setListener((selectType, name) -> {
                            // Reverses the seeding above: index 2 becomes H5, and any other index
                            // becomes its number as a string.
                            edition = selectType == 2 ? H5 : String.valueOf(selectType);
                            tvType.setTag(selectType);
                            tvType.setText(name);
                            tvType.setSelected(false);
                            pagecode = 1;
                            // Reloads the categories for the new edition. If the startup category
                            // was matched, isFirst is false and the reply resets to the first
                            // category before fetching page one.
                            getTypeData();
                        }).addOnDismissListener(popupWindow -> tvType.setSelected(false))
                        .setWidth(gameList.getWidth())
                        .showAsDropDown(tvType);
                break;
            default:
                break;
        }
    }

}
