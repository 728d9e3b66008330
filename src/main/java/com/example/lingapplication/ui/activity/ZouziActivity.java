/*
 * Shows seven Chinese-chess piece images and a text area. Tapping a piece resets every piece to
 * its plain image, highlights the tapped one and shows that piece's movement rules in tv_des.
 * Tapping the back row closes the screen. onCreate styles the system bars, inflates the layout,
 * sizes zouzi_layout from a stored "height" value and the screen width, and then binds views.
 * onClick and resetPieceImages write to the bound fields, so they depend on bindPieceClicks having
 * run.
 */
package com.example.lingapplication.ui.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lingapplication.R;
import com.example.lingapplication.utils.SharedPreferencesUtil;
import com.example.lingapplication.widget.JustifyTextView;
import com.gyf.immersionbar.ImmersionBar;

public class ZouziActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.zouzi_zu)
    ImageView zouzi_zu;
    @BindView(R.id.zouzi_ma)
    ImageView zouzi_ma;
    @BindView(R.id.zouzi_jiang)
    ImageView zouzi_jiang;
    @BindView(R.id.zouzi_shi)
    ImageView zouzi_shi;
    @BindView(R.id.zouzi_pao)
    ImageView zouzi_pao;
    @BindView(R.id.zouzi_che)
    ImageView zouzi_che;
    @BindView(R.id.zouzi_xiang)
    ImageView zouzi_xiang;
    @BindView(R.id.tv_des)
    JustifyTextView tv_des;
    @BindView(R.id.zouzi_back)
    LinearLayout zouzi_back;
    private int height;
    private LinearLayout zouzi_layout;
    private int screenWidth;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before inHeight() and bindPieceClicks(). Both look up views in this
        // layout, and the lookups fail before it is set.
        super.onCreate(savedInstanceState);

        // Styles the system bars with dark status-bar text and a fixed navigation-bar color.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .navigationBarColor(R.color.color_1E1C1C)
                .autoDarkModeEnable(true)
                .init();
        // getSupportActionBar returns null when the theme has no action bar, so the up arrow is
        // set only when one exists.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_zouzi);
        inHeight();
        bindPieceClicks();
    }

    /**
     * Gives zouzi_layout a top margin from the saved "height" string and a width equal to the
     * screen width in pixels. A stored "120" gives 120px and an empty string gives 75. For "abc",
     * NumberFormatException is caught and height keeps its current value, which is 0 on the first
     * call.
     */
    private void inHeight() {
        zouzi_layout = findViewById(R.id.zouzi_layout);
        String height2 = SharedPreferencesUtil.getString(getApplicationContext(), "height", "");
        try {
            if (height2.isEmpty()) {
                height = 75;
                Log.d("TAG", "height1" + height);
            } else {
                height = Integer.parseInt(height2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These new params replace any set in XML, so the layout starts as WRAP_CONTENT with only
        // the top margin set.
        LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, height, 0, 0);
        zouzi_layout.setLayoutParams(linearParams);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);//初始化屏幕宽高变量
        screenWidth = metric.widthPixels;
        screenHeight = metric.heightPixels;
        // The cast holds because the params were just set to LinearLayout.LayoutParams, and
        // changing only width keeps the margin already applied.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) zouzi_layout.getLayoutParams();
        layoutParams.width = screenWidth;
        zouzi_layout.setLayoutParams(layoutParams);
    }

    private void bindPieceClicks() {
        ButterKnife.bind(this);
        zouzi_zu.setOnClickListener(this);
        zouzi_ma.setOnClickListener(this);
        zouzi_jiang.setOnClickListener(this);
        zouzi_shi.setOnClickListener(this);
        zouzi_pao.setOnClickListener(this);
        zouzi_che.setOnClickListener(this);
        zouzi_xiang.setOnClickListener(this);
    }

    /**
     * Each piece case calls resetPieceImages before loading its "_s" image, so after a tap only
     * that piece is highlighted. For example, tapping zouzi_ma leaves six plain images and puts
     * the horse rules in tv_des.
     */
    @Override
    @OnClick({R.id.zouzi_ma, R.id.zouzi_zu, R.id.zouzi_che, R.id.zouzi_xiang, R.id.zouzi_pao, R.id.zouzi_jiang, R.id.zouzi_shi, R.id.zouzi_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zouzi_back:
                supportFinishAfterTransition();
                break;
            case R.id.zouzi_ma:
                resetPieceImages();
                zouzi_ma.setImageResource(R.mipmap.walking_piece_ma_s);
                tv_des.setText("马走动的方法是一直一斜，即先横着或直着走一格，然后再斜着走一个对角线，俗称“马走日”。马一次可走的选择点可以达到四周的八个点，故有“八面威风”之说。如果在要去的方向有别的棋子挡住，马就无法走过去，俗称“蹩马腿”。");
                break;
            case R.id.zouzi_zu:
                resetPieceImages();
                zouzi_zu.setImageResource(R.mipmap.walking_piece_zu_s);
                tv_des.setText("卒（兵）在未过河前，只能向前一步步走，过河以后，除不能后退外，允许左右移动，但也只能一次一步，即使这样，卒（兵）的威力也大大增强，故有“过河的卒子顶半个车”之说。");
                break;
            case R.id.zouzi_jiang:
                resetPieceImages();
                zouzi_jiang.setImageResource(R.mipmap.walking_piece_jiang_s);
                tv_des.setText("将（帅）是棋中的首脑，是双方竭力争夺的目标。它只能在九宫之内活动，可上可下，可左可右，每次走动只能按竖线或横线走动一格。帅与将不能在同一直线上直接对面，否则走方判负。");
                break;
            case R.id.zouzi_shi:
                resetPieceImages();
                zouzi_shi.setImageResource(R.mipmap.walking_piece_shi_s);
                tv_des.setText("士（仕）是将（帅）的贴身保镖，它也只能在九宫内走动。它的行棋路径只有九宫内的四条斜线。");
                break;
            case R.id.zouzi_pao:
                resetPieceImages();
                zouzi_pao.setImageResource(R.mipmap.walking_piece_pao_s);
                tv_des.setText("炮在不吃子的时候，移动与车完全相同。当吃子时，己方和对方的棋子中间必须间隔1个棋子（无论对方或己方棋子），炮是象棋中唯一可以越子的棋种。");
                break;
            case R.id.zouzi_che:
                resetPieceImages();
                zouzi_che.setImageResource(R.mipmap.walking_piece_che_s);
                tv_des.setText("车在象棋中威力最大，无论横线、竖线均可行走，只要无子阻拦，步数不受限制。因此，一车可以控制十七个点，故有“一车十子寒”之称。");
                break;
            case R.id.zouzi_xiang:
                resetPieceImages();
                zouzi_xiang.setImageResource(R.mipmap.walking_piece_xiang_s);
                tv_des.setText("象（相）的主要作用是防守，保护自己的将（帅）。它的走法是每次循对角线走两格，俗称“象飞田”。象（相）的活动范围限于河界以内的本方阵地，不能过河，且如果它走的田字中央有一个棋子，就不能走，俗称“塞象眼”");
                break;
        }
    }

    /**
     * Puts the plain "_n" image back on all seven pieces. Without this, the previously selected
     * piece would stay highlighted next to the new one.
     */
    private void resetPieceImages() {
        zouzi_zu.setImageResource(R.mipmap.walking_piece_zu_n);
        zouzi_ma.setImageResource(R.mipmap.walking_piece_ma_n);
        zouzi_jiang.setImageResource(R.mipmap.walking_piece_jiang_n);
        zouzi_shi.setImageResource(R.mipmap.walking_piece_shi_n);
        zouzi_pao.setImageResource(R.mipmap.walking_piece_pao_n);
        zouzi_che.setImageResource(R.mipmap.walking_piece_che_n);
        zouzi_xiang.setImageResource(R.mipmap.walking_piece_xiang_n);
    }
}
