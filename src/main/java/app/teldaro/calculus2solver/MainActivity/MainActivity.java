/*
 * Runs the app's home screen. On creation it reads the premium flag and the saved language from
 * shared preferences, applies that language to the resources before inflating the layout, sets up
 * AdMob and Unity ads only for non-premium users, and builds an eight-tile grid plus a navigation
 * drawer. Tiles and drawer items open the feature screens, and some of those screens are locked
 * behind premium. The premium field is loaded once in onCreate and shared by the ad setup, the
 * drawer handler and the interstitial display method. Picking a language writes it to the same
 * preference file and recreates the activity, so the next onCreate applies it through
 * loadLanguage.
 */
package app.teldaro.calculus2solver.MainActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.teldaro.calculus2solver.Console.Console;
import app.teldaro.calculus2solver.Convergence.Convergence;
import app.teldaro.calculus2solver.Exercises.Exercises;
import app.teldaro.calculus2solver.Exercises2.Exercises2;
import app.teldaro.calculus2solver.Formula.Formula;
import app.teldaro.calculus2solver.Integral.Integral;
import app.teldaro.calculus2solver.PowerSeries.PowerSeries;
import app.teldaro.calculus2solver.Pro.Pro;
import app.teldaro.calculus2solver.R;
import app.teldaro.calculus2solver.Solver.Solver;
import app.teldaro.calculus2solver.Websites.About;
import app.teldaro.calculus2solver.Websites.Privacy;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.InitializationConfiguration;
import com.unity3d.mediation.UnityMediation;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.errors.ShowError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as the drawer's item listener in showidget, so drawer taps arrive in
 * onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Premium state read by loadData in onCreate. When false, ads load and the integral and second
     * exercise screens are refused. When true, the Pro screen is refused.
     */
    boolean premium;
    /**
     * Fallback passed to getBoolean when no premium value is stored. Nothing in this class assigns
     * it, so it stays false and a user with no stored flag counts as non-premium.
     */
    boolean data;
    RecyclerView MainRecycler;
    MainAdapter adapter;
    List<MainList> list;
    private AdView mAdView;
    private AdView mAdView2;
    /**
     * Set by the load callback when an AdMob interstitial arrives and cleared to null when loading
     * fails, so a null check tells whether one is ready to show.
     */
    private InterstitialAd AdmobInterstitialAd;
    /**
     * Created in startUnityAds only when premium is false, and left null otherwise.
     */
    private com.unity3d.mediation.InterstitialAd UnityInterstitialAd;
    /**
     * Language code of the device locale. It is filled when no language is saved, or when the user
     * picks the system option in the language dialog.
     */
    String DefaultLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadData must run first because both ad setup methods branch on premium.
        loadData();
        // Applying the saved locale before setContentView makes the layout inflate with strings in
        // that language.
        loadLanguage();
        setContentView(R.layout.activity_main);
        // The ad methods and showidget look up views by id, so they must follow setContentView.
        startAdmobAds();
        startUnityAds();
        showidget();

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer is closed by Back instead of leaving the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action, so it goes no further than this method.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Dispatches drawer items by id. Most items start a feature activity, the language item opens
     * a choice dialog, and gated items show a short toast instead of opening.
     */
    @Override

    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.solver) {
            Intent intent = new Intent(MainActivity.this, Solver.class);
            startActivity(intent);
        } else if (id == R.id.console) {
            Intent intent = new Intent(MainActivity.this, Console.class);
            startActivity(intent);
        } else if (id == R.id.formula) {
            Intent intent = new Intent(MainActivity.this, Formula.class);
            startActivity(intent);
        } else if (id == R.id.convergence) {
            Intent intent = new Intent(MainActivity.this, Convergence.class);
            startActivity(intent);
        } else if (id == R.id.integral) {
            // Integral opens only for premium users, matching the same gate on grid tile 4 in
            // MainAdapter.
            if (premium == false) {
                Toast toast = Toast.makeText(this, getString(R.string.toast_plz_upgrade), Toast.LENGTH_SHORT);
                toast.show();
            } else {
                Intent intent = new Intent(MainActivity.this, Integral.class);
                startActivity(intent);
            }
        } else if (id == R.id.power) {
            Intent intent = new Intent(MainActivity.this, PowerSeries.class);
            startActivity(intent);
        } else if (id == R.id.exercises1) {
            Intent intent = new Intent(MainActivity.this, Exercises.class);
            startActivity(intent);
        } else if (id == R.id.exercises2) {
            if (premium == false) {
                Toast toast = Toast.makeText(this, getString(R.string.toast_plz_upgrade), Toast.LENGTH_SHORT);
                toast.show();
            } else {
                Intent intent = new Intent(MainActivity.this, Exercises2.class);
                startActivity(intent);
            }
        } else if (id == R.id.pro) {
            // The gate is inverted here: the upgrade screen is offered only to users who are not
            // yet premium.
            if (premium == false) {
                Intent intent = new Intent(MainActivity.this, Pro.class);
                startActivity(intent);
            } else {
                Toast toast = Toast.makeText(this, getString(R.string.toast_already), Toast.LENGTH_SHORT);
                toast.show();
            }
        } else if (id == R.id.lang) {
            // Dialog rows map to codes by position in the listener below, so the order of
            // LanguageList must match. Row 0 is the system language and rows 1 to 17 are fixed
            // codes. Any row past 17 does nothing.
            final CharSequence[] langu = getResources().getStringArray(R.array.LanguageList);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.Langtitle);

            // Passing -1 starts with no row checked. Each tap applies at once, with no confirm
            // button.
            builder.setSingleChoiceItems(langu, -1, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    if (item == 0) {
                        // Back to the system language
                        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.preference), MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // An empty saved value is what loadLanguage treats as following the
                        // device, so on later starts it leaves the configuration untouched.
                        editor.putString(getString(R.string.saved_language), "");
                        editor.apply();
                        // The current configuration is rewritten with the default locale's
                        // language now, because loadLanguage will not reset it on the next start.
                        DefaultLanguage = Locale.getDefault().getLanguage();
                        Resources resources = getResources();
                        DisplayMetrics dm = resources.getDisplayMetrics();
                        Configuration config = resources.getConfiguration();
                        // Newer platforms set the locale through setLocale, while older ones have
                        // the public locale field assigned directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            config.setLocale(new Locale(DefaultLanguage));
                        } else {
                            config.locale = new Locale(DefaultLanguage);
                        }

                        resources.updateConfiguration(config, dm);
                        // recreate rebuilds the activity so every string is reloaded in the chosen
                        // language.
                        recreate();
                    } else if (item == 1) savinglang("en");
                    else if (item == 2) savinglang("ar");
                    else if (item == 3) savinglang("de");
                    else if (item == 4) savinglang("es");
                    else if (item == 5) savinglang("fa");
                    else if (item == 6) savinglang("fr");
                    else if (item == 7) savinglang("in");
                    else if (item == 8) savinglang("it");
                    else if (item == 9) savinglang("ja");
                    else if (item == 10) savinglang("ko");
                    else if (item == 11) savinglang("pt");
                    else if (item == 12) savinglang("ru");
                    else if (item == 13) savinglang("tr");
                    else if (item == 14) savinglang("uk");
                    else if (item == 15) savinglang("vi");
                    else if (item == 16) savinglang("zh");
                    else if (item == 17) savinglang("zh-TW");


                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else if (id == R.id.privacy) {
            Intent intent = new Intent(MainActivity.this, Privacy.class);
            startActivity(intent);
        } else if (id == R.id.more) {
            // Opens the address held in the more string resource in whatever app handles a VIEW
            // intent.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more)));
            startActivity(browserIntent);
        } else if (id == R.id.about) {
            // About is a dialog fragment shown under the tag about.
            About dialog = new About();
            dialog.show(getSupportFragmentManager(), "about");
        }


        // This runs after every branch, including the language dialog, so the drawer closes
        // whatever was picked. Returning true marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Reads the saved language tag. An empty value means keep the device configuration and only
     * record its language in DefaultLanguage. Any other value is pushed into the resources
     * configuration. forLanguageTag splits a tag such as zh-TW into language zh and region TW.
     */
    public void loadLanguage() {
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.preference), MODE_PRIVATE);
        String lang = sharedPreferences.getString(getString(R.string.saved_language), "");
        if (lang.equals("")) {
            DefaultLanguage = Locale.getDefault().getLanguage();
        } else {
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                config.setLocale(Locale.forLanguageTag(lang));
            } else {
                config.locale = Locale.forLanguageTag(lang);
            }
            resources.updateConfiguration(config, dm);
        }
    }

    /**
     * Persists the chosen tag with apply, which updates the in-memory preferences at once and
     * writes to disk in the background. It then switches the current resources to that tag and
     * recreates, so the new onCreate reads the same tag through loadLanguage.
     */
    public void savinglang(String lang) {
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.preference), MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(getString(R.string.saved_language), lang);
        editor.apply();
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            config.setLocale(Locale.forLanguageTag(lang));
        } else {
            config.locale = Locale.forLanguageTag(lang);
        }
        resources.updateConfiguration(config, dm);
        recreate();
    }

    /**
     * Reads the premium flag from the app preference file, using data as the value when none is
     * stored.
     */
    public void loadData() {
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.preference), MODE_PRIVATE);
        premium = sharedPreferences.getBoolean(getString(R.string.boolean_premium), data);

    }

    /**
     * Builds eight tiles from the first eight entries of the main string array, so that array
     * needs at least eight items or indexing throws. The int stored in each tile equals its
     * position, though the adapter picks icons by position on its own. The method also wires the
     * drawer toggle and the navigation listener.
     */
    public void showidget() {
        MainRecycler = findViewById(R.id.MainRecycler);
        list = new ArrayList<>();
        final String[] titles = getResources().getStringArray(R.array.main);
        MainList list1 = new MainList(titles[0], 0);
        MainList list2 = new MainList(titles[1], 1);
        MainList list3 = new MainList(titles[2], 2);
        MainList list4 = new MainList(titles[3], 3);
        MainList list5 = new MainList(titles[4], 4);
        MainList list6 = new MainList(titles[5], 5);
        MainList list7 = new MainList(titles[6], 6);
        MainList list8 = new MainList(titles[7], 7);
        ArrayList<MainList> mainList = new ArrayList<>();
        mainList.add(list1);
        mainList.add(list2);
        mainList.add(list3);
        mainList.add(list4);
        mainList.add(list5);
        mainList.add(list6);
        mainList.add(list7);
        mainList.add(list8);
        // The adapter receives mainList, whose order must match the icon and click mapping by
        // position in MainAdapter.
        adapter = new MainAdapter(MainActivity.this, mainList);
        // Two columns give four rows for the eight tiles.
        MainRecycler.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        MainRecycler.setAdapter(adapter);

        Toolbar toolbar = findViewById(R.id.toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's menu button to the drawer. syncState sets its icon to
        // match whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * For non-premium users, this starts the AdMob SDK and loads both banners and one interstitial
     * from a single shared request. For premium users, it hides both banners without loading
     * anything. The two branches test opposite values of premium, so exactly one of them runs.
     */
    public void startAdmobAds() {
        if (premium == false) {
            // The completion callback is empty, and the loads below do not wait for it.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            mAdView = findViewById(R.id.adView);
            mAdView2 = findViewById(R.id.adView2);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView2.loadAd(adRequest);
            // A banner that fails to load is set to GONE, so it takes no space in the layout.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mAdView.setVisibility(View.GONE);
                }
            });
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mAdView2.setVisibility(View.GONE);
                }
            });
            // The interstitial is only cached into AdmobInterstitialAd here. Showing it happens in
            // DisplayInterstitialAds as a fallback.
            InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    AdmobInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    AdmobInterstitialAd = null;
                    super.onAdFailedToLoad(adError);
                }
            });
        }
        if (premium == true) {
            mAdView = findViewById(R.id.adView);
            mAdView2 = findViewById(R.id.adView2);
            mAdView.setVisibility(View.GONE);
            mAdView2.setVisibility(View.GONE);
        }
    }

    /**
     * For non-premium users, this creates the Unity interstitial, then initializes Unity Mediation
     * and loads the ad only after initialization completes. The load callbacks and the failure
     * callback are empty, so a failed initialization or load leaves the ad unloaded without
     * notice.
     */
    public void startUnityAds() {
        if (premium == false) {
            // The ad object is created before initialize so the completion callback can reach it
            // through the field.
            UnityInterstitialAd = new com.unity3d.mediation.InterstitialAd(this, getString(R.string.unity_interstitial));

            IInterstitialAdLoadListener UnityInterstitialAdLoadListener = new IInterstitialAdLoadListener() {
                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd ad) {

                }

                @Override
                public void onInterstitialFailedLoad(com.unity3d.mediation.InterstitialAd ad, LoadError error, String message) {

                }

            };

            UnityMediation.initialize(
                    InitializationConfiguration.builder()
                            .setGameId(getString(R.string.unity_id))
                            .setInitializationListener(new IInitializationListener() {
                                @Override
                                public void onInitializationComplete() {
                                    UnityInterstitialAd.load(UnityInterstitialAdLoadListener);
                                }

                                @Override
                                public void onInitializationFailed(@NonNull SdkInitializationError error, @Nullable String message) {
                                }
                            })
                            .build()
            );


        }

    }

    /**
     * Shows the Unity interstitial for non-premium users. It relies on startUnityAds having
     * created UnityInterstitialAd. Each show outcome (shown, clicked, closed or failed) starts a
     * new load, so an ad can be ready for the next call.
     */
    private void DisplayInterstitialAds() {
        if (premium == false) {
            IInterstitialAdLoadListener UnityInterstitialAdLoadListener = new IInterstitialAdLoadListener() {
                @Override
                public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd ad) {

                }

                @Override
                public void onInterstitialFailedLoad(com.unity3d.mediation.InterstitialAd ad, LoadError error, String message) {

                }

            };
            IInterstitialAdShowListener UnityInterstitialAdShowListener = new IInterstitialAdShowListener() {
                @Override
                public void onInterstitialShowed(com.unity3d.mediation.InterstitialAd ad) {
                    ad.load(UnityInterstitialAdLoadListener);
                }

                @Override
                public void onInterstitialClicked(com.unity3d.mediation.InterstitialAd ad) {
                    ad.load(UnityInterstitialAdLoadListener);
                }

                @Override
                public void onInterstitialClosed(com.unity3d.mediation.InterstitialAd ad) {
                    ad.load(UnityInterstitialAdLoadListener);
                }

                @Override
                public void onInterstitialFailedShow(com.unity3d.mediation.InterstitialAd ad, ShowError error, String message) {
                    // The reload runs before the fallback, so even a failed show prepares the next
                    // Unity ad. The AdMob ad is used only if its load callback has stored one.
                    ad.load(UnityInterstitialAdLoadListener);
                    // Fall back to the AdMob interstitial
                    if (AdmobInterstitialAd != null) {
                        AdmobInterstitialAd.show(getParent());
                    }
                }


            };
            UnityInterstitialAd.show(UnityInterstitialAdShowListener);
        }
    }
}
