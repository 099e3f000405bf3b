/*
 * Shows the login form and sends its credentials to LoginViewModel, then moves to a home menu once
 * the view model reports a successful login. onClick validates the form before calling
 * loginAccount, and initVm observes getLoginResult: an error shows an alert, and success navigates
 * away. initView starts a two-step permission request: the notification request's callback
 * (status) launches the broader set once, on API 33 and above. An auto-register path also exists:
 * it creates a user, then logs in with the returned email and password, so its result reaches the
 * same login observer.
 */
package com.global.imac.mobilecivilprotection.ui.feature.login.login;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import br.com.ilhasoft.support.validation.Validator;

import com.global.imac.mobilecivilprotection.R;
import com.global.imac.mobilecivilprotection.databinding.FragmentLoginBinding;
import com.global.imac.mobilecivilprotection.extras.utils.AlertUtils;
import com.global.imac.mobilecivilprotection.ui.feature.homemenu.BaseVmAndroidxFragment;
import com.global.imac.mobilecivilprotection.utils.AlertDialogUtil;
import com.global.imac.mobilecivilprotection.utils.Permission;
import com.global.imac.mobilecivilprotection.utils.ViewUtils;

import dagger.hilt.android.AndroidEntryPoint;
import timber.log.Timber;

@AndroidEntryPoint(BaseVmAndroidxFragment.class)
public class LoginFragment extends Hilt_LoginFragment implements View.OnClickListener, Permission.OnGrantedPermissions {
    /**
     * Binding, view model and validator are created in onCreateView, so the other methods depend
     * on it having run first.
     */
    private FragmentLoginBinding fragmentLoginBinding;
    private LoginViewModel loginViewModel;
    private Validator validator;
    /**
     * Set true just before the first launch so that the next status callback is treated as the
     * reply to the notification request.
     */
    private boolean permissionOfNotification = true;
    private boolean requestedPermission = true;
    /**
     * Registered as a field initializer so it exists before the fragment is created, which the
     * Activity Result API requires; this fragment is passed as the OnGrantedPermissions callback,
     * so results arrive in status.
     */
    private final ActivityResultLauncher<String[]> resultLauncher = Permission.onlyRegisterForActivityResult(this, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        fragmentLoginBinding = FragmentLoginBinding.inflate(inflater, container, false);
        fragmentLoginBinding.setLifecycleOwner(getViewLifecycleOwner());
        // The validator checks the rules declared in the binding's layout; validate() in onClick
        // gates the login call on them.
        validator = new Validator(fragmentLoginBinding);
        validator.enableFormValidationMode();
        return fragmentLoginBinding.getRoot();
    }


    @Override
    public void initVm() {
        loginViewModel.getLoginResult().observe(getViewLifecycleOwner(), loginResponse -> {
            // A null result carries nothing to show, so it is ignored.
            if (loginResponse == null) {
                return;
            }
            if (loginResponse.isError()) {
                AlertUtils.showAlertDialog(requireContext(), "Inicio de Sesion", loginResponse.getMessage(), "Entendido");
            } else {
                // Both sides are literals, so this comparison is true and success always opens the
                // electoral home menu.
                if ("electoral".equalsIgnoreCase("electoral")) {
                    Navigation.findNavController(requireView()).navigate(R.id.action_loginFragment_to_homeMenuElectoralFragment);
                } else if (!"electoral".equalsIgnoreCase("sinaloa")) {
                    if ("electoral".equalsIgnoreCase("sigma") || "electoral".equalsIgnoreCase("lima")) {
                        Navigation.findNavController(requireView()).navigate(R.id.action_loginFragment_to_homeMenuClassicFragment);
                    } else {
                        Navigation.findNavController(requireView()).navigate(R.id.action_loginFragment_to_homeMenuSeguridadFragment);
                    }
                } else {
                    Navigation.findNavController(requireView()).navigate(R.id.action_loginFragment_to_homeMenuFragment);
                }
            }
        });
    }

    @Override
    public void initView() {
        //Permissions request
        permissionOfNotification = true;
        resultLauncher.launch(Permission.PERMISSIONS_NOTIFICATIONS);

        // Compares two different literals, so this block is skipped and the regular login
        // container stays visible.
        if ("electoral".equals("sigma")) {
            //Oculta el contenedor de login y muestra el de pantalla carga
            fragmentLoginBinding.containerLogin.setVisibility(View.GONE);
            fragmentLoginBinding.containerLoadAutoRegister.setVisibility(View.VISIBLE);
            //Cuando el usuario oprime el boton acerder se registra el usuario de manera automatica
            fragmentLoginBinding.btnAcceder.setOnClickListener(v -> activateAutoRegister());
        }

        //Se asigna el listener a los botones
        fragmentLoginBinding.btnLoginCreateAccount.setOnClickListener(this);
        fragmentLoginBinding.btnLoginAccount.setOnClickListener(this);

        // The callback reports whether a user is already logged in; it only swaps the button and
        // progress bar under the same literal condition.
        loginViewModel.checkAppUsers(tieneUsuarioLogeado -> {
            if (!tieneUsuarioLogeado) {
                if ("electoral".equals("sigma")) {
                    ViewUtils.changeVisibility(fragmentLoginBinding.btnAcceder, true);
                    ViewUtils.changeVisibility(fragmentLoginBinding.pbLoad, false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnLoginCreateAccount) {
            Navigation.findNavController(requireView()).navigate(R.id.action_loginFragment_to_elementsRegisterFragment);
        } else if (v.getId() == R.id.btnLoginAccount) {
            if (validator.validate()) {
                loginViewModel.loginAccount(
                        fragmentLoginBinding.getMailLogin(),
                        fragmentLoginBinding.getPasswordLogin()
                );
            }
        } else {
            // Only the create-account and login buttons register this listener, so any other id
            // means an unexpected caller.
            throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    @Override
    public void status(boolean granted) {
        // Clearing the flag first means the follow-up launch's own result, which also lands here,
        // does not launch again.
        if (permissionOfNotification) {
            permissionOfNotification = false;
            Timber.d("statusPermission> pidiendo permisos para ALL_PERMISSION_MDU");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                resultLauncher.launch(Permission.getAllPermissionMdu());
            }
        }
    }

    /**
     * Hides the access button and shows the progress bar while the registration runs.
     */
    private void activateAutoRegister() {
        ViewUtils.changeVisibility(fragmentLoginBinding.btnAcceder, false);
        ViewUtils.changeVisibility(fragmentLoginBinding.pbLoad, true);

        loginViewModel.autoRegisterUser((status, message, autoRegisterModel) -> {
            if (!status) {
                // On failure the message is shown and no login is attempted.
                AlertDialogUtil.showAlertDialog(requireContext(), message);
                return;
            }
            //Una vez registrado el usuario hara un login automatico para que pueda ser inicializado todas las variables
            loginViewModel.loginAccount(autoRegisterModel.getEmail(), autoRegisterModel.getPassword());
        });
    }
}
