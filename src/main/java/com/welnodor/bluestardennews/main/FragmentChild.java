/*
 * Shows one news section. onCreateView reads "data" and "id" from the fragment arguments and puts
 * the text into two views. It then shows a shimmer placeholder while a Retrofit request for that
 * id runs asynchronously. On a successful response, the returned news list is bound to the
 * recycler through a MoviesAdapter. An error status, a network failure or an exception while
 * binding shows a warning toast instead. Arguments must be set before the view is created.
 */
package com.welnodor.bluestardennews.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.github.clans.fab.FloatingActionMenu;
import com.welnodor.bluestardennews.R;
import com.welnodor.bluestardennews.adapters.MoviesAdapter;
import com.welnodor.bluestardennews.apiservicesinterfaces.RetroClient;
import com.welnodor.bluestardennews.apiservicesinterfaces.WebService;
import com.welnodor.bluestardennews.data.News;
import com.welnodor.bluestardennews.data.NewsArg;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentChild extends Fragment {
    Context context;
    TextView textView;
    String data,newsId;
    EditText editText;
    ShimmerRecyclerView shimmerRecyclerView;
    public MoviesAdapter mAdapter;
    /**
     * Starts empty and is replaced by the list from the response, so it holds whatever the last
     * successful load returned.
     */
    public List<News> newsList = new ArrayList<>();
    FloatingActionMenu floatingActionMenu;

    private void getIDs(View view) {
        textView = view.findViewById(R.id.textViewChild);
        textView.setText(data);

        editText = view.findViewById(R.id.editText);
        editText.setText(data);
    }

    private void setEvents() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_child, container, false);

        // The callbacks below use this stored application context for the adapter and toasts
        // rather than asking the fragment for one again.
        context = getActivity().getApplicationContext();

        // getArguments() returns null if no arguments were set, and the getString call below then
        // throws.
        Bundle bundle = getArguments();
        data = bundle.getString("data");
        newsId = bundle.getString("id");

        getIDs(view);
        setEvents();


        floatingActionMenu = view.findViewById(R.id.ffmenu);
        shimmerRecyclerView =  view.findViewById(R.id.shimmer_recycler_view);
        // The placeholder stays until setAdapter replaces it in onResponse, so on every error path
        // it remains on screen.
        shimmerRecyclerView.showShimmerAdapter();
        floatingActionMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });


        WebService service  = RetroClient.getClient().create(WebService.class);
        // parseInt throws on a null or non-numeric id, for example "12" gives 12 but "abc" fails
        // before any request is sent.
        service.getNews(Integer.parseInt(newsId))
                .enqueue(new Callback<NewsArg>() {
                    @Override
                    public void onResponse(Call<NewsArg> call, Response<NewsArg> response) {
                        if (response.isSuccessful()) {
                            // Any exception in here, such as a null body or news list, shows the
                            // warning toast below, and the shimmer placeholder stays visible.
                            try {

                                newsList = new ArrayList<News>();

                                // The result is discarded, but the call throws when the body or
                                // its list is null, which sends control to the catch before any
                                // adapter is built.
                                response.body().getNews().toString();
                                newsList = response.body().getNews();
                                Log.d("responssss +++++++++",newsList.toString());
                                mAdapter = new MoviesAdapter(newsList, context);
                                shimmerRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                                shimmerRecyclerView.setItemAnimator(new DefaultItemAnimator());
                                shimmerRecyclerView.setAdapter(mAdapter);
                            } catch (Exception e) {
                                TastyToast.makeText(context, "Currently We are Facing Some Issues Try Agin Later", TastyToast.LENGTH_LONG, TastyToast.WARNING).show();
                            }
                        }
                        // Covers non-2xx statuses; the block above only runs for 2xx, so exactly
                        // one of the two branches applies.
                        if (!response.isSuccessful()) {
                            TastyToast.makeText(context, "Currently We are Facing Some Issues Try Agin Later", TastyToast.LENGTH_LONG, TastyToast.WARNING).show();


                        }
                    }

                    @Override
                    public void onFailure(Call<NewsArg> call, Throwable t) {
                        // Log error here since request failed
                        try {
                            // Reached on network or conversion failures where no HTTP response
                            // exists; the throwable is not inspected.
                            Log.d("Failer", "Failure");
                            TastyToast.makeText(context, "Currently We are Facing Some Issues Try Agin Later", TastyToast.LENGTH_LONG, TastyToast.WARNING).show();

                        } catch (Exception e) {

                        }
                    }
                });

        return view;
    }

    /**
     * Replaces the fragment's own startActivity, so intents started through this fragment launch
     * nothing. A search action shows a toast, and a null action throws inside the try and is
     * ignored.
     */
    @Override
    public void startActivity(Intent intent) {

        try {
            if (intent.getAction().equals(Intent.ACTION_SEARCH)) {
                Toast.makeText(context, "hell", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {}
    }

}
