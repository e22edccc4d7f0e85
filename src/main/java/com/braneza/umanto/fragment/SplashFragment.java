/*
 * Shows one page of the first-run splash sequence, chosen by the "index" argument. Indexes 0 to 3
 * each pick one of four splash drawables. Only index 3 shows the skip button, and it wires that
 * button to SplashStartListener. The "userInfo" preferences and their editor are opened in
 * onCreateView so that the listener can later write through prefsEditor.
 */
package com.braneza.umanto.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.braneza.umanto.R;

import java.util.ArrayList;
import java.util.List;

public class SplashFragment extends Fragment{
    private ImageView image;
    private Button skipButton;
    private int index;
    private List imageIds = new ArrayList();
    private SharedPreferences prefs;
    /**
     * Package-private so SplashStartListener can store and commit the first-run flag through it.
     */
    SharedPreferences.Editor prefsEditor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_splash, null);
        // getArguments() must return a bundle here, since the fragment reads its page number from
        // the "index" entry.
        index = getArguments().getInt("index");
        // The list order matches the index values, so index 2 shows splash_03.
        imageIds.add(R.drawable.splash_01);
        imageIds.add(R.drawable.splash_02);
        imageIds.add(R.drawable.splash_03);
        imageIds.add(R.drawable.splash_04);
        prefs = this.getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        image = (ImageView) getView().findViewById(R.id.splash_image);
        skipButton = (Button) getView().findViewById(R.id.splash_btn);

        switch(index)
        {
            case 0: {
                image.setBackgroundResource((Integer) imageIds.get(0));
                skipButton.setVisibility(View.GONE);
                break;
            }
            case 1: {
                image.setBackgroundResource((Integer) imageIds.get(1));
                skipButton.setVisibility(View.GONE);
                break;
            }
            case 2: {
                image.setBackgroundResource((Integer) imageIds.get(2));
                skipButton.setVisibility(View.GONE);
                break;
            }
            case 3: {
                image.setBackgroundResource((Integer) imageIds.get(3));
                skipButton.setVisibility(View.VISIBLE);
                skipButton.setOnClickListener(new SplashStartListener(this));
                break;
            }
            // Indexes outside 0 to 3 leave the image without a background and the button as the
            // layout defines it.
            default:
                break;
        }
    }
}
