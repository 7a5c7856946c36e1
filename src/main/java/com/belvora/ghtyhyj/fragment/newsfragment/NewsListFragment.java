/*
 * Builds a request address from the news_api resource and the subclass's category, then fetches
 * and parses the JSON on a new worker thread. It posts the parsed result to the main looper, where
 * showNews attaches an adapter to the list. showNews depends on mRecyclerView having been set by
 * initWidget beforehand. Each subclass only chooses the category through getType.
 */
package com.belvora.ghtyhyj.fragment.newsfragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belvora.ghtyhyj.R;
import com.belvora.ghtyhyj.ad.util.Logger;
import com.belvora.ghtyhyj.adapter.NewsAdapter;
import com.belvora.ghtyhyj.entity.News;
import com.belvora.ghtyhyj.fragment.BaseFragment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One news page: loads its category from the news service off the main thread and lists it. A
 * failed load leaves the page empty.
 */
public abstract class NewsListFragment extends BaseFragment {

    private static final String TAG = "NewsListFragment";

    private RecyclerView mRecyclerView;

    /**
     * The news service's category, such as "top".
     */
    protected abstract String getType();

    @Override
    public int getContentId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The list is looked up once here and kept, because showNews later sets its adapter from a
        // posted callback.
        mRecyclerView = getView().findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The category is appended as a query parameter; KejiFragment, for example, requests
        // news_api followed by ?type=keji.
        final String address = getString(R.string.news_api) + "?type=" + getType();
        // The handler is bound to the main looper, so showNews touches the views on the UI thread
        // even though the fetch runs elsewhere.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                // Both waits are capped at 5000 ms, so an unreachable service ends in the catch
                // below instead of holding the thread indefinitely.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                // try-with-resources closes the stream whether parsing succeeds or throws.
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    News news = new Gson().fromJson(reader, News.class);
                    handler.post(() -> showNews(news));
                }
            } catch (IOException | JsonParseException e) {
                // Network and parse failures are only logged, one line per page under this tag,
                // and the list keeps no adapter.
                Logger.outPut(TAG, getType() + " load failed: " + e);
            }
        }).start();
    }

    private void showNews(News news) {
        // The answer may arrive after the fragment has left its activity, or the JSON may lack
        // result or data; in any of these cases the page is left unchanged.
        if (getActivity() == null || news == null || news.getResult() == null || news.getResult().getData() == null) {
            return;
        }
        mRecyclerView.setAdapter(new NewsAdapter(getActivity(), news.getResult().getData()));
    }
}
