/*
 * Turns taps on the emoji grid into edits of the chat input. The adapter item is the name of a
 * SmileUtils static field. Its value is rendered through getSmiledText and appended, while the
 * delete entry acts as a backspace that removes a whole emoji token when one sits before the
 * cursor.
 */
package com.braneza.umanto.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.braneza.umanto.adapter.ImageNameAdapter;
import com.braneza.umanto.utils.SmileUtils;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    final ImageNameAdapter adapter;

    ExpressionItemClickListener(ChatActivity activity, ImageNameAdapter imageNameAdapter) {
        this.activity = activity;
        this.adapter = imageNameAdapter;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String emotionString = (String) this.adapter.getItem(position);
        try {
            // Picks are ignored while the press-to-speak button is showing.
            if (this.activity.pressToSpeakButton.getVisibility() == View.VISIBLE) {
                return;
            }
            // Any item other than the delete entry is appended as an emoji; the delete entry only
            // acts on non-empty input.
            if (emotionString != "delete_expression") {
                // The item is the name of a SmileUtils constant holding the emoji text
                this.activity.inputText.append(SmileUtils.getSmiledText(this.activity, (String) Class.forName("com.braneza.umanto.utils.SmileUtils").getField(emotionString).get(null)));
            } else if (!TextUtils.isEmpty(this.activity.inputText.getText())) {
                // With the cursor at 0 there is nothing before it, so nothing is deleted.
                int selectionStart = this.activity.inputText.getSelectionStart();
                if (selectionStart > 0) {
                    String body = this.activity.inputText.getText().toString().substring(0, selectionStart);
                    // Finds the last "[" before the cursor. With text "ab[x]" and the cursor at 5,
                    // tmpPos is 2 and "[x]" is tested. If SmileUtils knows it, chars 2 to 5 go;
                    // otherwise only char 4 goes.
                    int tmpPos = body.lastIndexOf("[");
                    if (tmpPos != -1) {
                        if (SmileUtils.containsKey(body.substring(tmpPos, selectionStart).toString())) {
                            this.activity.inputText.getEditableText().delete(tmpPos, selectionStart);
                        } else {
                            this.activity.inputText.getEditableText().delete(selectionStart - 1, selectionStart);
                        }
                    } else {
                        // No "[" before the cursor, so a single character is removed.
                        this.activity.inputText.getEditableText().delete(selectionStart - 1, selectionStart);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
