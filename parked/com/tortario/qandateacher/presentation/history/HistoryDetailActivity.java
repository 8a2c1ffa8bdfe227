/*
 * Lists the question history for one album in a paged list with swipeable rows and a toolbar
 * search box. onCreate builds the album query, putting album=<id> in it only when an id was
 * passed, and sets the title. It attaches the adapter, a divider and a SwipeTouchListener whose
 * revealed option views are scrap and delete. It then configures a Paginator with the query,
 * adapter, list, data source and HistoryDetailLoadCallback, and starts the first load.
 * onCreateOptionsMenu installs the SearchView that onBackPressed later checks, and onDestroy calls
 * d() on the paginator's disposables before the superclass teardown.
 */
package com.tortario.qandateacher.presentation.history;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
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
import app.lib.ui.databinding.HistoryDetailActvBinding;
import app.history.list.HistoryDetailItemAction;
import app.history.list.HistoryDetailLoadCallback;
import app.history.list.HistoryItemClickListener;
import app.history.list.HistorySearchListener;
import app.history.list.QuestionHistoryAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import y.l.d;

/**
 * 히스토리 상세 화면
 */
public class HistoryDetailActivity extends BaseActivity {

    public static final int NONE = 0;
    public QuestionHistoryAdapter adapter;
    public HistoryDetailActvBinding binding;
    public Paginator historyLoader;
    public AppSession historyRepository;
    /**
     * Query map shared with the paginator; it contains the album entry only when an album id
     * arrived with the intent.
     */
    public HexQueryMap albumParams;
    public int albumId;
    public String albumName;
    public HistoryDataSource filter;

    public SwipeTouchListener swipeTouchListener;
    public SearchView searchView;
    public MenuItem searchMenuItem;

    @Override
    public void onBackPressed() {
        // While searchView.V is false, Back goes to searchView.e() and the screen stays open; the
        // default back handling runs only when V is true. searchView is assigned in
        // onCreateOptionsMenu.
        if (!searchView.V) {
            searchView.e();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = d.e(this, R.layout.actv_history_detail);
        binding.p(this);
        albumParams = new HexQueryMap();
        albumId = getIntent().getIntExtra("albumId", -1);
        // -1 is the default for a missing extra, so a launch without albumId leaves the query map
        // empty.
        if (albumId != -1) {
            albumParams.put("album", String.valueOf(albumId));
        }
        albumName = getIntent().getStringExtra("albumName");
        binding.emptyView.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        T(binding.toolbarLayout.toolbar);
        P().m(true);
        P().p(false);
        P().q(R.drawable.system_back);
        // A missing albumName falls back to the generic album string.
        binding.toolbarLayout.toolbarTitle.setText(
                albumName == null
                        ? getString(R.string.album)
                        : albumName
        );

        adapter = new QuestionHistoryAdapter(this, null, new HistoryDetailItemAction(this), V());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new LineDividerDecoration(this));
        swipeTouchListener = new SwipeTouchListener(this, binding.recyclerView);
        // Views revealed by swiping a row: scrap and delete.
        Integer[] optionViewIds = {R.id.container_scrap, R.id.conatiner_delete};
        // The two ids name the row views that the swipe reveals.
        swipeTouchListener.optionViewIds = new ArrayList<>(Arrays.asList(optionViewIds));
        // rowFG is the row's foreground and rowBG its background; row clicks go to
        // HistoryItemClickListener with this activity.
        swipeTouchListener.setSwipeable(R.id.rowFG, R.id.rowBG, new HistoryItemClickListener(this));
        binding.recyclerView.addOnItemTouchListener(swipeTouchListener);

        // Every paginator field is assigned before initialize() and load(), so the first load
        // already uses the album query, adapter and callback.
        Paginator paginator = new Paginator<>(this);
        paginator.queryParams = albumParams;
        paginator.adapter = adapter;
        paginator.recyclerView = binding.recyclerView;
        paginator.dataSource = filter;
        paginator.pagingListener = new HistoryDetailLoadCallback(this);
        paginator.initialize();
        // Kept in a field so onDestroy can reach its disposables.
        historyLoader = paginator;
        paginator.load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history_menu, menu);

        searchMenuItem = menu.findItem(R.id.menu_1);
        searchView = (SearchView) searchMenuItem.getActionView();
        ImageView ivSearch = searchView.findViewById(R.id.search_button);
        ivSearch.setImageResource(R.drawable.system_search);
        if (searchView != null) {
            searchView.setQueryHint(getString(R.string.search));
            // Query text events go to HistorySearchListener, which receives this activity.
            searchView.setOnQueryTextListener(new HistorySearchListener(this));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Called before super.onDestroy(), while the paginator is still referenced by this
        // activity.
        historyLoader.disposables.d();
        super.onDestroy();
    }

}
