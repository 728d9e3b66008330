/*
 * Shows the string passed in the "void" intent extra in a single text view. The layout is inflated
 * first so that initView can find it.
 */
package com.example.lingapplication.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.lingapplication.R;

/**
 * 展示参局的并没有调用数据接口
 */
public class ShowCanjuActivity2 extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_canju2);
        initView();
    }

    private void initView() {
        TextView text = findViewById(R.id.txt_show_set_back);
        text.setText(getIntent().getStringExtra("void"));
    }
}
