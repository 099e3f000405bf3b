/*
 * Holds the classic home menu's views, looked up once by id when the layout is inflated.
 */
package com.global.imac.mobilecivilprotection.databinding;

import android.view.*;

import androidx.databinding.ViewDataBinding;

import com.global.imac.mobilecivilprotection.R;
import com.google.android.material.appbar.MaterialToolbar;

public class FragmentHomeMenuClassicBinding extends ViewDataBinding {
    public final View crdVwChat;
    public final View crdVwPanico;
    public final View crdVwReporte;
    public final View btnCall;
    public final View btnProfile;
    public final View btnMobileToMobile;
    public final View btnChatBot;
    public final MaterialToolbar topAppBar;

    /**
     * Protected so FragmentMenuDependenciasBinding can reuse these lookups on its own layout; any
     * id missing from the inflated layout leaves its field null.
     */
    protected FragmentHomeMenuClassicBinding(View root) {
        super(root);
        crdVwChat = root.findViewById(R.id.crdVwChat);
        crdVwPanico = root.findViewById(R.id.crdVwPanico);
        crdVwReporte = root.findViewById(R.id.crdVwReporte);
        btnCall = root.findViewById(R.id.btnCall);
        btnProfile = root.findViewById(R.id.btnProfile);
        btnMobileToMobile = root.findViewById(R.id.btnMobileToMobile);
        btnChatBot = root.findViewById(R.id.btnChatBot);
        topAppBar = root.findViewById(R.id.topAppBar);
    }

    /**
     * With attachToParent true, LayoutInflater returns the parent rather than the inflated root,
     * so the binding's root becomes the parent; with false the new root is returned unattached.
     */
    public static FragmentHomeMenuClassicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentHomeMenuClassicBinding(inflater.inflate(R.layout.fragment_home_menu_classic, parent, attachToParent));
    }
}
