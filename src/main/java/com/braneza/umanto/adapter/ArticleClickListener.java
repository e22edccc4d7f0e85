/*
 * Opens the article detail screen for one SUBJECTDATA when it is tapped, passing the subject's
 * title, id and image URL as intent extras.
 */
package com.braneza.umanto.adapter;

import android.content.Intent;
import android.view.View;

import com.braneza.umanto.activity.ArticleDetailActivity;
import com.braneza.umanto.protocol.SUBJECTDATA;

class ArticleClickListener implements View.OnClickListener {
    final SUBJECTDATA subject;

    ArticleClickListener(SubjectAdapter adapter, SUBJECTDATA subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ArticleDetailActivity.class);
        // The title travels under the key name, not title.
        intent.putExtra("name", this.subject.title);
        intent.putExtra("id", this.subject.id);
        intent.putExtra("imageUrl", this.subject.imageUrl);
        adapter.context.startActivity(intent);
    }

    final SubjectAdapter adapter;

}
