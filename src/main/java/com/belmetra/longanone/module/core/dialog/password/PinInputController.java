/*
 * Drives a row of six ImageView boxes as a masked six-digit PIN field. Input comes either from
 * hardware digit keys on the focused box or from a SoftDigitalInputView bound with attachInput.
 * pinDigits holds the entered values, with -1 for empty, while the boxes only show charDrawable.
 * Because of that split, clearBoxes resets the images and clearDigits resets the values. When the
 * row completes, the listener receives getPin() and the digits are reset right after it returns.
 * Focus entering the row is redirected to box 0, and D-pad left/right moves only next to filled
 * boxes.
 */
package com.belmetra.longanone.module.core.dialog.password;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.belmetra.longanone.stalker_pure.R;

import java.util.Arrays;

public class PinInputController {
    /**
     * Each box is tagged with its index in the constructor; the key listener reads that tag to
     * know which digit slot to fill.
     */
    private final ImageView[] pinBoxes = new ImageView[6];
    private static final int[] PIN_BOX_IDS = new int[] {
            R.id.d0,
            R.id.d1,
            R.id.d2,
            R.id.d3,
            R.id.d4,
            R.id.d5
    }; // 6 digit pin
    private final int[] pinDigits = new int[6]; // digit value, -1 for invalid
    private PinCompleteListener completeListener;
    private SoftDigitalInputView inputView;
    private Drawable focusBackground; // focus background
    private Drawable normalBackground; // normal background
    private Drawable charDrawable; // input number background
    /**
     * Armed until a box gains focus and re-armed when no box holds focus, so each fresh entry into
     * the row lands on the first box rather than the one navigation picked.
     */
    private boolean focusFirstPending = true;
    private final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.setBackground(focusBackground);
            } else {
                v.setBackground(normalBackground);
            }

            // request first box focus if any box is given focus
            if (hasFocus && focusFirstPending) {
                focusFirstPending = false;
                pinBoxes[0].requestFocus();
            } else if (!hasFocus && noBoxFocused()) { // no box is given focus, re enable first focus request
                focusFirstPending = true;
            }
        }
    };

    // check keydown for all boxes
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down events are handled, so one press records a digit once and the matching
            // key-up falls through.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                int i = indexOfBox(v);
                // At the last box DPAD_RIGHT is still consumed without moving, so focus cannot
                // leave the row sideways; DPAD_LEFT at box 0 behaves the same.
                if (i < pinBoxes.length - 1) {
                    moveFocus(i, i + 1);
                }
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                int i = indexOfBox(v);
                if (i > 0) {
                    moveFocus(i, i - 1);
                }
                return true;
            }

            // other non-digit keys are left to the default handling
            if (keyCode < KeyEvent.KEYCODE_0 || keyCode > KeyEvent.KEYCODE_9) {
                return false;
            }

            ImageView box = (ImageView) v;

            // show the char drawable in the box
            box.setImageDrawable(charDrawable);

            // update the value in the digit cache
            int index = (int) v.getTag();
            // KEYCODE_0 to KEYCODE_9 are consecutive, so KEYCODE_7 minus KEYCODE_0 gives 7.
            pinDigits[index] = keyCode - KeyEvent.KEYCODE_0;

            // jump to the next box or fire pin complete if is the last
            if (index != pinDigits.length - 1) {
                // Hardware entry follows focus: the focused box is overwritten even if it already
                // held a digit. As with keypad entry, the digits are reset after the listener
                // fires.
                pinBoxes[index + 1].requestFocus();
            } else {
                // The digits are reset only inside this branch, so without a listener a full row
                // keeps its values.
                if (completeListener != null) {
                    completeListener.onPinComplete(PinInputController.this, getPin());
                    clearDigits();
                }
            }

            return true;
        }
    };

    @SuppressLint("UseCompatLoadingForDrawables")
    public PinInputController(View root) {
        // bind box views
        for (int i = 0; i < 6; ++i) {
            pinBoxes[i] = root.findViewById(PIN_BOX_IDS[i]);
            pinBoxes[i].setOnKeyListener(keyListener);
            pinBoxes[i].setOnFocusChangeListener(focusListener);
            pinBoxes[i].setTag(i);
            pinDigits[i] = -1;
        }

        Resources r = root.getResources();
        // These theme-free defaults from resources are replaced when the owning dialog calls the
        // drawable setters.
        normalBackground = r.getDrawable(R.drawable.pwd_input_normal, root.getContext().getTheme());
        focusBackground = r.getDrawable(R.drawable.pwd_input_focus, root.getContext().getTheme());
        charDrawable = r.getDrawable(R.drawable.pwd_char, root.getContext().getTheme());
    }

    private void clearDigits() {
        Arrays.fill(pinDigits, -1);
    }

    /**
     * Identity comparison against the six boxes, falling back to index 0 for any other view.
     */
    private int indexOfBox(View v) {
        for (int i = 0; i < pinBoxes.length; ++i) {
            if (pinBoxes[i] == v) {
                return i;
            }
        }

        return 0;
    }

    private boolean noBoxFocused() {
        for (ImageView b : pinBoxes) {
            if (b.hasFocus()) {
                return false;
            }
        }

        return true;
    }

    private void moveFocus(int current, int destination) {
        // A move is allowed when either box holds a digit. For example, filled box 2 can step to
        // empty box 3, but empty box 3 cannot step to empty box 4, so D-pad focus stops at the
        // first empty box.
        if (pinDigits[destination] >= 0 || pinDigits[current] >= 0) {
            pinBoxes[destination].requestFocus();
        }
    }

    private void onDigitInput(String text) {
        // Both indexes default to 0: firstEmptyIndex when all six are filled, lastFilledIndex when
        // none is. Example: digits 4,7 then empty gives firstEmptyIndex 2 and lastFilledIndex 1,
        // so DEL clears box 1 and a digit key fills box 2.
        int firstEmptyIndex = 0;
        for (int i = 0; i < pinBoxes.length; ++i) {
            if (pinDigits[i] < 0) {
                firstEmptyIndex = i;
                break;
            }
        }

        int lastFilledIndex = 0;
        for (int i = 0; i < pinBoxes.length; ++i) {
            if (pinDigits[i] >= 0) {
                lastFilledIndex = i;
            }
        }

        if (inputView.isDeleteKey(text)) {
            pinBoxes[lastFilledIndex].setImageDrawable(null);
            pinDigits[lastFilledIndex] = -1;
        } else if (inputView.isConfirmKey(text)) {
            // The confirm key fires the listener only when the last box is filled.
            if (lastFilledIndex == pinBoxes.length - 1) {
                if (completeListener != null) {
                    completeListener.onPinComplete(this, getPin());
                    clearDigits();
                }
            }
        } else if (inputView.isClearKey(text)) {
            // Clear resets both the images and the stored digits, unlike the public clearBoxes
            // alone.
            clearBoxes();
            clearDigits();
        } else if (inputView.isNumericKey(text)) {
            pinBoxes[firstEmptyIndex].setImageDrawable(charDrawable);
            // The label was already accepted by isNumericKey, so the parse here succeeds.
            pinDigits[firstEmptyIndex] = Integer.valueOf(text);
            if (firstEmptyIndex == pinBoxes.length - 1) {
                if (completeListener != null) {
                    completeListener.onPinComplete(this, getPin());
                    clearDigits();
                }
            }
        }
    }

    /**
     * setOnTextInputListener replaces the keypad's single listener, so when controllers share a
     * keypad only the one attached most recently receives its text.
     */
    public void attachInput(SoftDigitalInputView inputView) {
        this.inputView = inputView;
        if (inputView != null) {
            inputView.setOnTextInputListener(new SoftDigitalInputView.OnTextInputListener() {
                @Override
                public void onTextInput(String input) {
                    onDigitInput(input);
                }
            });
        }
    }

    /**
     * Only the images are blanked; pinDigits is left as it is.
     */
    public void clearBoxes(){
        for (ImageView b : pinBoxes) {
            b.setImageDrawable(null);
        }
    }

    public String getPin() {
        // Returns null at the first -1; digits 1 through 6 in order give "123456".
        String p = "";
        for (int i = 0; i < 6; ++i) {
            if (pinDigits[i] == -1) {
                return null;
            }
            p += Integer.toString(pinDigits[i]);
        }
        return p;
    }

    /**
     * Requesting focus runs focusListener, which clears focusFirstPending when the row had no
     * focus before.
     */
    public void focusFirstBox() {
        pinBoxes[0].requestFocus();
    }

    public void setCompleteListener(PinCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setCharDrawable(Drawable charDrawable) {
        this.charDrawable = charDrawable;
    }

    public void setFocusBackground(Drawable focusBackground) {
        this.focusBackground = focusBackground;
    }

    public void setNormalBackground(Drawable normalBackground) {
        this.normalBackground = normalBackground;
    }

    public interface PinCompleteListener {
        // fired when the last box gets a digit; pin is null if any box is still empty
        void onPinComplete(PinInputController controller, String pin);
    }
}
