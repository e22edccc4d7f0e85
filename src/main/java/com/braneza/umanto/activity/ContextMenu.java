/*
 * Shows a popup menu for a chat message and returns the user's choice to the caller. The layout is
 * picked by comparing the "type" intent extra with EMMessage.Type ordinals. Each menu method takes
 * the clicked View, sets a distinct result code with the stored position and finishes.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.braneza.umanto.R;

public class ContextMenu extends BaseActivity {
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = EMMessage.Type.TXT.ordinal();
        // The caller must pass the ordinal of the message type, because the comparisons below use
        // ordinals.
        type = getIntent().getIntExtra("type", -1);
        // An unmatched type, including the -1 default, sets no layout.
        if (type == EMMessage.Type.TXT.ordinal())
            setContentView(R.layout.context_menu_for_text);
        else if (type == EMMessage.Type.LOCATION.ordinal())
            setContentView(R.layout.context_menu_for_location);
        else if (type == EMMessage.Type.IMAGE.ordinal())
            setContentView(R.layout.context_menu_for_image);
        else if (type == EMMessage.Type.VOICE.ordinal())
            setContentView(R.layout.context_menu_for_voice);
        else if (type == EMMessage.Type.VIDEO.ordinal())
            setContentView(R.layout.context_menu_for_video);

        // Echoed back unchanged in every result; it is -1 if the caller passed none.
        position = getIntent().getIntExtra("position", -1);
    }

    // 每个菜单项以不同的结果码返回所选位置
    public void open(View view) {
        // The codes are copy 1, delete 2, forward 3, open 4, download 5 and toCloud 6; the caller
        // tells the actions apart only by these numbers.
        setResult(4, new Intent().putExtra("position", position));
        finish();
    }

    public void copy(View view) {
    	setResult(1, new Intent().putExtra("position", position));
        finish();
        
    }

    public void delete(View view) {
    	setResult(2, new Intent().putExtra("position", position));
        finish();
    }

    public void download(View view) {
        setResult(5, new Intent().putExtra("position", position));
        finish();
    }

    public void forward(View view) {
        setResult(3, new Intent().putExtra("position", position));
        finish();
    }
    
    public void toCloud(View view) {
        setResult(6, new Intent().putExtra("position", position));
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity closes it without setResult, so the caller gets the
        // default cancelled result.
        finish();
        return true;
    }

}
