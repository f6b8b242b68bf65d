/*
 * Submit handler for EditActivity. It reads the inputQq field, trims surrounding whitespace, and
 * passes that text to a new EditSubmitTask, with the activity's actType as the key.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;
import android.widget.EditText;

import com.zenretro.wuliaozhuan.R;

class EditSubmitListener implements View.OnClickListener {
    final EditActivity activity;

    EditSubmitListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditText editText = (EditText) activity.findViewById(R.id.inputQq);
        final String value = editText.getText().toString().trim();
        new EditSubmitTask(activity, activity.actType, value);
    }
}
