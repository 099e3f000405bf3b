// Stand-in for the form validation library br.com.ilhasoft.support.validation, which no registry
// serves. It checks the text fields of a binding's layout by what the layout declares of them: every
// field is required, and a field with an e-mail input type must hold an e-mail address. Each bad
// field shows its error.
package br.com.ilhasoft.support.validation;

import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public class Validator {
    private final ViewDataBinding binding;
    private boolean formValidationMode;

    public Validator(ViewDataBinding binding) {
        this.binding = binding;
    }

    /** Checks every field and shows each error, instead of stopping at the first bad field. */
    public void enableFormValidationMode() {
        formValidationMode = true;
    }

    public boolean validate() {
        return validate(binding.getRoot(), true);
    }

    private boolean validate(View view, boolean valid) {
        if (view instanceof EditText && view.isShown()) {
            EditText field = (EditText) view;
            String text = field.getText().toString().trim();
            String error = null;
            if (text.isEmpty()) {
                error = "Campo requerido";
            } else if ((field.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    && !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                error = "Correo no valido";
            }
            field.setError(error);
            return valid && error == null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount() && (valid || formValidationMode); i++) {
                valid = validate(group.getChildAt(i), valid);
            }
        }
        return valid;
    }
}
