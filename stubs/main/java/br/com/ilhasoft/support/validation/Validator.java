// Stand-in for the form validation library br.com.ilhasoft.support.validation, which no registry
// serves. It checks the text fields of the binding's layout: each is required, and one with an
// e-mail input type must hold an e-mail address. Each bad field shows its error.
package br.com.ilhasoft.support.validation;

import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public class Validator {
    private final ViewDataBinding binding;
    private boolean formValidationMode;

    public Validator(ViewDataBinding binding) {
        this.binding = binding;
    }

    public void enableFormValidationMode() {
        formValidationMode = true;
    }

    public boolean validate() {
        boolean valid = true;
        // Checks every focusable EditText as required, unlike the library, which checks only the
        // rules set by each field's layout attributes.
        for (View view : binding.getRoot().getFocusables(View.FOCUS_DOWN)) {
            if (!(view instanceof EditText) || !(valid || formValidationMode)) continue;
            EditText field = (EditText) view;
            String text = field.getText().toString().trim();
            boolean email = (field.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            field.setError(text.isEmpty() ? "Campo requerido" : email && !Patterns.EMAIL_ADDRESS.matcher(text).matches() ? "Correo no valido" : null);
            valid &= field.getError() == null;
        }
        return valid;
    }
}
