/*
 * Runs one game screen. It sizes the board area and toolbar from a saved top margin, starts
 * loading an opening-book asset on a background thread, reads play settings from the default
 * shared preferences and hands them to the GameLogic owned by the GameBoardView. GameLogic reports
 * back through the IGameCallback methods, which this class turns into SoundPool sounds, Snackbar
 * messages and the thinking progress bar, always on the UI thread. Background music is tied to the
 * lifecycle: created in onCreate, released in onPause or onStop, and recreated by later onResume
 * calls while the toggle is on. The current position is saved as FEN in onDestroy and restored by
 * initGameLogic next time. For logged-in users, the player name and avatar are refreshed from the
 * user-info service.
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
 * Acts both as the game logic's callback and as the click listener for the toolbar views
 * registered in onCreate.
 */
public class ClessUiActivity3 extends AppCompatActivity implements IGameCallback,View.OnClickListener {

    private String TAG="ClessUiActivity";
    private RelativeLayout relativeLayout;
    private GameLogic mGameLogic;
    private GameBoardView mGameBoard;
    private TextView game_top;
    private SharedPreferences mPreference;
    private ProgressBar mGameProgress;
    /**
     * Read from preferences by loadDefaultConfig on every create and resume; postPlaySound plays
     * nothing while it is false.
     */
    private boolean mSoundEnable;
    private int mAILevel;
    /**
     * Holds SoundPool sample ids in the same order as GameConfig.SOUND_RES_ARRAY, so a sound's
     * index in that array is its index here.
     */
    private LinkedList<Integer> mSoundList;
    private SoundPool mSoundPool;
    /**
     * Both are parsed from preference strings; the handicap index is used only when a game is
     * restarted.
     */
    private int mHandicapIndex, mPieceStyle;
    private ImageView bgmusic_img;
    /**
     * Who-first preference, passed to every restart call.
     */
    private boolean mComputerFlip;
    private Context mContent;
    private MediaPlayer mMediaPlayer;
    private LinearLayout tv_huiqi;
    private LinearLayout tv_chongkai;
    private LinearLayout tv_setting;
    private LinearLayout bgmusic;
    private int utaye=0;
    private String adTaye;
    private String mConfigValue;
    /**
     * 0 means music on and 1 means off. Each new instance starts at 0, so the music icon is shown
     * and playback begins.
     */
    private int bgmusicType=0;
    private FrameLayout mExpressContainer;
    private CustomDialog customDialog;
    /**
     * Top margin in pixels for the board area and the toolbar; falls back to 75 when no "height"
     * value is saved.
     */
    private int height;
    private int screenWidth;
    private int screenHeight;
    private LinearLayout linter;
    /**
     * Taken from the intent extra "a". Only "2", "3" and "4" change the title; any other value
     * leaves the layout's own title.
     */
    private String levelCode;
    private ImageView player_img;
    private TextView player_name;
    private PromptDialog promptDialog;
    /**
     * Set to true only by the loadBook thread after a successful load. It is false on every new
     * instance, so onCreate always starts loading the book.
     */
    private boolean  mDataLoaded= false;
    private FrameLayout game_view;
    /**
     * Placeholder name shown while no user is logged in, and restored on logout in onResume.
     */
    private String playGameName="玩家";
    /**
     * Sets up views in a fixed order. inHeight and the toolbar layout run first, then the
     * preferences are read by loadDefaultConfig before initGameLogic, which needs the level, piece
     * style, handicap and who-first values. loadBook starts before these steps but finishes
     * asynchronously.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true).init();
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
            public void onClick(View view) {
                ClessUiActivity3.this.finish();

            }
        });
        try{
            // If the extra is absent, levelCode is null and equals throws. The catch below
            // swallows it, and getUserInfo is then skipped for this create.
            levelCode=getIntent().getStringExtra("a");
            if(levelCode.equals("2")){
                game_top.setText("中级");
            }
            else if(levelCode.equals("3")){
                game_top.setText("高级");
            }
            else if(levelCode.equals("4")){
                game_top.setText("冠军");
            }
            if(ResponseUtils.isLogin()){
                getUserInfo();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        mExpressContainer=findViewById(R.id.express_container);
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

        promptDialog=new PromptDialog(this);
        String savedHeight=  SharedPreferencesUtil.getString(getApplicationContext(),"height","");
        try{
            // An empty saved string gives 75. A non-numeric one makes parseInt throw, and height
            // keeps the value inHeight already set.
            if(savedHeight.isEmpty()){
                height=75;
            }
            else {
                height=Integer.parseInt(savedHeight);
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // For example, a saved "120" leaves a 120-pixel gap above the toolbar.
        layoutParams.setMargins(0, height, 0, 0);
        linter.setLayoutParams(layoutParams);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

        // Re-reads the params just assigned, so the top margin is kept while the width is
        // stretched to the full screen width.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) linter.getLayoutParams();
        layoutParams2.width = screenWidth;
        linter.setLayoutParams(layoutParams2);


        // bgmusicType is still 0 here, so this always shows the music-on icon on create.
        if (bgmusicType == 0) {
            Glide.with(ClessUiActivity3.this).load(R.mipmap.music).fitCenter().into(bgmusic_img);
        } else {
            Glide.with(ClessUiActivity3.this).load(R.mipmap.turn_off_music).fitCenter().into(bgmusic_img);
        }

        mGameBoard = findViewById(R.id.game_board);
        mGameProgress = findViewById(R.id.game_progress);
        mPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // One try block covers all four steps, so a failure in any of them skips the steps after
        // it.
        try{
            if(!mDataLoaded){
                loadBook();
            }
            loadDefaultConfig();
            initSoundPool();
            initGameLogic();
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Created here and started by playBgMusic. The first onResume does not start it again,
        // because createFlag is still false at that point.
        mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.xqbeijing);
        playBgMusic();
         //初始化显示
        player_name.setText(playGameName);
        Glide.with(getApplicationContext()).load(R.mipmap.game_player).fitCenter().into(player_img);

        //已登录时显示用户信息
        if(ResponseUtils.isLogin()){
            // Marks the logged-in display as already applied, so the first onResume does not
            // repeat it.
            loginFlag=true;
            player_name.setText(ResponseUtils.getUserName());
            Glide.with(getApplicationContext()).load(ResponseUtils.getUserAvatar()).fitCenter().into(player_img);
        }
        if(InitAdConfig.isOpenFlag()){
            ResponseUtils.isVipUser();
        }
    }

    //控制RelativeLayout高度
    private void inHeight(){
        // Applies the same saved margin as onCreate to the board's RelativeLayout and stretches it
        // to screen width. height is 0 on the first call, so a non-numeric saved value leaves a
        // zero margin.
        relativeLayout = findViewById(R.id.game_relativelayout);
        String savedHeight=  SharedPreferencesUtil.getString(getApplicationContext(),"height","");
        try{
            if(savedHeight.isEmpty()){
                height=75;
            }
            else {
                height=Integer.parseInt(savedHeight);
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, height, 0, 0);
        relativeLayout.setLayoutParams(layoutParams);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams2.width = screenWidth;
        relativeLayout.setLayoutParams(layoutParams2);
    }

    /**
     * Brings playback in line with bgmusicType. For 0 it creates the player if needed and starts
     * it; for 1 it stops and releases the player. Any exception is only printed.
     */
    private void playBgMusic(){
        try{
            Log.d(TAG, "播放音乐-type"+bgmusicType);
            if(bgmusicType==0){
                if (mMediaPlayer == null) {
                    mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.xqbeijing);
                }

                mMediaPlayer.start();
                // After the first full play the track is restarted and looping is switched on, so
                // later plays loop without reaching this listener again.
                mMediaPlayer.setOnCompletionListener(player -> {
                    // 播放结束后再播放
                    Log.d("tag","播放完毕");
                    mMediaPlayer.start();
                    mMediaPlayer.setLooping(true);
                });
            }
            else {
                // Nulling the field after release lets the next playBgMusic or onResume create a
                // fresh player.
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }




        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The handled items exit, take back a move, open settings, or restart with the current
        // handicap and who-first settings; any other item falls through to the super call.
        switch (item.getItemId()) {
            case R.id.main_menu_exit: {

                finish();
                break;
            }
            case R.id.main_menu_retract: {

                mGameLogic.retract();
                break;
            }
            case R.id.main_menu_settings: {

                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.main_menu_restart: {
                mGameLogic.restart(mComputerFlip, mHandicapIndex);
                TipDialog.show(this, getString(R.string.new_game_started), 0, 2);
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Makes onResume fetch user info at most once per activity instance after ResponseUtils
     * reports updated user data.
     */
    private boolean updateFlag=false;
    /**
     * Tracks whether the header currently shows the logged-in user; onResume compares it with the
     * real login state to switch the display only on a change.
     */
    private boolean loginFlag=false;
    /**
     * Stays false until the first onResume finishes, so music is recreated only on resumes after
     * that, once onPause has released the player.
     */
    private boolean createFlag=false;
    /**
     * Restarts music when the toggle is on, then re-reads preferences so level and piece theme
     * changes made in SettingsActivity apply on return, and updates the user header on login or
     * logout.
     */
    @Override
    protected void onResume() {
        if (bgmusicType == 0) {
            if(createFlag){
                if (mMediaPlayer == null) {
                    mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.xqbeijing);
                }

                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(player -> {
                    // 播放结束后再播放
                    Log.d("tag","播放完毕");
                    mMediaPlayer.start();
                    mMediaPlayer.setLooping(true);
                });
            }

        }
        super.onResume();
        // Unlike onCreate, this is not inside a try, so stored numeric preferences must parse as
        // integers here.
        loadDefaultConfig();
        mGameLogic.setLevel(mAILevel);
        mGameBoard.setPieceTheme(mPieceStyle);
        mGameBoard.invalidate();
        Log.d(TAG, "---onResume");
        createFlag=true;
        // getUserInfo runs only while logged in, so this also refreshes the header avatar and
        // name.
        if(ResponseUtils.isUserDataUpdate()&&!updateFlag){
            getUserInfo();
            updateFlag=true;
        }
        //判断用户是否登录
        if(ResponseUtils.isLogin()&&!loginFlag){
            loginFlag=true;
            player_name.setText(ResponseUtils.getUserName());
           Glide.with(getApplicationContext()).load(ResponseUtils.getUserAvatar()).fitCenter().into(player_img);

        }
        // Logout case: the placeholder name and default avatar return, and the flag is cleared so
        // a later login shows the user again.
        if(!ResponseUtils.isLogin()&&loginFlag){
            loginFlag=false;
            player_name.setText(playGameName);
            Glide.with(getApplicationContext()).load(R.mipmap.game_player).fitCenter().into(player_img);
        }


    }

    /**
     * Releases the player only while the toggle is on. After onPause has already released it the
     * field is null, and the check skips it.
     */
    @Override
    protected void onStop() {
        Log.d(TAG, "--onStop-");
        if (bgmusicType == 0){
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
        super.onStop();
        Log.d(TAG,"---onStop");
    }
    /**
     * Music is released on every pause. onResume recreates it, because createFlag is true after
     * the first resume.
     */
    @Override
    protected void onPause() {
        if (bgmusicType == 0){
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
        super.onPause();
        Log.d(TAG,"---onPause");
    }
    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG,"---onStart");
    }
    /**
     * Saves the current position as FEN under PREF_LAST_FEN, which initGameLogic reads to resume
     * this game on the next create.
     */
    @Override
    protected void onDestroy() {
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        mPreference.edit().putString("PREF_LAST_FEN", mGameLogic.getCurrentFen()).apply();
        super.onDestroy();
        MessageManager.getInstance().unRegisterMessageReceiver(this);
    }

    //加载默认配置
    private void loadDefaultConfig() {
        // Defaults when nothing is stored: sound on, handicap 0, human moves first, piece style 3,
        // AI level 0. The string preferences go through Integer.parseInt, so a non-numeric stored
        // value throws NumberFormatException.
        mSoundEnable = mPreference.getBoolean(getString(R.string.pref_sound_key), true);
        mHandicapIndex = Integer.parseInt(
                mPreference.getString(getString(R.string.pref_handicap_key), "0"));
        mComputerFlip =
                mPreference.getBoolean(getString(R.string.pref_who_first_key), false);
        mPieceStyle = Integer.parseInt(
                mPreference.getString(getString(R.string.pref_piece_style_key), "3"));
        mAILevel = Integer.parseInt(
                mPreference.getString(getString(R.string.pref_level_key), "0"));
    }

    //初始化音效播放池
    private void initSoundPool() {
        mSoundList = new LinkedList<>();
        // Allows as many streams as there are sound resources, so every sound can play at once.
        int res_cnt = GameConfig.SOUND_RES_ARRAY.length;
        //增加了API版本的判断，此处主要适应Android 5.0
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSoundPool = new SoundPool.Builder()
                    .setMaxStreams(res_cnt)
                    .build();
        }else {
            mSoundPool = new SoundPool(res_cnt, AudioManager.STREAM_MUSIC, 0);
        }
        for (int res : GameConfig.SOUND_RES_ARRAY) {
            // SoundPool.load returns a sample id, not the resource id; postPlaySound looks these
            // up by index.
            mSoundList.add(mSoundPool.load(this, res, 1));
        }
    }

    //初始化游戏逻辑
    private void initGameLogic() {
        // The logic object comes from the board view, so board and callbacks share one GameLogic
        // instance.
        mGameLogic = mGameBoard.getGameLogic();
        mGameLogic.setContext(this);
        mGameLogic.setCallback(this);
        mGameLogic.setLevel(mAILevel);
        mGameBoard.setPieceTheme(mPieceStyle);
        // An empty FEN, as on a first launch, starts a fresh game with the handicap. Otherwise the
        // saved position is restored, with the who-first setting still applied, and a tip is
        // shown.
        String fen = mPreference.getString("PREF_LAST_FEN", "");
        if (StringUtils.isEmpty(fen)) {
            mGameLogic.restart(mComputerFlip, mHandicapIndex);
        } else {
            TipDialog.show(this, getString(R.string.load_last_game_finish), 0, 2);
            mGameLogic.restart(mComputerFlip, fen);
        }
    }


    /**
     * 播放走子音效
     *
     * @param pos 音效索引
     */
    @Override
    public void postPlaySound(int pos) {
        if (mSoundPool != null && mSoundEnable) {
            // pos is an index into SOUND_RES_ARRAY and must be within its length, or
            // LinkedList.get throws.
            int mSoundId = mSoundList.get(pos);
            mSoundPool.play(mSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }

    /**
     * 显示普通文本通知
     *
     * @param msg 文本消息
     */
    @Override
    public void postShowMessage(final String msg) {
        // Posted with runOnUiThread so the game logic can call it from any thread while the
        // Snackbar is built on the UI thread.
        runOnUiThread(() -> showMessage(msg));
    }


    //显示消息通知
    private void showMessage(final String msg) {
        // The Snackbar is anchored to the board view.
        SnackbarUtils.with(mGameBoard).setDuration(SnackbarUtils.LENGTH_LONG)
                .setMessage(msg)
                .show();
    }

    /**
     * 显示普通文本通知
     *
     * @param stringId 需要显示的资源ID
     */
    @Override
    public void postShowMessage(int stringId) {
        // Resolves the resource here and reuses the string path, so both overloads post to the UI
        // thread.
        postShowMessage(getString(stringId));
    }

    /**
     * 开始思考
     */
    @Override
    public void postStartThink() {
        // Shows the progress bar while the AI computes; postEndThink hides it. Both post to the UI
        // thread.
        runOnUiThread(() -> mGameProgress.setVisibility(View.VISIBLE));
    }

    /**
     * 结束思考
     */
    @Override
    public void postEndThink() {
        runOnUiThread(() -> mGameProgress.setVisibility(View.GONE));
    }

    /**
     * Handles the toolbar views registered in onCreate. The linter view is also registered but has
     * no case here, so its clicks do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {


            case R.id.main_menu_bgmusic:
                // The icon shows the state being switched to: turning music off shows
                // turn_off_music and sets type 1, then playBgMusic releases the player. Turning it
                // back on sets 0 and playBgMusic creates and starts a new one.
                if (bgmusicType == 0) {
                    Glide.with(getApplicationContext()).load(R.mipmap.turn_off_music).fitCenter().into(bgmusic_img);
                    bgmusicType=1;
                    playBgMusic();
                } else {
                    Glide.with(getApplicationContext()).load(R.mipmap.music).fitCenter().into(bgmusic_img);
                    bgmusicType=0;
                    playBgMusic();
                }
                break;
            case R.id.tv_chongkai:
                onstart_chong();
                break;
            case R.id.tv_huiqi:

                onRepentance();
                break;
            case R.id.tv_setting:

                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Takes back moves through GameLogic.retract, the same as the retract menu item.
     */
    private void onRepentance() {

                mGameLogic.retract();

    }

    /**
     * Starts a new game with the current who-first and handicap settings and shows the new-game
     * tip.
     */
    private void onstart_chong() {
                mGameLogic.restart(mComputerFlip, mHandicapIndex);
                TipDialog.show(this, getString(R.string.new_game_started), 0, 2);
    }

    /** The opening book asset; the mode 1 and 2 screens set their own. */
    protected String bookName = "book3.dat";

    //初始化文件
    private void loadBook()
    {
        // Reads the asset named by bookName into Position off the UI thread. mDataLoaded is set
        // only if loading succeeds; on failure the exception is printed and the flag stays false.
        new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    Position.loadBook(getApplicationContext().getAssets().open(bookName));
                    mDataLoaded = true;
                }
                catch (Exception e)
                {
                    e.printStackTrace();

                }
            }
        }
                .start();

    }

    //获取用户信息
    private void getUserInfo(){
       // Requests the logged-in user's profile with the stored token. On a success response it
       // updates ResponseUtils and the header views.
       try {
           if(ResponseUtils.isLogin()){
               ReqUser reqUser=new ReqUser();
               // The app id and token identify this app and the user to the user-info service.
               reqUser.setAppId("chess3");
               reqUser.setToken(ResponseUtils.getUserToken());
               RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                   @Override
                   public void onError(Call call, Exception e, int id) {
                       // A network error says nothing of the token, so the login stays.
                   }

                   @Override
                   public void onResponse(String response, int id) {
                       String realResponse = ResponseBaseUtils.getRealResponse(response);
                       // The body is first unwrapped by ResponseBaseUtils.getRealResponse. Only a
                       // response that ResponseUtils judges successful is parsed, and the user
                       // type and end date are stored first.
                       if (ResponseUtils.isSuccess(realResponse)) {
                           Gson gson = new Gson();
                           RespUserInfoBean respUserInfoBean = gson.fromJson(realResponse, RespUserInfoBean.class);
                           RespUserInfoBean.UserInfo xqUser = respUserInfoBean.getData();
                           ResponseUtils.setUserType(xqUser.getUserType());
                           ResponseUtils.setExpiresDate(xqUser.getEndDate());

                           // With an empty avatar URL the default player image is shown instead;
                           // the empty value is still saved to ResponseUtils below.
                           if(StringUtils.isEmpty(xqUser.getAvatar())){
                               Glide.with(getApplicationContext()).load(R.mipmap.game_player).fitCenter().into(player_img);
                           }
                           else {
                               Glide.with(getApplicationContext()).load(xqUser.getAvatar()).fitCenter().into(player_img);
                           }
                           player_name.setText(xqUser.getUserName());
                           ResponseUtils.setUserName(xqUser.getUserName());
                           ResponseUtils.setUserAvatar(xqUser.getAvatar());
                           // Only for user type "1" with a non-empty end date, the expiry is saved
                           // under "mTime" as yyyy-MM-dd text.
                           if ("1".equals(xqUser.getUserType()) && EmptyUtils.isNotEmpty(xqUser.getEndDate())) {
                               SharedPreferencesUtil.putString(getApplicationContext(), "mTime", ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                           }
                       }
                   }
               });
           }
       }
       catch (Exception e){
           e.printStackTrace();
       }

    }

    /**
     * Opens SettingsActivity, the same as the settings button.
     */
    private void onStartData(){
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }
    //广告
    private void getPlatformAd(int type){
        // Performs the chosen action first and then requests an interstitial ad. The action
        // happens whether or not an ad is shown.
        try {
            // Type 0 takes back a move; any other type restarts the game with the current
            // settings.
            if(type==0){
                mGameLogic.retract();
            }
            else {
                mGameLogic.restart(mComputerFlip, mHandicapIndex);
                TipDialog.show(this, getString(R.string.new_game_started), 0, 2);
            }
            ReqPlatAdBean reqPlatAdBean=new ReqPlatAdBean();
            reqPlatAdBean.setAdType("inscreen");
            reqPlatAdBean.setAppId("chess3");
            // The channel number comes from SPUtils key "app_channel_no", with a fixed default
            // when it is not set.
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no","huawei"));//渠道
            reqPlatAdBean.setAppCode("1.1.8");
            reqPlatAdBean.setAdsenseCode("YOUR_ADSENSE_CODE");
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG,"ERROR:"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        Gson gson = new Gson();
                        final RespPlatAdBean xqPlatAdBean = gson.fromJson(realResponse, RespPlatAdBean.class);
                        if (xqPlatAdBean!=null&&xqPlatAdBean.getData()!=null){
                            ReqAdParamBean adParamBean=xqPlatAdBean.getData();
                            // Clears the permission-request flag on the returned ad parameters
                            // before sending them.
                            adParamBean.setReqPermission(false);
                            // Shows the ad in this activity. Every listener callback is empty, so
                            // the ad's outcome does not affect the game.
                            AdCommonUtils.sendAdRequest(adParamBean, ClessUiActivity3.this, ClessUiActivity3.this, null, new AdCallBackListener() {
                                @Override
                                public void success(String data) {}

                                @Override
                                public void onTimeout(String msg){}

                                @Override
                                public void fail(String msg) {}

                                @Override
                                public void close(String msg) {}

                                @Override
                                public void error(String msg) {}


                            },false);
                        }
                    }


                }

            });

        }
        catch (Exception e){
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd"+e.getMessage());

        }

    }

    //初始化Dialog
    private void initDialog(int type){


       // Shows a custom dialog with close, open-VIP and watch-ad actions. type is passed unchanged
       // to getPlatformAd, so it follows the same 0 means retract rule.
       try{
           customDialog  =CustomDialog.show(this, R.layout.layout_custom_dialog, new CustomDialog.BindView() {
               @Override
               public void onBind(CustomDialog dialog, View v) {

                   ImageView closeImage = v.findViewById(R.id.imageClose);
                   TextView openVip = v.findViewById(R.id.tvOpenVip);
                   TextView watchAds = v.findViewById(R.id.tvWatchAdvertisements);
                   closeImage.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           customDialog.doDismiss();
                       }
                   });
                   // Opens NoVipActivity and dismisses the dialog; the pending move action is not
                   // performed on this path.
                   openVip.setOnClickListener(view -> {
                       Intent intent = new Intent(ClessUiActivity3.this, NoVipActivity.class);
                       startActivity(intent);

                       customDialog.doDismiss();
                   });
                   // Watching the ad runs getPlatformAd, which first applies the retract or
                   // restart and then requests the ad.
                   watchAds.setOnClickListener(view -> {
                       getPlatformAd(type);
                       customDialog.doDismiss();
                   });

               }
           });
       }
       catch (Exception e){
           e.printStackTrace();
       }

    }

}
