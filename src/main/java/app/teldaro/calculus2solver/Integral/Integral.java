/*
 * Hosts three solver screens in a swipeable pager with a matching tab strip, and reads a premium
 * flag from shared preferences when created. onCreate builds SectionsPagerAdapter, which maps each
 * page position to a fragment. It then links the pager and the tabs in both directions and calls
 * loadData last.
 */
package app.teldaro.calculus2solver.Integral;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.teldaro.calculus2solver.Integral.Topics.IntegralTestFragment;
import app.teldaro.calculus2solver.Integral.Topics.RatioTestFragment;
import app.teldaro.calculus2solver.Integral.Topics.RootTestFragment;
import app.teldaro.calculus2solver.R;

import com.google.android.material.tabs.TabLayout;

public class Integral extends AppCompatActivity {
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // These two listeners keep tabs and pages in step both ways: a swipe selects the matching
        // tab, and tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        loadData();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed by returning true with no further action, and every other
        // item goes to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The pager asks getItem for a page only when the fragment manager holds no fragment for that
     * position yet.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets a 1-based section number, so position 1 builds RatioTestFragment
            // with number 2. Any position outside 0 to 2 falls back to IntegralTestFragment.
            if (position == 0) {
                return IntegralTestFragment.newInstance(position + 1);
            }else if(position == 1) {
                return RatioTestFragment.newInstance(position + 1);
            }else if (position == 2){
                return RootTestFragment.newInstance(position + 1);
            }
            return IntegralTestFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    boolean premium;
    boolean data;

    public void loadData() {

        SharedPreferences preferences = getSharedPreferences(getString(R.string.preference), 0);
        // Mode 0 opens the preference file privately. When the key is absent, premium takes the
        // current value of data, which is false unless data was set before.
        premium = preferences.getBoolean(getString(R.string.boolean_premium), data);
    }

}
