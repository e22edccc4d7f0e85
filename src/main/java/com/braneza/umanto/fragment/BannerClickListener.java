/*
 * Handles taps on home-page banners by parsing the ad JSON stored as a String in the view's tag
 * into a PLAYER. The PLAYER's action picks the destination: "goods" opens product detail, and
 * "category" opens a product list filtered by that id. A missing or other action opens the banner
 * web page, but only when a url exists. Each navigation ends with a left-push transition. A tag
 * that is not valid JSON ends in the empty catch, so nothing opens.
 */
package com.braneza.umanto.fragment;

import android.content.Intent;
import android.view.View;

import com.braneza.umanto.R;
import com.braneza.umanto.activity.B1_ProductListActivity;
import com.braneza.umanto.activity.B2_ProductDetailActivity;
import com.braneza.umanto.activity.BannerWebActivity;
import com.braneza.umanto.protocol.FILTER;
import com.braneza.umanto.protocol.PLAYER;

import org.json.JSONException;
import org.json.JSONObject;

class BannerClickListener implements View.OnClickListener {
    final MainPageFragment fragment;

    BannerClickListener(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold a String, because it is cast directly before parsing.
        String adObject = (String) v.getTag();
        PLAYER adPlayer = null;
        try {
            JSONObject adJson = new JSONObject(adObject);
            adPlayer = new PLAYER();
            adPlayer.fromJson(adJson);
            // The null action is checked first so that the equals calls below are never made on
            // null.
            if (adPlayer.action == null) {
                if (adPlayer.url != null) {
                    Intent intent = new Intent(fragment.getActivity(), BannerWebActivity.class);
                    intent.putExtra("url", adPlayer.url);
                    intent.putExtra("title", adPlayer.action);
                    intent.putExtra("imageurl", adPlayer.photo.url);
                    fragment.startActivity(intent);
                    fragment.getActivity().overridePendingTransition(R.anim.activity_push_left_in,R.anim.activity_push_left_out);
                }
            } else if (adPlayer.action.equals("goods")) {
                Intent intent = new Intent(fragment.getActivity(), B2_ProductDetailActivity.class);
                // String concatenation turns the numeric actionId into a String extra, so 42 is
                // sent as "42".
                intent.putExtra("good_id", "" + adPlayer.actionId);
                fragment.getActivity().startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.activity_push_left_in,R.anim.activity_push_left_out);
            } else if (adPlayer.action.equals("category")) {
                Intent intent = new Intent(fragment.getActivity(), B1_ProductListActivity.class);
                FILTER filter = new FILTER();
                // The category id is sent inside a FILTER serialized to JSON text under the
                // "filter" extra, not as a bare id.
                filter.categoryId = String.valueOf(adPlayer.actionId);
                intent.putExtra("filter", filter.toJson().toString());
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.activity_push_left_in,R.anim.activity_push_left_out);
            } else{
                // Any other action falls back to the same web-page path used for a missing action,
                // and it still needs a url to open anything.
                if (adPlayer.url != null) {
                    Intent intent = new Intent(fragment.getActivity(), BannerWebActivity.class);
                    intent.putExtra("url", adPlayer.url);
                    intent.putExtra("title", adPlayer.action);
                    intent.putExtra("imageurl", adPlayer.photo.url);
                    fragment.startActivity(intent);
                    fragment.getActivity().overridePendingTransition(R.anim.activity_push_left_in,R.anim.activity_push_left_out);
                }
            }
        } catch (JSONException e) {

        }

    }
}
