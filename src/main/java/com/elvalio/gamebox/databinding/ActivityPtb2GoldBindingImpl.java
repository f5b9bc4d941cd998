/*
 * Binds the gold exchange screen: it fills the login, gold and money labels from a MyResult.CBean
 * and copies the text typed into etPtb into a second text view, mboundView4. Three dirty bits
 * drive the work: 0x1 when data is set, 0x2 when etPtb's text changes (set by the inverse-binding
 * listener) and 0x4 for a full invalidation, which also installs that listener on etPtb. The
 * setters and the listener set bits and request a rebind; executeBindings takes and clears the
 * bits under the lock and updates only the views whose mask matches.
 */
package com.elvalio.gamebox.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elvalio.gamebox.R;

public class ActivityPtb2GoldBindingImpl extends ActivityPtb2GoldBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 4 are not listed: the root, tvCountContent, tvPtbContent, tvGoldcoinContent
        // and mboundView4 are found by binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.navigation, 5);
        sViewsWithIds.put(R.id.ptb_rl_1, 6);
        sViewsWithIds.put(R.id.iv_count, 7);
        sViewsWithIds.put(R.id.tv_count_title, 8);
        sViewsWithIds.put(R.id.tv_ptb_title, 9);
        sViewsWithIds.put(R.id.iv_ptb, 10);
        sViewsWithIds.put(R.id.rl_goldcoin, 11);
        sViewsWithIds.put(R.id.tv_goldcoin_title, 12);
        sViewsWithIds.put(R.id.iv_goldcoin, 13);
        sViewsWithIds.put(R.id.rl_exchange_ptb, 14);
        sViewsWithIds.put(R.id.rl_goldcoin_iv_ptb, 15);
        sViewsWithIds.put(R.id.rl_goldcoin_tv_ptb, 16);
        sViewsWithIds.put(R.id.exchange_view, 17);
        sViewsWithIds.put(R.id.rl_exchange_goldcoin, 18);
        sViewsWithIds.put(R.id.rl_goldcoin_iv_goldcoin, 19);
        sViewsWithIds.put(R.id.rl_goldcoin_tv_goldcoin, 20);
        sViewsWithIds.put(R.id.et_ptb, 21);
        sViewsWithIds.put(R.id.ptb_btn_charge, 22);
    }
    /**
     * The root layout, kept here because the superclass has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Shows a copy of etPtb's current text.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Installed on etPtb only during a pass with bit 0x4; each text change then sets bit 0x2, so
     * mboundView4 follows what the user types.
     */
    private android.databinding.InverseBindingListener etPtbandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // etPtb text changed: mark its dependent views dirty and rebind
            synchronized(ActivityPtb2GoldBindingImpl.this) {
                mDirtyFlags |= 0x2L;
            }
            requestRebind();
        }
    };

    public ActivityPtb2GoldBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover indices 0 through 22, the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityPtb2GoldBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[21]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (com.elvalio.gamebox.view.Navigation) bindings[5]
            , (android.widget.Button) bindings[22]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Root and mboundView4 come from slots 0 and 4 and are held here, since the superclass
        // takes neither.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCountContent.setTag(null);
        this.tvGoldcoinContent.setTag(null);
        this.tvPtbContent.setTag(null);
        setRootTag(root);
        // Bit 0x4 lies in the 0x5, 0x6 and 0x4 masks alike, so the first pass fills the data
        // labels (with null while no data is set), copies etPtb's text and installs the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4, the only bit that installs the watcher; any pending bits it
                // overwrites are also covered by 0x4.
                mDirtyFlags = 0x4L;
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
        // Variable id 1 is data; other ids return false and leave the binding unchanged.
        if (1 == variableId) {
            setData((com.elvalio.gamebox.ui.post.MyResult.CBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.elvalio.gamebox.ui.post.MyResult.CBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 1 (data) before the rebind is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvalio.gamebox.ui.post.MyResult.CBean.UinfoBean data_uinfo = null;
        java.lang.String dataMoney = null;
        java.lang.String editableToString = null;
        android.text.Editable etPtbGetText = null;
        // A single read of mData keeps the whole pass on one bean.
        com.elvalio.gamebox.ui.post.MyResult.CBean data = mData;
        java.lang.String dataGold = null;
        java.lang.String dataUinfoLogin = null;

        // 0x5 is the data bit or full invalidation; if only the text changed (flags 0x2), 0x2 &
        // 0x5 = 0, so the data labels are left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                if (data != null) {
                    // read data.uinfo
                    data_uinfo = data.getUinfo();
                    // read data.money
                    dataMoney = data.getMoney();
                    // read data.gold
                    dataGold = data.getGold();
                }

                // With data or its uinfo null, the login stays null and tvCountContent is set to
                // null text.
                if (data_uinfo != null) {
                    // read data.uinfo.login
                    dataUinfoLogin = data_uinfo.getLogin();
                }
        }
        // 0x6 is a text change or full invalidation; flags 0x2 give 0x2 & 0x6 = 2, so the current
        // text is read.
        if ((dirtyFlags & 0x6L) != 0) {
                // read etPtb.getText()
                etPtbGetText = etPtb.getText();

                // A null Editable leaves editableToString null, so mboundView4 is set to null
                // text.
                if (etPtbGetText != null) {
                    // read etPtb.getText().toString()
                    editableToString = etPtbGetText.toString();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, editableToString);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the change listener is passed; the three null callbacks mean no before, on or
            // after text hooks run, and a setData pass (0x1) does not reinstall the watcher.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPtb, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPtbandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // These three labels show the login, gold and money strings read above, or null when
            // the bean is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountContent, dataUinfoLogin);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoldcoinContent, dataGold);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPtbContent, dataMoney);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): etPtb text
        flag 2 (0x4L): null
    flag mapping end*/
}
