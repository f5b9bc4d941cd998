/*
 * Abstract base for the activity_game_detail binding. It holds one final public reference per view
 * with an id, all assigned once in the constructor, so code reads the views directly instead of
 * calling findViewById. It also holds the bound game in mGame. A subclass supplies setGame and the
 * binding logic, and ActivityGameDetailBindingImpl is the class the app mapper builds for this
 * layout.
 */
package com.elvalio.gamebox.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.databinding.Bindable;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout activity_game_detail: every view with an id, and the game whose two types it shows.
 */
public abstract class ActivityGameDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout activityGameDetails;
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout collapsingtoolbar;
    @NonNull
    public final android.widget.TextView commentNumber;
    @NonNull
    public final android.widget.TextView detailGameDescribe;
    @NonNull
    public final android.widget.TextView detailGameName;
    /**
     * The video view is the app's own SampleCoverVideo type, so its methods are available without
     * a cast.
     */
    @NonNull
    public final com.elvalio.gamebox.ui.video.SampleCoverVideo detailsPlay;
    @NonNull
    public final android.support.design.widget.AppBarLayout gameDetailAppbar;
    @NonNull
    public final android.support.v7.widget.Toolbar gameDetailToolbar;
    @NonNull
    public final android.widget.RelativeLayout gameDetailsImgRl;
    @NonNull
    public final android.widget.ImageView gameDetailsIv;
    @NonNull
    public final android.widget.RelativeLayout gameDetailsNavigation;
    @NonNull
    public final android.widget.TextView gameScore;
    @NonNull
    public final android.widget.ImageView gamedetailIvComment;
    @NonNull
    public final android.widget.ImageView gamedetailIvDownload;
    @NonNull
    public final android.widget.ImageView gamedetailIvShare;
    @NonNull
    public final android.widget.RelativeLayout headLayout;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.RelativeLayout layoutDownload;
    @NonNull
    public final android.widget.LinearLayout llBenefit;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    @NonNull
    public final android.widget.LinearLayout llGameType;
    @NonNull
    public final android.widget.ProgressBar progressDownload;
    @NonNull
    public final android.support.v7.widget.AppCompatRatingBar ratingbar;
    @NonNull
    public final android.widget.LinearLayout rlContent;
    /**
     * Here tab is a TabLayout, while in ActivityTestBinding a field with the same name is a
     * RecyclerView; each field's type follows its own layout.
     */
    @NonNull
    public final android.support.design.widget.TabLayout tab;
    /**
     * tag1 is a RelativeLayout and tag2 a LinearLayout, so code that handles both alike must use a
     * common supertype such as ViewGroup.
     */
    @NonNull
    public final android.widget.RelativeLayout tag1;
    @NonNull
    public final android.widget.LinearLayout tag2;
    @NonNull
    public final android.widget.TextView textDownload;
    @NonNull
    public final android.widget.ImageView topImg;
    @NonNull
    public final android.widget.TextView tvType1;
    @NonNull
    public final android.widget.TextView tvType2;
    @NonNull
    public final android.support.v4.view.ViewPager vpGameDetails;
    /**
     * This holds the variable named game, which the app mapper lists as variable id 2; it is null
     * until setGame is called.
     */
    @Bindable
    protected com.elvalio.gamebox.domain.GameDetail.CBean mGame;

    /**
     * The view parameters follow the fields' sorted name order, and a subclass passes them by
     * position, so swapping two views of the same type still compiles but stores each view in the
     * wrong field. _localFieldCount goes to ViewDataBinding, which reserves that many slots for
     * observed fields.
     */
    protected ActivityGameDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.RelativeLayout activityGameDetails, android.support.design.widget.CollapsingToolbarLayout collapsingtoolbar, android.widget.TextView commentNumber, android.widget.TextView detailGameDescribe, android.widget.TextView detailGameName, com.elvalio.gamebox.ui.video.SampleCoverVideo detailsPlay, android.support.design.widget.AppBarLayout gameDetailAppbar, android.support.v7.widget.Toolbar gameDetailToolbar, android.widget.RelativeLayout gameDetailsImgRl, android.widget.ImageView gameDetailsIv, android.widget.RelativeLayout gameDetailsNavigation, android.widget.TextView gameScore, android.widget.ImageView gamedetailIvComment, android.widget.ImageView gamedetailIvDownload, android.widget.ImageView gamedetailIvShare, android.widget.RelativeLayout headLayout, android.widget.ImageView ivBack, android.widget.RelativeLayout layoutDownload, android.widget.LinearLayout llBenefit, android.widget.LinearLayout llBottom, android.widget.LinearLayout llGameType, android.widget.ProgressBar progressDownload, android.support.v7.widget.AppCompatRatingBar ratingbar, android.widget.LinearLayout rlContent, android.support.design.widget.TabLayout tab, android.widget.RelativeLayout tag1, android.widget.LinearLayout tag2, android.widget.TextView textDownload, android.widget.ImageView topImg, android.widget.TextView tvType1, android.widget.TextView tvType2, android.support.v4.view.ViewPager vpGameDetails) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityGameDetails = activityGameDetails;
        this.collapsingtoolbar = collapsingtoolbar;
        this.commentNumber = commentNumber;
        this.detailGameDescribe = detailGameDescribe;
        this.detailGameName = detailGameName;
        this.detailsPlay = detailsPlay;
        this.gameDetailAppbar = gameDetailAppbar;
        this.gameDetailToolbar = gameDetailToolbar;
        this.gameDetailsImgRl = gameDetailsImgRl;
        this.gameDetailsIv = gameDetailsIv;
        this.gameDetailsNavigation = gameDetailsNavigation;
        this.gameScore = gameScore;
        this.gamedetailIvComment = gamedetailIvComment;
        this.gamedetailIvDownload = gamedetailIvDownload;
        this.gamedetailIvShare = gamedetailIvShare;
        this.headLayout = headLayout;
        this.ivBack = ivBack;
        this.layoutDownload = layoutDownload;
        this.llBenefit = llBenefit;
        this.llBottom = llBottom;
        this.llGameType = llGameType;
        this.progressDownload = progressDownload;
        this.ratingbar = ratingbar;
        this.rlContent = rlContent;
        this.tab = tab;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.textDownload = textDownload;
        this.topImg = topImg;
        this.tvType1 = tvType1;
        this.tvType2 = tvType2;
        this.vpGameDetails = vpGameDetails;
    }

    /**
     * Declared here so callers holding this base type can bind a game; null is accepted.
     */
    public abstract void setGame(@Nullable com.elvalio.gamebox.domain.GameDetail.CBean game);
}
