/*
 * Supplies a ViewPager with one page per image file. Each page is inflated from slider_layout, and
 * Picasso fills its image view from the file at that position. The inflated page itself is the key
 * object returned to the pager, which is why isViewFromObject compares by identity and destroyItem
 * removes that same object from the container.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorsalia.backgroundchanger.R;
import com.squareup.picasso.Picasso;

import java.io.File;

public class SliderAdapter extends PagerAdapter {
    private final Context context;
    private final File[] imageFiles;

    public SliderAdapter(Context context, File[] imageFiles) {
        this.context = context;
        this.imageFiles = imageFiles;
    }

    @Override
    public int getCount() {
        // imageFiles must not be null; an empty array gives a pager with no pages.
        return imageFiles.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        // Not attached on inflate because the page is added to the container explicitly below.
        final View page = inflater.inflate(R.layout.slider_layout, container, false);
        ImageView imageView = page.findViewById(R.id.image);
        // Picasso loads asynchronously, so the page is returned before its image appears.
        Picasso.get().load(imageFiles[position]).into(imageView);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast relies on the root of slider_layout being a RelativeLayout; any other root type
        // throws ClassCastException.
        container.removeView((RelativeLayout) object);
    }
}
