/*
 * Hosts the main screen: a toolbar with a drawer toggle, a navigation drawer whose four items are
 * added in code with ids 1 to 4, and a bottom navigation bar. Both menus swap fragments into
 * frame_layout or start the ExoPlayerV2 activity. onCreate loads ItemOneFragment first. If the
 * session has no stored name, it opens the system chooser for Google accounts, and
 * onActivityResult writes an account name into the session through setname. The header email label
 * reads that stored name only in onCreate.
 */
package com.welnodor.bluestardennews.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.welnodor.bluestardennews.R;
import com.welnodor.bluestardennews.SubFragments.ItemFiveFragment;
import com.welnodor.bluestardennews.SubFragments.ItemFourFragment;
import com.welnodor.bluestardennews.SubFragments.ItemOneFragment;
import com.welnodor.bluestardennews.SubFragments.ItemSixFragment;
import com.welnodor.bluestardennews.data.User;
import com.welnodor.bluestardennews.others.SessionManager;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the drawer listener itself, while the bottom bar uses its own anonymous listener;
 * both lead to the same fragments and player activity.
 */
public class MainView extends AppCompatActivity
         implements  NavigationView.OnNavigationItemSelectedListener {

    private Toolbar toolbar;
    public List<User> userList = new ArrayList<>();
    /**
     * Holds only the fragment last chosen from the bottom bar; the drawer handler and the initial
     * load use local values.
     */
    Fragment fragment;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_);
        context=getApplicationContext();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("બ્લ્યુસ્ટાર ન્યૂઝ");
        // Must be set before the check below and before onActivityResult, which writes through it.
        sessionManager = new SessionManager(this);
        strUserEmail = sessionManager.getname();
        // Null means no name has been saved yet. The rest of onCreate still runs while the chooser
        // is open, so the header label gets null, which TextView shows as empty text.
        if (strUserEmail == null) {
            startActivityForResult(AccountManager.newChooseAccountIntent(null, null,
                    new String[]{"com.google"}, null, null, null, null), PICK_ACCOUNT_REQUEST);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // Formatted once, in the default locale, when the activity is created; it is not refreshed
        // while the screen stays open.
        String currentDateTimeString = DateFormat.getDateTimeInstance()
                .format(new Date());
        NavigationView navigationView = findViewById(R.id.nav_view);
        TextView textTime = findViewById(R.id.datentime);
        textTime.setText(currentDateTimeString);
        // A null tint keeps the drawer icons in their own drawable colors instead of the theme
        // tint.
        navigationView.setItemIconTintList(null);
        // The header is inflated in code, so its views are found through header and not through
        // the activity.
        View header = navigationView.inflateHeaderView(R.layout.nav_header_ad__main_);
        txtUserName = header.findViewById(R.id.txt_userName);
        txtUserEmail = header.findViewById(R.id.txt_UserEmail);
        txtUserEmail.setText(strUserEmail);
        searchView = new SearchView(getSupportActionBar().getThemedContext());

        final Menu menu = navigationView.getMenu();
        // Ids 1 to 4 are the values onNavigationItemSelected compares against, so changing one
        // here needs the matching change there.
        menu.add(1, 1, 1, "Home").setIcon(R.drawable.home);
        menu.add(1, 2, 1, "Videos").setIcon(R.drawable.video_player);
        menu.add(1, 3, 1, "Live").setIcon(R.drawable.television);
        menu.add(1, 4, 1, "News").setIcon(R.drawable.news_tab );
        navigationView.setNavigationItemSelectedListener(this);


        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener  (new BottomNavigationView.OnNavigationItemSelectedListener() {
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // action_item1, 2, 4 and 5 put ItemOne, ItemFour, ItemSix and ItemFive fragments
                // into frame_layout; action_item3 starts the live player as a separate activity.
                switch (item.getItemId()) {
                    case R.id.action_item1:
                        fragment = ItemOneFragment.newInstance();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction ( );
                        transaction.replace(R.id.frame_layout, fragment);
                        transaction.commit( );
                        break;
                    case R.id.action_item2:
                        fragment = ItemFourFragment.newInstance( );
                        FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                        transaction1.replace(R.id.frame_layout, fragment);
                        transaction1.commit();
                        break;
                    case R.id.action_item3:
                        Intent intent = new Intent(MainView.this,ExoPlayerV2.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                    case R.id.action_item4:
                        fragment = ItemSixFragment.newInstance( );
                        FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
                        transaction3.replace(R.id.frame_layout, fragment);
                        transaction3.commit();
                        break;
                    case R.id.action_item5:
                        fragment = ItemFiveFragment.newInstance( );
                        FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                        transaction2.replace(R.id.frame_layout, fragment);
                        transaction2.commit();
                        break;
                }
                // Returning true for any id, even one no case matches, marks the tapped item as
                // selected in the bar.
                return true;

            };

        });
        // Runs on every onCreate, including after a rotation, so the container goes back to
        // ItemOneFragment whatever was showing before.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction ( );
        transaction.replace(R.id.frame_layout, ItemOneFragment.newInstance( ));
        transaction.commit( );
    }
    private static final String TAG = "MainActivity";
    private FirebaseAuth mAuth;
    /**
     * Lets onActivityResult recognize the result of the account chooser started in onCreate.
     */
    private static final int PICK_ACCOUNT_REQUEST = 0;
    String fName, fEmail,fToken, strUserName,strUserEmail;
    TextView txtUserName, txtUserEmail;
    SessionManager sessionManager;
    public String search;
    SearchView searchView;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The ids are checked with separate ifs; any other id changes nothing but still returns true,
     * which marks the item as checked.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == 1) {
                ItemOneFragment fragment = ItemOneFragment.newInstance( );
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout, fragment);
                transaction.commit();
        }
        if (id == 2) {
            ItemFourFragment fragment = ItemFourFragment.newInstance( );
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout, fragment);
            transaction.commit();
        }
        if (id == 3) {
            Intent intent = new Intent(MainView.this,ExoPlayerV2.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }  if (id == 4) {
            ItemSixFragment fragment = ItemSixFragment.newInstance( );
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout, fragment);
            transaction.commit();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId()) {
            // Despite its id, this item sends a plain-text ACTION_SEND share of the store link and
            // does no search.
            case R.id.search:
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_SEND);
                intent1.putExtra(Intent.EXTRA_TEXT, "Downlod app at : https://play.google.com/store/apps/details?id=com.welnodor.bluestardennews");
                intent1.setType("text/plain");
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);

                return true;

            default:
                // Any other item gets the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks are ignored, so the name stays unset and the
        // chooser opens again on the next onCreate.
        if (requestCode == PICK_ACCOUNT_REQUEST) {
            if (resultCode == RESULT_OK) {
                // The picked name and type are only logged; the stored value comes from the loop
                // below.
                final String accName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                final String accType = data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
                Log.d(TAG, "Account Name =" + accName);
                Log.d(TAG, "Account Type =" + accType);

                AccountManager accountManager = AccountManager.get(MainView.this);
                Account[] accounts = accountManager.getAccountsByType("com.google");
                // Each pass overwrites the session name, so the last account in the returned array
                // is the one kept; with no Google accounts nothing is stored.
                for (Account account : accounts) {
                    Log.d(TAG, "----type--- " + account.type + " ---- name---- " + account.name);
                    strUserName = account.name;
                    sessionManager.setname(strUserName);

                }
            }
        }
    }
}
