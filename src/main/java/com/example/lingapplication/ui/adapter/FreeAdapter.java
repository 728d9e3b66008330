package com.example.lingapplication.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lingapplication.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

/**
 * Grid adapter for free items. Only the first two rows get a dedicated picture; the others show
 * the default one.
 */
public class FreeAdapter  extends BaseQuickAdapter<VideoInfoBean, BaseViewHolder> {
    public FreeAdapter( int layoutResId, List<VideoInfoBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, VideoInfoBean item) {
        // The index is found by looking the item up in the adapter's data, not passed in.
        if(getItemPosition(item)==0){
            helper.setImageResource(R.id.iv_free,R.drawable.free1_pic);
        }else if(getItemPosition(item)==1){
            helper.setImageResource(R.id.iv_free,R.drawable.free2_pic);
        }else {
            helper.setImageResource(R.id.iv_free,R.mipmap.default_img);
        }
        helper.setText(R.id.tv_free,item.getTitle());
    }
}
