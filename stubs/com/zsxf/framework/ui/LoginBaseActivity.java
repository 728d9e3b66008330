// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
// A plain sign-in screen built in code: a name field and a button. The user is found or created by
// name through RequestLogin (LocalServer, users.json) and the token is returned under the extra named
// by the "resultKey" extra.
package com.zsxf.framework.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.request.RequestLogin;

import okhttp3.Call;

public class LoginBaseActivity extends Activity {

    private EditText nameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        nameInput = new EditText(this);
        nameInput.setHint("昵称");
        nameInput.setSingleLine(true);
        root.addView(nameInput);
        Button signIn = new Button(this);
        signIn.setText("登录");
        signIn.setOnClickListener(v -> signIn());
        root.addView(signIn);
        setContentView(root);
    }

    private void signIn() {
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        ReqLoginBean req = new ReqLoginBean();
        req.setAppId(getIntent().getStringExtra("myAppId"));
        req.setNickName(name);
        RequestLogin.login(req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(LoginBaseActivity.this, "登录失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                RespLoginBean answer = new Gson().fromJson(response, RespLoginBean.class);
                if (!"0".equals(answer.getCode())) {
                    String msg = new Gson().fromJson(response, RespCommon.class).getMsg();
                    Toast.makeText(LoginBaseActivity.this, "登录失败：" + msg, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putExtra(getIntent().getStringExtra("resultKey"), answer.getData());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
