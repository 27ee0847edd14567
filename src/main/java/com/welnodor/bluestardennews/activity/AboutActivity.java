/*
 * Shows a shimmer placeholder list and a cancelable circular progress dialog, then fetches the
 * about entries through the Retrofit web service and puts an AboutAdapter over the returned list.
 * The callback runs after onCreate has returned. Each outcome dismisses the dialog: a successful
 * response, an error response, a network failure, or an exception while reading the body.
 */
package com.welnodor.bluestardennews.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.welnodor.bluestardennews.R;
import com.welnodor.bluestardennews.adapters.AboutAdapter;
import com.welnodor.bluestardennews.apiservicesinterfaces.RetroClient;
import com.welnodor.bluestardennews.apiservicesinterfaces.WebService;
import com.welnodor.bluestardennews.data.About;
import com.welnodor.bluestardennews.data.AboutArg;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutActivity extends AppCompatActivity {
    /**
     * Replaced by the response's own list, not appended to; this empty list only exists until the
     * call returns.
     */
    public List<About> mList = new ArrayList<>();
    ShimmerRecyclerView shimmerRecyclerView;
    ProgressDialog progressDialog;
    AboutAdapter aboutAdapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about2);
        shimmerRecyclerView  = findViewById(R.id.shimmer_recycler_view);
        // The shimmer adapter stays in place until the callback sets the real adapter, so it
        // remains on screen if no adapter is ever set.
        shimmerRecyclerView.showShimmerAdapter();



        progressDialog = new ProgressDialog(AboutActivity.this, R.style.ProTheme);
        progressDialog.setIndeterminateDrawable(new CircularProgressDrawable.Builder(this)
                .colors(getResources().getIntArray(R.array.gplus_colors))
                .strokeWidth(15f)
                .sweepSpeed(.5f)
                .style(CircularProgressDrawable.STYLE_ROUNDED)
                .rotationSpeed(1f)
                .build());
        // Cancelable lets back dismiss the dialog while the request keeps running; the callback's
        // later dismiss call still runs.
        progressDialog.setCancelable(true);
        progressDialog.show();



        WebService api = RetroClient.getClient().create(WebService.class);
        Call<AboutArg> ag = api.getAbout();
        // enqueue runs the request off the main thread and delivers the callback later on the main
        // thread.
        ag.enqueue(new Callback<AboutArg>() {
            @Override
            public void onResponse(Call<AboutArg> call, Response<AboutArg> response) {
                if (response.isSuccessful()) {
                    try{
                        mList = new ArrayList<>();
                        AboutArg obj = response.body();
                        // A null body or null list throws here, skipping the adapter and jumping
                        // to the catch, which only dismisses the dialog.
                        obj.getAbout().toString();
                        mList = response.body().getAbout();

                        Log.d("responssss +++++++++ ", mList.toString());
                        aboutAdapter = new AboutAdapter(mList, AboutActivity.this);
                        shimmerRecyclerView.setAdapter(aboutAdapter);
                        progressDialog.dismiss();
                    }catch (Exception e){
                        progressDialog.dismiss();
                    }

                }
                // Non-2xx responses skip the block above, so this is the only place where they
                // dismiss the dialog.
                if (!response.isSuccessful()){
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onFailure(Call<AboutArg> call, Throwable t) {
                try {
                    Log.d("Failer", "Failure");
                    progressDialog.dismiss();

                } catch (Exception e) {
                    progressDialog.dismiss();
                }
            }
        });



    }
}
