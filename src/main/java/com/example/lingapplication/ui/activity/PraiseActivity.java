/*
 * Shows either a hosted image or a QR code built from the "url" extra, and lets the user save the
 * on-screen result layout to the gallery as a JPEG. ButterKnife binds the views and clicks in
 * onCreate. A tap on the download area runs verifyStoragePermissions, then saveLayoutImg, downImg
 * and saveBitmap. On Android Q and above saveBitmap stores the image through the MediaStore with
 * saveSignImage, and below Q it writes a file under DCIM. It returns whether the save worked so
 * that downImg can show the matching toast.
 */
package com.example.lingapplication.ui.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.example.lingapplication.R;
import com.example.lingapplication.utils.StatusBarUtil;
import com.example.lingapplication.utils.qrcode.QRCodeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.zsxf.framework.component.EvaluateDialogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PraiseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Both storage permissions are requested together under request code 1.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.linPraise)
    LinearLayout linPraise;
    @BindView(R.id.qq_qrcode)
    ImageView qq_qrcode;
    @BindView(R.id.dialogDownload)
    LinearLayout dialogDownload;
    @BindView(R.id.layout_result)
    LinearLayout layout_result;
    /**
     * bitmap holds the generated QR code, and url holds the raw extra.
     */
    private Bitmap bitmap;
    private String url;
    private static final String TAG ="PraiseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏、导航栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .navigationBarColor(R.color.color_00000000)    //底部导航栏颜色
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if(null!=actionBar){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_praise);
        ButterKnife.bind(this);
        // Runs after bind because it needs the bound topBar.
        StatusBarUtil.setMyBarHeight(topBar, this);
        try {
            String urlLink = getIntent().getStringExtra("url");
            url = urlLink;
            // A null or empty extra leaves the image view empty.
            if (StringUtils.isEmpty(urlLink)) {
                return;
            }

            // A url containing this host text is loaded as an image; any other string is encoded
            // into a 480-pixel black QR code.
            if (url.contains("oss-cn-shenzhen.aliyuncs")){
                Glide.with(this)
                        .load(url)
                        .into(qq_qrcode);
            }else {
                /** 根据url生成二维码*/
                bitmap  = QRCodeUtils.createColorQrCodeWithLog(url, 480, Color.BLACK, null);
                qq_qrcode.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Back uses supportFinishAfterTransition so that any shared-element exit transition can play
     * before closing.
     */
    @Override
    @OnClick({R.id.imageBack, R.id.linPraise,R.id.dialogDownload}) //ButterKnife 帮助添加click事件
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imageBack:
                supportFinishAfterTransition();
                break;
            case R.id.linPraise:
                // Opens the evaluation dialog, passing null as its second argument.
                EvaluateDialogUtil.showEvaluateDialog(this,null);  //调用弹出框
                break;
            case R.id.dialogDownload:
                verifyStoragePermissions();
                break;
        }

    }
    /**
     * Only the write permission is checked; when it is missing, this tap asks for permission and
     * saves nothing.
     */
    private void verifyStoragePermissions() {
        try{//检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
            }else{
                saveLayoutImg();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void saveLayoutImg() {
        // Destroying the old cache first makes the next capture reflect the layout's current
        // content rather than an earlier one.
        layout_result.destroyDrawingCache();
        layout_result.setDrawingCacheEnabled(true);
        layout_result.buildDrawingCache();

        // getDrawingCache can return null; saveBitmap then fails through its exception paths and
        // the "保存出错" toast is shown.
        downImg(layout_result.getDrawingCache());
    }

    private void downImg(Bitmap bitmap) {
        try {
            // The name is the current time in milliseconds plus ".jpg", so each save gets a new
            // name.
            boolean isSuccess = saveBitmap(bitmap,System.currentTimeMillis()+".jpg");
            if (isSuccess){
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "保存出错", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Toast.makeText(this, "保存出错", Toast.LENGTH_SHORT).show();
        }
    }
    //保存图片
    public boolean saveBitmap(Bitmap bm,String fileName) {
        String fileNameDocument = "";

        // The brand test is exact for "xiaomi" and ignores case for "Huawei"; both go to
        // DCIM/Camera and other brands go to DCIM. This path is used only below Q.
        if(android.os.Build.BRAND.equals("xiaomi"))
            fileNameDocument =  Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/"+fileName;
        else if(android.os.Build.BRAND.equalsIgnoreCase("Huawei"))
            fileNameDocument =  Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/"+fileName;
        else
            fileNameDocument =  Environment.getExternalStorageDirectory().getPath()+"/DCIM/"+fileName;

        Log.d(TAG,"fileName--"+fileNameDocument);
        String sign_path="";
        // On Q and above, fileNameDocument is not used, and saveSignImage gives an empty path when
        // nothing was saved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 保存图片
            sign_path = saveSignImage(fileName,bm);
            return !StringUtils.isEmpty(sign_path);
        }else {
            // An existing file at the same path is removed before it is rewritten.
            File file = new File(fileNameDocument);
            if(file.exists()){
                file.delete();
            }
            FileOutputStream out = null;
            try{
                out = new FileOutputStream(file);
                // JPEG quality 90; if compress returns false, the method returns false.
                if(bm.compress(Bitmap.CompressFormat.JPEG, 90, out)){
                    out.flush();
                    out.close();
                    // 通知图库更新
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
                        if (uri != null) {
                            sign_path = UriUtils.uri2File(uri).getPath();
                        }
                    } else {
                        // Registers the written file itself with the media store so that it
                        // appears in the gallery once.
                        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
                    }
                } else {
                    return false;
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            }catch (IOException e) {
                e.printStackTrace();
                return false;
            }catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                // Closes the stream quietly, covering the exception paths; after the explicit
                // close above this has no further effect.
                CloseUtils.closeIOQuietly(out);
            }
        }

        // Reached only on the below-Q path, after the image has been written.
        return true;
    }
   //保存图片
    public String saveSignImage(String fileName,Bitmap bitmap) {
        String sign_path = "";
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and above the row is placed under DCIM by relative path; otherwise an
                // absolute DATA path in Pictures is used.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/");
            } else {
                String imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
                values.put(MediaStore.MediaColumns.DATA, imagePath);
            }
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");

            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                OutputStream out = getContentResolver().openOutputStream(uri);
                if (out != null) {
                    try {
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                            return sign_path;
                        }
                        out.flush();
                    } finally {
                        // The stream is closed even when compress fails or throws.
                        out.close();
                    }
                }
                sign_path = UriUtils.uri2File(uri).getPath();
                return sign_path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign_path;
    }

}
