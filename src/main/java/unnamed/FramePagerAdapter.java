/*
 * Keeps two parallel lists, fragments and tab titles, that a ViewPager reads by page index.
 * addFragment inserts into both lists at the same index, so each title stays paired with its
 * fragment, and getCount reports the size of the fragment list.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The frame picker's pages: one fragment and one tab title each. */
public class FramePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FramePagerAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * position must lie between 0 and the current count, or List.add throws
     * IndexOutOfBoundsException; adding at an existing index shifts later pages up by one, e.g.
     * adding at 0 to [A, B] gives [new, A, B] in both lists.
     */
    public void addFragment(Fragment fragment, String title, int position) {
        fragments.add(position, fragment);
        titles.add(position, title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
