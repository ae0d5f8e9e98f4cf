/*
 * Binds the voice prompt dialog layout to a PushRushOrderBean and a VoicePromptDialog handler. The
 * constructor pulls the views out of the inflated tree and schedules a first pass. Each setter
 * records its variable as a bit in mDirtyFlags and requests a rebind. executeBindings later reads
 * and clears those bits, copies order fields into six text views and attaches a click listener to
 * the submit view. Callers enter through the static inflate and bind methods, and bind rejects any
 * view whose tag does not name this layout.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.model.PushRushOrderBean;
import com.tellavel.tuyue.driver.ui.activity.VoicePromptDialog;

public class ActivityDialogVoicePromptBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have no binding expression, keyed by id to their slot in the bindings
     * array; only second_remain, slot 8, is listed, which is how secondRemain gets filled.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.second_remain, 8);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * The private views are written only by executeBindings; orderDate, orderType and secondRemain
     * are public so callers can also reach them.
     */
    private final android.widget.TextView startPlaceView;
    private final android.widget.TextView startAddressView;
    private final android.widget.TextView destPlaceView;
    private final android.widget.TextView destAddressView;
    private final android.widget.TextView submitOrderView;
    public final android.widget.TextView orderDate;
    public final android.widget.TextView orderType;
    public final android.widget.TextView secondRemain;
    // variables
    private PushRushOrderBean mOrder;
    /**
     * mOrder supplies the text shown in the dialog; mHandler supplies the target of the submit
     * click.
     */
    private VoicePromptDialog mHandler;
    // listeners
    private OnClickListenerImpl mHandlerOnClickListener;

    public ActivityDialogVoicePromptBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 slots: the root at 0, seven views found by their binding tags at 1 to 7, and
        // secondRemain at 8 found by id; every index cast below must stay inside this range.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding marker tags after mapBindings has used them; secondRemain is found by
        // id and its tag is left as it is.
        this.rootLayout.setTag(null);
        this.startPlaceView = (android.widget.TextView) bindings[3];
        this.startPlaceView.setTag(null);
        this.startAddressView = (android.widget.TextView) bindings[4];
        this.startAddressView.setTag(null);
        this.destPlaceView = (android.widget.TextView) bindings[5];
        this.destPlaceView.setTag(null);
        this.destAddressView = (android.widget.TextView) bindings[6];
        this.destAddressView.setTag(null);
        this.submitOrderView = (android.widget.TextView) bindings[7];
        this.submitOrderView.setTag(null);
        this.orderDate = (android.widget.TextView) bindings[2];
        this.orderDate.setTag(null);
        this.orderType = (android.widget.TextView) bindings[1];
        this.orderType.setTag(null);
        this.secondRemain = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Runs last, after every view field is assigned, because the pass it schedules writes to
        // those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-views flag; 0x4 & 0x6 and 0x4 & 0x5 are both non-zero, so a full
                // pass runs the text block and the listener block.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a setter or from invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1 and 4 are the handler and order variable ids; other ids return false so the caller
        // learns this layout has no such variable, and a value of the wrong type fails the cast
        // with ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setHandler((VoicePromptDialog) variable);
                break;
            case 4 :
                setOrder((PushRushOrderBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setHandler(VoicePromptDialog Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed, so the next pass reattaches the submit
            // listener but leaves the text views alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public VoicePromptDialog getHandler() {
        return mHandler;
    }
    public void setOrder(PushRushOrderBean Order) {
        this.mOrder = Order;
        synchronized(this) {
            // Bit 0x2 marks the order as changed; a null order still triggers the pass, and the
            // text views are then set to null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public PushRushOrderBean getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, so no field change ever triggers a rebind from here.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during the pass sets
        // fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/expression variables
        java.lang.String orderUseTime = null;
        java.lang.String orderDestAddress = null;
        java.lang.String orderOrderType = null;
        java.lang.String orderStartPlace = null;
        java.lang.String orderStartAddress = null;
        java.lang.String orderDestPlace = null;
        // Reads both variables once so the whole pass works with one order and one handler.
        com.tellavel.tuyue.driver.model.PushRushOrderBean order = mOrder;
        com.tellavel.tuyue.driver.ui.activity.VoicePromptDialog handler = mHandler;

        // 0x6 joins the order bit 0x2 and the all-views bit 0x4; after only setHandler the flags
        // are 0x1, and 0x1 & 0x6 = 0, so the text views keep their current text.
        if (((dirtyFlags & 0x6L) != 0)) {

                // With a null order every local stays null, and the six text views below are
                // cleared.
                if (order != null) {
                    // read order.use_time
                    orderUseTime = order.use_time;
                    // read order.dest_address
                    orderDestAddress = order.dest_address;
                    // read order.order_type
                    orderOrderType = order.order_type;
                    // read order.start_place
                    orderStartPlace = order.start_place;
                    // read order.start_address
                    orderStartAddress = order.start_address;
                    // read order.dest_place
                    orderDestPlace = order.dest_place;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.startPlaceView, orderStartPlace);
            TextViewBindingAdapter.setText(this.startAddressView, orderStartAddress);
            TextViewBindingAdapter.setText(this.destPlaceView, orderDestPlace);
            TextViewBindingAdapter.setText(this.destAddressView, orderDestAddress);
            TextViewBindingAdapter.setText(this.orderDate, orderUseTime);
            TextViewBindingAdapter.setText(this.orderType, orderOrderType);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs when the handler bit or the all-views bit is set (mask 0x5). One listener
            // instance is created lazily and reused, with setValue swapping in the current
            // handler; a null handler removes the click listener instead of leaving an earlier one
            // attached.
            this.submitOrderView.setOnClickListener(((handler) == null) ? null : (((mHandlerOnClickListener == null) ? (mHandlerOnClickListener = new OnClickListenerImpl()) : mHandlerOnClickListener).setValue(handler)));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private VoicePromptDialog value;
        /**
         * Returns this so it can be used inline, or null when given null so no listener is
         * installed.
         */
        public OnClickListenerImpl setValue(VoicePromptDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to orbmitOrder on the handler last stored by setValue.
            this.value.orbmitOrder(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): order
        flag 2 (0x4L): null
    flag mapping end*/
    public static ActivityDialogVoicePromptBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // These overloads fall back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDialogVoicePromptBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding class that matches it.
        return (ActivityDialogVoicePromptBinding)DataBindingUtil.inflate(inflater, R.layout.activity_dialog_voice_prompt, root, attachToRoot, bindingComponent);
    }
    public static ActivityDialogVoicePromptBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDialogVoicePromptBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_dialog_voice_prompt, null, false), bindingComponent);
    }
    public static ActivityDialogVoicePromptBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDialogVoicePromptBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root tag names the source layout; a view from any other layout, or one with no tag,
        // throws RuntimeException instead of being bound to the wrong views.
        if (!"layout/activity_dialog_voice_prompt_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDialogVoicePromptBinding(bindingComponent, view);
    }
}
