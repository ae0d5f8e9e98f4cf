/*
 * Parses the push service's custom message extra with Gson into a PushModel whose msg stays a raw
 * JsonObject, then acts on its type. New orders and voice prompts parse msg into a
 * PushRushOrderBean and open their dialogs; a grab result starts GrabOrderResultActivity. A syntax
 * error, a null message or type, or an unknown type ends handling without posting RefreshEvent.
 */
package com.tellavel.tuyue.driver.data.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tellavel.tuyue.driver.model.PushModel;
import com.tellavel.tuyue.driver.model.PushRushOrderBean;
import com.tellavel.tuyue.driver.ui.activity.GrabOrderResultActivity;
import com.tellavel.tuyue.driver.ui.activity.NewOrderDialog;
import com.tellavel.tuyue.driver.ui.activity.VoicePromptDialog;
import com.tellavel.tuyue.driver.utils.Constants;
import com.tellavel.tuyue.driver.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Custom messages of the push service: a new order, the result of a grab, or a voice prompt, by
 * the PushModel's type. Each order push also makes the order lists reload.
 */
public class PushReceiver extends BroadcastReceiver {
    public static final String TYPE_NEW_ORDER = "new_order";
    public static final String TYPE_GRAB_RESULT = "grab_result";
    public static final String TYPE_VOICE_PROMPT = "voice_prompt";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushModel<JsonObject> push;
        try {
            // Only JsonSyntaxException is caught here; the msg body is parsed later, in each case,
            // into the order bean.
            push = new Gson().fromJson(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE),
                    new TypeToken<PushModel<JsonObject>>() {
                    }.getType());
        } catch (JsonSyntaxException e) {
            LogUtils.loge("bad push message: " + e.getMessage());
            return;
        }
        // Gson returns null for a missing extra, so this check also covers a broadcast that
        // carries no message.
        if (push == null || push.type == null) {
            return;
        }
        switch (push.type) {
            case TYPE_NEW_ORDER:
                NewOrderDialog.show(new Gson().fromJson(push.msg, PushRushOrderBean.class));
                break;
            case TYPE_GRAB_RESULT:
                Intent result = new Intent(context, GrabOrderResultActivity.class);
                // The result screen gets the order id and a flag that is true only when
                // operate_type is exactly "1".
                result.putExtra(Constants.PARAM1, push.obj_id);
                result.putExtra(Constants.PARAM2, "1".equals(push.operate_type));
                // Needed because a receiver's context is not an activity, and starting an activity
                // from such a context requires a new task.
                result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(result);
                break;
            case TYPE_VOICE_PROMPT:
                VoicePromptDialog.show(new Gson().fromJson(push.msg, PushRushOrderBean.class));
                break;
            default:
                return;
        }
        // Reached only by the three known types, because the default case returns first.
        EventBus.getDefault().post(new RefreshEvent());
    }
}
