/*
 * Shows a board titled from the intent's "title" extra, starts a level-0 game from the intent's
 * "content" FEN, and serves as that game's callback. GameLogic may call back from its worker
 * thread, so messages are moved onto the UI thread, while sound and thinking notices do nothing.
 */
package com.example.lingapplication.ui.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.lingapplication.R;
import com.example.lingapplication.game.GameLogic;
import com.example.lingapplication.game.IGameCallback;
import com.example.lingapplication.message.MessageManager;
import com.example.lingapplication.widget.GameBoardView;

/**
 * 残局对弈界面：棋盘从 content 中的残局局面开始，红方先走，与电脑对弈
 */
public class WebSiteChessViewActivity extends AppCompatActivity implements IGameCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_site_chess_view);
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(getIntent().getStringExtra("title"));
        GameBoardView gameBoard = findViewById(R.id.game_board);
        GameLogic gameLogic = gameBoard.getGameLogic();
        gameLogic.setContext(this);
        gameLogic.setCallback(this);
        gameLogic.setLevel(0);
        // false lets the user play red; a FEN that Position rejects, or a missing extra, falls
        // back to the start position, and if the FEN says black to move the computer replies
        // first.
        gameLogic.restart(false, getIntent().getStringExtra("content"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once unregistered, a computer reply still being searched is dropped by GameLogic instead
        // of being posted here.
        MessageManager.getInstance().unRegisterMessageReceiver(this);
    }

    @Override
    public void postPlaySound(int soundIndex) {
    }

    @Override
    public void postShowMessage(String msg) {
        // Callbacks may arrive on the worker thread, so the Toast is shown on the UI thread.
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void postShowMessage(int stringId) {
        postShowMessage(getString(stringId));
    }

    @Override
    public void postStartThink() {
    }

    @Override
    public void postEndThink() {
    }
}
