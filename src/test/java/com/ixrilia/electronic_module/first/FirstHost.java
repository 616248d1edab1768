package com.ixrilia.electronic_module.first;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.ixrilia.electronic_module.R;

/** Test-only host of the home tab until MainActivity (which pages it) compiles. */
public class FirstHost extends AppCompatActivity {

    FirstFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(android.R.id.tabcontent);
        setContentView(frame);
        fragment = FirstFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(android.R.id.tabcontent, fragment).commitNow();
    }
}
