package com.global.imac.mobilecivilprotection.ui.feature.homemenu;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.global.imac.mobilecivilprotection.R;

/** What Safe Args would generate for HomeMenuClassicFragment's action to login. */
public class HomeMenuClassicFragmentDirections {
    public static NavDirections actionHomeMenuClassicFragmentToLoginFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeMenuClassicFragment_to_loginFragment);
    }
}
