/*
 * Holds the login screen's views and reads the typed credentials from them. The two containers and
 * the progress bar are exposed so callers can show or hide the login form and the loading state.
 */
package com.global.imac.mobilecivilprotection.databinding;

import android.view.*;
import android.widget.*;

import androidx.databinding.ViewDataBinding;

import com.global.imac.mobilecivilprotection.R;

public class FragmentLoginBinding extends ViewDataBinding {
    public final View containerLogin;
    public final View containerLoadAutoRegister;
    public final Button btnAcceder;
    public final ProgressBar pbLoad;
    public final Button btnLoginCreateAccount;
    public final Button btnLoginAccount;
    public final EditText edtMailLogin;
    public final EditText edtPasswordLogin;

    /**
     * Private: inflate is the only way to build one.
     */
    private FragmentLoginBinding(View root) {
        super(root);
        containerLogin = root.findViewById(R.id.containerLogin);
        containerLoadAutoRegister = root.findViewById(R.id.containerLoadAutoRegister);
        btnAcceder = root.findViewById(R.id.btnAcceder);
        pbLoad = root.findViewById(R.id.pbLoad);
        btnLoginCreateAccount = root.findViewById(R.id.btnLoginCreateAccount);
        btnLoginAccount = root.findViewById(R.id.btnLoginAccount);
        edtMailLogin = root.findViewById(R.id.edtMailLogin);
        edtPasswordLogin = root.findViewById(R.id.edtPasswordLogin);
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentLoginBinding(inflater.inflate(R.layout.fragment_login, parent, attachToParent));
    }

    public String getMailLogin() {
        return edtMailLogin.getText().toString().trim();
    }

    /**
     * Not trimmed: leading or trailing spaces stay part of the password.
     */
    public String getPasswordLogin() {
        return edtPasswordLogin.getText().toString();
    }
}
