/*
 * Navigation action from the classic home menu to the login screen, with no arguments, ready for
 * NavController.navigate.
 */
package com.global.imac.mobilecivilprotection.ui.feature.homemenu;

import androidx.navigation.*;

import com.global.imac.mobilecivilprotection.R;

public class HomeMenuClassicFragmentDirections {
    public static NavDirections actionHomeMenuClassicFragmentToLoginFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeMenuClassicFragment_to_loginFragment);
    }
}
