/*
 * Sets a new parental PIN by asking for it twice in two six-digit rows that share one on-screen
 * keypad. The first complete row stores firstPin and hands the keypad to the confirmation row. A
 * matching confirmation is saved under ParentalOptionsPin and closes the dialog. A mismatch blanks
 * the confirmation boxes, shows a message and asks again. An optional consumer is notified from
 * onDismiss with true whether or not a PIN was saved.
 */
package com.belmetra.longanone.module.core.dialog.password;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmetra.longanone.binding.PasswordInputBase;
import com.belmetra.longanone.common.BlurHelper;
import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.stalker_pure.R;

import java.util.function.Consumer;

public class PinSetDialog extends PasswordDialogBase {
   private final boolean blurEnabled;
   private PasswordInputBase binding;
   private PinInputController pinInput, confirmInput;
   /**
    * Replaced each time the first row completes; a confirmation mismatch keeps it, so only the
    * second row has to be typed again.
    */
   private String firstPin;
   private Consumer<Boolean> dismissConsumer;

   private final PinInputController.PinCompleteListener pinListener = new PinInputController.PinCompleteListener() {
      @Override
      public void onPinComplete(PinInputController controller, String pin) {
         if (pin == null) {
            return;
         }

         if (controller == pinInput) {
            // detach top input, set bottom input
            confirmInput.attachInput(binding.softInput);
            firstPin = pin;
            confirmInput.focusFirstBox();
         } else if (controller == confirmInput) {
            if (!pin.equals(firstPin)) {
               // pin not match just clear input boxes
               controller.clearBoxes();
               // error message
               ThemeUtil.showMessage(getContext(), R.string.pwd_mismatch);

               confirmInput.focusFirstBox();
            } else {
               // The same key is read by PinVerifyDialog and PinChangeDialog when they compare
               // entered PINs.
               settings.putString(
                  SettingKey.ParentalOptionsPin,
                  pin
               );

               ThemeUtil.showMessage(getContext(), R.string.set_pwd_ok);
               dismiss();
            }
         }
      }
   };

   public PinSetDialog(boolean blurEnabled) {
      // The base class receives the negation of blurEnabled, while the flag itself is kept for
      // BlurHelper in setupViews.
      super(!blurEnabled);
      this.blurEnabled = blurEnabled;
   }

   @Override
   protected void setupViews() {
      Context context = requireContext();
      Drawable normal = ThemeUtil.getAttrDrawable(context, R.attr.password_dialog_input_btn_normal);
      Drawable focus = ThemeUtil.getAttrDrawable(context, R.attr.password_dialog_input_btn_focus);
      Drawable charDrawable = ThemeUtil.getAttrDrawable(context, R.attr.password_dialog_input_btn_char);

      // pin code setup
      pinInput = new PinInputController(binding.pinLayout);
      pinInput.setCompleteListener(pinListener);
      pinInput.setFocusBackground(focus);
      pinInput.setNormalBackground(normal);
      pinInput.setCharDrawable(charDrawable);

      // pin code confirm
      confirmInput = new PinInputController(binding.confirmPinLayout);
      confirmInput.setCompleteListener(pinListener);
      confirmInput.setFocusBackground(focus);
      confirmInput.setNormalBackground(normal);
      confirmInput.setCharDrawable(charDrawable);

      // The first row starts with the keypad and focus; confirmInput receives neither until the
      // first row completes.
      pinInput.attachInput(binding.softInput);
      pinInput.focusFirstBox();

      BlurHelper.setupBlur(requireActivity(), binding.blurView, blurEnabled);
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      // Runs after the base handling on every dismissal, so the consumer always receives true,
      // including when no PIN was saved.
      if (dismissConsumer != null) {
         dismissConsumer.accept(true);
      }
   }

   public void setOnDismissConsumer(Consumer<Boolean> consumer) {
      this.dismissConsumer = consumer;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      binding = PasswordInputBase.inflate(inflater, container, false);
      return binding.getRoot();
   }
}
