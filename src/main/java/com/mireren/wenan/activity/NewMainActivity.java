/*
 * Launcher that fills the window's content area with a MeFragment.
 */
package com.mireren.wenan.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.mireren.wenan.fragment.MeFragment;

/**
 * The launcher. It hosts the "Me" screen.
 */
public class NewMainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a first start; after recreation the fragment manager restores the fragment
        // itself, and adding another would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MeFragment()).commit();
        }
    }
}
