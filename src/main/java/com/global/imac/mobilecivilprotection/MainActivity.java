/*
 * Hosts the navigation graph in a NavHostFragment placed straight into the activity's content
 * root, with no layout of its own.
 */
package com.global.imac.mobilecivilprotection;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(AppCompatActivity.class)
public class MainActivity extends Hilt_MainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after recreation the fragment manager restores the host itself,
        // and adding another would stack a second one.
        if (savedInstanceState == null) {
            NavHostFragment host = NavHostFragment.create(R.xml.nav_graph);
            // As primary navigation fragment the host receives back presses; commitNow attaches it
            // before onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, host)
                    .setPrimaryNavigationFragment(host)
                    .commitNow();
        }
    }
}
