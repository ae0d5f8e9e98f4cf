/*
 * Hosts the driver's main screen: it swaps three tab fragments in one container, reports online or
 * offline status to the server along with the last stored location, and binds a car from a scanned
 * QR code. initView marks the driver online and shows the first tab, and processing then checks
 * root, GPS and runtime permissions. The second toolbar item flips isOnlineMode only after the
 * server confirms, then redraws the menu. The back key asks for confirmation, sends an offline
 * request and finishes the activity when the reply arrives. isOnlineMode drives both the toggle's
 * request parameters and the second item's icon tint.
 */
package com.tellavel.tuyue.driver;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.mikepenz.iconics.IconicsDrawable;
import com.tellavel.tuyue.driver.data.UrlUtils;
import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.databinding.ActivityMainBinding;
import com.tellavel.tuyue.driver.interfaceMethod.ITitleControl;
import com.tellavel.tuyue.driver.ui.activity.BaseActivity;
import com.tellavel.tuyue.driver.ui.activity.QRCodeScannerActivity;
import com.tellavel.tuyue.driver.ui.fragment.MainFragment;
import com.tellavel.tuyue.driver.ui.fragment.MineFragment;
import com.tellavel.tuyue.driver.ui.fragment.OrderFragment;
import com.tellavel.tuyue.driver.utils.Constants;
import com.tellavel.tuyue.driver.utils.GpsUtil;
import com.tellavel.tuyue.driver.utils.LogUtils;
import com.tellavel.tuyue.driver.utils.RootCheckUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.grandcentrix.tray.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,ITitleControl {
    final String TAG = MainActivity.class.getSimpleName();
    /**
     * Starts true to match the changeOnlineState(true) call in initView. Only changeOnlineState()
     * flips it, and only after a successful reply, so a failed toggle leaves it unchanged.
     */
    private boolean isOnlineMode = true;
    ActivityMainBinding mDataBinding;
    /**
     * Request code given to EasyPermissions and matched again in onPermissionsDenied to show the
     * denial tip.
     */
    final int RC_CAMERA_LOCATION = 123;
    private Fragment mCurrentFragment;

    /**
     * Tab fragments keyed by the checked button's view id, so each tab's fragment is created once
     * and reused on later checks.
     */
    private Map<Integer,Fragment> mFragments;
    private FragmentManager mFragmentManager;
    private int mCurrentTag;

    @Override
    public int setContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView() {
        mDataBinding = getDataBinding();
        mDataBinding.setHandlers(this);
        // Reports the driver online as soon as the view is built; nothing waits for the reply
        // before the first tab is shown.
        changeOnlineState(true);
        initFragment();
    }

    @Override
    public void initData() {
        invalidateMenu();
    }


    @Override
    public void processing() {
        checkAppNeedPermission();

        saySomething();
    }

    private void saySomething() {
    }

    /**
     * The root check only warns and never stops the app. If GPS is off, a toast is shown and
     * GpsUtil.openGPS is called. The three permissions are then requested together if any of them
     * is missing, and the outcome returns through onRequestPermissionsResult.
     */
    private void checkAppNeedPermission() {
        boolean isRoot = RootCheckUtils.checkRootWhichSU();
        if (isRoot) {
            LogUtils.toast(APP.getInstance().getApplicationContext(), "您的手机被root，请注意信息安全");
        }
        boolean isOpen = GpsUtil.isOpen(MainActivity.this);
        if (!isOpen){
            Toast.makeText(MainActivity.this,"您未打开GPS定位，请先打开GPS定位",Toast.LENGTH_LONG).show();
            GpsUtil.openGPS(MainActivity.this);
        }
        // Fully qualified because this package declares its own Manifest class, which would
        // otherwise be the one an unqualified Manifest resolves to.
        String[] perms = {android.Manifest.permission.CAMERA,android.Manifest.permission.ACCESS_FINE_LOCATION,android.Manifest.permission.CALL_PHONE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", RC_CAMERA_LOCATION, perms);
        }
    }

    /**
     * Rewrites the first two entries of menuList in place, then calls invalidateOptionsMenu so the
     * toolbar is redrawn. menuList must already hold at least two items, or get throws.
     */
    @Override
    protected void invalidateMenu() {
        MenuItem menuItem = menuList.get(0);
        menuItem.setTitle("大理1");
        menuItem.setVisible(true);
        IconicsDrawable drawable = new IconicsDrawable(this, getString(R.string.faw_barcode));
        menuItem.setIcon(drawable.colorRes(R.color.white).sizeRes(R.dimen.icon_small));
        menuList.set(0,menuItem);

        MenuItem menuItem1 = menuList.get(1);
        menuItem1.setTitle("大理2");
        menuItem1.setVisible(true);
        IconicsDrawable drawableRigt = new IconicsDrawable(this, getString(R.string.faw_ban));
        // isOnlineMode picks the tint (white when online, gray when offline), so this method must
        // run again after each status change, as changeOnlineState() does.
        if (isOnlineMode){
            menuItem1.setIcon(drawableRigt.colorRes(R.color.white).sizeRes(R.dimen.icon_small));
        }else {
            menuItem1.setIcon(drawableRigt.colorRes(R.color.icon_gray).sizeRes(R.dimen.icon_small));
        }
        menuList.set(1,menuItem1);
        invalidateOptionsMenu();
    }

    @Override
    public void menuClick1() {
        // The request code is what onActivityResult checks to treat the result as a scan.
        startActivityForResult(new Intent(this, QRCodeScannerActivity.class), QRCodeScannerActivity.REQUEST_CODE);
    }

    @Override
    public void menuClick2() {
        changeOnlineState();
    }

    /**
     * Sends an explicit status, true for online and false for offline; it is used at start and on
     * back confirmation, and it never changes isOnlineMode. On error a snackbar is shown and the
     * activity stays open.
     */
    private void changeOnlineState(boolean state) {
        Map<String, Object> params = new HashMap<>();
        AppPreferences appPreferences = new AppPreferences(APP.getInstance());
        // Written before the request is sent, from state as the request sends it.
        appPreferences.put("bizStatus", state?3:4);

        String locationStr = appPreferences.getString("lastLocation", "0,0,0");
        // Assumes the stored value has three comma-separated parts (latitude, longitude,
        // elevation); the default "0,0,0" gives three zeros, while a two-part value would make
        // split[2] throw.
        String[] split = locationStr.split(",");
        String latitude = split[0];
        String longtitude = split[1];
        String elevation = split[2];
        String direction = appPreferences.getString("Direction", "0");
        String speed = appPreferences.getString("Speed", "0");
        params.put("latitude", latitude);
        params.put("longtitude", longtitude);
        params.put("elevation", elevation);
        params.put("direction", direction);
        params.put("speed", speed);
        // true sends type 1 and bizStatus 3, and false sends type 0 and bizStatus 4, the same
        // pairing that changeOnlineState() derives from the opposite of isOnlineMode.
        params.put("type", state?1:0);
        params.put("bizStatus", state?3:4);
        params.put("warnStatus",1);
        params.put("vehStatus",1);
        NetCenter.post(UrlUtils.getOnlineUrl(), params, true).subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                APP.getInstance().snackBar(getWindow().getDecorView(),R.string.change_online_failed);
            }

            @Override
            public void onNext(JSONObject jsonObject) {

                // When going offline, any reply finishes the activity, without looking at
                // data.result.
                if (!state){
                    finish();
                }
            }
        });
    }
    /**
     * Toggles the status by requesting the opposite of isOnlineMode. Only a reply whose
     * data.result is true flips the field, stores the matching bizStatus, redraws the menu and
     * shows the online or offline snackbar. A reply without data, and any error, leave the field
     * and menu unchanged and show nothing.
     */
    private void changeOnlineState() {
        Map<String, Object> params = new HashMap<>();
        final AppPreferences appPreferences = new AppPreferences(APP.getInstance());

        String locationStr = appPreferences.getString("lastLocation", "0,0,0");
        String[] split = locationStr.split(",");
        String latitude = split[0];
        String longtitude = split[1];
        String elevation = split[2];
        String direction = appPreferences.getString("Direction", "0");
        String speed = appPreferences.getString("Speed", "0");
        params.put("latitude", latitude);
        params.put("longtitude", longtitude);
        params.put("elevation", elevation);
        params.put("direction", direction);
        params.put("speed", speed);
        // Example: while online (isOnlineMode true) this sends type 0 and bizStatus 4. On success
        // isOnlineMode becomes false and 4 is stored.
        params.put("type", isOnlineMode?0:1);
        params.put("bizStatus", isOnlineMode?4:3);
        params.put("warnStatus",1);
        params.put("vehStatus",1);
        NetCenter.post(UrlUtils.getOnlineUrl(), params, true).subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(JSONObject jsonObject) {

                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    boolean success = data.optBoolean("result",false);
                    if (success){
                        isOnlineMode = !isOnlineMode;
                        // Stored only after success, unlike changeOnlineState(boolean), which
                        // stores before sending.
                        appPreferences.put("bizStatus", isOnlineMode?3:4);
                        invalidateMenu();
                        APP.getInstance().snackBar(getWindow().getDecorView(),isOnlineMode?R.string.online_and_waitting_order:R.string.offline_and_fuck_off);
                    }else {
                        APP.getInstance().snackBar(getWindow().getDecorView(),R.string.change_online_failed);
                    }
                }
            }
        });
    }

    /**
     * Asks the server to bind the scanned car id and reports success or failure by snackbar
     * according to data.result. A reply lacking data, or an error, produces no message.
     */
    private void handOver(String car_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("car_id", car_id);
        NetCenter.post(UrlUtils.getHandOverUrl(), params).subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(JSONObject jsonObject) {

                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    boolean success = data.optBoolean("result",false);
                    if (success){
                        APP.getInstance().snackBar(getWindow().getDecorView(),R.string.bind_car_success);
                    }else {
                        APP.getInstance().snackBar(getWindow().getDecorView(),R.string.bind_car_failed);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are tested first, so data is only read for an OK result of
        // the scan request.
        if (requestCode == QRCodeScannerActivity.REQUEST_CODE && resultCode == RESULT_OK && data.hasExtra(Constants.PARAM1)){
            // The scanned text must parse as a JSON object with a non-empty car_id. Invalid JSON
            // and a missing or empty car_id both end in the error snackbar; only a valid id
            // reaches handOver.
            boolean isCorrect = true;
            String result = data.getStringExtra(Constants.PARAM1);
            String car_id = "";
            try{
                JSONObject jsonObject = new JSONObject(result);
                car_id = jsonObject.optString("car_id");
                if (TextUtils.isEmpty(car_id)){
                    isCorrect = false;
                }
            }catch (JSONException e){
                e.printStackTrace();
                isCorrect = false;
            }
            if (!isCorrect) {
                APP.getInstance().snackBar(getWindow().getDecorView(),R.string.error_qrcode);
            }else {
                handOver(car_id);
            }
        }
        // Called for every result, scan or not.
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Replaces the container's content with MainFragment and records it both as current and under
     * main_tab1, so a later check of that tab reuses it instead of creating another.
     */
    private void initFragment(){
        mFragments = new HashMap<>();
        mFragmentManager = getSupportFragmentManager();
        MainFragment fragment = new MainFragment();
        mCurrentFragment = fragment;
        mFragments.put(R.id.main_tab1,fragment);
        mFragmentManager.beginTransaction().replace(R.id.main_content,fragment).commitAllowingStateLoss();
    }

    /**
     * Only the newly checked button acts, so the unchecked callback from the previous tab is
     * ignored. The tab's fragment is looked up in mFragments, or created and stored there, and
     * then switchContent hides the current fragment and shows or adds the new one.
     */
    public void onItemCheckedChanged(CompoundButton cb,boolean isChecked){
        Fragment fragment = null;
        if (isChecked){
            switch (cb.getId()){
                case R.id.main_tab1:
                    mCurrentTag = R.id.main_tab1;
                    if (mFragments.containsKey(mCurrentTag)){
                        fragment = mFragments.get(mCurrentTag);
                    }else {
                        fragment = new MainFragment();
                        mFragments.put(mCurrentTag,fragment);
                        mFragmentManager.beginTransaction().add(fragment,"main");
                    }
                    break;
                case R.id.main_tab2:
                    mCurrentTag = R.id.main_tab2;
                    if (mFragments.containsKey(mCurrentTag)){
                        fragment = mFragments.get(mCurrentTag);
                    }else {
                        fragment = new OrderFragment();
                        mFragments.put(mCurrentTag,fragment);
                        mFragmentManager.beginTransaction().add(fragment,"order_list");
                    }
                    break;
                case R.id.main_tab3:
                    mCurrentTag = R.id.main_tab3;
                    if (mFragments.containsKey(mCurrentTag)){
                        fragment = mFragments.get(mCurrentTag);
                    }else {
                        fragment = new MineFragment();
                        mFragments.put(mCurrentTag,fragment);
                        mFragmentManager.beginTransaction().add(fragment,"mine");
                    }
                    break;
            }
            switchContent(mCurrentFragment,fragment);
        }
    }

    /**
     * Does nothing when the target is already current, so re-checking the same tab causes no
     * transaction. The old fragment is hidden rather than removed, so each tab keeps its state
     * across switches.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (mCurrentFragment != to) {
            mCurrentFragment = to;
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(from).add(R.id.main_content, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Stops the app-wide text-to-speech service before the activity is torn down.
        APP.getInstance().destroyTTSService();
        super.onDestroy();
    }

    /**
     * Consumes the back key so it never closes the activity directly; leaving goes through the
     * dialog and the offline request, whose reply finishes the activity. Other keys go to the
     * superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handle = false;
        if (keyCode == KeyEvent.KEYCODE_BACK){
            showBackConfirmDialog();
            handle = true;
        }else {
            handle = super.onKeyUp(keyCode, event);
        }
        return handle;
    }

    /**
     * Confirm sends the offline request; cancel only dismisses the dialog.
     */
    private void showBackConfirmDialog(){
        new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(R.string.close_will_not_recevice_new_order)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        changeOnlineState(false);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    /**
     * Forwarding to EasyPermissions is what makes it call onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Only RC_CAMERA_LOCATION is handled; other request codes are ignored.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case RC_CAMERA_LOCATION:
                APP.getInstance().snackBar(getWindow().getDecorView(), R.string.permission_deny_tip);
                break;
        }
    }

    /**
     * Implements ITitleControl by passing the title to BaseActivity's setMainTitle.
     */
    @Override
    public void changeTitle(String title) {
        setMainTitle(title);
    }
}
