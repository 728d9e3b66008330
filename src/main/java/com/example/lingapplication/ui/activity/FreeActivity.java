/*
 * Shows one category's videos: a player with the video's title, view count and cover on top, and a
 * one-column list of the category's videos below. onCreate reads the category id, the preselected
 * position and the title from the Intent, sizes the header, then asks for page 1 through
 * setCourseVideoList. That response fills videoInfoList and the adapter, and it loads the chosen
 * video with playFlag false, so the cover and play button stay visible. Scrolling to the last row
 * fetches later pages. Tapping a row loads and starts that video through setDataDetail and
 * playVideo. The play button starts the loaded video only for users who pass the VIP and pay-flag
 * check, and speed changes arrive as EventBus events between onCreate's register and onDestroy's
 * unregister.
 */
package com.example.lingapplication.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.player.VideoView;
import com.example.lingapplication.App;
import com.example.lingapplication.R;
import com.example.lingapplication.config.InitAdConfig;
import com.example.lingapplication.eventbus.MessageEvent;
import com.example.lingapplication.ui.adapter.DetailsAdapter;
import com.example.lingapplication.utils.BiliUtil;
import com.example.lingapplication.utils.EmptyUtils;
import com.example.lingapplication.utils.LoginUtils;
import com.example.lingapplication.utils.ResponseUtils;
import com.example.lingapplication.utils.SharedPreferencesUtil;
import com.example.lingapplication.view.BaseActivity1;
import com.example.lingapplication.view.StandardVideoController;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mVideoView is inherited from BaseActivity1 and is set in onCreate with findViewById, because it
 * is not one of the ButterKnife-bound fields.
 */
public class FreeActivity extends BaseActivity1<VideoView>
		implements View.OnClickListener {
	private String TAG = "DetailsActivity";
	private static final String THUMB = "https://devresource.oss-cn-shenzhen.aliyuncs.com/show/20201229/99c15fd24a2a4649b485ed5b7bd00681.png";
	private PromptDialog promptDialog;

	@BindView(R.id.execlTitles)
	 TextView execlTitles;
	@BindView(R.id.iv_back)
	 ImageView ivBack;
	@BindView(R.id.up_vote)
	 TextView up_vote;
	@BindView(R.id.lin_details)
	 LinearLayout linDetails;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.txt_show_set_back)
	 TextView txt_show_set_back;
	//视频封面
	@BindView(R.id.curr_video_img)
	 ImageView curr_video_img;
	//播放按钮
	@BindView(R.id.ic_play_btn)
	 ImageView ic_play_btn;
	@BindView(R.id.video_detail_container)
	 RelativeLayout video_detail_container;
	private DetailsAdapter adapter;
	/**
	 * Top margin in pixels applied to linDetails in onCreate.
	 */
	private int height;
	private int screenWidth;
	private int screenHeight;
	private FrameLayout banner_guanggao_jiaoxue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImmersionBar.with( this )
				.statusBarDarkFont(true )
				.navigationBarColor( R.color.transparent )
				.autoDarkModeEnable( true )
				.init();
		ActionBar mActionBar = getSupportActionBar();
		if (mActionBar != null) {
			//显示返回按钮,默认false
			mActionBar.setDisplayHomeAsUpEnabled(true);

		}
		//页面设置
		setContentView(R.layout.activity_free);
		// Must follow setContentView, because the generated binding looks up each annotated view
		// in the window and fails if one is missing; it also wires the @OnClick views.
		ButterKnife.bind( this );
		// Registration lets onMessageEvent receive speed changes, and it is undone in onDestroy.
		EventBus.getDefault().register(this);


		//弹出加载框
		promptDialog = new PromptDialog(this);
		//播放器配置参数
		String heightStr = SharedPreferencesUtil.getString(getApplicationContext(), "height", "");

		mVideoView = findViewById(R.id.player);


		// sourceItemId selects the category for every page request; current_position is the row to
		// load first, and it is -1 when absent.
		categoryId = getIntent().getStringExtra("sourceItemId");
		selectIndex = getIntent().getIntExtra("current_position",-1);

		String topTitle = getIntent().getStringExtra("topTitle");
		if (!StringUtils.isEmpty(topTitle)){
			txt_show_set_back.setText(topTitle);
		}
		try {
			// An empty preference falls back to 75; a non-numeric one throws, is caught, and
			// leaves height at its default 0.
			if(heightStr.isEmpty()){
				height=75;
			}else{
				height=Integer.parseInt(heightStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rllp.setMargins(0, height, 0, 0);
		linDetails.setLayoutParams(rllp);

		//获取屏幕尺寸
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;

		//控件宽度设为屏幕宽度
		RelativeLayout.LayoutParams rllp1 = (RelativeLayout.LayoutParams) linDetails.getLayoutParams();
		rllp1.width = screenWidth;
		linDetails.setLayoutParams(rllp1);

		// Page 1 is requested before the adapter exists; the adapter is then built over the
		// still-empty videoInfoList, and the response fills it through updateData.
		setCourseVideoList(categoryId);

		// Span count 1 makes the grid a single column, and the scroll listener reuses this manager
		// to find the last visible row.
		final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
		mRecyclerView.setLayoutManager(mLayoutManager);
		adapter = new DetailsAdapter(this, videoInfoList);
		mRecyclerView.setAdapter(adapter);
//对于已知Item Item不影响RecyclerView的大小
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setNestedScrollingEnabled(false);
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				//判断是否滚动到底部
				int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();//找到当前页面最后一个Item的position
				// Position 0 is skipped, so a one-item list never pages. loadFlag blocks further
				// requests until the response, or its failure, sets it true again.
				if (lastVisibleItemPosition > 0) {
					// Example: with 200 rows loaded and row 199 visible, 199 + 1 == 200 triggers
					// paging; if totalPage is 3 and pageIndex is 1, pageIndex becomes 2 and page 2
					// is requested.
					if (lastVisibleItemPosition + 1 == videoInfoList.size()) {
						//总页数大于当前页面 且操作标记可以请求数据
						if (loadFlag && totalPage>pageIndex){
							pageIndex++;
							setCourseVideoList(categoryId);
							// Cleared after the call so the response handler can tell that a later
							// page was asked for; it then either sets the flag again or steps
							// pageIndex back.
							loadFlag = false;
						}else if (loadFlag && pageIndex>=totalPage && showMore){
							promptDialog.showInfo("没有更多数据...");
							showMore = false;
						}
					}
				}


			}
		});
		// A tap loads the tapped row with playFlag true, so it plays at once instead of waiting
		// for the play button.
		adapter.setOnItemClickListener(position->{
			setDataDetail( position,true );

		});



		//返回键监听
		inReturn();
	}

	/**
	 * Delivered on the main thread, so the speed is set on the player from the UI thread even if
	 * the event was posted elsewhere.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent messageEvent) {

		mVideoView.setSpeed( messageEvent.getSpeed() );

	}

	//加载视频详情数据
	private List<VideoInfoBean> videoInfoList = new ArrayList<>();
	/**
	 * A row whose author equals the literal below and that has a source link gets its playable
	 * address from BiliUtil first; any other row plays its own link. An out-of-range position
	 * throws inside the try and is only logged.
	 */
	public void setDataDetail(int position,boolean playFlag) {
		try {
			VideoInfoBean clickBean = videoInfoList.get( position );

			if (StringUtils.equals(clickBean.getAuthor(),"bilibili") && !StringUtils.isEmpty( clickBean.getSourceLink() )){
				BiliUtil.getUrl( clickBean.getVideoId(), clickBean.getSourceLink(), new BiliUtil.BiliListener() {
					@Override
					public void success(String url) {
						// Posted with runOnUiThread so playVideo touches views and the player on
						// the UI thread, whatever thread the callback arrives on.
						runOnUiThread(()->playVideo(  clickBean,  url,playFlag ));
					}

					@Override
					public void error(String msg) {
						// On failure playVideo is not called, so the previously loaded video stays
						// in the player.
						Toast.makeText(App.getContext(),"播放地址出错啦",Toast.LENGTH_SHORT).show();
					}
				} );
			}else{
				playVideo(  clickBean,  clickBean.getLink(),playFlag );

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * When playFlag is false the video is only prepared: the cover, the container and the play
	 * button stay visible, and onClick starts playback later.
	 */
	public void playVideo(VideoInfoBean bean,String link,boolean playFlag){
		try {
			// Released first so the previous stream stops before the new URL is set; a fresh
			// controller carrying the new title is built on each call.
			mVideoView.release();
			mVideoView.setUrl(link);
			StandardVideoController controller = new StandardVideoController(this);
			controller.addDefaultControlComponent(bean.getTitle(), false);

			mVideoView.setVideoController(controller);

			//设置视频标题
			execlTitles.setText(bean.getTitle());


			//设置视频访问次数
			up_vote.setText(bean.getUpVote() + " 次观看");


			//设置视频封面
			if (!StringUtils.isEmpty(bean.getCoverImage())){
				// When the row has no cover URL, the previous image is left in place.
				Glide.with(this).load(bean.getCoverImage()).into(curr_video_img);
			}
			if (playFlag){
				curr_video_img.setVisibility(View.GONE);
				video_detail_container.setVisibility(View.GONE);
				ic_play_btn.setVisibility(View.GONE);
				mVideoView.start();
			}

		}catch (Exception e){
			e.printStackTrace();
		}
	}





	//课程视频列表数据
	private int pageIndex = 1;
	/**
	 * Example: with 200 rows per request, a total of 450 gives totalPage = 2 + 1 = 3, and a total
	 * of 400 gives exactly 2.
	 */
	private int pageSize = 200;
	private int total = 0;
	/**
	 * Starts at 1 so no paging happens before page 1's total arrives, since totalPage > pageIndex
	 * is then 1 > 1.
	 */
	private int totalPage = 1;
	private boolean loadFlag = true;
	private String categoryId = "";
	private boolean showMore = true;
	/**
	 * Used only on page 1, and only when it is below the number of rows returned.
	 */
	private int selectIndex = -1;
	/**
	 * Requests page pageIndex with pageSize items. A failed next page steps pageIndex back and
	 * sets loadFlag again, so the next scroll asks for it once more.
	 */
	public void setCourseVideoList(String categoryId) {
		try {
			ReqVideoBean bean = new ReqVideoBean();
			bean.setCategoryId(categoryId);
			bean.setPageSize(String.valueOf(pageSize));
			bean.setPageIndex(String.valueOf(pageIndex));
			bean.setAppId("chess3");

			RequestGetVideo.getData(bean, new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					promptDialog.dismiss();
					Log.d(TAG, "TAG 网络错误:"+e.getMessage());
					if (!loadFlag) {
						pageIndex--;
						loadFlag = true;
					}
				}

				@Override
				public void onResponse(String response, int id) {
					//有数据先关闭加载
					promptDialog.dismiss();
					// The raw body is unwrapped by ResponseBaseUtils before the success check and
					// the Gson parse.
					String realResponse = ResponseBaseUtils.getRealResponse(response);
					Log.d(TAG,"返回:"+ realResponse);
					if (ResponseUtils.isSuccess(realResponse)) {
						RespVideoBean respVideoBean = new Gson().fromJson(realResponse,RespVideoBean.class);
						// Only code "0" counts as data; any other code shows the notice and leaves
						// loadFlag unchanged.
						if (respVideoBean != null && "0".equals( respVideoBean.getCode() ) ) {
							// total is read only on page 1, so later pages keep the page count
							// from the first response.
							if (EmptyUtils.isNotEmpty(respVideoBean.getTotal()) && pageIndex == 1){
								total = Integer.valueOf( respVideoBean.getTotal() );
								totalPage = total/pageSize + (total%pageSize>0?1:0);
							}
							//有数据就加载
							loadFlag = true;
							if (respVideoBean.getRows() != null) {
								if (pageIndex == 1){
									videoInfoList = respVideoBean.getRows();
									// Page 1 loads the preselected row when it exists, or row 0
									// otherwise, always with playFlag false, and the same index is
									// passed to updateData.
									if (selectIndex!=-1 && selectIndex >= 0 && videoInfoList.size()>selectIndex){
										setDataDetail( selectIndex,false );
										adapter.updateData(respVideoBean.getRows(),selectIndex);
									}else{
										setDataDetail( 0,false );
										adapter.updateData(respVideoBean.getRows());
									}


								}else{
									videoInfoList.addAll(respVideoBean.getRows());
									adapter.addData(respVideoBean.getRows());
								}
							}
						}else{
							promptDialog.showInfo("没有更多数据...");
						}

					}
					// Runs after every response: if a later page was requested and this response
					// did not set loadFlag, the same page is asked for on the next scroll.
					if (!loadFlag) {
						pageIndex--;
						loadFlag = true;
					}

				}

			});


		} catch (Exception e) {
			e.printStackTrace();
			promptDialog.dismiss();
		}

	}

	/**
	 * 返回键监听
	 */
	private void inReturn() {
		ivBack.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		} );
	}


	@OnClick({R.id.ic_play_btn,R.id.video_detail_container})
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.ic_play_btn:
			case R.id.video_detail_container:
				if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()){
					if (ResponseUtils.isLogin()){
						Intent intent = new Intent(this,NoVipActivity.class);
						startActivity(intent);
					}else {
						new LoginUtils(this).authLogin();
					}

				}else {
					curr_video_img.setVisibility(View.GONE);
					video_detail_container.setVisibility(View.GONE);
					ic_play_btn.setVisibility(View.GONE);
					mVideoView.start();
				}

				break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);


		if (requestCode== 2457){ //登录返回
			if (null != data){
				try {
					String token = data.getStringExtra("resultKey");
					if (!StringUtils.isEmpty(token)){
						ResponseUtils.setUserToken(token);
						LoginUtils.getUserInfo();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		//这个是必须的
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		//EventBus解绑
		EventBus.getDefault().unregister(this);

	}



}
