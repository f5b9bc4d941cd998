/*
 * Binds the game detail screen's layout to a GameDetail.CBean and fills the two type labels,
 * tvType1 and tvType2, from the bean's gametype1 and gametype2. The constructor gathers the
 * layout's views into a 32-slot array through mapBindings and hands them to the superclass fields,
 * then schedules a first pass with invalidateAll. setGame, or setVariable with id 2, stores the
 * bean, sets a dirty bit and requests a rebind. executeBindings later takes and clears the dirty
 * bits under the object's lock and writes the strings into the labels, so mDirtyFlags is the state
 * shared between the setters and the binding pass.
 */
package com.elvalio.gamebox.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elvalio.gamebox.R;

public class ActivityGameDetailBindingImpl extends ActivityGameDetailBinding {

    /**
     * No included sub-layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id in the layout to its slot in the bindings array; slots 0 to 2 (the
        // root and the two type labels) are not listed, because mapBindings finds those by the
        // binding tags that the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_detail_appbar, 3);
        sViewsWithIds.put(R.id.collapsingtoolbar, 4);
        sViewsWithIds.put(R.id.head_layout, 5);
        sViewsWithIds.put(R.id.details_play, 6);
        sViewsWithIds.put(R.id.top_img, 7);
        sViewsWithIds.put(R.id.tag1, 8);
        sViewsWithIds.put(R.id.tag2, 9);
        sViewsWithIds.put(R.id.game_details_img_rl, 10);
        sViewsWithIds.put(R.id.game_details_iv, 11);
        sViewsWithIds.put(R.id.detail_game_name, 12);
        sViewsWithIds.put(R.id.detail_game_describe, 13);
        sViewsWithIds.put(R.id.ll_gameType, 14);
        sViewsWithIds.put(R.id.game_score, 15);
        sViewsWithIds.put(R.id.ratingbar, 16);
        sViewsWithIds.put(R.id.comment_number, 17);
        sViewsWithIds.put(R.id.ll_benefit, 18);
        sViewsWithIds.put(R.id.game_detail_toolbar, 19);
        sViewsWithIds.put(R.id.game_details_navigation, 20);
        sViewsWithIds.put(R.id.iv_back, 21);
        sViewsWithIds.put(R.id.gamedetail_iv_download, 22);
        sViewsWithIds.put(R.id.rl_content, 23);
        sViewsWithIds.put(R.id.tab, 24);
        sViewsWithIds.put(R.id.vp_game_details, 25);
        sViewsWithIds.put(R.id.ll_bottom, 26);
        sViewsWithIds.put(R.id.gamedetail_iv_share, 27);
        sViewsWithIds.put(R.id.layout_download, 28);
        sViewsWithIds.put(R.id.progress_download, 29);
        sViewsWithIds.put(R.id.text_download, 30);
        sViewsWithIds.put(R.id.gamedetail_iv_comment, 31);
    }

    public ActivityGameDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the array length, covering slots 0 through 31, the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityGameDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, since nothing observable is watched; each
        // cast must match the view class found in that slot, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.elvalio.gamebox.ui.video.SampleCoverVideo) bindings[6]
            , (android.support.design.widget.AppBarLayout) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[19]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[29]
            , (android.support.v7.widget.AppCompatRatingBar) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (android.support.design.widget.TabLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[25]
            );
        // Clears the lookup tags on the bound views; setRootTag then ties root to this binding so
        // a later bind() on the same view can find it.
        this.activityGameDetails.setTag(null);
        this.tvType1.setTag(null);
        this.tvType2.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, which falls inside the 0x3 mask, so the first pass writes both labels even
        // before any game is set, and they get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; losing a pending 0x1 bit here does no harm, because 0x2
                // alone already passes the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is game; any other id returns false so the caller knows it was not taken,
        // and a value of the wrong type fails at the cast.
        if (2 == variableId) {
            setGame((com.elvalio.gamebox.domain.GameDetail.CBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGame(@Nullable com.elvalio.gamebox.domain.GameDetail.CBean Game) {
        this.mGame = Game;
        synchronized(this) {
            // Only the flag update is locked; mGame itself is written before the lock is taken.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that property id 2 (game) changed, before the rebind is queued.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setGame arriving mid-pass sets
            // a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameGametype2 = null;
        // Reads mGame once so the whole pass uses the same bean even if setGame runs meanwhile.
        com.elvalio.gamebox.domain.GameDetail.CBean game = mGame;
        java.lang.String gameGametype1 = null;

        // Mask 0x3 accepts either the game bit or the full-invalidation bit; for example, flags
        // 0x2 give 0x2 & 0x3 = 2, so the labels are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null game both strings stay null, and the labels are set to null text.
                if (game != null) {
                    // read game.gametype2
                    gameGametype2 = game.getGametype2();
                    // read game.gametype1
                    gameGametype1 = game.getGametype1();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvType1, gameGametype1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvType2, gameGametype2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): game
        flag 1 (0x2L): null
    flag mapping end*/
}
