// Stand-in for the MaskedEditText library, which no registry serves here: an EditText that shows
// no mask; getRawText gives the digits typed, without any mask or separator characters.
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class MaskedEditText extends AppCompatEditText {

    public MaskedEditText(Context context) {
        super(context);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getRawText() {
        return getText() == null ? "" : getText().toString().replaceAll("[^0-9]", "");
    }
}
