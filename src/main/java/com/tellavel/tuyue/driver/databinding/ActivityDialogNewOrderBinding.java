/*
 * Binds the new order dialog's layout to two variables: a NewOrderDialog handler (flag 0x1) and a
 * PushRushOrderBean order (flag 0x2), with 0x4 marking a full rebind. When the order or everything
 * changed, executeBindings copies six order fields into six text views. When the handler or
 * everything changed, it wires the cancel view to orbmitOrder and the grab view to
 * grabOrderCommit. Flags are swapped out under this object's lock, and each listener object is
 * created once and then retargeted.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.model.PushRushOrderBean;
import com.tellavel.tuyue.driver.ui.activity.NewOrderDialog;

public class ActivityDialogNewOrderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only second_remain is looked up by id, into slot 9. The 10 slots are the root plus nine
        // text views.
        sViewsWithIds.put(R.id.second_remain, 9);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView cancelOrderView;
    private final android.widget.TextView destAddressView;
    private final android.widget.TextView destPlaceView;
    private final android.widget.TextView grabOrderView;
    public final android.widget.TextView orderDate;
    public final android.widget.TextView orderType;
    /**
     * Not bound to any variable here, and unlike the other text views its tag is not cleared in
     * the constructor.
     */
    public final android.widget.TextView secondRemain;
    private final android.widget.TextView startAddressView;
    private final android.widget.TextView startPlaceView;
    // variables
    private NewOrderDialog mHandler;
    /**
     * Read only in executeBindings, where its six text fields fill the place, address, type and
     * date views.
     */
    private PushRushOrderBean mOrder;
    // listeners
    private OnClickListenerImpl mHandlerOrbmitOrderAndroidViewViewOnClickListener;
    /**
     * A separate cached listener, needed because the grab view calls a different handler method
     * than the cancel view.
     */
    private OnClickListenerImpl1 mHandlerGrabOrderCommitAndroidViewViewOnClickListener;

    public ActivityDialogNewOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelOrderView = (android.widget.TextView) bindings[7];
        this.cancelOrderView.setTag(null);
        this.destAddressView = (android.widget.TextView) bindings[6];
        this.destAddressView.setTag(null);
        this.destPlaceView = (android.widget.TextView) bindings[5];
        this.destPlaceView.setTag(null);
        this.grabOrderView = (android.widget.TextView) bindings[8];
        this.grabOrderView.setTag(null);
        this.orderDate = (android.widget.TextView) bindings[2];
        this.orderDate.setTag(null);
        this.orderType = (android.widget.TextView) bindings[1];
        this.orderType.setTag(null);
        this.secondRemain = (android.widget.TextView) bindings[9];
        this.startAddressView = (android.widget.TextView) bindings[4];
        this.startAddressView.setTag(null);
        this.startPlaceView = (android.widget.TextView) bindings[3];
        this.startPlaceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above both variable bits and falls inside both masks, 0x6 and 0x5, so a
                // full rebind redoes the texts and the listeners.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 1 selects the handler and id 4 the order. Any other id returns false, meaning the
            // value was not taken.
            case 1 :
                setHandler((NewOrderDialog) variable);
                break;
            case 4 :
                // A value of the wrong type throws ClassCastException from this cast.
                setOrder((PushRushOrderBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setHandler(NewOrderDialog Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setOrder(PushRushOrderBean Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of variable 4 before the rebind is scheduled.
        notifyPropertyChanged(4);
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
        // Both variables are read into locals once, after the flags are taken, so the whole pass
        // uses one handler and one order.
        NewOrderDialog handler = mHandler;
        PushRushOrderBean order = mOrder;
        // These stay null when the order is null, so each text view is then given null rather than
        // keeping its old text.
        java.lang.String orderOrderType = null;
        java.lang.String orderUseTime = null;
        java.lang.String orderStartPlace = null;
        java.lang.String orderStartAddress = null;
        java.lang.String orderDestPlace = null;
        java.lang.String orderDestAddress = null;

        // Mask 0x6 means the order (0x2) or a full rebind (0x4) changed. A handler change alone,
        // 0x1, skips the texts because 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x6L) != 0) {
            if (order != null) {
                orderOrderType = order.order_type;
                orderUseTime = order.use_time;
                orderStartPlace = order.start_place;
                orderStartAddress = order.start_address;
                orderDestPlace = order.dest_place;
                orderDestAddress = order.dest_address;
            }
            // The texts are set only inside this block, so a handler change never touches them.
            TextViewBindingAdapter.setText(this.orderType, orderOrderType);
            TextViewBindingAdapter.setText(this.orderDate, orderUseTime);
            TextViewBindingAdapter.setText(this.startPlaceView, orderStartPlace);
            TextViewBindingAdapter.setText(this.startAddressView, orderStartAddress);
            TextViewBindingAdapter.setText(this.destPlaceView, orderDestPlace);
            TextViewBindingAdapter.setText(this.destAddressView, orderDestAddress);
        }

        // Mask 0x5 means the handler (0x1) or a full rebind (0x4) changed. An order change alone,
        // 0x2, leaves the listeners as they are, since 0x2 & 0x5 = 0.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null handler the cancel view loses its listener; otherwise the cached
            // listener is retargeted to the handler.
            this.cancelOrderView.setOnClickListener(((handler) == null) ? null : (((mHandlerOrbmitOrderAndroidViewViewOnClickListener == null) ? (mHandlerOrbmitOrderAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOrbmitOrderAndroidViewViewOnClickListener).setValue(handler)));
        }

        // Same mask as the block above but kept per view. The grab view gets its own listener
        // class, because it calls grabOrderCommit.
        if ((dirtyFlags & 0x5L) != 0) {
            this.grabOrderView.setOnClickListener(((handler) == null) ? null : (((mHandlerGrabOrderCommitAndroidViewViewOnClickListener == null) ? (mHandlerGrabOrderCommitAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerGrabOrderCommitAndroidViewViewOnClickListener).setValue(handler)));
        }
    }
    /**
     * Cancel-view listener, forwarding clicks to the handler's orbmitOrder.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private NewOrderDialog value;
        public OnClickListenerImpl setValue(NewOrderDialog value) {
            this.value = value;
            // Returns null for a null target, so the view's listener is cleared in the same
            // expression that would set it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The cached listener is installed only after setValue with a non-null handler, so the
            // call has a target.
            this.value.orbmitOrder(arg0);
        }
    }
    /**
     * Grab-view listener; same pattern, forwarding clicks to grabOrderCommit.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private NewOrderDialog value;
        public OnClickListenerImpl1 setValue(NewOrderDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the handler's grabOrderCommit.
            this.value.grabOrderCommit(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ActivityDialogNewOrderBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The tag "layout/activity_dialog_new_order_0" marks a root inflated from this layout. Any
        // other view is rejected with a RuntimeException that names its tag.
        if (!"layout/activity_dialog_new_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDialogNewOrderBinding(bindingComponent, view);
    }
}
