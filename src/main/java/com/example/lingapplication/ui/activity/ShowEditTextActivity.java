/*
 * Runs the feedback screen: the user types a message and a contact, and the activity sends them to
 * the server as one request. onCreate runs its steps in order: inHeight places the input panel,
 * initView looks up the views, and setData wires the listeners. A tap on submit checks the fields,
 * then sendMsg runs one second later. sendMsg shows a loading dialog, posts the request, and
 * reports success or failure through the shared promptDialog.
 */
package com.example.lingapplication.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.lingapplication.R;
import com.example.lingapplication.utils.EmptyUtils;
import com.example.lingapplication.utils.ResponseUtils;
import com.example.lingapplication.utils.SharedPreferencesUtil;
import com.example.lingapplication.utils.ToastUtils;
import com.example.lingapplication.widget.DeviceUuidFactory;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.request.RequsetFeedBack;
import com.zsxf.framework.util.ValidUtils;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class ShowEditTextActivity extends AppCompatActivity {

    private String TAG = "ShowEditTextActivity";

    EditText mCommentEditText;
    EditText et_contact;

    private LinearLayout ll_edit;

    /**
     * screenWidth becomes the panel's width in inHeight; screenHeight is stored but not read in
     * this class.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Top margin of ll_edit in pixels. It is taken from the "height" preference, or 75 when that
     * preference is empty.
     */
    private int height;

    private TextView txt_show_set_back;
    private TextView leftNum;
    private PromptDialog promptDialog;
     private TextView tv_submit;
    private ImageView iv_back;

    private TextView tvHistory;

    private String channelNumber;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The layout must be set before inHeight and initView, since both look up views in it.
        // promptDialog is created before setData so that its listeners can use the dialog.
        setContentView(R.layout.activity_show_edit_text);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);

        inHeight();

        initView();

        setData();
    }
    private void inHeight(){

        ll_edit = findViewById(R.id.ll_edit);

        // The cached value is a string. If it is empty, height is 75. If the text is not a number,
        // parseInt throws, the exception is caught, and height keeps its earlier value, which is 0
        // on a fresh instance. For example, a stored "120" gives a 120 px top margin.
        String cacheHeight = SharedPreferencesUtil.getString(getApplicationContext(), "height", "");
        try {

            if (cacheHeight.isEmpty()) {
                height = 75;
                Log.d("TAG", "height1"+height);

            } else {
                height = Integer.parseInt(cacheHeight);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new WRAP_CONTENT params object replaces the panel's current one, and the only setting
        // it carries is the top margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, height, 0, 0);
        ll_edit.setLayoutParams(params);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Reads back the params object that was just set and widens it to the full screen width in
        // pixels, for example 1080.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ll_edit.getLayoutParams();
        params2.width = screenWidth;
        ll_edit.setLayoutParams(params2);
    }
    private void initView() {
        channelNumber = SPUtils.getInstance().getString("app_channel_no");
        mCommentEditText = findViewById(R.id.comment_edit);
        txt_show_set_back = findViewById(R.id.txt_show_set_back);
        leftNum = findViewById(R.id.leftNum);
        tv_submit = findViewById(R.id.tv_submit);
        et_contact=findViewById(R.id.et_contact);
        iv_back = findViewById(R.id.iv_back);
        tvHistory=findViewById(R.id.tv_history);
    }

    private void setData() {
        txt_show_set_back.setText("意见反馈");
        //重写字数统计
        mCommentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including pastes and deletions, and shows the current
                // length out of 200. For example, 37 characters shows "37/200".
                leftNum.setText(s.length() + "/200");
            }
        });

        /**
         * 提交用户反馈
         */
        tv_submit.setOnClickListener(v -> {
            // The checks run in this order and stop at the first failure: empty content, empty
            // contact, then a contact that passes neither the phone check nor the email check. So
            // "abc" in the contact field fails only the third check.
            if (TextUtils.isEmpty(mCommentEditText.getText())) {
                ToastUtils.showShort("内容不能为空！");
                return;
            }
            else if (TextUtils.isEmpty(et_contact.getText())){
                ToastUtils.showShort("联系方式不能为空！");
                return;
            }
            else if (!ValidUtils.isPhone(et_contact.getText().toString())&&!ValidUtils.isEmail(et_contact.getText().toString())){
                promptDialog.showError("请输入正确的联系方式");
                return;
            }
            // The send is posted 1000 ms later on a Handler made on the main thread, so sendMsg
            // and its dialog calls run on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fields are cleared only when the server accepts the feedback, so a
                    // failed submission keeps what was typed.
                    sendMsg();
                }
            }, 1000);

        });

        iv_back.setOnClickListener(v -> {
            supportFinishAfterTransition();
        });

        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShowEditTextActivity.this, FeedBackResultActivity.class));
            }
        });
    }

    /**
     * Builds the request from both text fields plus a fixed app id and version. The loading dialog
     * stays up until one of the callbacks dismisses it.
     */
    final void sendMsg() {
        try {
            promptDialog.showLoading("提交中...");
            ReqFeedBack reqFeekBack = new ReqFeedBack();
            reqFeekBack.setApp_id("chess3");

            reqFeekBack.setPhone_num(et_contact.getText().toString());

            reqFeekBack.setFeed_back(mCommentEditText.getText().toString());
            String mDeviceAndroidId = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            // The id stored under "app_aoid" is preferred. The device UUID is used only when that
            // value is empty.
            String mOAId = SPUtils.getInstance().getString("app_aoid", "");
            reqFeekBack.setImei(StringUtils.isEmpty(mOAId) ? mDeviceAndroidId : mOAId);
            reqFeekBack.setAppId("chess3");
            reqFeekBack.setAppCode("1.1.8");
            // When no channel has been saved, a fixed default channel string is sent.
            reqFeekBack.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqFeekBack.setToken(ResponseUtils.getUserToken());
            RequsetFeedBack.addData(reqFeekBack, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    promptDialog.showError("反馈失败");
                }

                @Override
                public void onResponse(String data, int id) {
                    // The response body is unwrapped before parsing. Only "code" equal to 0 counts
                    // as success; any other code or an empty body shows the failure message.
                    String realRespData = ResponseBaseUtils.getRealResponse(data);
                    promptDialog.dismiss();
                    if (!EmptyUtils.isEmpty(realRespData)) {
                        JsonObject jsonData = new Gson().fromJson(realRespData, JsonObject.class);
                        int code = jsonData.get("code").getAsInt();
                        if (code == 0) {
                            promptDialog.showSuccess("反馈成功");
                            mCommentEditText.setText("");
                            et_contact.setText("");

                        } else {
                            promptDialog.showError("反馈失败");
                        }
                    } else {
                        promptDialog.showError("反馈失败");
                    }
                }
            });
        } catch (Exception e) {
            // This catch covers only exceptions thrown while the request is built or dispatched,
            // not those raised later inside the callbacks.
            promptDialog.showError("反馈失败");
        }
    }


}
