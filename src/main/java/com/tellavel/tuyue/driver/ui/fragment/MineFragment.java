/*
 * Shows the driver's profile tab and the actions reached from it. The layout is bound to a TYUser
 * that TYUserUtils.load refreshes when the view is built, on each lazy resume and whenever the tab
 * is shown again. Tapping the check-new row posts a fixed version string to the update URL. If the
 * reply says an update exists, UpdateActivity opens with the parsed UpdateModel, and a non-OK
 * result from it (request code 1) runs the check again. Picking an avatar crops an image, writes
 * it as a PNG to the cache dir on an io thread, uploads it through QiNiuPicUtils on the main
 * thread, and then redraws it from a fresh user load.
 */
package com.tellavel.tuyue.driver.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.tellavel.tuyue.driver.APP;
import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.data.UrlUtils;
import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.databinding.FragmentMineBinding;
import com.tellavel.tuyue.driver.interfaceMethod.IResultListener;
import com.tellavel.tuyue.driver.interfaceMethod.ITitleControl;
import com.tellavel.tuyue.driver.model.TYUser;
import com.tellavel.tuyue.driver.model.UpdateModel;
import com.tellavel.tuyue.driver.ui.activity.AboutUSActivity;
import com.tellavel.tuyue.driver.ui.activity.ModifyPswActivity;
import com.tellavel.tuyue.driver.ui.activity.UpdateActivity;
import com.tellavel.tuyue.driver.ui.activity.wallet.IncomeListActivity;
import com.tellavel.tuyue.driver.ui.fragment.base.LazyFragment;
import com.tellavel.tuyue.driver.utils.Constants;
import com.tellavel.tuyue.driver.utils.LogUtils;
import com.tellavel.tuyue.driver.utils.NetStreamUtils;
import com.tellavel.tuyue.driver.utils.QiNiuPicUtils;
import com.tellavel.tuyue.driver.utils.ScreenManager;
import com.tellavel.tuyue.driver.utils.TYUserUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MineFragment extends LazyFragment {
    FragmentMineBinding mDataBinding;
    /**
     * Starts as an empty user so the layout has an object to show before the first load answers;
     * each successful load replaces it.
     */
    private TYUser userInfoData = new TYUser();
    private boolean isDownLoad = false;
    private int curVersionCode = 0;
    /**
     * Download address from the last checkVersion reply. Both download dialogs read it when their
     * button is pressed, not when they open.
     */
    private String downLoadStr = "";
    /**
     * The what values of messages sent to handler: getVersionFromNet picks one per reply, and
     * handleMessage switches on them.
     */
    private final static int CODE_UPDATE = 1;
    private final static int CODE_NOUPDATE = 2;
    private final static int CODE_NET_ERROR = 3;
    /**
     * Built without a Looper argument, so it runs on the looper of the thread that constructs the
     * fragment. Subscriber callbacks post messages here instead of building dialogs or toasts
     * themselves.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_UPDATE:
                    // On Wi-Fi the plain update prompt is shown, otherwise the no-Wi-Fi prompt.
                    // Both download the same address.
                    if (NetStreamUtils.isWifiConnected(APP.getInstance().getBaseContext())) {
                        showUpdateDialog();
                    } else {
                        showNoWifiIsUpdate();
                    }
                    break;
                case CODE_NOUPDATE:
                    LogUtils.toast(getContext(), "已经是最新版本了！");
                    break;
                case CODE_NET_ERROR:
                    LogUtils.toast(getContext(), "当前网络出问题了，请稍后再试~");
                    break;
                default:
                    break;
            }
            // Returning false lets the message go on to Handler.handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });
    final String TAG = "MineFragment";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The binding must exist before initViews and initListener, since both reach its views.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        setContentView(mDataBinding.getRoot());
        // Gives the layout's binding expressions this fragment to call into.
        mDataBinding.setHandler(this);

        initViews();
        initListener();
    }

    private void initListener() {
        mDataBinding.viewLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
        mDataBinding.llAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutUSActivity.class));
            }
        });
        mDataBinding.llMineIncomList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IncomeListActivity.class));
            }
        });
        mDataBinding.viewCheckNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkVersion();
            }
        });
        mDataBinding.llChangeSecret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ModifyPswActivity.class));
            }
        });
    }

    /**
     * Binds the current user at once, then swaps in the loaded one. It runs again on every resume
     * and show, so each call starts one more load.
     */
    private void initViews() {
        mDataBinding.setUserInfo(userInfoData);
        TYUserUtils.load(true, new IResultListener() {
            @Override
            public void done(Object result) {
                // A reply that comes after the tab has left its activity has nothing to show.
                if (getActivity() == null) {
                    return;
                }
                TYUser userInfo = (TYUser) result;
                // Keeping the loaded user in the field means the next initViews binds it at once
                // instead of an empty one.
                userInfoData = userInfo;
                mDataBinding.setUserInfo(userInfo);
                Glide.with(getActivity())
                        .load(userInfo.getAvatar())
                        .into(mDataBinding.imgUser);
            }

            // On failure the layout keeps whatever user was bound last.
            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * 退出用户
     */
    public void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("退出登录");
        builder.setMessage("您真的要退出当前账户吗");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TYUserUtils.deleteLocalUserInfo();

                // Relaunches the package's launch activity with FLAG_ACTIVITY_CLEAR_TOP.
                // ScreenManager.clearStacks runs only after the new launch has been requested.
                Intent intent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ScreenManager.getScreenManager().clearStacks();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        // Not cancelable: back and outside taps leave it open, so only the two buttons close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Runs the update-URL check in loadDataFromNet.
     */
    private void checkVersion() {
        loadDataFromNet();
    }

    /**
     * Posts curVersionCode and maps each outcome onto a handler message, so the dialog or toast is
     * made on the handler's looper rather than in the callback.
     */
    private void getVersionFromNet() {
        Map<String, Object> params = new HashMap<>();
        params.put("version", curVersionCode);
        NetCenter.post(UrlUtils.checkVersion(), params)
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure becomes CODE_NET_ERROR. onCompleted does nothing.
                        Message msg = Message.obtain();
                        msg.what = CODE_NET_ERROR;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onNext(JSONObject data) {
                        //只有成功的情况才会调用这里
                        try {
                            JSONObject object = data.getJSONObject("data");
                            // The address is stored before the message is sent, so the dialog that
                            // follows reads this reply's value.
                            downLoadStr = object.getString("download");
                            Boolean isUpdate = object.getBoolean("is_update");
                            Message msg = Message.obtain();
                            if (isUpdate) {
                                msg.what = CODE_UPDATE;
                                handler.sendMessage(msg);
                            } else {
                                msg.what = CODE_NOUPDATE;
                                handler.sendMessage(msg);
                            }

                        } catch (JSONException e) {
                            // A reply missing download or is_update throws above; the error is
                            // printed and no message is sent at all.
                            e.printStackTrace();
                        }
                    }

                });
    }

    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("您有新的软件版本可以下载了~");
        builder.setMessage("是否对软件进行更新?");
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downLoad(downLoadStr);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same buttons and action as showUpdateDialog; only the title and message differ, for when
     * Wi-Fi is off.
     */
    private void showNoWifiIsUpdate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("新版本下载");
        builder.setMessage("您处在无wifi状态，是用流量下载新版本?");
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downLoad(downLoadStr);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 打开下载地址
     */
    public void downLoad(String downLoadStr) {
        // Hands the URL to whatever app handles ACTION_VIEW. If none can, startActivityForResult
        // throws ActivityNotFoundException. Its request code is ignored by onActivityResult.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(downLoadStr));
        startActivityForResult(intent, REQUEST_DOWNLOAD_CODE);
    }

    /**
     * Each lazy resume sets the title through the host activity, which must implement
     * ITitleControl or the cast throws. It then reloads the user.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        ((ITitleControl) getActivity()).changeTitle(getString(R.string.mine));
        initViews();
    }

    /**
     * Fragments switched by hide and show get no resume, so becoming visible again repeats the
     * title change and user reload here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((ITitleControl) getActivity()).changeTitle(getString(R.string.mine));
            initViews();
        }
    }

    private static final int REQUEST_DOWNLOAD_CODE = 10;
    /**
     * One Gson, reused to parse each update reply.
     */
    private Gson mGson = new Gson();

    /**
     * Opens UpdateActivity with the last parsed updateInfo. Request code 1 is the code
     * onActivityResult watches.
     */
    public void goToUpdate() {
        Intent mIntent = new Intent(getContext(), UpdateActivity.class);
        mIntent.putExtra(Constants.PARAM1, updateInfo);
        startActivityForResult(mIntent, 1);
    }

    /**
     * Filled from each readable update reply and passed to UpdateActivity.
     */
    private UpdateModel updateInfo;
    private boolean isForceUpdate = false;

    private void loadDataFromNet() {
        // This local string, not the field of the same name, is the version that gets sent.
        String curVersionCode = "1.60";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile_version", curVersionCode);
        params.put("mobile_type", Constants.ANDROID_RENT);
        NetCenter.post(UrlUtils.getUpdateUrl(), params, true)
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    // NetCenter.post has already shown the failure.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JSONObject data) {
                        if (data != null) {
                            try {
                                // Gson reads the reply's data object into an UpdateModel. A
                                // missing data key throws and is only printed.
                                updateInfo = mGson.fromJson(data.getJSONObject("data").toString(),
                                        UpdateModel.class);
                                isForceUpdate = updateInfo.getIs_enforce();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Null only when no reply has yet been parsed; in that case nothing is
                            // opened.
                            if (updateInfo == null) {
                                return;
                            }
                            // An update opens UpdateActivity; otherwise a no_update snackbar
                            // appears on this view.
                            if (updateInfo.getIs_update()) {
                                goToUpdate();
                            } else {
                                APP.getInstance().snackBar(mDataBinding.getRoot(), R.string.no_update);
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Leaving UpdateActivity with anything but RESULT_OK runs the check again. If the server
        // still reports is_update true, UpdateActivity opens once more, so it keeps returning
        // until it ends with OK or a reply says no update.
        if (requestCode == 1 && resultCode != Activity.RESULT_OK) {
            loadDataFromNet();
        }
    }

    public void selectAvatar(View view) {
        AndroidImagePicker.getInstance().pickAndCrop(getActivity(), true, 512, new AndroidImagePicker.OnImageCropCompleteListener() {
            @Override
            public void onImageCropComplete(Bitmap bitmap, float ratio) {

                // The file write in flatMap runs on io; observeOn after it brings the path back to
                // the main thread.
                Observable.just(bitmap).subscribeOn(Schedulers.io()).flatMap(new Func1<Bitmap, Observable<String>>() {
                    @Override
                    public Observable<String> call(Bitmap bitmap) {

                        // Fixed name in the cache dir, so each pick overwrites the file from the
                        // previous one.
                        File file = new File(getActivity().getCacheDir().getAbsolutePath() + "/avatar.png");
                        OutputStream os = null;
                        try {
                            os = new BufferedOutputStream(new FileOutputStream(file));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            // The error goes to the empty onError below, so the pick ends with no
                            // upload and no message.
                            return Observable.error(new Throwable());
                        }
                        // PNG is lossless, so the quality argument 100 does not change the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                        // Flush and close errors are only printed; the path is still emitted and
                        // uploaded.
                        try {
                            os.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        return Observable.just(file.getAbsolutePath());
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String o) {

                        // Runs on the main thread after observeOn. Success and failure are each
                        // reported by snackbar.
                        QiNiuPicUtils.setAvatar(o).subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                APP.getInstance().snackBar(mDataBinding.getRoot(), "头像设置失败，请重试");
                            }

                            @Override
                            public void onNext(Object o) {
                                APP.getInstance().snackBar(mDataBinding.getRoot(), "头像设置成功");
                                // Reloads the user and draws its avatar URL. userInfoData is not
                                // replaced here, so the bound layout changes only on the next
                                // initViews.
                                TYUserUtils.load(true, new IResultListener() {
                                    @Override
                                    public void done(Object result) {
                                        TYUser userInfo = (TYUser) result;
                                        Glide.with(getActivity())
                                                .load(userInfo.getAvatar())
                                                .into(mDataBinding.imgUser);
                                    }

                                    @Override
                                    public void error(String msg) {
                                    }
                                });
                            }
                        });
                    }
                });

            }

        });
    }
}
