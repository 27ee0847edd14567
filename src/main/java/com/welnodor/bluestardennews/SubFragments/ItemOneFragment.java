/*
 * Builds the Home tabs from the category menu: onCreateView sends one request, and its callback
 * sets a pager adapter over the returned list and then links the tab bar to the pager. Tabs and
 * pages exist only after the reply; until then both are empty. On an error reply or a failed call
 * the toast is the only result. Each page is a FragmentChild that the pager makes lazily, with the
 * category's name and id in its arguments.
 */
package com.welnodor.bluestardennews.SubFragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sdsmdg.tastytoast.TastyToast;
import com.welnodor.bluestardennews.R;
import com.welnodor.bluestardennews.apiservicesinterfaces.RetroClient;
import com.welnodor.bluestardennews.apiservicesinterfaces.WebService;
import com.welnodor.bluestardennews.data.Example;
import com.welnodor.bluestardennews.main.FragmentChild;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home: one tab per news category from view_menu.php, each a FragmentChild with the category's
 * name as "data" and its id as "id".
 */
public class ItemOneFragment extends Fragment {
    TabLayout tabLayout;
    ViewPager viewPager;

    public static ItemOneFragment newInstance() {
        return new ItemOneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_one, container, false);
        // An application context kept for the callbacks, which may run after the fragment has lost
        // its activity.
        final Context context = getActivity().getApplicationContext();
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewpager);

        WebService service = RetroClient.getClient().create(WebService.class);
        service.getMenu().enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                // Any of the three cases, for instance a 404 from an unknown path, ends here
                // before the pager is touched.
                if (!response.isSuccessful() || response.body() == null || response.body().getMenu() == null) {
                    TastyToast.makeText(context, "Currently We are Facing Some Issues Try Agin Later", TastyToast.LENGTH_LONG, TastyToast.WARNING).show();
                    return;
                }
                // Dropped: a fragment no longer attached.
                try {
                    // The adapter captures this one list, so page count, titles and arguments all
                    // read the same reply; an empty menu gives a pager with no pages and a bar
                    // with no tabs.
                    final List<Example.Menu> menus = response.body().getMenu();
                    // A state pager adapter under the child fragment manager keeps the pages
                    // nested in this fragment and may drop and recreate pages far from the current
                    // one, so getItem must build each page from its position alone.
                    viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            // Position 0 gets the first menu entry's name under "data" and its mid
                            // under "id"; the other pages follow the same pattern.
                            Bundle bundle = new Bundle();
                            bundle.putString("data", menus.get(position).getName());
                            bundle.putString("id", menus.get(position).getMid());
                            FragmentChild fragmentChild = new FragmentChild();
                            fragmentChild.setArguments(bundle);
                            return fragmentChild;
                        }

                        @Override
                        public int getCount() {
                            return menus.size();
                        }

                        @Override
                        public CharSequence getPageTitle(int position) {
                            return menus.get(position).getName();
                        }
                    });
                    // Called after setAdapter so the tab bar takes one tab per page, each titled
                    // by getPageTitle.
                    tabLayout.setupWithViewPager(viewPager);
                } catch (Exception e) {}
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                TastyToast.makeText(context, "Currently We are Facing Some Issues Try Agin Later", TastyToast.LENGTH_LONG, TastyToast.WARNING).show();
            }
        });
        return view;
    }
}
