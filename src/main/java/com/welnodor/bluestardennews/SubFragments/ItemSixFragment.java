/*
 * Lists news in a shimmer list: onCreateView shows placeholder rows, asks getNews for the request
 * and hands it to show. The callback in show puts a MoviesAdapter over the reply's news or shows a
 * warning toast. getNews is the one point a subclass overrides to list another server script with
 * the same reply shape. show is generic over any NewsArg subtype, so the callback's body type
 * matches that call.
 */
package com.welnodor.bluestardennews.SubFragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.sdsmdg.tastytoast.TastyToast;
import com.welnodor.bluestardennews.R;
import com.welnodor.bluestardennews.adapters.MoviesAdapter;
import com.welnodor.bluestardennews.apiservicesinterfaces.RetroClient;
import com.welnodor.bluestardennews.apiservicesinterfaces.WebService;
import com.welnodor.bluestardennews.data.NewsArg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * News: every news item from view_news.php in a MoviesAdapter, with the shimmer placeholder until
 * the reply.
 */
public class ItemSixFragment extends Fragment {
    ShimmerRecyclerView shimmerRecyclerView;

    public static ItemSixFragment newInstance() {
        return new ItemSixFragment();
    }

    /**
     * The request for the news this screen lists.
     */
    Call<? extends NewsArg> getNews(WebService service) {
        return service.getAllNews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout as the video screen; only its shimmer list is used.
        View view = inflater.inflate(R.layout.activity_about2, container, false);
        shimmerRecyclerView = view.findViewById(R.id.shimmer_recycler_view);
        shimmerRecyclerView.showShimmerAdapter();
        // The client is built on each view creation, so it picks up whatever server setting holds
        // at that moment.
        show(getNews(RetroClient.getClient().create(WebService.class)), getActivity().getApplicationContext());
        return view;
    }

    /**
     * Takes the context from the caller rather than calling getActivity in the callback, which may
     * arrive after the fragment is gone.
     */
    private <T extends NewsArg> void show(Call<T> call, final Context context) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // An unsuccessful status, a missing body and a missing news array all fall through
                // to the toast.
                if (response.isSuccessful() && response.body() != null && response.body().getNews() != null) {
                    shimmerRecyclerView.setAdapter(new MoviesAdapter(response.body().getNews(), context));
                } else {
                    TastyToast.makeText(context, "Currently We are Facing Some Issues Try Agin Later", TastyToast.LENGTH_LONG, TastyToast.WARNING).show();
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                TastyToast.makeText(context, "Currently We are Facing Some Issues Try Agin Later", TastyToast.LENGTH_LONG, TastyToast.WARNING).show();
            }
        });
    }
}
