package quarivex.app.utils;

import android.widget.EditText;
import android.widget.Spinner;

public class ValidationUtil {

    //shows the error on an empty field and returns true
    public static boolean isEmptyEditext(EditText editText, String error) {
        if (editText.getText() == null || editText.getText().toString().trim().isEmpty()) {
            editText.setError(error);
            editText.requestFocus();
            return true;
        }
        return false;
    }

    //true while the spinner's first entry (the prompt) or nothing is selected
    public static boolean isSpinnerIndexZero(Spinner spinner) {
        return spinner.getSelectedItemPosition() <= 0;
    }
}
