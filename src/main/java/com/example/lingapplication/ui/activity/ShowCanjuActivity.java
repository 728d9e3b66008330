/*
 * Shows a record's detail screen, with a fixed title, the "name" extra as text and the "image"
 * extra loaded by Glide. Before the views are filled, inHeight pushes the content container down
 * by a stored pixel height and stretches it to the screen width.
 */
package com.example.lingapplication.ui.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.example.lingapplication.R;
import com.example.lingapplication.utils.EmptyUtils;
import com.example.lingapplication.utils.SharedPreferencesUtil;
import com.gyf.immersionbar.ImmersionBar;

public class ShowCanjuActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout iv_back;
    private TextView tv_name;
    private TextView tv_title;
    private ImageView iv_image;

    private LinearLayout layout1;

    private int screenWidth;
    private int screenHeight;
    private int height;
    /**
     * initView overwrites this with the "sourceId" extra, which is null if the caller did not pass
     * it.
     */
    private String videoId = "0";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // A second chained init applies the navigation bar colour and the remaining settings on
        // top of the dark status-bar font set just above.
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(R.color.white)
                .navigationBarColor(R.color.color_1E1C1C)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_show_canju);
        // inHeight runs after setContentView because it looks up canju_layou. It does not depend
        // on initView or setData.
        inHeight();
        initView();
        setData();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        tv_name = findViewById(R.id.tv_name);
        iv_image = findViewById(R.id.iv_image);
        videoId = getIntent().getStringExtra("sourceId");

        iv_back.setOnClickListener(this);

        if (EmptyUtils.isNotEmpty(videoId)) {

        }

    }

    /**
     * 接收传值并赋值
     */
    private void setData() {
        String name = getIntent().getStringExtra("name");
        String image = getIntent().getStringExtra("image");
        tv_title.setText("棋谱详情");
        tv_name.setText(name);
        Glide.with(this)
                .load(image)
                .into(iv_image);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // supportFinishAfterTransition finishes the activity and plays a shared-element
                // return transition if one was set up.
                supportFinishAfterTransition();
                break;
        }
    }

    private void inHeight() {
        layout1 = findViewById(R.id.canju_layou);
        String heightD = SharedPreferencesUtil.getString(getApplicationContext(), "height", "");
        try {
            // An empty preference gives the default 75 px. A stored "120" gives a 120 px top
            // margin. A non-numeric value makes parseInt throw; the catch leaves height at its
            // current value, which is 0 on first use.
            if (heightD.isEmpty()) {
                //取默认值
                height = 75;
                Log.d("TAG", "height1" + height);
            } else {
                height = Integer.parseInt(heightD);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置margin的参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, height, 0, 0);
        // This replaces the container's layout params entirely: wrap_content in both directions
        // with only the top margin set.
        layout1.setLayoutParams(params);

        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        //宽度设为屏幕宽度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout1.getLayoutParams();
        layoutParams.width = screenWidth;
        layout1.setLayoutParams(layoutParams);
    }
}
