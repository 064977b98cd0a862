/*
 * Walks the user through changing the parental PIN in three six-digit rows: the old PIN, the new
 * PIN and a confirmation. The three PinInputController instances share one on-screen keypad. The
 * single pinListener hands the keypad to the next row by calling attachInput, so keypad digits
 * reach only the row attached last. setupViews reads the stored PIN from settings and relies on
 * the binding that onCreateView inflates. A confirmation equal to the new PIN is written back
 * under the same key before the dialog closes.
 */
package com.belmetra.longanone.module.core.dialog.password;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmetra.longanone.binding.PasswordDialogBindingBase;
import com.belmetra.longanone.common.BlurHelper;
import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.stalker_pure.R;

import eightbitlab.com.blurview.BlurView;

public class PinChangeDialog extends PasswordDialogBase {
   private final boolean blurEnabled;
   private PasswordDialogBindingBase binding;
   private PinInputController oldPinInput;
   private PinInputController newPinInput;
   private PinInputController confirmInput;
   /**
    * Set only after the old row matched storedPin; the final save checks it, so a confirmation
    * entered before the old PIN was verified sends the keypad and focus back to the old row.
    */
   private boolean oldPinVerified;
   private String storedPin;
   private String newPin;

   private final PinInputController.PinCompleteListener pinListener = new PinInputController.PinCompleteListener() {
      @Override
      public void onPinComplete(PinInputController controller, String pin) {
         // getPin yields null while any box is empty, so an incomplete row is ignored here.
         if (pin == null) {
            return;
         }

         if (controller == oldPinInput) {
            // On a wrong old PIN, clearBoxes blanks only the masked images; the controller resets
            // its own digits after this listener returns, so the row starts empty again.
            if (!pin.equals(storedPin)) {
               controller.clearBoxes();
               ThemeUtil.showMessage(getContext(), R.string.wrong_old_pwd);
               oldPinInput.focusFirstBox();
            } else {
               // old pin accepted, move the soft input to the new pin boxes
               newPinInput.attachInput(binding.softInput);
               oldPinVerified = true;
               newPinInput.focusFirstBox();
            }
         } else if (controller == newPinInput) {
            // From here keypad text goes only to the confirmation row; newPin is kept for the
            // comparison in the next step.
            confirmInput.attachInput(binding.softInput);
            newPin = pin;
            confirmInput.focusFirstBox();
         } else if (controller == confirmInput) {
            if (!oldPinVerified) {
               // old pin not checked yet, go back to it
               oldPinInput.attachInput(binding.softInput);
               oldPinInput.focusFirstBox();
            } else if (!pin.equals(newPin)) {
               controller.clearBoxes();
               ThemeUtil.showMessage(getContext(), R.string.pwd_mismatch);
               confirmInput.focusFirstBox();
            } else {
               // The same key is read in setupViews here and by PinVerifyDialog, so the new PIN
               // applies to later checks.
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

   public PinChangeDialog(boolean blurEnabled) {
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

      // old pin code
      oldPinInput = new PinInputController(binding.oldPinLayout);
      oldPinInput.setCompleteListener(pinListener);
      oldPinInput.setFocusBackground(focus);
      oldPinInput.setNormalBackground(normal);
      oldPinInput.setCharDrawable(charDrawable);

      // new pin code
      newPinInput = new PinInputController(binding.newPinLayout);
      newPinInput.setCompleteListener(pinListener);
      newPinInput.setFocusBackground(focus);
      newPinInput.setNormalBackground(normal);
      newPinInput.setCharDrawable(charDrawable);

      // new pin code confirm
      confirmInput = new PinInputController(binding.confirmPinLayout);
      confirmInput.setCompleteListener(pinListener);
      confirmInput.setFocusBackground(focus);
      confirmInput.setNormalBackground(normal);
      confirmInput.setCharDrawable(charDrawable);

      // The old row gets the keypad first, and storedPin is loaded before the first focus so it is
      // set before any row can complete.
      oldPinInput.attachInput(binding.softInput);
      storedPin = settings.getString(SettingKey.ParentalOptionsPin);
      oldPinInput.focusFirstBox();

      // The blur view is looked up by id and may be absent from this layout, which is why it is
      // null-checked before blur setup.
      BlurView blurView = binding.getRoot().findViewById(R.id.blurView);
      if (blurView != null) {
         BlurHelper.setupBlur(requireActivity(), blurView, blurEnabled);
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      binding = PasswordDialogBindingBase.inflate(inflater, container, false);
      return binding.getRoot();
   }
}
