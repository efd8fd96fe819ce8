/*
 * Shows a list of thumbnails for Model_Video entries and, on a tap, sends the tapped entry's
 * thumbnail URL on to another screen. The constructor stores many optional strings and files that
 * describe how this screen was reached. launchNextScreen tests those strings for null to pick the
 * destination activity and its extras. Some branches also pass the absolute paths of bitmapFile
 * and bitmapFile2 and the stored position. getView reuses rows through a ViewHolder kept in each
 * view's tag, and Glide loads the images.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorsalia.backgroundchanger.Bgwithframes_activity;
import com.dorsalia.backgroundchanger.MainActivity;
import com.dorsalia.backgroundchanger.Model_Video;
import com.dorsalia.backgroundchanger.NewBackground_activity;
import com.dorsalia.backgroundchanger.Selectframe_activity;
import com.dorsalia.backgroundchanger.Setbg_activity;
import com.dorsalia.backgroundchanger.R;

import java.io.File;
import java.util.ArrayList;

public class VideoThumbnailAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<Model_Video> videos;
    private byte[] imageBytes;
    /**
     * The target strings act only as flags: launchNextScreen checks whether they are null and
     * never reads their text.
     */
    private String plainTarget;
    private String bitmapTarget;
    private String singleNatureImg;
    private String changeImg;
    private String multiNatureImg;
    private String doubleImg;
    private byte[] doubleImageBytes;
    private String multiTarget;
    private String multiBgImage;
    private String mul2Target;
    private String natureImg;
    private String mainExtraEmpty;
    private String onlyBgExtra;
    private String setBgNewbgBitbit;
    /**
     * Must be non-null whenever the bitmapTarget, onlyBgExtra/setBgNewbgBitbit, multiTarget,
     * mul2Target or singleTarget branch runs, because those branches call getAbsolutePath on it.
     */
    private File bitmapFile;
    /**
     * Read only in the multiTarget branch, which then also requires it to be non-null.
     */
    private File bitmapFile2;
    private String bgWithFrameExtra;
    private String selectBgMain;
    String extraImage;
    String simpleChangeImg;
    String singleTarget;
    /**
     * This is the value handed to the constructor, not the tapped row. It is forwarded as the
     * "pos" extra to Bgwithframes_activity, while the row index i only selects the thumbnail URL.
     */
    int position;


    ArrayList<String> file_name = new ArrayList<>();

    //Constructor to initialize values
    public VideoThumbnailAdapter(Activity activity, ArrayList<Model_Video> videos, boolean b, byte[] imageBytes, String plainTarget, String bitmapTarget, String singleNatureImg, String changeImg, String multiNatureImg, String doubleImg, byte[] doubleImageBytes, String multiTarget, String multiBgImage, String mul2Target, String natureImg, String mainExtraEmpty, String onlyBgExtra, String setBgNewbgBitbit, File bitmapFile, String bgWithFrameExtra, String selectBgMain, File bitmapFile2, String extraImage, String singleTarget, String simpleChangeImg, int position) {
        //Intializing
        this.videos = videos;
        this.activity = activity;
        this.imageBytes = imageBytes;
        this.plainTarget = plainTarget;
        this.bitmapTarget = bitmapTarget;
        this.singleNatureImg = singleNatureImg;
        this.changeImg = changeImg;
        this.multiNatureImg = multiNatureImg;
        this.doubleImg = doubleImg;
        this.doubleImageBytes = doubleImageBytes;
        this.multiTarget = multiTarget;
        this.multiBgImage = multiBgImage;
        this.mul2Target = mul2Target;
        this.natureImg = natureImg;
        this.mainExtraEmpty = mainExtraEmpty;
        this.onlyBgExtra = onlyBgExtra;
        this.setBgNewbgBitbit = setBgNewbgBitbit;
        this.bitmapFile = bitmapFile;
        this.bgWithFrameExtra = bgWithFrameExtra;
        this.selectBgMain = selectBgMain;
        this.bitmapFile2 = bitmapFile2;
        this.extraImage = extraImage;
        this.singleTarget = singleTarget;
        this.simpleChangeImg = simpleChangeImg;
        this.position = position;


    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the list then asks for no rows and getView never reads
        // videos.
        return (videos!=null)?videos.size():0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    //Override getView which will run repeately according to item count as per getCount Method
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        //Check record cell is null or not
        if(view==null)
        {
            LayoutInflater layoutInflater=activity.getLayoutInflater();
            // Inflating with a null parent means the layout_* attributes on the root of
            // sticker_layout are ignored.
            view  = layoutInflater.inflate(R.layout.sticker_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.thumbnail = (ImageView) view.findViewById(R.id.video_thumbnail_image_view);

            //Setting holder to current cell
            view.setTag(viewHolder);
        }else
        {
            // A recycled row already carries its holder, so findViewById runs only once per row
            // view.
            viewHolder = (ViewHolder)view.getTag();
        }
        //Get current data
        Model_Video model_video = videos.get(i);

        //Set Data in view from data
        RequestOptions requestOptions = new RequestOptions();

        // Glide.with(activity) ties the load to the activity's lifecycle. into() cancels any
        // earlier load still targeting this recycled ImageView, so a reused row does not show a
        // stale image.
        Glide.with(activity)
                .load(model_video.getThumb())
                .apply(requestOptions)
                .thumbnail(Glide.with(activity)
                        .load(videos.get(i).getThumb()))

                .into(viewHolder.thumbnail);

        // The listener is replaced on every bind, so a recycled row acts on its current index i
        // rather than the row it first showed.
        viewHolder.thumbnail.setOnClickListener(clickedView -> launchNextScreen(i,clickedView));






        return view;
    }
    /**
     * Picks the next screen from whichever target string is non-null, checked in this fixed order:
     * plainTarget, bitmapTarget, mainExtraEmpty, onlyBgExtra or setBgNewbgBitbit,
     * simpleChangeImg, multiTarget, mul2Target, singleTarget, then a default. Only the first
     * match runs. Every branch finishes this activity after starting the next one, so Back does
     * not return here.
     */
    private void launchNextScreen(int i, View clickedView) {
        if(plainTarget!=null){
            // Only the NewBackground_activity and Setbg_activity branches clear this shared static
            // before leaving.
            MainActivity.globalfile=null;
            Intent intent = new Intent(activity, NewBackground_activity.class);
            // Every branch sends the tapped entry's thumbnail as image_URL; the branches differ
            // only in target class and flag extras.
            intent.putExtra("image_URL", videos.get(i).getThumb());
            intent.putExtra("loadmore", "extra");
            activity.startActivity(intent);
            activity.finish();
        }else if(bitmapTarget!=null){
            MainActivity.globalfile=null;
            Intent intent = new Intent(activity, NewBackground_activity.class);
            intent.putExtra("image_URL", videos.get(i).getThumb());
            // Example of the fixed order: if both bitmapTarget and multiTarget are set, this
            // branch wins and NewBackground_activity opens, never Bgwithframes_activity.
            intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
            intent.putExtra("loadmore", "extra");
            intent.putExtra("bit", "extra");
            activity.startActivity(intent);
            activity.finish();
        }else if(mainExtraEmpty!=null){
            MainActivity.globalfile=null;
            Intent intent = new Intent(activity, NewBackground_activity.class);
            intent.putExtra("image_URL", videos.get(i).getThumb());
            intent.putExtra("loadmore", "extra");
            activity.startActivity(intent);
            activity.finish();
        }else if(onlyBgExtra!=null ||  setBgNewbgBitbit!=null){
            MainActivity.globalfile=null;
            Intent intent = new Intent(activity, Setbg_activity.class);
            intent.putExtra("image_URL", videos.get(i).getThumb());
            intent.putExtra("loadmore", "extra");
            intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
            intent.putExtra("onlybg", "extra");
            activity.startActivity(intent);
            activity.finish();
        }else if(simpleChangeImg!=null){
            Intent intent=new Intent(activity, Bgwithframes_activity.class);
            intent.putExtra("image_URL", videos.get(i).getThumb());
            intent.putExtra("simplechangeimg", "extra");
            // The static singleframe field on Selectframe_activity decides only whether the
            // "singleframe" flag is added; "pos" is sent either way.
            if(Selectframe_activity.singleframe!=null){
                intent.putExtra("pos", position);
                intent.putExtra("singleframe", "extra");
            }else{
                intent.putExtra("pos", position);
            }
            activity.startActivity(intent);
            activity.finish();
        }else {
            // These checks continue the same priority chain and are reached only when none of the
            // earlier flags is set.
            if(multiTarget!=null){
                Intent intent=new Intent(activity, Bgwithframes_activity.class);
                intent.putExtra("image_URL", videos.get(i).getThumb());
                intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                // This is the only branch that needs two bitmap files.
                intent.putExtra("BitmapImage2", bitmapFile2.getAbsolutePath());
                intent.putExtra("multichangeimg", "extra");
                intent.putExtra("pos", position);
                activity.startActivity(intent);
                activity.finish();
            }else if(mul2Target!=null){
                Intent intent=new Intent(activity, Bgwithframes_activity.class);
                intent.putExtra("image_URL", videos.get(i).getThumb());
                intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                intent.putExtra("mul2changeimg", "extra");
                intent.putExtra("pos", position);
                activity.startActivity(intent);
                activity.finish();
            }else if(singleTarget!=null){
                Intent intent=new Intent(activity, Bgwithframes_activity.class);
                intent.putExtra("image_URL", videos.get(i).getThumb());
                intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                intent.putExtra("singlechangeimg", "extra");
                intent.putExtra("pos", position);
                activity.startActivity(intent);
                activity.finish();
            }else {
                // The fallback when no flag is set sends no file paths, so bitmapFile and
                // bitmapFile2 may be null on this path.
                Intent intent = new Intent(activity, Bgwithframes_activity.class);
                intent.putExtra("bgwithframe", "extra");
                intent.putExtra("image_URL", videos.get(i).getThumb());
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
    //Class to hold view for design element in Listview
    static class ViewHolder
    {
        /**
         * The only view cached per row; it is also where the click listener is attached.
         */
        ImageView thumbnail;
    }


}
