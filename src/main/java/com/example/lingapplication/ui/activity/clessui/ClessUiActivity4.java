/*
 * Hosts a board game screen that puts a GameBoardView in a layout with custom undo, restart,
 * settings and background-music buttons, and shows the signed-in player's name and avatar.
 * onCreate reads the level extra, offsets and widens the layouts from a stored height, then loads
 * preferences, sound effects and the game logic in that order, resuming from a saved position when
 * one exists. The game logic reports back through the IGameCallback methods, which play sounds,
 * show messages and toggle a progress bar. Lifecycle methods start and release one MediaPlayer
 * according to bgmusicType, and onDestroy saves the position for the next launch.
 */
package com.example.lingapplication.ui.activity.clessui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.example.lingapplication.R;
import com.example.lingapplication.config.InitAdConfig;
import com.example.lingapplication.game.GameConfig;
import com.example.lingapplication.game.GameLogic;
import com.example.lingapplication.game.IGameCallback;
import com.example.lingapplication.game.Position;
import com.example.lingapplication.message.MessageManager;
import com.example.lingapplication.ui.activity.NoVipActivity;
import com.example.lingapplication.ui.activity.SettingsActivity;
import com.example.lingapplication.utils.EmptyUtils;
import com.example.lingapplication.utils.ResponseUtils;
import com.example.lingapplication.utils.SharedPreferencesUtil;
import com.example.lingapplication.widget.GameBoardView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.TipDialog;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestPlatAd;

import java.util.LinkedList;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * Acts as both the game logic's callback and the click listener for the custom buttons, so onClick
 * routes by view ID.
 */
public class ClessUiActivity4 extends AppCompatActivity implements IGameCallback, View.OnClickListener {
    private GameBoardView mGameBoard;
    private GameLogic mGameLogic;
    private ProgressBar mGameProgress;
    /**
     * Handicap, who-moves-first, piece style, AI level and sound flag are copied from default
     * preferences by loadDefaultConfig on every creation and resume.
     */
    private int mHandicapIndex;
    private boolean mComputerFlip;
    private int mPieceStyle;
    private int mAILevel;
    private boolean mSoundEnable;

    private SharedPreferences mPreference;
    /**
     * One loaded sound ID per entry of GameConfig.SOUND_RES_ARRAY, kept in the same order so a
     * callback's index picks the matching effect.
     */
    private SoundPool mSoundPool;
    private LinkedList<Integer> mSoundList;

    private String TAG = "ClessUiActivity";
    private CustomDialog customDialog;
    private int utaye = 0;


    private ImageView bgmusic_img;
    private ImageView player_img;
    private TextView player_name;
    private LinearLayout bgmusic;
    /**
     * 0 means background music is on and 1 means it is off; playBgMusic and the lifecycle methods
     * branch on it, and the flag is not persisted.
     */
    private int bgmusicType = 0;
    private MediaPlayer mMediaPlayer;
    /**
     * Set from the book-loading thread once the opening book has been read.
     */
    private boolean mDataLoaded = false;
    private LinearLayout tv_huiqi;
    private LinearLayout tv_chongkai;
    private LinearLayout tv_setting;
    private LinearLayout linter;
    private Context mContent;
    private PromptDialog promptDialog;
    private TextView game_top;

    private String gameLevel;
    private RelativeLayout relativeLayout;
    /**
     * Top margin in pixels, read from the "height" string preference; 75 is used when the stored
     * string is empty.
     */
    private int height;
    private int screenWidth;
    private FrameLayout mExpressContainer;//广告展示
    private String playGameName = "玩家";//默认游戏昵称
    /**
     * Limits the refresh triggered by ResponseUtils.isUserDataUpdate to one request per activity
     * instance.
     */
    private boolean updateFlag = false;
    /**
     * Tracks whether the header currently shows the logged-in user, so onResume only redraws it
     * when the login state has changed.
     */
    private boolean loginFlag = false;//是否登录标识符
    /**
     * False until the first onResume finishes, which keeps that resume from starting music that
     * onCreate has already started.
     */
    private boolean createFlag = false;//是否已创建标识符
    private FrameLayout game_view;//游戏布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(ClessUiActivity4.this).statusBarDarkFont(true).init();
        ImmersionBar.with(ClessUiActivity4.this).statusBarDarkFont(true).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_cless_ui);
        game_view = findViewById(R.id.game_view);
        inHeight();
        game_top = findViewById(R.id.game_top);
        ImageView game_back = findViewById(R.id.game_back);
        game_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        try {
            // A missing "a" extra makes equals throw inside this try, which also skips the login
            // and VIP checks that follow; values other than "2", "3" and "4" leave the layout's
            // own title.
            gameLevel = (getIntent().getStringExtra("a"));
            if (gameLevel.equals("2")) {
                game_top.setText("中级");
            } else if (gameLevel.equals("3")) {
                game_top.setText("高级");
            } else if (gameLevel.equals("4")) {
                game_top.setText("冠军");
            }
            //判断是否登录
            if (ResponseUtils.isLogin()) {
                getUserInfo();
            }
            //判断获取vip数据
            if (InitAdConfig.isOpenFlag()) {
                ResponseUtils.isVipUser();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mExpressContainer = findViewById(R.id.express_container);
        tv_huiqi = findViewById(R.id.tv_huiqi);
        tv_chongkai = findViewById(R.id.tv_chongkai);
        tv_setting = findViewById(R.id.tv_setting);
        linter = findViewById(R.id.linter);
        bgmusic = findViewById(R.id.main_menu_bgmusic);
        bgmusic_img = findViewById(R.id.bgmusic_img);
        player_name = findViewById(R.id.player_name);
        player_img = findViewById(R.id.player_img);
        tv_huiqi.setOnClickListener(this);
        tv_chongkai.setOnClickListener(this);
        tv_setting.setOnClickListener(this);
        linter.setOnClickListener(this);
        bgmusic.setOnClickListener(this);
        promptDialog = new PromptDialog(this);
        // Repeats the margin rule from inHeight for the button row; if parsing fails here, height
        // keeps whatever inHeight left, for example 75 or the earlier parsed number.
        String h = SharedPreferencesUtil.getString(getApplicationContext(), "height", "");
        try {
            if (h.isEmpty()) {
                height = 75;
                Log.d("TAG", "height1" + height);
            } else {
                height = Integer.parseInt(h);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The button row gets fresh LinearLayout params with the top margin, then its width is set
        // to the full screen width, so a stored "120" gives a row 120 px from the top spanning the
        // display.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, height, 0, 0);
        linter.setLayoutParams(layoutParams);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // The cast holds because the params just set are LinearLayout.LayoutParams.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linter.getLayoutParams();
        lp.width = screenWidth;
        linter.setLayoutParams(lp);

        // bgmusicType is still 0 on a new instance, so the "music on" icon is the one shown at
        // start.
        if (bgmusicType == 0) {
            Glide.with(this)
                    .load(R.mipmap.music)
                    .fitCenter()
                    .into(bgmusic_img);
        } else {
            Glide.with(this)
                    .load(R.mipmap.turn_off_music)
                    .fitCenter()
                    .into(bgmusic_img);
        }


        mGameBoard = findViewById(R.id.game_board);
        mGameProgress = findViewById(R.id.game_progress);
        mPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Order matters: the opening book load starts on its own thread, preferences must be read
        // before the game logic uses the level, handicap and piece theme, and the sound pool
        // should exist before the logic can request sounds.
        try {
            if (!mDataLoaded) {
                loadBook();
            }
            loadDefaultConfig();
            initSoundPool();
            initGameLogic();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Creates and starts the music here; onResume then skips its own start because createFlag
        // is still false.
        mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.xqbeijing);
        playBgMusic();
        player_name.setText(playGameName);
        Glide.with(getApplicationContext())
                .load(R.mipmap.game_player)
                .fitCenter()
                .into(player_img);
        //判断是否登录
        if (ResponseUtils.isLogin()) {
            loginFlag = true;
            player_name.setText(ResponseUtils.getUserName());
            Glide.with(getApplicationContext())
                    .load(ResponseUtils.getUserAvatar())
                    .fitCenter()
                    .into(player_img);
        }

        //判断获取vip数据
        if (InitAdConfig.isOpenFlag()) {
            ResponseUtils.isVipUser();
        }
    }

    /**
     * 初始化布局高度
     */
    private void inHeight() {
        // Gives the board's RelativeLayout a top margin taken from the stored height and stretches
        // it to the screen width. A stored "" yields 75 px; a non-numeric string throws inside the
        // try and leaves height unchanged.
        relativeLayout = findViewById(R.id.game_relativelayout);
        String h = SharedPreferencesUtil.getString(getApplicationContext(), "height", "");
        try {
            if (h.isEmpty()) {
                height = 75;
                Log.d("TAG", "height1" + height);
            } else {
                height = Integer.parseInt(h);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, height, 0, 0);
        relativeLayout.setLayoutParams(layoutParams);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        lp.width = screenWidth;
        relativeLayout.setLayoutParams(lp);
    }

    /**
     * When music is on, it reuses or creates the player and starts it; the completion listener
     * restarts playback and turns on looping, so after the first pass the track repeats by itself.
     * When music is off, it stops and releases the player and clears the field so later starts
     * build a new one. Exceptions are printed and ignored.
     */
    private void playBgMusic() {
        try {
            Log.d(TAG, "播放音乐-type" + bgmusicType);
            if (bgmusicType == 0) {
                if (mMediaPlayer == null) {
                    mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.xqbeijing);
                }
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(player -> {
                    Log.d("tag", "播放完毕");
                    mMediaPlayer.start();
                    mMediaPlayer.setLooping(true);
                });
            } else {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The menu entries do the same work as the on-screen buttons: restart with the current
     * handicap and side, open settings, close, or take back a move.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.main_menu_restart:
                mGameLogic.restart(mComputerFlip, mHandicapIndex);
                TipDialog.show(this, getString(R.string.new_game_started), 0, 2);
                break;
            case R.id.main_menu_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.main_menu_exit:
                finish();
                break;
            case R.id.main_menu_retract:
                mGameLogic.retract();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // The player released in onPause is recreated here on later resumes; on the first resume
        // createFlag is false and onCreate's player is left alone.
        if (bgmusicType == 0 && createFlag) {
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.xqbeijing);
            }
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(player -> {
                mMediaPlayer.start();
                mMediaPlayer.setLooping(true);
            });
        }

        super.onResume();
        // Preferences are reloaded so changes made in SettingsActivity, such as the AI level or
        // piece style, take effect when returning, and the board is redrawn with the new theme.
        loadDefaultConfig();
        mGameLogic.setLevel(mAILevel);
        mGameBoard.setPieceTheme(mPieceStyle);
        mGameBoard.invalidate();
        createFlag = true;

        //判断是否需要更新用户信息
        if (ResponseUtils.isUserDataUpdate() && !updateFlag) {
            getUserInfo();
            updateFlag = true;
        }

        //判断是否已经登录
        if (ResponseUtils.isLogin() && !loginFlag) {
            loginFlag = true;
            player_name.setText(ResponseUtils.getUserName());
            Glide.with(getApplicationContext())
                    .load(ResponseUtils.getUserAvatar())
                    .fitCenter()
                    .into(player_img);
        }

        //判断是否登录
        if (!ResponseUtils.isLogin() && loginFlag) {
            loginFlag = false;
            player_name.setText(playGameName);
            Glide.with(getApplicationContext())
                    .load(R.mipmap.game_player)
                    .fitCenter()
                    .into(player_img);
        }

    }

    @Override
    protected void onStop() {
        // Both onPause and onStop release the player when music is on; after onPause the field is
        // null, so the null check keeps onStop from touching a released player.
        if (bgmusicType == 0) {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        if (bgmusicType == 0) {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }

        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        // Saves the board position as a FEN string under PREF_LAST_FEN, which initGameLogic reads
        // on the next creation to resume this game.
        mPreference.edit().putString("PREF_LAST_FEN", mGameLogic.getCurrentFen()).apply();
        super.onDestroy();
        MessageManager.getInstance().unRegisterMessageReceiver(this);
    }

    /**
     * List preferences are stored as strings and parsed to ints. Defaults are sound on, handicap
     * 0, computer not moving first, piece style 3 and AI level 0. A stored value that is not a
     * number makes parseInt throw.
     */
    private void loadDefaultConfig() {
        mSoundEnable = mPreference.getBoolean(getString(R.string.pref_sound_key), true);
        mHandicapIndex = Integer.parseInt(mPreference.getString(getString(R.string.pref_handicap_key),
                "0"));
        mComputerFlip = mPreference.getBoolean(getString(R.string.pref_who_first_key),
                false);
        mPieceStyle = Integer.parseInt(mPreference.getString(getString(R.string.pref_piece_style_key),
                "3"));
        mAILevel = Integer.parseInt(mPreference.getString(getString(R.string.pref_level_key),
                "0"));
    }

    private void initSoundPool() {
        mSoundList = new LinkedList<>();
        // One stream per sound resource lets every effect play at the same time without cutting
        // another off.
        int maxStreams = GameConfig.SOUND_RES_ARRAY.length;
        // The builder is used from Lollipop on; older systems use the constructor with the music
        // stream and a quality of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSoundPool = new SoundPool.Builder().setMaxStreams(maxStreams).build();
        } else {
            mSoundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
        }
        for (int resId : GameConfig.SOUND_RES_ARRAY) {
            // load returns an ID that play needs, so the IDs are stored in the resource order and
            // postPlaySound can look one up by its index.
            mSoundList.add(mSoundPool.load(this, resId, 1));
        }
    }

    /**
     * The logic object belongs to the board view; this activity only wires in the context, the
     * callback and the AI level, then picks a start position.
     */
    private void initGameLogic() {
        mGameLogic = mGameBoard.getGameLogic();
        mGameLogic.setContext(this);
        mGameLogic.setCallback(this);
        mGameLogic.setLevel(mAILevel);
        mGameBoard.setPieceTheme(mPieceStyle);
        String fen = mPreference.getString("PREF_LAST_FEN", "");
        // With no saved FEN, a new game starts using the handicap index; otherwise the saved
        // position is restored, with mComputerFlip still deciding the computer's side, and a tip
        // announces the restored game.
        if (StringUtils.isEmpty(fen)) {
            mGameLogic.restart(mComputerFlip, mHandicapIndex);
        } else {
            TipDialog.show(this, getString(R.string.load_last_game_finish), 0, 2);
            mGameLogic.restart(mComputerFlip, fen);
        }
    }

    @Override
    public void postPlaySound(int soundIndex) {
        // Does nothing until the pool exists or when sound is disabled. For example, soundIndex 2
        // plays the ID loaded from the third entry of SOUND_RES_ARRAY.
        if (mSoundPool != null && mSoundEnable) {
            int soundId = mSoundList.get(soundIndex);
            mSoundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }

    @Override
    public void postShowMessage(String message) {
        // Hops to the main thread, so the game logic can report a message from any thread before a
        // Snackbar is shown on the board view.
        runOnUiThread(() -> ClessUiActivity4.this.showMessage(message));
    }

    private void showMessage(String message) {
        SnackbarUtils.with(mGameBoard).setDuration(SnackbarUtils.LENGTH_LONG).setMessage(message).show();
    }

    @Override
    public void postShowMessage(int resId) {
        this.postShowMessage(getString(resId));
    }

    @Override
    public void postStartThink() {
        // The progress bar stays visible while the AI is thinking; postEndThink hides it again,
        // and both go through the main thread because they change views.
        runOnUiThread(() -> mGameProgress.setVisibility(View.VISIBLE));
    }

    @Override
    public void postEndThink() {
        runOnUiThread(() -> mGameProgress.setVisibility(View.GONE));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_huiqi:
                onRepentance();
                break;
            case R.id.tv_chongkai:
                onstart_chong();
                break;
            case R.id.tv_setting:
                onStartData();
                break;
            case R.id.main_menu_bgmusic:
                // Flips the on/off state, swaps the icon, and lets playBgMusic either release the
                // player (now 1) or create and start one (now 0).
                if (bgmusicType == 0) {
                    Glide.with(getApplicationContext())
                            .load(R.mipmap.turn_off_music)
                            .fitCenter()
                            .into(bgmusic_img);
                    bgmusicType = 1;
                    //关闭背景音
                    playBgMusic();

                } else {
                    Glide.with(getApplicationContext())
                            .load(R.mipmap.music)
                            .fitCenter()
                            .into(bgmusic_img);
                    bgmusicType = 0;
                    //开启背景音
                    playBgMusic();
                }
                break;
        }
    }

    private void onRepentance() {

        // Takes back through the game logic; how many moves are undone is decided there.
        mGameLogic.retract();
    }

    /**
     * Restarts with the current handicap and side and shows a short tip, the same as the menu's
     * restart item.
     */
    private void onstart_chong() {
        mGameLogic.restart(mComputerFlip, mHandicapIndex);
        TipDialog.show(this, getString(R.string.new_game_started), 0, 2);
    }

    /**
     * Reads the opening book asset on a background thread so the UI is not blocked. On a fresh
     * instance the flag is still false in onCreate, so the book is read each time the activity is
     * created. A failed read is only printed and leaves the flag false.
     */
    private void loadBook() {
        new Thread() {
            @Override
            public void run() {
                try {
                    Position.loadBook(getApplicationContext().getAssets().open("book4.dat"));
                    mDataLoaded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Uses the stored token to fetch the current profile. On success it caches the user type and
     * end date, shows the avatar or the default image when it is empty, and stores the name and
     * avatar in ResponseUtils. Nothing is sent when not logged in.
     */
    private void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("YOUR_APP_ID");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error says nothing of the token, so the login stays.
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The wrapped response is unwrapped first; only a body that ResponseUtils
                        // accepts as success is parsed into RespUserInfoBean.
                        String res = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(res)) {
                            Gson gson = new Gson();
                            RespUserInfoBean respUserInfoBean = gson.fromJson(res, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = respUserInfoBean.getData();
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            if (StringUtils.isEmpty(userInfo.getAvatar())) {
                                Glide.with(getApplicationContext())
                                        .load(R.mipmap.game_player)
                                        .fitCenter()
                                        .into(player_img);
                            } else {
                                Glide.with(getApplicationContext())
                                        .load(userInfo.getAvatar())
                                        .fitCenter()
                                        .into(player_img);
                            }
                            player_name.setText(userInfo.getUserName());
                            ResponseUtils.setUserName(userInfo.getUserName());
                            ResponseUtils.setUserAvatar(userInfo.getAvatar());
                            // For user type "1" with a non-empty end date, the expiry formatted as
                            // yyyy-MM-dd is saved under "mTime" for other screens to read.
                            if ("1".equals(userInfo.getUserType())) {
                                if (EmptyUtils.isNotEmpty(userInfo.getEndDate())) {
                                    String mTime = ResponseUtils.getExpiresDate("yyyy-MM-dd");
                                    SharedPreferencesUtil.putString(getApplicationContext(), "mTime", mTime);

                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onStartData() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    /**
     * 接口获取平台数据
     */
    private void getPlatformAd(int type) {
        // The game action happens first and does not depend on the ad: type 0 takes back a move
        // and any other type starts a new game.
        try {
            if (type == 0) {
                mGameLogic.retract();
            } else {
                mGameLogic.restart(mComputerFlip, mHandicapIndex);
                TipDialog.show(this, getString(R.string.new_game_started), 0, 2);
            }
            // Builds the request for an "inscreen" ad slot, taking the channel number from SPUtils
            // with a fixed default when none is stored.
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            //广告位类型
            reqPlatAdBean.setAdType("inscreen");
            //应用id
            reqPlatAdBean.setAppId("YOUR_APP_ID");
            //渠道id
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            //应用版本
            reqPlatAdBean.setAppCode("1.1.8");
            //广告位唯一标识
            reqPlatAdBean.setAdsenseCode("YOUR_ADSENSE_CODE");
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String res = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + res);
                    // When the platform returns ad parameters, they are passed on with the
                    // permission request turned off; the ad listener's callbacks do nothing, so
                    // the outcome of the ad has no effect on this screen.
                    if (ResponseUtils.isSuccess(res)) {
                        RespPlatAdBean respPlatAdBean = new Gson().fromJson(res, RespPlatAdBean.class);
                        if (respPlatAdBean != null) {
                            if (respPlatAdBean.getData() != null) {
                                ReqAdParamBean reqAdParamBean = respPlatAdBean.getData();
                                reqAdParamBean.setReqPermission(false);
                                AdCommonUtils.sendAdRequest(reqAdParamBean, ClessUiActivity4.this, ClessUiActivity4.this, null, new AdCallBackListener() {
                                    @Override
                                    public void success(String msg) {

                                    }

                                    @Override
                                    public void fail(String msg) {

                                    }

                                    @Override
                                    public void close(String msg) {

                                    }

                                    @Override
                                    public void error(String msg) {

                                    }

                                    @Override
                                    public void onTimeout(String msg) {

                                    }
                                }, false);
                            }
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }
    }

    /**
     * Shows a dialog with three actions: close, open NoVipActivity for membership, or watch an ad,
     * which calls getPlatformAd with the same type (0 for take-back, others for restart). The
     * click lambdas read customDialog only when tapped, after show has returned and the field has
     * been assigned.
     */
    private void initDialog(int type) {
        try {
            customDialog = CustomDialog.show(this, R.layout.layout_custom_dialog, new CustomDialog.BindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    //获取关闭图标
                    ImageView imageClose = v.findViewById(R.id.imageClose);
                    TextView tvOpenVip = v.findViewById(R.id.tvOpenVip);
                    TextView tvWatchAdvertisements = v.findViewById(R.id.tvWatchAdvertisements);
                    imageClose.setOnClickListener((view -> customDialog.doDismiss()));

                    tvOpenVip.setOnClickListener(view -> {
                        Intent intent = new Intent(ClessUiActivity4.this, NoVipActivity.class);
                        startActivity(intent);
                        customDialog.doDismiss();
                    });

                    //平台广告
                    tvWatchAdvertisements.setOnClickListener(view -> {
                        getPlatformAd(type);
                        customDialog.doDismiss();
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
