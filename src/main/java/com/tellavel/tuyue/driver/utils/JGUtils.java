/*
 * Registers a push alias and a single tag with the JPush SDK. setAliasAndTag posts one message for
 * each non-empty value to a static Handler. The Handler's handleMessage then makes the SDK call
 * with the application context, sending the alias and the tag in separate calls. Each kind has its
 * own callback. On timeout code 6002 with a network available, the callback reposts the same kind
 * of message after 60 seconds, so retries continue until a call returns another code.
 */
package com.tellavel.tuyue.driver.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.tellavel.tuyue.driver.APP;

import java.util.Collections;
import java.util.Set;

/**
 * 极光推送 SDK 命令方式
 * 设置 Alias 和 Tags, 返回码处理方式
 *
 */
public class JGUtils {
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;

    public static void setAliasAndTag(String alias, String tag) {
        if (!TextUtils.isEmpty(alias)) {
            // 调用 Handler 来异步设置别名
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
        }
        if (!TextUtils.isEmpty(tag)) {
            // 调用 Handler 来异步设置标签
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, Collections.singleton(tag)));
        }
    }

    /**
     * Created during class initialization with the no-argument constructor, so it binds to the
     * Looper of the thread that first uses JGUtils, and that thread must have one.
     */
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // msg.obj is a String here because setAliasAndTag and the alias retry only
                    // ever post the alias string with MSG_SET_ALIAS.
                    JPushInterface.setAliasAndTags(APP.getInstance()
                            .getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                case MSG_SET_TAGS:
                    // The Set cast holds because MSG_SET_TAGS is posted with either
                    // Collections.singleton(tag) or the tag set handed back to the tags callback.
                    JPushInterface.setAliasAndTags(APP.getInstance()
                            .getApplicationContext(), null, (Set<String>) msg.obj, mTagsCallback);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 别名设置回调
     */
    private final static TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Only SUCCESS_CODE and TIMEOUT_CODE are matched, so every other result code ends the
            // attempt with no retry and no log.
            switch (code) {
                case SUCCESS_CODE:
                    break;

                case TIMEOUT_CODE:
                    if (NetStreamUtils.isNetworkConnected()) {
                        // 延迟 60 秒来调用 Handler 设置别名
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(
                                MSG_SET_ALIAS, alias), 1000 * 60);
                    }
                    break;
            }
        }
    };

    /**
     * 标签设置回调
     */
    private final static TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case SUCCESS_CODE:
                    break;

                case TIMEOUT_CODE:
                    if (NetStreamUtils.isNetworkConnected()) {
                        // 延迟 60 秒来调用 Handler 设置标签
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(
                                MSG_SET_TAGS, tags), 1000 * 60);
                    }
                    break;
            }
        }
    };

    private final static int TIMEOUT_CODE = 6002;
    private final static int SUCCESS_CODE = 0;
}
