/*
 * Shows a list of videos: onCreateView inflates the list layout, puts up the shimmer placeholder
 * rows and sends one asynchronous request. That request's callback either replaces the placeholder
 * with a RecyclerVideoAdapter or shows a warning toast. The callback runs on the main thread
 * through RetroClient's executor, so it can touch the list directly. A new request is sent every
 * time the view is created.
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
import com.welnodor.bluestardennews.adapters.RecyclerVideoAdapter;
import com.welnodor.bluestardennews.apiservicesinterfaces.RetroClient;
import com.welnodor.bluestardennews.apiservicesinterfaces.WebService;
import com.welnodor.bluestardennews.data.videoArg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Videos: the videos from view_video.php in a RecyclerVideoAdapter, with the shimmer placeholder
 * until the reply.
 */
public class ItemFourFragment extends Fragment {
    ShimmerRecyclerView shimmerRecyclerView;

    public static ItemFourFragment newInstance() {
        return new ItemFourFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout as the news screen; only its shimmer list is used.
        View view = inflater.inflate(R.layout.activity_about2, container, false);
        // Taken once, before the request, so the callbacks keep a context that outlives the
        // fragment; getActivity() could return null by the time the reply comes.
        final Context context = getActivity().getApplicationContext();
        shimmerRecyclerView = view.findViewById(R.id.shimmer_recycler_view);
        // The placeholder stays until setAdapter replaces it; when the reply is an error it stays,
        // and the toast appears alongside it.
        shimmerRecyclerView.showShimmerAdapter();

        WebService service = RetroClient.getClient().create(WebService.class);
        service.getVideos().enqueue(new Callback<videoArg>() {
            @Override
            public void onResponse(Call<videoArg> call, Response<videoArg> response) {
                // A non-2xx reply such as a 404, an empty body and a body without a video array
                // all end in the same toast as a failed call.
                if (response.isSuccessful() && response.body() != null && response.body().getVideo() != null) {
                    shimmerRecyclerView.setAdapter(new RecyclerVideoAdapter(context, response.body().getVideo()));
                } else {
                    TastyToast.makeText(context, "Currently We are Facing Some Issues Try Agin Later", TastyToast.LENGTH_LONG, TastyToast.WARNING).show();
                }
            }

            @Override
            public void onFailure(Call<videoArg> call, Throwable t) {
                TastyToast.makeText(context, "Currently We are Facing Some Issues Try Agin Later", TastyToast.LENGTH_LONG, TastyToast.WARNING).show();
            }
        });
        return view;
    }
}
