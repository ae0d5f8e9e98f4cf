/*
 * Binds the wallet fragment's layout: the constructor maps the root and the income-detail row into
 * fields, and a handler can be set through setVariable or setHandler. Changes are kept as bits in
 * mDirtyFlags under the binding's lock, where bit 0x1 marks a new handler and bit 0x2 a full
 * invalidation. requestRebind schedules executeBindings, which takes and clears those bits, and
 * bind() is the checked way in for an existing view.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.ui.fragment.WalletFragment;

public class FragmentWalletBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Apart from the root, only views listed here get a slot in the bindings array;
     * ll_fw_income_detail is given slot 1, which the constructor reads back.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_fw_income_detail, 1);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.LinearLayout llFwIncomeDetail;
    // variables
    private WalletFragment mHandler;

    public FragmentWalletBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that no observable fields are watched, which is why
        // onFieldChange always answers false.
        super(bindingComponent, root, 0);
        // Two slots: 0 holds the root and 1 the row mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llFwIncomeDetail = (android.widget.LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This runs after the all-ones field initializer, so a new binding starts with
                // only the full-invalidation bit set.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                // A value that is not a WalletFragment fails the cast with ClassCastException
                // instead of returning false.
                setHandler((WalletFragment) variable);
                break;
            default:
                // No other id is declared by this layout, and false tells the caller that nothing
                // was stored.
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setHandler(WalletFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // It uses the same id 1 that setVariable accepts, so property listeners on this binding
        // hear about the new handler.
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
            // The flags are cleared inside the lock, so a bit set by a setter after this point is
            // kept for the next pass. No view is written here, so the pass only resets the pending
            // state.
            mDirtyFlags = 0;
        }
        WalletFragment handler = mHandler;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentWalletBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Views inflated from this layout carry this tag, and any other view, including one with
        // no tag, throws with the tag it had.
        if (!"layout/fragment_wallet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWalletBinding(bindingComponent, view);
    }
}
