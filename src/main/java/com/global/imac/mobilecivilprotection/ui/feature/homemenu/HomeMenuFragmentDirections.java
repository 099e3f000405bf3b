/*
 * Navigation action from the home menu to the login screen, with no arguments, ready for
 * NavController.navigate.
 */
package com.global.imac.mobilecivilprotection.ui.feature.homemenu;

import androidx.navigation.*;

import com.global.imac.mobilecivilprotection.R;

public class HomeMenuFragmentDirections {
    public static NavDirections actionHomeMenuFragmentToLoginFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeMenuFragment_to_loginFragment);
    }
}
