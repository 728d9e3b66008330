/*
 * Shows a two-column grid of practice entries read from a JSON asset chosen by the launching
 * intent, and opens the tapped entry once the user may see it. onCreate sets up the bars and binds
 * views, then initView reads the title and file name extras, fills dataList and sends item taps to
 * setEndingGame. A logged-out tap starts LoginBaseActivity with request code 2457;
 * onActivityResult stores the returned token and getUserInfo caches the profile, which onResume
 * also refetches while a token is stored. An entry with a sub file name reopens this activity on
 * that file, so lists can nest, while any other entry opens WebSiteChessViewActivity.
 */
package com.example.lingapplication.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.lingapplication.R;
import com.example.lingapplication.bean.ItemBean;
import com.example.lingapplication.config.InitAdConfig;
import com.example.lingapplication.ui.adapter.EndingDataAdapter;
import com.example.lingapplication.utils.EvenAddUtils;
import com.example.lingapplication.utils.ResponseUtils;
import com.example.lingapplication.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * <pre>
 *     desc   : 残局活动界面
 * </pre>
 */
public class EndingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag for getUserInfo; initView logs under its own fixed tag instead.
     */
    private static final String TAG = "EndingActivity";
    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.endingDataView)
    RecyclerView endingDataView;//残局练习列表展示
    private EndingDataAdapter adapter;
    /**
     * Starts empty, so the single initView call from onCreate always reads the asset; it stays
     * empty when the asset is blank or unreadable, giving an empty grid. Tap positions index into
     * it, so it must remain the list handed to the adapter.
     */
    private List<ItemBean> dataList = new ArrayList<>();
    private String fromTitle;//传入的标题
    private String fileName;//数据文件名称
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //显示返回箭头
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_ending);
        // Fills the @BindView fields through EndingActivity_ViewBinding; every use of topBar,
        // txtTitle or endingDataView has to come after this call.
        ButterKnife.bind(this);
        // Sizes the custom top bar to the status bar height, which needs topBar bound, so it must
        // follow ButterKnife.bind.
        StatusBarUtil.setMyBarHeight(topBar, this);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);
        initView();
    }

    private void initView() {
        // Both extras come from the caller; if fileName is absent, string concatenation below
        // turns it into the path chess/data/null.json.
        fromTitle = this.getIntent().getStringExtra("title");
        fileName = this.getIntent().getStringExtra("fileName");
        Log.d("aaaa", "title==== " + fromTitle);
        Log.d("aaaa", "fileName==== " + fileName);
        // Without a title extra the layout's own text stays.
        if (!StringUtils.isEmpty(fromTitle)) {
            txtTitle.setText(fromTitle);
        }
        if (dataList == null || dataList.size() == 0) {
            // Reads the whole asset as UTF-8; a file name of "a" gives chess/data/a.json. An empty
            // or null result skips parsing and leaves the empty list.
            String content = ResourceUtils.readAssets2String("chess/data/" + fileName + ".json", "utf-8");
            if (!StringUtils.isEmpty(content)) {
                // The TypeToken keeps the List<ItemBean> element type, which a plain List.class
                // would lose at run time.
                dataList = new Gson().fromJson(content, new TypeToken<List<ItemBean>>() {
                }.getType());
            }
        }
        // Two columns, so entries 0 and 1 share the first row and 2 and 3 the second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        adapter = new EndingDataAdapter(this, dataList);
        endingDataView.setLayoutManager(gridLayoutManager);
        endingDataView.setAdapter(adapter);
        endingDataView.setFocusable(false);
        endingDataView.setNestedScrollingEnabled(false);
        // pos is the adapter position, used both to pick the item and as the position extra passed
        // on; the event is logged after the navigation attempt whether or not anything opened.
        adapter.setOnItemClickListener(pos -> {
            setEndingGame(dataList.get(pos), pos);
            EvenAddUtils.setEventAdd("残局练习"); //残局练习
        });
    }

    /**
     * Login is checked first; then only a screen titled 路边摊 skips the VIP check, and elsewhere a
     * non-VIP user goes to NoVipActivity while InitAdConfig's pay flag is on. Any exception while
     * building or starting an intent is printed and the tap does nothing.
     */
    private void setEndingGame(ItemBean itemBean, int position) {
        try {
            if (ResponseUtils.isLogin()) {
                if (StringUtils.equals("路边摊", fromTitle)) {
                    Intent intent;
                    String subTitleName = itemBean.getSubFileName();
                    // No sub file name means a single position: the viewer gets its name, content,
                    // the index as a string (position 3 becomes "3") and this list's file name.
                    if (StringUtils.isEmpty(subTitleName)) {
                        intent = new Intent(this, WebSiteChessViewActivity.class);
                        intent.putExtra("title", dataList.get(position).getName());
                        intent.putExtra("content", dataList.get(position).getContent());
                        intent.putExtra("position", position + "");
                        intent.putExtra("fileName", fileName);

                    } else {
                        // Otherwise the entry is a group, and a new EndingActivity lists the file
                        // named by subFileName under the entry's name.
                        intent = new Intent(this, EndingActivity.class);
                        intent.putExtra("title", dataList.get(position).getName());
                        intent.putExtra("fileName", subTitleName);
                    }
                    startActivity(intent);
                } else {
                    // Both conditions must hold to block; with the pay flag off every logged-in
                    // user goes through.
                    if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()) {
                        startActivity(new Intent(this, NoVipActivity.class));
                    } else {
                        // Same branching as the 路边摊 case above, so a change to the extras has to
                        // be made in both places.
                        Intent intent;
                        String subTitleName = itemBean.getSubFileName();
                        if (StringUtils.isEmpty(subTitleName)) {
                            intent = new Intent(this, WebSiteChessViewActivity.class);
                            intent.putExtra("title", dataList.get(position).getName());
                            intent.putExtra("content", dataList.get(position).getContent());
                            intent.putExtra("position", position + "");
                            intent.putExtra("fileName", fileName);

                        } else {
                            intent = new Intent(this, EndingActivity.class);
                            intent.putExtra("title", dataList.get(position).getName());
                            intent.putExtra("fileName", subTitleName);
                        }
                        startActivity(intent);
                    }
                }
            } else {
                // The login screen gets the app id, request code, the key under which it returns
                // the token, version, channel and platform; the channel comes from saved
                // preferences with a fixed fallback.
                Intent intent = new Intent(this, LoginBaseActivity.class);
                intent.putExtra("myAppId", "chess3"); //你的项目id
                intent.putExtra("requestCode", 2457); //请求码
                intent.putExtra("resultKey", "resultKey"); //返回重要数据标识KEY
                intent.putExtra("appVersion", "1.1.8"); //app当前版本(名称)
                intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng")); //渠道号
                intent.putExtra("platform", "android"); //平台
                // 2457 must match the check in onActivityResult, or the returned token is never
                // stored.
                startActivityForResult(intent, 2457);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached through the binding's debounced listener on imageBack; supportFinishAfterTransition
     * closes the screen, running a shared element return transition if one was set up.
     */
    @Override
    @OnClick(R.id.imageBack)
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imageBack) {
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The token is taken whenever the intent carries a non-empty resultKey, whatever the
        // resultCode; an empty key leaves the stored token as it was.
        if (requestCode == 2457 && data != null) {
            try {
                String resultKey = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(resultKey)) {
                    ResponseUtils.setUserToken(resultKey);
                    // Android delivers onActivityResult before onResume, so after a login onResume
                    // starts a second fetch as well.
                    getUserInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 登录成功后获取用户信息
     */
    private void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {
                // The request carries the fixed app id and the token just read from storage.
                ReqUser info = new ReqUser();
                info.setAppId("chess3");
                info.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(info, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int poi) {
                        // A network error says nothing of the token, so the login stays.
                    }

                    @Override
                    public void onResponse(String response, int poi) {
                        // The raw body goes through ResponseBaseUtils.getRealResponse first, and
                        // that result is what gets checked and parsed; only a successful reply
                        // overwrites the cached profile.
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "getUserInfo resp:" + resp);
                        if (ResponseUtils.isSuccess(resp)) {
                            RespUserInfoBean respInfoBean = new Gson().fromJson(resp, RespUserInfoBean.class);
                            // Each field of the reply replaces its cached value, with the expiry
                            // taken from endDate.
                            RespUserInfoBean.UserInfo data = respInfoBean.getData();
                            ResponseUtils.setUserName(data.getUserName());
                            ResponseUtils.setUserType(data.getUserType());
                            ResponseUtils.setExpiresDate(data.getEndDate());
                            ResponseUtils.setUserAvatar(data.getAvatar());
                            ResponseUtils.setUserDataUpdate("1");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached user data is refetched each time the screen returns to the front; the reply
        // arrives asynchronously, so a tap right after resume still sees the old values.
        if (ResponseUtils.isLogin()) {
            getUserInfo();
        }
    }
}
