/*
 * Base fragment that, once its view exists, calls initVm and then initView, so views are wired
 * after the ViewModel is set up.
 */
package com.global.imac.mobilecivilprotection.ui.feature.homemenu;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseVmAndroidxFragment extends Fragment {
    public abstract void initVm();

    public abstract void initView();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVm();
        initView();
    }
}
