/*
 * Stands in for AwesomeValidation (com.basgeekball:awesome-validation), which Maven Central does not serve.
 * Each field added must match its regular expression as a whole; validate() marks every field that does not
 * with its error message and says whether all matched, and clear() takes the marks off.
 */
package com.basgeekball.awesomevalidation;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {
    private final ValidationStyle style;
    private final List<EditText> fields = new ArrayList<>();
    private final List<Pattern> patterns = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }

    public void addValidation(EditText editText, String regex, String errMsg) {
        fields.add(editText);
        patterns.add(Pattern.compile(regex));
        messages.add(errMsg);
    }

    public boolean validate() {
        boolean valid = true;
        for (int i = 0; i < fields.size(); i++) {
            EditText field = fields.get(i);
            if (!patterns.get(i).matcher(field.getText()).matches()) {
                field.setError(messages.get(i));
                valid = false;
            }
        }
        return valid;
    }

    public void clear() {
        for (EditText field : fields) {
            field.setError(null);
        }
    }
}
