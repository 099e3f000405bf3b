package com.global.imac.mobilecivilprotection.ui.feature.homemenu;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.global.imac.mobilecivilprotection.R;

/** What Safe Args would generate for HomeMenuFragment's action to login. */
public class HomeMenuFragmentDirections {
    public static NavDirections actionHomeMenuFragmentToLoginFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeMenuFragment_to_loginFragment);
    }
}
