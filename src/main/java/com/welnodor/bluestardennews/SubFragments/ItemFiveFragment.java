/*
 * Swaps only the request of the news screen it extends, so the layout, the shimmer placeholder,
 * the MoviesAdapter and the warning toast all come from ItemSixFragment's onCreateView; the list
 * order is whatever the server replies.
 */
package com.welnodor.bluestardennews.SubFragments;

import com.welnodor.bluestardennews.apiservicesinterfaces.WebService;
import com.welnodor.bluestardennews.data.NewsArg;

import retrofit2.Call;

/**
 * Popular: the news list of ItemSixFragment, taken from view_count.php, most viewed first.
 */
public class ItemFiveFragment extends ItemSixFragment {

    public static ItemFiveFragment newInstance() {
        return new ItemFiveFragment();
    }

    @Override
    Call<? extends NewsArg> getNews(WebService service) {
        return service.getPopulerNews();
    }
}
