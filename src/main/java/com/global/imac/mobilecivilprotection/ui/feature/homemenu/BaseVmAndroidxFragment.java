package com.global.imac.mobilecivilprotection.ui.feature.homemenu;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/** A screen with a view model: once its view exists, it sets its observers (initVm), then its views (initView). */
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
