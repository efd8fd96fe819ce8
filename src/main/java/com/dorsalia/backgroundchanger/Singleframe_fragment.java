/*
 * Shows a grid of frame thumbnails and turns each tap into the launch of another activity,
 * carrying editing state along. onCreateView inflates the layout, bind looks up every thumbnail
 * and load-more view and registers this fragment as their one click listener, and loadimage fills
 * the thumbnails from drawable resources through Picasso. onClick dispatches on the view id:
 * thumbnails build an intent for Bgwithframes_activity, and load-more buttons pass a category
 * number to startLoadMoreActivity. Both paths read static fields of Selectframe_activity to choose
 * which extras to forward, and both finish the host activity once the new one is started.
 */
package com.dorsalia.backgroundchanger;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Grid of frame thumbnails in four groups (christmas, newYear, nature, love), four per group, plus
 * one load-more button per group. Tapping a thumbnail opens Bgwithframes_activity and closes the
 * host activity, so back navigation does not return here.
 */
public class Singleframe_fragment extends Fragment implements View.OnClickListener {
    /**
     * Root of the inflated layout, kept so bind can look up child views after onCreateView assigns
     * it.
     */
    private View view;
    /**
     * Thumbnail views, four per group. Each one is set in bind and filled in loadimage, so both
     * methods depend on bind running first.
     */
    private ImageView christmasFirstImg,christmasSecondImg,christmasThirdImg,christmasFourthImg,
            natureFirstImg,natureSecondImg,natureThirdImg,natureFourthImg;
    private ImageView newYearFirstImg,newYearSecondImg,newYearThirdImg,newYearFourthImg,
            loveFirstImg,loveSecondImg,loveThirdImg,loveFourthImg;
    /**
     * Load-more buttons get only a click listener; loadimage never sets an image on them, so their
     * look comes from the layout itself.
     */
    private ImageView christmasLoadMore,natureLoadMore,loveLoadMore,newYearLoadMore;


    /**
     * Fragments need a public no-argument constructor because the framework re-creates them by
     * reflection, for example after a configuration change. Arguments must therefore not be passed
     * through a constructor.
     */
    public Singleframe_fragment() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would attach it twice.
        view = inflater.inflate(R.layout.fragment_singleframe_fragment, container, false);
        // bind must come before loadimage, since loadimage writes into the ImageView fields that
        // bind assigns; in the other order every Picasso target would be null.
        bind();
        loadimage();
        return view;
    }

    /**
     * Looks up all twenty clickable views and points each listener at this fragment. Every id must
     * exist in fragment_singleframe_fragment, otherwise findViewById returns null and the
     * setOnClickListener call right after it throws.
     */
    private void bind() {
        christmasFirstImg = view.findViewById(R.id.chrisfrstimg);
        christmasFirstImg.setOnClickListener(this);
        christmasSecondImg = view.findViewById(R.id.chrisscndimg);
        christmasSecondImg.setOnClickListener(this);
        christmasThirdImg = view.findViewById(R.id.christhirdimg);
        christmasThirdImg.setOnClickListener(this);
        christmasFourthImg = view.findViewById(R.id.chrisfrthimg);
        christmasFourthImg.setOnClickListener(this);
        newYearFirstImg = view.findViewById(R.id.newyearfrstimg);
        newYearFirstImg.setOnClickListener(this);
        newYearSecondImg = view.findViewById(R.id.newyearscndimg);
        newYearSecondImg.setOnClickListener(this);
        newYearThirdImg = view.findViewById(R.id.newyearthirdimg);
        newYearThirdImg.setOnClickListener(this);
        newYearFourthImg = view.findViewById(R.id.newyearforthimg);
        newYearFourthImg.setOnClickListener(this);
        natureFirstImg = view.findViewById(R.id.naturefrstimg);
        natureFirstImg.setOnClickListener(this);
        natureSecondImg = view.findViewById(R.id.naturescndimg);
        natureSecondImg.setOnClickListener(this);
        natureThirdImg = view.findViewById(R.id.naturethirdimg);
        natureThirdImg.setOnClickListener(this);
        natureFourthImg = view.findViewById(R.id.natureforthimg);
        natureFourthImg.setOnClickListener(this);

        loveFirstImg = view.findViewById(R.id.lovefrstimg);
        loveFirstImg.setOnClickListener(this);
        loveSecondImg = view.findViewById(R.id.lovescndimg);
        loveSecondImg.setOnClickListener(this);
        loveThirdImg = view.findViewById(R.id.lovethirdimg);
        loveThirdImg.setOnClickListener(this);
        loveFourthImg = view.findViewById(R.id.loveforthimg);
        loveFourthImg.setOnClickListener(this);

        // The four load-more views are all looked up first and their listeners are set afterwards;
        // onClick routes them to startLoadMoreActivity instead of building an intent inline.
        christmasLoadMore = view.findViewById(R.id.chrisloadmore);
        natureLoadMore = view.findViewById(R.id.natureloadmore);
        loveLoadMore = view.findViewById(R.id.loveloadmore);
        newYearLoadMore = view.findViewById(R.id.newyearloadmore);
        christmasLoadMore.setOnClickListener(this);
        natureLoadMore.setOnClickListener(this);
        loveLoadMore.setOnClickListener(this);
        newYearLoadMore.setOnClickListener(this);


    }

    /**
     * A single listener serves every view, so the view id picks the action. Java case labels must
     * be compile-time constants, so this switch only compiles while the R.id values are constant
     * fields.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.chrisfrstimg:
                // The branch depends only on whether the static
                // Selectframe_activity.singlechangeimg is set. When it is, the image path, pos and
                // a singlechangeimg marker are added. When it is null, only the frame key and the
                // singleframe marker go out.
                if(Selectframe_activity.singlechangeimg!=null) {

                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    // Each extra holds the same string "extra", so the key alone tells the
                    // receiver what was picked. This case uses "cfrst", and the other thumbnails
                    // use cscnd, cthrd, cfrth, nature1 to nature4, n1 to n4 and love1 to love4.
                    intent.putExtra("cfrst", "extra");



                    intent.putExtra("singleframe","extra");
                    // bitmapFile is dereferenced here, so in this branch it has to be non-null
                    // along with singlechangeimg; the path is sent as a String under "BitmapImage"
                    // instead of the image data itself.
                    intent.putExtra("BitmapImage", Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("pos", Selectframe_activity.pos);
                    intent.putExtra("singlechangeimg", "extra");


                    startActivity(intent);
                    // The new activity is started before the host is finished. getActivity() is
                    // dereferenced, so this relies on the fragment still being attached when the
                    // click arrives.
                    getActivity().finish();
                }
                else {

                    // Fallback with no image in progress: the intent carries only the frame key
                    // and singleframe, with no BitmapImage or pos.
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("cfrst", "extra");

                    intent.putExtra("singleframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
            // Second christmas thumbnail, following the same two-way pattern as the first but with
            // the key "cscnd".
            case R.id.chrisscndimg:
                if(Selectframe_activity.singlechangeimg!=null) {

                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);
                    intent.putExtra("cscnd", "extra");
                    intent.putExtra("singleframe","extra");
                    intent.putExtra("BitmapImage", Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("pos", Selectframe_activity.pos);
                    intent.putExtra("singlechangeimg", "extra");


                    startActivity(intent);
                    getActivity().finish();
                }
                else {

                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);
                    intent.putExtra("cscnd", "extra");
                    intent.putExtra("singleframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
            case R.id.christhirdimg:
                if(Selectframe_activity.singlechangeimg!=null) {

                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("cthrd", "extra");



                    intent.putExtra("singleframe","extra");
                    intent.putExtra("BitmapImage", Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("pos", Selectframe_activity.pos);
                    intent.putExtra("singlechangeimg", "extra");


                    startActivity(intent);
                    getActivity().finish();
                }
                else {

                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);


                    intent.putExtra("cthrd","extra");
                    intent.putExtra("singleframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
            case R.id.chrisfrthimg:
                if(Selectframe_activity.singlechangeimg!=null) {

                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);


                    intent.putExtra("cfrth", "extra");



                    intent.putExtra("singleframe","extra");
                    intent.putExtra("BitmapImage", Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("pos", Selectframe_activity.pos);
                    intent.putExtra("singlechangeimg", "extra");


                    startActivity(intent);
                    getActivity().finish();
                }
                else {

                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("cfrth","extra");
                    intent.putExtra("singleframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
            // The four load-more buttons differ only in the integer they hand on. That integer
            // reaches Loadmore_activity as the "ID" extra; for example, the nature button sends 13
            // and the love button sends 17.
            case R.id.chrisloadmore:
                startLoadMoreActivity(2);
                break;


            case R.id.natureloadmore:
                startLoadMoreActivity(13);
                break;
            case R.id.loveloadmore:
                startLoadMoreActivity(17);
                break;
            case R.id.newyearloadmore:
                startLoadMoreActivity(15);
                break;


            // Nature thumbnails follow the same shape as the christmas ones, with keys nature1 to
            // nature4 in place of the christmas keys.
            case R.id.naturefrstimg:
                if(Selectframe_activity.singlechangeimg!=null) {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("nature1", "extra");


                    intent.putExtra("singleframe","extra");
                    intent.putExtra("BitmapImage", Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("pos", Selectframe_activity.pos);
                    intent.putExtra("singlechangeimg", "extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                else {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("nature1","extra");
                    intent.putExtra("singleframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
            case R.id.naturescndimg:
                if(Selectframe_activity.singlechangeimg!=null) {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);
                    intent.putExtra("nature2", "extra");
                    intent.putExtra("singleframe","extra");
                    intent.putExtra("BitmapImage", Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("pos", Selectframe_activity.pos);
                    intent.putExtra("singlechangeimg", "extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                else {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("nature2","extra");
                    intent.putExtra("singleframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }

                break;
            case R.id.naturethirdimg:
                if(Selectframe_activity.singlechangeimg!=null) {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("nature3", "extra");


                    intent.putExtra("singleframe","extra");
                    intent.putExtra("BitmapImage", Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("pos", Selectframe_activity.pos);
                    intent.putExtra("singlechangeimg", "extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                else {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("nature3","extra");
                    intent.putExtra("singleframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
            case R.id.natureforthimg:
                if(Selectframe_activity.singlechangeimg!=null) {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("nature4", "extra");


                    intent.putExtra("singleframe","extra");
                    intent.putExtra("BitmapImage", Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("pos", Selectframe_activity.pos);
                    intent.putExtra("singlechangeimg", "extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                else {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("nature4","extra");
                    intent.putExtra("singleframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;


            // New-year thumbnails use the short keys n1 to n4. Any receiver has to test for
            // exactly these strings, so renaming a key here breaks that pairing.
            case R.id.newyearfrstimg:
                if(Selectframe_activity.singlechangeimg!=null) {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("n1", "extra");
                    intent.putExtra("singleframe","extra");
                    intent.putExtra("BitmapImage", Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("pos", Selectframe_activity.pos);
                    intent.putExtra("singlechangeimg", "extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                else {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);
                    intent.putExtra("n1","extra");
                    intent.putExtra("singleframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;

            case R.id.newyearscndimg:
                if(Selectframe_activity.singlechangeimg!=null) {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("n2", "extra");
                    intent.putExtra("singleframe","extra");
                    intent.putExtra("BitmapImage", Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("pos", Selectframe_activity.pos);
                    intent.putExtra("singlechangeimg", "extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                else {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);
                    intent.putExtra("n2","extra");
                    intent.putExtra("singleframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }

                break;

            case R.id.newyearthirdimg:
                if(Selectframe_activity.singlechangeimg!=null) {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("n3", "extra");


                    intent.putExtra("singleframe","extra");
                    intent.putExtra("BitmapImage", Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("pos", Selectframe_activity.pos);
                    intent.putExtra("singlechangeimg", "extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                else {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("n3","extra");
                    intent.putExtra("singleframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
            case R.id.newyearforthimg:
                if(Selectframe_activity.singlechangeimg!=null) {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("n4", "extra");


                    intent.putExtra("singleframe","extra");
                    intent.putExtra("BitmapImage", Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("pos", Selectframe_activity.pos);
                    intent.putExtra("singlechangeimg", "extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                else {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);
                    intent.putExtra("n4","extra");
                    intent.putExtra("singleframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;

            // Love thumbnails use keys love1 to love4, with the same extras in each branch as the
            // other groups.
            case R.id.lovefrstimg:
                if(Selectframe_activity.singlechangeimg!=null) {

                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("love1", "extra");


                    intent.putExtra("singleframe","extra");
                    intent.putExtra("BitmapImage", Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("pos", Selectframe_activity.pos);
                    intent.putExtra("singlechangeimg", "extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                else {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("love1","extra");
                    intent.putExtra("singleframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
            case R.id.lovescndimg:
                if(Selectframe_activity.singlechangeimg!=null) {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("love2", "extra");


                    intent.putExtra("singleframe","extra");
                    intent.putExtra("BitmapImage", Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("pos", Selectframe_activity.pos);
                    intent.putExtra("singlechangeimg", "extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                else {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);
                    intent.putExtra("love2","extra");
                    intent.putExtra("singleframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
            case R.id.lovethirdimg:
                if(Selectframe_activity.singlechangeimg!=null) {

                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);

                    intent.putExtra("love3", "extra");


                    intent.putExtra("singleframe","extra");
                    intent.putExtra("BitmapImage", Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("pos", Selectframe_activity.pos);
                    intent.putExtra("singlechangeimg", "extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                else {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);
                    intent.putExtra("love3","extra");
                    intent.putExtra("singleframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
            // Last thumbnail case. A tap on a view whose id matches no case falls out of the
            // switch and does nothing.
            case R.id.loveforthimg:
                if(Selectframe_activity.singlechangeimg!=null) {

                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);
                    intent.putExtra("love4", "extra");


                    intent.putExtra("singleframe","extra");
                    intent.putExtra("BitmapImage", Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("pos", Selectframe_activity.pos);
                    intent.putExtra("singlechangeimg", "extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                else {
                    Intent intent = new Intent(getActivity(),Bgwithframes_activity.class);
                    intent.putExtra("love4","extra");
                    intent.putExtra("singleframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Picasso.get() returns the shared Picasso instance, and each load(...).into(...) call fills
     * its view asynchronously. onCreateView can therefore return before the thumbnails appear.
     * Resource ids are loaded directly, so no network or file access is involved.
     */
    private void loadimage() {
        Picasso.get().load(R.drawable.chrisbgframe1).into(christmasFirstImg);
        Picasso.get().load(R.drawable.chrisbgframe2).into(christmasSecondImg);
        Picasso.get().load(R.drawable.chrisbgframe3).into(christmasThirdImg);
        Picasso.get().load(R.drawable.chrisbgframe4).into(christmasFourthImg);
        Picasso.get().load(R.drawable.newyearbgframe1).into(newYearFirstImg);
        Picasso.get().load(R.drawable.newyearbgframe2).into(newYearSecondImg);
        Picasso.get().load(R.drawable.newyearbgframe3).into(newYearThirdImg);
        Picasso.get().load(R.drawable.newyearbgframe4).into(newYearFourthImg);
        Picasso.get().load(R.drawable.naturebg1).into(natureFirstImg);
        Picasso.get().load(R.drawable.naturebg2).into(natureSecondImg);
        Picasso.get().load(R.drawable.naturebg3).into(natureThirdImg);
        Picasso.get().load(R.drawable.naturebg4).into(natureFourthImg);
        Picasso.get().load(R.drawable.lovebg1).into(loveFirstImg);
        Picasso.get().load(R.drawable.lovebg2).into(loveSecondImg);
        Picasso.get().load(R.drawable.lovebg3).into(loveThirdImg);
        Picasso.get().load(R.drawable.lovebg4).into(loveFourthImg);

    }

    // Opens the load-more screen for a category, carrying over the current editing state.
    private void startLoadMoreActivity(int categoryId) {
        // The branches are tested in order and the first non-null static field wins. If
        // singlechangeimg is set, singlechangeimgback and simplechangeimg are never looked at. The
        // first two branches put identical extras, including ID, both markers, the image path, pos
        // and image_URL.
        if (Selectframe_activity.singlechangeimg != null) {
            Intent intent = new Intent(getActivity(),Loadmore_activity.class);
            intent.putExtra("ID", categoryId);
            intent.putExtra("bgwithframe", "extra");
            intent.putExtra("singleframe", "extra");
            intent.putExtra("singlechangeimg", "extra");
            intent.putExtra("BitmapImage", Selectframe_activity.bitmapFile.getAbsolutePath());
            intent.putExtra("pos", Selectframe_activity.pos);
            intent.putExtra("image_URL", Selectframe_activity.image_URL);
            startActivity(intent);
            getActivity().finish();
        } else if (Selectframe_activity.singlechangeimgback != null) {
            Intent intent = new Intent(getActivity(),Loadmore_activity.class);
            intent.putExtra("ID", categoryId);
            intent.putExtra("bgwithframe", "extra");
            intent.putExtra("singleframe", "extra");
            intent.putExtra("singlechangeimg", "extra");
            intent.putExtra("BitmapImage", Selectframe_activity.bitmapFile.getAbsolutePath());
            intent.putExtra("pos", Selectframe_activity.pos);
            intent.putExtra("image_URL", Selectframe_activity.image_URL);
            startActivity(intent);
            getActivity().finish();
        } else if (Selectframe_activity.simplechangeimg != null) {
            Intent intent = new Intent(getActivity(),Loadmore_activity.class);
            intent.putExtra("simplechangeimg", "extra");
            intent.putExtra("ID", categoryId);
            // pos is added in both arms; only the singleframe marker depends on
            // Selectframe_activity.singleframe being non-null.
            if (Selectframe_activity.singleframe != null) {
                intent.putExtra("pos", Selectframe_activity.pos);
                intent.putExtra("singleframe", "extra");
            } else {
                intent.putExtra("pos", Selectframe_activity.pos);
            }
            intent.putExtra("image_URL", Selectframe_activity.image_URL);
            startActivity(intent);
            getActivity().finish();
        } else {
            Intent intent = new Intent(getActivity(), Loadmore_activity.class);
            intent.putExtra("ID", categoryId);
            intent.putExtra("bgwithframe", "extra");
            intent.putExtra("singleframe", "extra");
            startActivity(intent);
            getActivity().finish();
        }
    }
}
