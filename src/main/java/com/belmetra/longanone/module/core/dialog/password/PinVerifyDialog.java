/*
 * A single PinInputController takes six digits from hardware keys or the attached keypad and
 * reports to pinListener. pinListener compares the entry with storedPin, loaded once in
 * setupViews. A mismatch blanks the row, refocuses box 0 and shows a message, leaving the dialog
 * open for another attempt. The shown code sets no limit on the number of attempts.
 */
package com.belmetra.longanone.module.core.dialog.password;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmetra.lib.commons.future.Callback;
import com.belmetra.longanone.binding.PinVerifyBinding;
import com.belmetra.longanone.common.BlurHelper;
import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Checks an entered six-digit PIN against the stored parental PIN. On a match it runs the optional
 * callback, then calls dismiss().
 */
public class PinVerifyDialog extends PasswordDialogBase {
   private final boolean blurEnabled;
   private PinVerifyBinding binding;
   private PinInputController pinInput;
   private Callback callback;
   private String storedPin;

   private final PinInputController.PinCompleteListener pinListener = new PinInputController.PinCompleteListener() {
      @Override
      public void onPinComplete(PinInputController controller, String pin) {
         if (pin == null) {
            return;
         }

         // Only one controller is created here, so this guard only discards events from any other
         // source.
         if (controller != pinInput) {
            return;
         }

         if (pin.equals(storedPin)) {
            if (callback != null) {
               // The callback runs before dismiss, so it executes while the dialog is still
               // showing.
               callback.call();
            }
            dismiss();
         } else {
            // clear old inputs and reselect the first box
            controller.clearBoxes();
            controller.focusFirstBox();

            // error message
            ThemeUtil.showMessage(getContext(), R.string.pwd_mismatch);
         }
      }
   };

   public PinVerifyDialog(boolean blurEnabled) {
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

      // pin code verify
      pinInput = new PinInputController(binding.pinLayout);
      pinInput.setCompleteListener(pinListener);
      pinInput.setFocusBackground(focus);
      pinInput.setNormalBackground(normal);
      pinInput.setCharDrawable(charDrawable);
      pinInput.attachInput(binding.softInput);

      // Read once per setupViews, so every entry is compared with this value, not with a later
      // change to the setting.
      storedPin = settings.getString(SettingKey.ParentalOptionsPin);
      pinInput.focusFirstBox();

      BlurHelper.setupBlur(requireActivity(), binding.blurView, blurEnabled);
   }

   public void setCallback(Callback callback) {
      this.callback = callback;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      binding = PinVerifyBinding.inflate(inflater, container, false);
      return binding.getRoot();
   }
}
