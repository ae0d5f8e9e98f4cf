/*
 * Connects a login screen's views to fields and wires two clickable text views to a LoginActivity
 * supplied as a variable. Each setter stores its variable, raises a bit in mDirtyFlags and
 * schedules a rebind. executeBindings later takes a snapshot of those bits, clears them, and
 * re-sets both click listeners only when the handler bit or the full-refresh bit is present. The
 * listeners are cached objects that forward clicks to login or goToForget on whichever activity
 * they were last given, and instances are made by bind, which accepts only a root carrying the
 * expected layout tag.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.model.UpdateModel;
import com.tellavel.tuyue.driver.ui.activity.LoginActivity;

public class ActivityLoginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The numbers are slots in the array that mapBindings returns, so the constructor reads
        // phone back from slot 3 and psw from slot 4.
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.psw, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    public final android.widget.EditText phone;
    public final android.widget.EditText psw;
    // variables
    private LoginActivity mHandlers;
    private UpdateModel mUpdateInfo;
    // listeners
    private OnClickListenerImpl mHandlersLoginAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on the first pass that sees a non-null handler and is reused
     * after that, with setValue re-pointing it at the current activity.
     */
    private OnClickListenerImpl1 mHandlersGoToForgetAndroidViewViewOnClickListener;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots come back: slot 0 is the root, slots 1 and 2 are tagged text views whose tags
        // are cleared once collected, and slots 3 and 4 are the views found through the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.phone = (android.widget.EditText) bindings[3];
        this.psw = (android.widget.EditText) bindings[4];
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; invalidateAll narrows it
        // to 0x4 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means refresh everything: it passes both 0x5 tests in executeBindings,
                // so both listeners are applied even if no setter has run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the setters and executeBindings, so a bit raised on another thread
        // is seen here.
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
        // Ids other than 2 and 6 return false so the caller learns this layout has no such
        // variable; for a matched id, a value of the wrong type fails the cast with
        // ClassCastException.
        switch (variableId) {
            case 2 :
                setHandlers((LoginActivity) variable);
                break;
            case 6 :
                setUpdateInfo((UpdateModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setHandlers(LoginActivity Handlers) {
        // The field is written before the bit is raised, so the pass this call schedules reads the
        // new handler; bit 0x1 selects the listener updates in executeBindings.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setUpdateInfo(UpdateModel UpdateInfo) {
        this.mUpdateInfo = UpdateInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a setter that runs during this
        // pass raises a fresh bit and schedules another pass, so its change is not wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginActivity handlers = mHandlers;
        UpdateModel updateInfo = mUpdateInfo;

        // 0x5 combines the handler bit 0x1 with the full-refresh bit 0x4. Example:
        // setHandlers(activity) sets 0x1, and 0x1 & 0x5 is nonzero, so the view gets the cached
        // listener pointed at activity.login. A null handler removes the listener instead.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setOnClickListener(((handlers) == null) ? null : (((mHandlersLoginAndroidViewViewOnClickListener == null) ? (mHandlersLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersLoginAndroidViewViewOnClickListener).setValue(handlers)));
        }

        // Same test as above for the second text view, whose listener calls goToForget.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView2.setOnClickListener(((handlers) == null) ? null : (((mHandlersGoToForgetAndroidViewViewOnClickListener == null) ? (mHandlersGoToForgetAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlersGoToForgetAndroidViewViewOnClickListener).setValue(handlers)));
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private LoginActivity value;
        public OnClickListenerImpl setValue(LoginActivity value) {
            this.value = value;
            // Returning null for a null activity lets the result go straight into
            // setOnClickListener, which then clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings installs this listener only when the activity is non-null, so value
            // is set before a click can arrive.
            this.value.login(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private LoginActivity value;
        public OnClickListenerImpl1 setValue(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToForget(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ActivityLoginBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Any root whose tag differs, a null tag included, is rejected before construction; the
        // message shows the tag that was found, for example "view tag isn't correct on view:null".
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
