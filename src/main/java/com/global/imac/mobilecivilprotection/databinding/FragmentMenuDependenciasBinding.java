/*
 * Extends the classic home menu binding with three more views, so its layout must also contain all
 * of the classic menu's ids or those inherited fields stay null.
 */
package com.global.imac.mobilecivilprotection.databinding;

import android.view.*;

import com.global.imac.mobilecivilprotection.R;

public class FragmentMenuDependenciasBinding extends FragmentHomeMenuClassicBinding {
    public final View crdVwVideoOnboarding;
    public final View fabStartWorked;
    public final View fabSearchPerson;

    /**
     * The parent constructor runs first and looks up the shared ids in this layout.
     */
    private FragmentMenuDependenciasBinding(View root) {
        super(root);
        crdVwVideoOnboarding = root.findViewById(R.id.crdVwVideoOnboarding);
        fabStartWorked = root.findViewById(R.id.fabStartWorked);
        fabSearchPerson = root.findViewById(R.id.fabSearchPerson);
    }

    public static FragmentMenuDependenciasBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentMenuDependenciasBinding(inflater.inflate(R.layout.fragment_menu_dependencias, parent, attachToParent));
    }
}
