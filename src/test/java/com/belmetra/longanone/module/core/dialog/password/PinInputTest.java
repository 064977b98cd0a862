/*
 * Inflates init_pwd_dlg into a WebAddActivity once per test and wraps its PIN rows in
 * PinInputController, gathering every completed PIN in pins through the complete listener. press
 * clicks keypad buttons by their text, while remote digits go as key events straight to the boxes.
 * After completion getPin is null again, so each PIN is observed only through the listener.
 */
package com.belmetra.longanone.module.core.dialog.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belmetra.longanone.module.account.view.WebAddActivity;
import com.belmetra.longanone.stalker_pure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The PIN dialogs (set, verify, change) stop at their hidden binding ids; their entry runs through
 * PinInputController and the soft keypad, here on the set dialog's own layout.
 */
@RunWith(RobolectricTestRunner.class)
public class PinInputTest {
    /**
     * Every PIN completed by any controller of the test, in completion order.
     */
    private final List<String> pins = new ArrayList<>();
    private View root;

    /** Keypad digits fill the boxes in order; DEL and CE correct them; the sixth digit completes the PIN. */
    @Test
    public void keypadEntersSixDigitPin() {
        PinInputController pin = controller(R.id.new_pwd_layout);
        SoftDigitalInputView keypad = root.findViewById(R.id.input_view);
        pin.attachInput(keypad);
        // "9" is removed by DEL, leaving 12345 after "5", five digits, so no PIN yet.
        press("1", "2", "3", "9", "DEL", "4", "5");
        assertNull(pin.getPin());
        press("6");
        assertEquals(List.of("123456"), pins);
        assertNull(pin.getPin());

        // "7" starts a new entry and CE clears it again.
        press("7", "CE");
        assertNull(pin.getPin());
        // The keypad serves one row at a time: the last attached, as the set dialog moves on to the confirmation.
        PinInputController confirm = controller(R.id.confirm_pwd_layout);
        confirm.attachInput(keypad);
        press("0", "0", "0", "0", "0", "0");
        assertEquals(List.of("123456", "000000"), pins);
    }

    /** Digit keys on the boxes fill each box they are pressed on; the last box completes the PIN, and the keypad starts afresh. */
    @Test
    public void remoteDigitsEnterPin() {
        PinInputController pin = controller(R.id.new_pwd_layout);
        ViewGroup row = root.findViewById(R.id.new_pwd_layout);
        for (int i = 0; i < 6; i++) {
            // Digit keycodes are consecutive, so i from 0 to 5 sends 9, 8, 7, 6, 5, 4 and
            // completes "987654".
            row.getChildAt(i).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_9 - i));
        }
        assertEquals(List.of("987654"), pins);
        assertNull(pin.getPin());
        pin.attachInput(root.findViewById(R.id.input_view));
        press("1", "2", "3", "4", "5", "6");
        assertEquals(List.of("987654", "123456"), pins);
        // A letter key is not consumed by a box.
        assertEquals(false, row.getChildAt(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    private PinInputController controller(int rowId) {
        // The layout is built on the first call only, so both controllers of a test share one root
        // and one keypad.
        if (root == null) {
            WebAddActivity activity = Robolectric.buildActivity(WebAddActivity.class).setup().get();
            root = activity.getLayoutInflater().inflate(R.layout.init_pwd_dlg, null);
            activity.setContentView(root);
        }
        PinInputController controller = new PinInputController(root.findViewById(rowId));
        controller.setCompleteListener((c, pin) -> pins.add(pin));
        return controller;
    }

    private void press(String... keys) {
        List<Button> buttons = new ArrayList<>();
        collect(root.findViewById(R.id.input_view), buttons);
        for (String key : keys) {
            // The first button whose text equals the key is clicked; a key with no such button
            // makes get() throw.
            buttons.stream().filter(b -> key.contentEquals(b.getText())).findFirst().get().performClick();
        }
    }

    private static void collect(View view, List<Button> buttons) {
        // Depth-first descent collects the buttons in layout order.
        if (view instanceof Button) {
            buttons.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), buttons);
            }
        }
    }
}
