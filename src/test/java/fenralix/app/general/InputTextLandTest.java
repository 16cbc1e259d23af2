/*
 * Builds the landscape text input screen with extras that set its text, a font size of 29, the
 * alignment, the width flag and the index, changes the size, colour, width and text, and checks
 * the result intent returned by OK.
 */
package fenralix.app.general;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenralix.app.AppDriver;
import fenralix.app.R;

@RunWith(RobolectricTestRunner.class)
public class InputTextLandTest {
    /** The text input (extras: text, size 29, right-aligned): size kept within 30, colour and width buttons, OK
     *  hands back the text and its style. */
    @Test
    public void okReturnsTheTextAndItsStyle() {
        AppDriver.useServer();
        InputTextLandActivity screen = Robolectric.buildActivity(InputTextLandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InputTextLandActivity.class).putExtra("strText", "안녕")
                        .putExtra("fontSize", 29).putExtra("textAlign", 2).putExtra("isWidth", true).putExtra("idx", 3)).setup().get();
        AppDriver.idle(0);
        // Starting from 29, the first tap reaches 30 and the second is held at 30.
        screen.findViewById(R.id.btnPlus).performClick();
        screen.findViewById(R.id.btnPlus).performClick();
        assertEquals("30", ((TextView) screen.findViewById(R.id.tvFontSize)).getText().toString());
        // The red colour comes back as -65536, which is 0xFFFF0000, opaque red as an Android
        // colour int.
        screen.findViewById(R.id.fontRed).performClick();
        screen.findViewById(R.id.btnW3).performClick();
        ((EditText) screen.findViewById(R.id.editText)).setText("안녕하세요");
        // OK ends the screen with RESULT_OK; textAlign and idx are returned as they were passed
        // in.
        screen.findViewById(R.id.btnOk).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("안녕하세요", result.getStringExtra("strText"));
        assertEquals(30, result.getIntExtra("fontSize", 0));
        assertEquals(2, result.getIntExtra("textAlign", 0));
        assertEquals(-65536, result.getIntExtra("fontColor", 0));
        assertEquals(3, result.getIntExtra("width", 0));
        assertEquals(3, result.getIntExtra("idx", 0));
    }
}
