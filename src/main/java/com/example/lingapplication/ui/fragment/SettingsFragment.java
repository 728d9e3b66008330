/*
 * Shows the game settings screen, building its preference list from the game_settings XML resource
 * when the fragment is created.
 */
package com.example.lingapplication.ui.fragment;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.example.lingapplication.R;

public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // 加载xml资源文件
        addPreferencesFromResource(R.xml.game_settings);
    }

}
