/*
 * Lists the question history for one tag in a paged list with swipeable rows and a toolbar search
 * box. onCreate reads the tag from the "albumKey" extra and sends it as "tag_key" only when
 * present. It sets the title through the overridden setupToolbar, wires the adapter, a divider and
 * the swipe listener, then configures and starts a Paginator with HistoryTagLoadCallback.
 * onCreateOptionsMenu installs the SearchView that onBackPressed checks, and onDestroy calls d()
 * on the paginator's disposables before the superclass teardown.
 */
package com.tortario.qandateacher.presentation.history;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortario.qandateacher.R;

import app.query.HexQueryMap;
import app.lib.data.repository.AppSession;
import app.paging.HistoryDataSource;
import app.base.fragment.BaseActivity;
import app.notification.paging.Paginator;
import app.dialog.country.LineDividerDecoration;
import app.lib.ui.common.widget.view.SwipeTouchListener;
import app.databinding.ListContainerBindingBase;
import app.history.list.HistoryTagLoadCallback;
import app.history.list.QuestionHistoryAdapter;
import app.history.list.TagHistoryItemAction;
import app.history.list.TagItemClickListener;
import app.history.list.TagSearchListener;

import java.util.ArrayList;
import java.util.Arrays;

import y.l.d;

public class HistoryTagDetailActivity extends BaseActivity {

    public static final int NONE = 0;
    public QuestionHistoryAdapter adapter;
    public ListContainerBindingBase binding;
    public HexQueryMap albumParams;
    public AppSession historyRepository;
    public Paginator historyLoader;
    public HistoryDataSource filter;
    /**
     * Tag value from the intent, stored under the "tag_key" query name.
     */
    public String tagKey;
    public String albumName;

    /**
     * Extends the base toolbar setup by also setting the title. It reads both binding and
     * albumName, so it has to run after onCreate has assigned them.
     */
    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        binding.toolbarLayout.toolbarTitle.setText(
                albumName == null
                        ? getString(R.string.album)
                        : albumName
        );
    }

    public SwipeTouchListener swipeTouchListener;
    public SearchView searchView;

    @Override
    public void onBackPressed() {
        // While searchView.V is false, Back goes to searchView.e(); only when V is true does the
        // default back handling run.
        if (!searchView.V) {
            searchView.e();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = d.e(this, R.layout.actv_history_detail_tag);
        binding.p(this);
        albumParams = new HexQueryMap();
        // The tag arrives under the extra name "albumKey" even though the query sends it as
        // "tag_key".
        tagKey = getIntent().getStringExtra("albumKey");
        // Without the extra the query map stays empty.
        if (tagKey != null) {
            albumParams.put("tag_key", tagKey);
        }
        albumName = getIntent().getStringExtra("albumName");
        // Called only after albumName is read, because the override uses it for the title; a null
        // name shows the generic album string.
        setupToolbar(binding.toolbarLayout.toolbar);
        adapter = new QuestionHistoryAdapter(this, null, new TagHistoryItemAction(this), V());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new LineDividerDecoration(this));
        swipeTouchListener = new SwipeTouchListener(this, binding.recyclerView);
        // Views revealed by swiping a row: scrap and delete.
        Integer[] optionViewIds = {R.id.container_scrap, R.id.conatiner_delete};
        // The two ids name the row views that the swipe reveals, scrap and delete.
        swipeTouchListener.optionViewIds = new ArrayList<>(Arrays.asList(optionViewIds));
        swipeTouchListener.setSwipeable(R.id.rowFG, R.id.rowBG, new TagItemClickListener(this));
        binding.recyclerView.addOnItemTouchListener(swipeTouchListener);

        // The paginator gets the query, adapter, list, data source and callback before
        // initialize() and load(), so the first load already carries tag_key.
        Paginator paginator = new Paginator<>(this);
        paginator.queryParams = albumParams;
        paginator.adapter = adapter;
        paginator.recyclerView = binding.recyclerView;
        paginator.dataSource = filter;
        paginator.pagingListener = new HistoryTagLoadCallback(this);
        paginator.initialize();
        historyLoader = paginator;
        paginator.load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history_menu, menu);

        // The menu item is only needed here, so it is kept in a local rather than a field.
        MenuItem searchItem = menu.findItem(R.id.menu_1);
        searchView = (SearchView) searchItem.getActionView();
        ImageView ivSearch = searchView.findViewById(R.id.search_button);
        ivSearch.setImageResource(R.drawable.system_search);
        if (searchView != null) {
            searchView.setQueryHint(getString(R.string.search));
            // Query text events go to TagSearchListener, which receives this activity.
            searchView.setOnQueryTextListener(new TagSearchListener(this));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Called before super.onDestroy(), while historyLoader still holds the paginator created
        // in onCreate.
        historyLoader.disposables.d();
        super.onDestroy();
    }

}
