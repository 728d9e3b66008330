/*
 * Shows one page of a paged sequence, using the layout given in the fragment arguments. On the
 * last page, the id_ok button opens MainActivity and then triggers the host's back action.
 */
package com.example.lingapplication.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.lingapplication.MainActivity;
import com.example.lingapplication.R;

public class PageFragment extends Fragment {


    private View rootView;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments with index, layoutId and count must be set.
        Bundle bundle=getArguments();
        final int index=bundle.getInt("index");
        int layoutId=bundle.getInt("layoutId");
        int count=bundle.getInt("count");
        rootView=inflater.inflate(layoutId,null);
        // The index is zero-based, so with a count of 3 only index 2 wires the button, and earlier
        // layouts need not contain id_ok.
        if(index==count-1){
            rootView.findViewById(R.id.id_ok).setOnClickListener(v -> {
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().onBackPressed();
            });
        }
        return rootView;
    }
}
