package com.ixrilia.electronic_module.fourth;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.fourth.phb.PhbFragment;

/** Test-only host of one ranking page (PhbFragment.newInstance(type), as PhbActivity's pager makes it) until PhbActivity compiles. */
public class PhbHost extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(android.R.id.tabcontent);
        setContentView(frame);
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.tabcontent, PhbFragment.newInstance(getIntent().getIntExtra(PhbFragment.KEY_TYPE, 0))).commitNow();
    }
}
