/*
 * Binds each VideoInfoBean to a list row for BaseQuickAdapter: convert loads the cover into
 * img_active through Glide and fills a title line and a second text line. Implementing
 * LoadMoreModule lets the base adapter attach its load-more support, so callers can page more
 * items into the same list.
 */
package com.example.lingapplication.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lingapplication.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class KcAdapter  extends BaseQuickAdapter<VideoInfoBean, BaseViewHolder> implements LoadMoreModule {
    public KcAdapter( int layoutResId, List<VideoInfoBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, VideoInfoBean item) {
        // An empty or null cover URL falls back to the bundled default image rather than handing
        // Glide an empty address.
        if (!TextUtils.isEmpty(item.getCoverImage())) {
            Glide.with(getContext()).load(item.getCoverImage()).fitCenter().into((ImageView) helper.getView(R.id.img_active));
        } else {
            Glide.with(getContext()).load(R.mipmap.default_img).into((ImageView) helper.getView(R.id.img_active));
        }
        String videoName = item.getTitle();
        String description = item.getDescription();
        helper.setText(R.id.tv_active, videoName + "");
        // With no description the title is shown again in tv_daces; appending "" turns a null
        // value into the text null instead of throwing.
        if (StringUtils.isEmpty(description)) {
            helper.setText(R.id.tv_daces, videoName + "");
        } else {
            helper.setText(R.id.tv_daces, description + "");
        }
    }
}
