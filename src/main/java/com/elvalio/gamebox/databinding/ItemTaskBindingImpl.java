/*
 * Binds a task list item card to a TaskResult.CBean, putting its title, content, score and
 * finished strings into four text views. The constructor maps the views into six slots, clears
 * their lookup tags and schedules a first pass with invalidateAll. setData, or setVariable with id
 * 1, stores the bean and sets dirty bit 0x1; executeBindings takes and clears the bits under the
 * lock and writes all four texts whenever bit 0x1 or 0x2 is set.
 */
package com.elvalio.gamebox.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elvalio.gamebox.R;

public class ItemTaskBindingImpl extends ItemTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only iv_jb is found by id, at slot 5; slots 0 to 4 (the card and the four texts) are
        // found by binding tags.
        sViewsWithIds.put(R.id.iv_jb, 5);
    }
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;

    public ItemTaskBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemTaskBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text arguments follow the superclass's parameter order, not slot order: taskBtn is
        // slot 1, taskDescribe slot 3, taskName slot 2 and taskReward slot 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.taskBtn.setTag(null);
        this.taskDescribe.setTag(null);
        this.taskName.setTag(null);
        this.taskReward.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask, so the first pass writes all four texts, as
                // null before any data is set.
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
        // Variable id 1 is data; other ids return false.
        if (1 == variableId) {
            setData((com.elvalio.gamebox.domain.TaskResult.CBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.elvalio.gamebox.domain.TaskResult.CBean Data) {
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
            // Zeroing the flags under the lock lets a setData arriving during the pass set a new
            // bit and cause another pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataFinished = null;
        java.lang.String dataContent = null;
        // A single read of mData so all four texts come from the same bean.
        com.elvalio.gamebox.domain.TaskResult.CBean data = mData;
        java.lang.String dataScore = null;

        // 0x3 covers the data bit and full invalidation; for example, flags 0x1 give 0x1 & 0x3 =
        // 1, so the texts are read.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves all four strings null, so every text view is set to null
                // text.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.finished
                    dataFinished = data.getFinished();
                    // read data.content
                    dataContent = data.getContent();
                    // read data.score
                    dataScore = data.getScore();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // taskBtn shows the finished string directly as its text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.taskBtn, dataFinished);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.taskDescribe, dataContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.taskName, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.taskReward, dataScore);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
