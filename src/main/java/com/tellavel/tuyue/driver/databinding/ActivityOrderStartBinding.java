/*
 * Binds the order start screen to a TripBean, filling text views with the trip's addresses, time,
 * phone, order number, car model and the status and type text looked up from OrderStatusType.
 * setTrip stores the trip, sets bit 0x1 and requests a rebind; executeBindings then reads every
 * trip field once and writes all eight texts, while the click listener is attached only after a
 * full invalidate, which sets bit 0x2. The class is also the click callback target: a tap on one
 * container reads the current trip and hands its phone number to CommonUtils.call. Instances come
 * from inflate or bind, and bind checks the root's layout tag.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.model.TripBean;
import com.tellavel.tuyue.driver.ui.view.SlideSwitchView;
import com.tellavel.tuyue.driver.utils.CommonUtils;

public class ActivityOrderStartBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView carType;
    @NonNull
    public final TextView endAddress;
    @NonNull
    public final com.amap.api.maps.MapView map1;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    public final TextView orderNumber;
    @NonNull
    public final LinearLayout slideLinear;
    @NonNull
    public final TextView startAddress;
    @NonNull
    public final CardView startInfo;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView type;
    @NonNull
    public final TextView userPhone;
    @NonNull
    public final SlideSwitchView viewSlideSwitch;
    /**
     * May be null; executeBindings and the click handler both allow for a null trip.
     */
    @Nullable
    private TripBean mTrip;
    /**
     * Routes clicks back to _internalCallbackOnClick with source id 1; built once in the
     * constructor.
     */
    private final android.view.View.OnClickListener mCallback4;

    private long mDirtyFlags = -1;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_info, 11);
        sViewsWithIds.put(R.id.slide_linear, 12);
        sViewsWithIds.put(R.id.view_slide_switch, 13);
        sViewsWithIds.put(R.id.map1, 14);
    }

    public ActivityOrderStartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots: the bound views in 0 to 10 plus the four id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.carType = (TextView) bindings[10];
        // Views that receive bound values have their layout tags cleared; id-only views such as
        // map1 and startInfo keep theirs.
        this.carType.setTag(null);
        this.endAddress = (TextView) bindings[7];
        this.endAddress.setTag(null);
        this.map1 = (com.amap.api.maps.MapView) bindings[14];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.orderNumber = (TextView) bindings[4];
        this.orderNumber.setTag(null);
        this.slideLinear = (LinearLayout) bindings[12];
        this.startAddress = (TextView) bindings[6];
        this.startAddress.setTag(null);
        this.startInfo = (CardView) bindings[11];
        this.status = (TextView) bindings[3];
        this.status.setTag(null);
        this.time = (TextView) bindings[5];
        this.time.setTag(null);
        this.type = (TextView) bindings[2];
        this.type.setTag(null);
        this.userPhone = (TextView) bindings[9];
        this.userPhone.setTag(null);
        this.viewSlideSwitch = (SlideSwitchView) bindings[13];
        setRootTag(root);
        // listeners
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback4 exists; the 0x2 bit it sets is what makes the first pass attach
        // that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, yet the text branch tests 0x3, so a full invalidate refreshes
                // both the texts and the listener.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 5 is the trip variable, the same id setTrip passes to notifyPropertyChanged.
            case 5 :
                setTrip((TripBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setTrip(@Nullable TripBean Trip) {
        this.mTrip = Trip;
        synchronized(this) {
            // Bit 0x1 drives only the text updates, not the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public TripBean getTrip() {
        return mTrip;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tripStatus = null;
        java.lang.String tripStatusTypeGetTypeTextTripOrderType = null;
        java.lang.String tripStatusTypeGetStatusTextTripStatus = null;
        com.tellavel.tuyue.driver.model.CarBean tripCar = null;
        java.lang.String tripCarModel = null;
        java.lang.String tripStartPlace = null;
        java.lang.String tripDestPlace = null;
        java.lang.String tripOrderType = null;
        java.lang.String stringFormatOrderNumberAndroidStringOrderNumberTripId = null;
        java.lang.String tripId = null;
        // Read once into a local so every text in this pass comes from the same trip.
        com.tellavel.tuyue.driver.model.TripBean trip = mTrip;
        java.lang.String tripLinkphone = null;
        java.lang.String tripUseTime = null;

        // 0x3 covers both a trip change (0x1) and a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null trip every field stays null, and getTypeText and getStatusText below
                // still run, receiving null.
                if (trip != null) {
                    // read trip.status
                    tripStatus = trip.getStatus();
                    // read trip.car
                    tripCar = trip.getCar();
                    // read trip.id
                    tripId = trip.getId();
                    // read trip.start_place
                    tripStartPlace = trip.getStart_place();
                    // read trip.dest_place
                    tripDestPlace = trip.getDest_place();
                    // read trip.order_type
                    tripOrderType = trip.getOrder_type();
                    // read trip.linkphone
                    tripLinkphone = trip.getLinkphone();
                    // read trip.use_time
                    tripUseTime = trip.getUse_time();
                }


                // read com.tellavel.tuyue.driver.model.OrderStatusType.getTypeText(trip.order_type)
                tripStatusTypeGetTypeTextTripOrderType = com.tellavel.tuyue.driver.model.OrderStatusType.getTypeText(tripOrderType);
                 // read com.tellavel.tuyue.driver.model.OrderStatusType.getStatusText(trip.status)
                tripStatusTypeGetStatusTextTripStatus = com.tellavel.tuyue.driver.model.OrderStatusType.getStatusText(tripStatus);
                // read trip.car.model
                if (tripCar!=null){
                    // The car may be null even when the trip is not, and the model then stays
                    // null.
                    tripCarModel = tripCar.getModel();
                }


                // read @string/order_number
                stringFormatOrderNumberAndroidStringOrderNumberTripId = java.lang.String.format(orderNumber.getResources().getString(R.string.order_number), tripId);


        }
        // The order number text is the order_number resource formatted with the trip id, so a
        // missing trip or id reaches String.format as a null argument.
        if ((dirtyFlags & 0x3L) != 0) {

            // Every text is written on each such pass, null values included, so a cleared trip
            // also clears the labels.
            TextViewBindingAdapter.setText(this.carType, tripCarModel);
            TextViewBindingAdapter.setText(this.endAddress, tripDestPlace);
            TextViewBindingAdapter.setText(this.orderNumber, stringFormatOrderNumberAndroidStringOrderNumberTripId);
            TextViewBindingAdapter.setText(this.startAddress, tripStartPlace);
            TextViewBindingAdapter.setText(this.status, tripStatusTypeGetStatusTextTripStatus);
            TextViewBindingAdapter.setText(this.time, tripUseTime);
            TextViewBindingAdapter.setText(this.type, tripStatusTypeGetTypeTextTripOrderType);
            TextViewBindingAdapter.setText(this.userPhone, tripLinkphone);
        }
        // setTrip alone never reaches this branch, so the listener is set only on a full
        // invalidate.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView8.setOnClickListener(mCallback4);
        }
    }


    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_1) {
        // localize variables for thread safety
        // trip
        TripBean trip = mTrip;
        // trip != null
        boolean tripJavaLangObjectNull = false;
        // callbackArg_1 != null
        boolean callbackArg_1JavaLangObjectNull = false;
        // callbackArg_1.getContext()
        android.content.Context callbackArg_1GetContext = null;



        // Checks the view first and then the trip; a tap while either is null does nothing.
        callbackArg_1JavaLangObjectNull = (callbackArg_1) != (null);
        if (callbackArg_1JavaLangObjectNull) {


            callbackArg_1GetContext = callbackArg_1.getContext();

            tripJavaLangObjectNull = (trip) != (null);
            if (tripJavaLangObjectNull) {




                // Uses the phone number of the trip held at tap time, which can differ from the
                // one last shown in userPhone if setTrip ran and the rebind has not yet happened.
                CommonUtils.call(callbackArg_1.getContext(), trip.getLinkphone());
            }
        }
    }
    @NonNull
    public static ActivityOrderStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding from the layout id and adds the view to root only when
        // attachToRoot is true.
        return (ActivityOrderStartBinding)DataBindingUtil.<ActivityOrderStartBinding>inflate(inflater, R.layout.activity_order_start, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.activity_order_start, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOrderStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderStartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails this check and throws.
        if (!"layout/activity_order_start_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderStartBinding(bindingComponent, view);
    }
}
