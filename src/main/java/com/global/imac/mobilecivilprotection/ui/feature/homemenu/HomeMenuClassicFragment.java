/*
 * Home menu screen that turns each card, button and toolbar item into a navigation action, asks
 * for the notification permission on newer Android, and starts the location service. onCreateView
 * builds the fragment-scoped view model and the view binding. initVm and initView both use those
 * fields, so they must run after it. The chat bot buttons hand their target address to
 * ChatBotFragment through its static url field, not through navigation arguments. Logout is a
 * round trip: the toolbar item calls the view model, and the observer set in initVm reacts by
 * navigating to login.
 */
package com.global.imac.mobilecivilprotection.ui.feature.homemenu;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.Navigation;

import com.global.imac.mobilecivilprotection.R;
import com.global.imac.mobilecivilprotection.databinding.FragmentHomeMenuClassicBinding;
import com.global.imac.mobilecivilprotection.utils.Permission;
import com.global.imac.mobilecivilprotection.work.LocationWorker;

import dagger.hilt.android.AndroidEntryPoint;
import timber.log.Timber;

@AndroidEntryPoint(BaseVmAndroidxFragment.class)
public class HomeMenuClassicFragment extends Hilt_HomeMenuClassicFragment implements Permission.OnGrantedPermissions {
    /**
     * Set in onCreateView and null before it; every listener in initView reaches the views through
     * it.
     */
    private FragmentHomeMenuClassicBinding menuBinding;

    private HomeOptionsViewModel homeOptionsViewModel;

    /**
     * Built when the fragment is constructed, before any lifecycle callback, with this fragment
     * passed as the OnGrantedPermissions listener.
     */
    private final ActivityResultLauncher<String[]> resultLauncher= Permission.onlyRegisterForActivityResult(this,this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoping the provider to this fragment keeps the view model across configuration changes
        // without sharing it with other destinations.
        homeOptionsViewModel = new ViewModelProvider(this).get(HomeOptionsViewModel.class);
        menuBinding = FragmentHomeMenuClassicBinding.inflate(inflater, container, false);
        // Gives LiveData bound in the layout the view's lifecycle, so bound values stop updating
        // once the view is destroyed.
        menuBinding.setLifecycleOwner(getViewLifecycleOwner());
        return menuBinding.getRoot();
    }

    @Override
    public void initVm() {
        // Any emission navigates to login, whatever the Boolean holds; observing with the view
        // lifecycle owner drops the callback when the view is destroyed.
        homeOptionsViewModel.getLogout().observe(getViewLifecycleOwner(),
                aBoolean -> Navigation.findNavController(requireView()).navigate(
                        HomeMenuClassicFragmentDirections.actionHomeMenuClassicFragmentToLoginFragment()
                )
        );
    }

    @Override
    public void initView() {
        // The runtime request is made only on API 33 and later, where notifications need a granted
        // permission; older versions request nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            resultLauncher.launch(Permission.PERMISSIONS_NOTIFICATIONS);
        }
        menuBinding.crdVwChat.setOnClickListener(view -> {
            // This destination is reached by deep link URI, not by a generated action, so the nav
            // graph must declare a matching deep link or navigate throws IllegalArgumentException.
            NavDeepLinkRequest request = NavDeepLinkRequest.Builder
                    .fromUri(Uri.parse("mue-app://navigation_communication_chatFragment"))
                    .build();
            Navigation.findNavController(requireView()).navigate(request);
        });
        if ("electoral".equals("sigma")) {
            menuBinding.crdVwPanico.setVisibility(View.GONE);
        }

        menuBinding.crdVwPanico.setOnClickListener(view -> {
            Navigation.findNavController(requireView()).navigate(R.id.action_homeMenuClassicFragment_to_panicButtonConfirmationFragment);
        });

        menuBinding.btnCall.setOnClickListener(view -> {
            Navigation.findNavController(requireView()).
                    navigate(R.id.action_homeMenuClassicFragment_to_navigation_communication2);
        });
        menuBinding.btnProfile.setOnClickListener(view -> {
            Navigation.findNavController(requireView()).
                    navigate(R.id.action_homeMenuClassicFragment_to_profileUserFragment);
        });

        menuBinding.btnMobileToMobile.setOnClickListener(view -> {
            Navigation.findNavController(requireView()).
                    navigate(R.id.action_homeMenuClassicFragment_to_mobileToMobile);
        });

        menuBinding.btnChatBot.setOnClickListener(view -> {
            // The chat bot address travels through a static field, so it is written just before
            // navigating and the last write wins.
            ChatBotFragment.url = "https://assistant-host.example/murphy";
            Navigation.findNavController(requireView()).
                    navigate(R.id.action_homeMenuClassicFragment_to_chatBotFragment);
        });

        if ("electoral".equals("sigma")) {
            menuBinding.topAppBar.setVisibility(View.GONE);
            menuBinding.topAppBar.setOverflowIcon(null);
        } else {
            menuBinding.topAppBar.setOverflowIcon(ContextCompat.getDrawable(requireContext(),R.drawable.ic_bar_menu));
            menuBinding.topAppBar.setOnMenuItemClickListener(item -> {
                // Only the logout item is consumed; returning false for any other item leaves it
                // unhandled by this listener.
                if (item.getItemId() == R.id.logout) {
                    homeOptionsViewModel.logout();
                    return true;
                }
                return false;
            });
        }
        menuBinding.crdVwReporte.setOnClickListener(v -> {
            Navigation.findNavController(requireView()).navigate(R.id.action_homeMenuClassicFragment_to_operationalIncidentReportFragment);
        });


        // From API 26 the service is started as a foreground service; older versions use
        // startService, where startForegroundService does not exist. This runs every time initView
        // runs.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            requireContext().startForegroundService(new Intent(requireContext(), LocationWorker.class));
            Timber.d("LocationWorker> startForegroundService se inicio el servicio desde HomeMenuFragment");
        }else{
            requireContext().startService(new Intent(requireContext(), LocationWorker.class));
            Timber.d("LocationWorker> startService se inicio el servicio desde HomeMenuFragment");
        }

    }

    @Override
    public void status(boolean status) {

    }
}
