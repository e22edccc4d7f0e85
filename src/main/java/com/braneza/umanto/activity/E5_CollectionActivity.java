/*
 * Shows the user's saved items in a pull-to-refresh XListView, fetched through CollectManager and
 * drawn by CollectGridAdapter. Loading starts in onCreate, and refresh and load-more call the
 * manager again. Replies come back through OnMessageResponse. List replies update paging and
 * redraw. Delete replies remove the entry at deletePosition from the shared collectItems list and
 * notify the adapter. deletePosition must hold the index of the deleted item by the time that
 * reply arrives.
 */
package com.braneza.umanto.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.external.maxwin.view.XListView;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.CollectGridAdapter;
import com.braneza.umanto.api.CollectManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

public class E5_CollectionActivity extends BaseActivity
                                    implements com.external.maxwin.view.XListViewListener, com.braneza.BeeFramework.model.ResponseListener
{
    private ImageView backButton;
    private View emptyView;
    Button editButton;
    private XListView listView;
    CollectGridAdapter collectionAdapter;
    boolean isEditing = false;
    CollectManager collectionManager;
    /**
     * Index removed from collectItems when a "/user/collect/delete" reply arrives.
     */
    int deletePosition;
    public Handler messageHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_collection);

        backButton = (ImageView)findViewById(R.id.collection_back);
        backButton.setOnClickListener(new CollectionBackClickListener(this));

        emptyView = findViewById(R.id.empty_view);

        editButton = (Button)findViewById(R.id.collection_edit);

        listView = (XListView)findViewById(R.id.collection_gridview);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime();
        listView.setXListViewListener(this, 1);

        editButton.setOnClickListener(new CollectionToggleClickListener(this));

        collectionManager = new CollectManager(this);
        collectionManager.addResponseListener(this);
        collectionManager.loadCollects();
        // Assigned after loadCollects is issued. refreshCollectionView copies it into the adapter
        // on each non-empty redraw.
        messageHandler = new CollectionRefreshHandler(this);
        PushAgent.getInstance(this).onAppStart();

    }

    @Override
    public void onRefresh(int id) {
        collectionManager.loadCollects();
    }

    @Override
    public void onLoadMore(int id) {
        collectionManager.loadMoreCollects();
    }

    /**
     * An empty list shows a centred toast, disables the edit button and switches to the empty
     * view. If an adapter already exists, it also gets the empty list and the edit button's text
     * is reset. A non-empty list enables editing, creates the adapter once with mode 1, and
     * afterwards swaps in the new list.
     */
    public void refreshCollectionView()
    {
        Resources resource = getBaseContext().getResources();
        String errorMessage = resource.getString(R.string.collection_fail);
        String edit = resource.getString(R.string.edit);
        if (collectionManager.collectItems.size() == 0) {
            com.braneza.BeeFramework.view.ToastView toast = new com.braneza.BeeFramework.view.ToastView(this, errorMessage );
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            editButton.setEnabled(false);
            if (collectionAdapter != null) {

                collectionAdapter.items = collectionManager.collectItems;
                collectionAdapter.notifyDataSetChanged();
                editButton.setText(edit);
            }
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            editButton.setEnabled(true);

            if(collectionAdapter == null) {
            	collectionAdapter = new CollectGridAdapter(this,collectionManager.collectItems, 1);
		        listView.setAdapter(collectionAdapter);
            } else {
                collectionAdapter.items = collectionManager.collectItems;
                collectionAdapter.notifyDataSetChanged();
            }
            collectionAdapter.handler = this.messageHandler;

        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status)
    {
        if(url.endsWith("/user/collect/list"))
        {
            listView.setRefreshTime();
            listView.stopRefresh();
            listView.stopLoadMore();
            // A more value of 0 stops further page loads. Any other value allows them.
            if (collectionManager.pageInfo.more == 0)
            {
                listView.setPullLoadEnable(false);
            }
            else
            {
                listView.setPullLoadEnable(true);
            }
            refreshCollectionView();
        }
        else if(url.endsWith("/user/collect/delete"))
        {
            // This is List.remove by int index, so it drops the item at that position and shifts
            // the later items down. An index outside the list throws IndexOutOfBoundsException.
            collectionManager.collectItems.remove(this.deletePosition);
            collectionAdapter.items = collectionManager.collectItems;
            collectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
