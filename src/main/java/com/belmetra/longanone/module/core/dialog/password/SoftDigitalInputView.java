/*
 * On-screen keypad that inflates soft_input_layout into itself. Each time it is attached to a
 * window, it collects the Buttons from the LinearLayout rows of main_container and labels them in
 * order from KEYS. Each click forwards the button's label as a string to the single
 * OnTextInputListener. Callers classify that string with the isClearKey, isDeleteKey, isConfirmKey
 * and isNumericKey helpers. Setting a new listener replaces the previous one.
 */
package com.belmetra.longanone.module.core.dialog.password;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;
import java.util.List;

public class SoftDigitalInputView extends FrameLayout implements View.OnClickListener {
   private final ViewGroup mainContainer;

   private final List<Button> buttons;

   private OnTextInputListener listener;

   /**
    * Labels are assigned by button position in the layout: the first button gets "1", the tenth
    * "0", the eleventh "DEL" and the twelfth "CE".
    */
   private static final String[] KEYS = new String[]{"1", "2", "3", "4", "5", "6",
         "7", "8", "9", "0", "DEL", "CE"};

   public SoftDigitalInputView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public SoftDigitalInputView(Context context, AttributeSet attrs, int defstyle) {
      super(context, attrs, defstyle);
      LayoutInflater inflater = LayoutInflater.from(context);
      View view = inflater.inflate(R.layout.soft_input_layout, this);
      mainContainer = view.findViewById(R.id.main_container);
      buttons = new ArrayList<>();
   }

   public boolean isClearKey(String key) {
      return "CE".equals(key);
   }

   public boolean isDeleteKey(String key) {
      return "DEL".equals(key);
   }

   public boolean isConfirmKey(String key) {
      return "OK".equals(key);
   }

   /**
    * Any text Integer.valueOf can parse counts as numeric, so "7" gives true and "DEL" gives false
    * after the parse failure is caught and logged.
    */
   public boolean isNumericKey(String key) {
      try {
         Integer.valueOf(key);
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();

      int count = mainContainer.getChildCount();
      // Clearing first keeps repeated window attachments from adding the same buttons again.
      buttons.clear();
      for (int i = 0; i < count; ++i) {
         // Only direct LinearLayout children of main_container and their direct Button children
         // are collected; buttons nested deeper are not.
         if (mainContainer.getChildAt(i) instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) mainContainer.getChildAt(i);
            int lChildCount = layout.getChildCount();
            for (int j = 0; j < lChildCount; ++j) {
               if (layout.getChildAt(j) instanceof Button) {
                  Button button = (Button) layout.getChildAt(j);
                  buttons.add(button);
               }
            }
         }
      }

      for (int i = 0; i < buttons.size(); ++i) {
         // Labels are set only when there are at most twelve buttons; with more, none is
         // relabeled, though every button still gets the click listener.
         if (buttons.size() <= KEYS.length) {
            buttons.get(i).setText(KEYS[i]);
         }
         buttons.get(i).setOnClickListener(this);
      }
   }

   @Override
   public void onClick(View v) {
      if (listener != null) {
         Button button = (Button) v;
         String text = (String) button.getText();
         if (listener != null) {
            listener.onTextInput(text);
         }
      }
   }

   public void setOnTextInputListener(OnTextInputListener listener) {
      this.listener = listener;
   }

   public interface OnTextInputListener {
      void onTextInput(String input);
   }
}
