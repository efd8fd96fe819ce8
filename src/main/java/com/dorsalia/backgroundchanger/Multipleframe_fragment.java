/*
 * Shows a picker of sixteen frame thumbnails in four groups of four ("chris", "newYear", "nature",
 * "love"), each group with a load-more button. onCreateView inflates the layout, binds every view
 * and registers this fragment as the click listener, then has Picasso draw a bundled drawable into
 * each thumbnail. A thumbnail tap starts Bgwithframes_activity with a key naming the chosen frame
 * and a mode marker, then finishes the host activity. A load-more tap starts Loadmore_activity
 * with a numeric category id. Both paths read static selection state on Selectframe_activity: null
 * checks on its marker fields pick the mode, and its files, position and URL are forwarded.
 * bindViews must run before loadFrameImages, because the second needs the fields the first fills.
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
 * Implementing View.OnClickListener lets one onClick serve all twenty clickable views, told apart
 * by view id instead of one listener object per view.
 */
public class Multipleframe_fragment extends Fragment implements View.OnClickListener {
    /**
     * Set once in onCreateView and read by bindViews to find children. It holds the view inflated
     * for the current onCreateView call, so a recreated view replaces it.
     */
    private View rootView;

    /**
     * "love" group thumbnails. Each is bound in bindViews, filled in loadFrameImages and matched
     * by id in onClick.
     */
    private ImageView loveFirstFrame;
    private ImageView loveSecondFrame;
    private ImageView loveThirdFrame;
    private ImageView loveFourthFrame;


    /**
     * Load-more button for the "love" group. In onClick it maps to category id 18.
     */
    private ImageView loveLoadMore;

    /**
     * "chris" group thumbnails. Their taps send the frame keys cfrst, cscnd, cthrd and cfrth.
     */
    private ImageView chrisFirstFrame, chrisFourthFrame;
    private ImageView chrisSecondFrame;
    private ImageView chrisThirdFrame;

    /**
     * "newYear" group thumbnails. Their taps send the frame keys n1 to n4.
     */
    private ImageView newYearFirstFrame, newYearFourthFrame;
    private ImageView newYearSecondFrame;
    private ImageView newYearThirdFrame;


    /**
     * Load-more button for the "chris" group. It maps to category id 1.
     */
    private ImageView chrisLoadMore;

    /**
     * Load-more button for the "newYear" group. It maps to category id 16.
     */
    private ImageView newYearLoadMore;

    /**
     * Load-more button for the "nature" group. It maps to category id 14.
     */
    private ImageView natureLoadMore;

    /**
     * Called when the fragment needs its UI. The returned rootView becomes the fragment's view,
     * and every field is re-bound on each call.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container.
        // Attaching it here as well would add it twice.
        rootView = inflater.inflate(R.layout.fragment_multipleframe_fragment, container, false);

        // Binding comes first. It fills the ImageView fields and wires the listener.
        bindViews();
        // Runs after bindViews so that every target ImageView is non-null when Picasso is given
        // it.
        loadFrameImages();

        return rootView;
    }

    /**
     * Looks up each view by id and sets this fragment as its listener. Each findViewById result is
     * dereferenced at once, so the inflated layout must contain all twenty ids; a missing id ends
     * onCreateView with a NullPointerException. Clicks only reach onClick once these listeners are
     * set.
     */
    private void bindViews() {

        // Each thumbnail has its own id, and that id is the case label onClick switches on.
        chrisFirstFrame = rootView.findViewById(R.id.chrisfrstimg);
        chrisFirstFrame.setOnClickListener(this);

        chrisSecondFrame = rootView.findViewById(R.id.chrisscndimg);
        chrisSecondFrame.setOnClickListener(this);

        chrisThirdFrame = rootView.findViewById(R.id.christhirdimg);
        chrisThirdFrame.setOnClickListener(this);

        chrisFourthFrame = rootView.findViewById(R.id.chrisfrthimg);
        chrisFourthFrame.setOnClickListener(this);

        // The "newYear" fourth id is spelled newyearforthimg, and the onClick case uses that same
        // spelling.
        newYearFirstFrame = rootView.findViewById(R.id.newyearfrstimg);
        newYearFirstFrame.setOnClickListener(this);

        newYearSecondFrame = rootView.findViewById(R.id.newyearscndimg);
        newYearSecondFrame.setOnClickListener(this);

        newYearThirdFrame = rootView.findViewById(R.id.newyearthirdimg);
        newYearThirdFrame.setOnClickListener(this);


        newYearFourthFrame = rootView.findViewById(R.id.newyearforthimg);
        newYearFourthFrame.setOnClickListener(this);

        // The nature fields are declared further down the class. Java field scope covers the whole
        // class body, so assigning them here is legal.
        natureFirstFrame = rootView.findViewById(R.id.naturefrstimg);
        natureFirstFrame.setOnClickListener(this);

        natureSecondFrame = rootView.findViewById(R.id.naturescndimg);
        natureSecondFrame.setOnClickListener(this);

        natureThirdFrame = rootView.findViewById(R.id.naturethirdimg);
        natureThirdFrame.setOnClickListener(this);

        natureFourthFrame = rootView.findViewById(R.id.natureforthimg);
        natureFourthFrame.setOnClickListener(this);

        // "love" thumbnails, bound with the same pattern as the groups above.
        loveFirstFrame = rootView.findViewById(R.id.lovefrstimg);
        loveFirstFrame.setOnClickListener(this);

        loveSecondFrame = rootView.findViewById(R.id.lovescndimg);
        loveSecondFrame.setOnClickListener(this);

        loveThirdFrame = rootView.findViewById(R.id.lovethirdimg);
        loveThirdFrame.setOnClickListener(this);

        loveFourthFrame = rootView.findViewById(R.id.loveforthimg);
        loveFourthFrame.setOnClickListener(this);


        // The four load-more buttons share this fragment as listener. onClick passes each to
        // startLoadMore with a different category id.
        chrisLoadMore = rootView.findViewById(R.id.chrisloadmore);
        chrisLoadMore.setOnClickListener(this);

        newYearLoadMore = rootView.findViewById(R.id.newyearloadmore);
        newYearLoadMore.setOnClickListener(this);


        // The nature button is bound in the same way; its id is routed to category 14.
        natureLoadMore = rootView.findViewById(R.id.natureloadmore);
        natureLoadMore.setOnClickListener(this);


        // Last view bound. After this line every field except the frames' drawables is ready.
        loveLoadMore = rootView.findViewById(R.id.loveloadmore);
        loveLoadMore.setOnClickListener(this);


    }

    /**
     * "nature" thumbnails, bound in bindViews above. Their taps send the frame keys nature1 to
     * nature4.
     */
    private ImageView natureFirstFrame;
    private ImageView natureSecondFrame;
    private ImageView natureThirdFrame;
    private ImageView natureFourthFrame;





    /**
     * Dispatches on the clicked view's id. Each of the sixteen thumbnail cases follows one
     * three-way pattern: if Selectframe_activity.multichangeimg is non-null it sends that marker,
     * pos and both file paths. Otherwise, if mul2changeimg is non-null, it sends that marker, pos
     * and only the first file path. Otherwise it sends the "multiframe" marker alone. Because
     * multichangeimg is tested first, it wins when both fields are set. Each branch then starts
     * Bgwithframes_activity and finishes the host activity.
     */
    @Override
    public void onClick(View v) {
        // The view ids are compared with case labels. Ids with no case, which is none of the
        // twenty bound here, fall through and do nothing.
        switch (v.getId()){
            // The first extra in each case is the frame key, and it is the only thing that differs
            // between the sixteen thumbnail cases: cfrst here, then cscnd, cthrd, cfrth, n1 to n4,
            // nature1 to nature4, and love1 to love4.
            case R.id.chrisfrstimg:

                // Two-image mode. Both Selectframe_activity.bitmapFile and bitmapFile2 must be
                // non-null here, because getAbsolutePath is called on each while the intent is
                // built.
                if (Selectframe_activity.multichangeimg != null){
                    // Every extra value is the literal "extra". The receiver is given only the
                    // presence of each key; pos and the file paths are the only payload values.
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("cfrst","extra");
                    intent.putExtra("multichangeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("BitmapImage2",Selectframe_activity.bitmapFile2.getAbsolutePath());
                    // startActivity comes before finish. The new screen is launched first, and
                    // finish then removes the host from the back stack, so Back does not return to
                    // this picker.
                    startActivity(intent);
                    // getActivity() is dereferenced here, so this handler relies on the fragment
                    // being attached when the click arrives.
                    getActivity().finish();
                }else if (Selectframe_activity.mul2changeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("cfrst","extra");
                    intent.putExtra("mul2changeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }  else {

                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("cfrst","extra");
                    intent.putExtra("multiframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;

            // Same three branches as the case above, with frame key cscnd. Example: with
            // multichangeimg null and mul2changeimg set, the intent carries cscnd, mul2changeimg,
            // pos and BitmapImage.
            case R.id.chrisscndimg:

                if (Selectframe_activity.multichangeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("cscnd","extra");
                    intent.putExtra("multichangeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("BitmapImage2",Selectframe_activity.bitmapFile2.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }else if (Selectframe_activity.mul2changeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("cscnd","extra");
                    intent.putExtra("mul2changeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }  else {

                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("cscnd","extra");
                    intent.putExtra("multiframe","extra");
                    startActivity(intent);
                    getActivity().finish();}
                break;

            // Third "chris" frame, key cthrd. The branch order and extras match the first case
            // exactly.
            case R.id.christhirdimg:
                if (Selectframe_activity.multichangeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("cthrd","extra");
                    intent.putExtra("multichangeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("BitmapImage2",Selectframe_activity.bitmapFile2.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }else if (Selectframe_activity.mul2changeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("cthrd","extra");
                    intent.putExtra("mul2changeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }  else {

                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("cthrd","extra");
                    intent.putExtra("multiframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;



            // Fourth "chris" frame, key cfrth. With multichangeimg set it sends six extras: cfrth,
            // multichangeimg, pos, BitmapImage and BitmapImage2. Without either marker it sends
            // two.
            case R.id.chrisfrthimg:
                if (Selectframe_activity.multichangeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("cfrth","extra");
                    intent.putExtra("multichangeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("BitmapImage2",Selectframe_activity.bitmapFile2.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }else if (Selectframe_activity.mul2changeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("cfrth","extra");
                    intent.putExtra("mul2changeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }  else {

                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("cfrth","extra");
                    intent.putExtra("multiframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;


            // The "newYear" group begins here. Its keys are n1 to n4, and otherwise it behaves
            // like the "chris" cases.
            case R.id.newyearfrstimg:
                if (Selectframe_activity.multichangeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("n1","extra");
                    intent.putExtra("multichangeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("BitmapImage2",Selectframe_activity.bitmapFile2.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }else if (Selectframe_activity.mul2changeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("n1","extra");
                    intent.putExtra("mul2changeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }  else {

                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("n1","extra");
                    intent.putExtra("multiframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;

            // Second "newYear" frame, key n2. In the fallback branch only n2 and multiframe are
            // put.
            case R.id.newyearscndimg:
                if (Selectframe_activity.multichangeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("n2","extra");
                    intent.putExtra("multichangeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("BitmapImage2",Selectframe_activity.bitmapFile2.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }else if (Selectframe_activity.mul2changeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("n2","extra");
                    intent.putExtra("mul2changeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }  else {

                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("n2","extra");
                    intent.putExtra("multiframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;

            // Third "newYear" frame, key n3. The two-image branch again needs both bitmap files
            // non-null.
            case R.id.newyearthirdimg:

                if (Selectframe_activity.multichangeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("n3","extra");
                    intent.putExtra("multichangeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("BitmapImage2",Selectframe_activity.bitmapFile2.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }else if (Selectframe_activity.mul2changeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("n3","extra");
                    intent.putExtra("mul2changeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }  else {

                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("n3","extra");
                    intent.putExtra("multiframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;

            // Fourth "newYear" frame, key n4. Its layout id uses the "forth" spelling that
            // bindViews registered.
            case R.id.newyearforthimg:

                if (Selectframe_activity.multichangeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("n4","extra");
                    intent.putExtra("multichangeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("BitmapImage2",Selectframe_activity.bitmapFile2.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }else if (Selectframe_activity.mul2changeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("n4","extra");
                    intent.putExtra("mul2changeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }  else {

                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("n4","extra");
                    intent.putExtra("multiframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;


            // The "nature" group begins here. Its keys are nature1 to nature4.
            case R.id.naturefrstimg:

                if (Selectframe_activity.multichangeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("nature1","extra");
                    intent.putExtra("multichangeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("BitmapImage2",Selectframe_activity.bitmapFile2.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }else if (Selectframe_activity.mul2changeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("nature1","extra");
                    intent.putExtra("mul2changeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }  else {

                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("nature1","extra");
                    intent.putExtra("multiframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;

            // Second "nature" frame, key nature2. mul2changeimg is consulted only when
            // multichangeimg is null.
            case R.id.naturescndimg:

                if (Selectframe_activity.multichangeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("nature2","extra");
                    intent.putExtra("multichangeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("BitmapImage2",Selectframe_activity.bitmapFile2.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }else if (Selectframe_activity.mul2changeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("nature2","extra");
                    intent.putExtra("mul2changeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }  else {

                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("nature2","extra");
                    intent.putExtra("multiframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;

            // Third "nature" frame, key nature3. The same start-then-finish order applies in each
            // branch.
            case R.id.naturethirdimg:

                if (Selectframe_activity.multichangeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("nature3","extra");
                    intent.putExtra("multichangeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("BitmapImage2",Selectframe_activity.bitmapFile2.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }else if (Selectframe_activity.mul2changeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("nature3","extra");
                    intent.putExtra("mul2changeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }  else {

                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("nature3","extra");
                    intent.putExtra("multiframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;

            // Fourth "nature" frame, key nature4.
            case R.id.natureforthimg:

                if (Selectframe_activity.multichangeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("nature4","extra");
                    intent.putExtra("multichangeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("BitmapImage2",Selectframe_activity.bitmapFile2.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }else if (Selectframe_activity.mul2changeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("nature4","extra");
                    intent.putExtra("mul2changeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }  else {

                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("nature4","extra");
                    intent.putExtra("multiframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;



            // The "love" group begins here. Its keys are love1 to love4.
            case R.id.lovefrstimg:

                if (Selectframe_activity.multichangeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("love1","extra");
                    intent.putExtra("multichangeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("BitmapImage2",Selectframe_activity.bitmapFile2.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }else if (Selectframe_activity.mul2changeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("love1","extra");
                    intent.putExtra("mul2changeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }  else {

                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("love1","extra");
                    intent.putExtra("multiframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;

            // Second "love" frame, key love2. In one-image mode, BitmapImage2 is absent from the
            // intent.
            case R.id.lovescndimg:

                if (Selectframe_activity.multichangeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("love2","extra");
                    intent.putExtra("multichangeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("BitmapImage2",Selectframe_activity.bitmapFile2.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }else if (Selectframe_activity.mul2changeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("love2","extra");
                    intent.putExtra("mul2changeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }  else {

                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("love2","extra");
                    intent.putExtra("multiframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;

            // Third "love" frame, key love3.
            case R.id.lovethirdimg:

                if (Selectframe_activity.multichangeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("love3","extra");
                    intent.putExtra("multichangeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("BitmapImage2",Selectframe_activity.bitmapFile2.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }else if (Selectframe_activity.mul2changeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("love3","extra");
                    intent.putExtra("mul2changeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }  else {

                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("love3","extra");
                    intent.putExtra("multiframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;

            // Fourth "love" frame, key love4. This is the last thumbnail case before the load-more
            // buttons.
            case R.id.loveforthimg:

                if (Selectframe_activity.multichangeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("love4","extra");
                    intent.putExtra("multichangeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    intent.putExtra("BitmapImage2",Selectframe_activity.bitmapFile2.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }else if (Selectframe_activity.mul2changeimg != null){
                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("love4","extra");
                    intent.putExtra("mul2changeimg","extra");
                    intent.putExtra("pos",Selectframe_activity.pos);
                    intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    getActivity().finish();
                }  else {

                    Intent intent = new Intent(getActivity(), Bgwithframes_activity.class);
                    intent.putExtra("love4","extra");
                    intent.putExtra("multiframe","extra");
                    startActivity(intent);
                    getActivity().finish();
                }
                break;

            // The load-more buttons delegate to startLoadMore with a fixed category id per group:
            // chris 1, newYear 16, nature 14 and love 18. The number is forwarded unchanged as the
            // "ID" extra.
            case R.id.chrisloadmore:
                startLoadMore(1);
                break;
            case R.id.newyearloadmore:
                startLoadMore(16);
                break;
            case R.id.natureloadmore:
                startLoadMore(14);
                break;
            case R.id.loveloadmore:
                startLoadMore(18);
                break;
        }
    }
    /**
     * Fills the sixteen thumbnails from bundled drawables. Picasso.get() returns its shared
     * instance, and into() queues an asynchronous load for each view. Picasso expects into() on
     * the main thread and rejects a null target, so this must run on the UI thread after
     * bindViews, which is how onCreateView calls it.
     */
    private void loadFrameImages(){
        // "chris" drawables 1 to 4 go to the first through fourth "chris" views in order.
        Picasso.get().load(R.drawable.chrismulframe1).into(chrisFirstFrame);
        Picasso.get().load(R.drawable.chrismulframe2).into(chrisSecondFrame);
        Picasso.get().load(R.drawable.chrismulframe3).into(chrisThirdFrame);
        Picasso.get().load(R.drawable.chrismulframe4).into(chrisFourthFrame);

        // The "newYear" drawables map one-to-one to the four "newYear" views.
        Picasso.get().load(R.drawable.newyearmulbgframe1).into(newYearFirstFrame);
        Picasso.get().load(R.drawable.newyearmulbgframe2).into(newYearSecondFrame);
        Picasso.get().load(R.drawable.newyearmulbgframe3).into(newYearThirdFrame);
        Picasso.get().load(R.drawable.newyearmulbgframe4).into(newYearFourthFrame);

        // The "nature" drawables fill the nature views that bindViews assigned.
        Picasso.get().load(R.drawable.naturemulbg1).into(natureFirstFrame);
        Picasso.get().load(R.drawable.naturemulbg2).into(natureSecondFrame);
        Picasso.get().load(R.drawable.naturemulbg3).into(natureThirdFrame);
        Picasso.get().load(R.drawable.naturemulbg4).into(natureFourthFrame);

        // The "love" drawables fill the last four views. A failed load leaves that ImageView
        // without the drawable, and no error callback is registered.
        Picasso.get().load(R.drawable.lovemulbg1).into(loveFirstFrame);
        Picasso.get().load(R.drawable.lovemulbg2).into(loveSecondFrame);
        Picasso.get().load(R.drawable.lovemulbg3).into(loveThirdFrame);
        Picasso.get().load(R.drawable.lovemulbg4).into(loveFourthFrame);

    }

    // Opens the load-more screen for a category, passing on the current selection state.
    private void startLoadMore(int id){
        // Tests six cases in a fixed order: multichangeimg, mul2changeimg, mul2changeimgback,
        // multichangeimgback, simplechangeimg, then a fallback. The first non-null field wins.
        // Unlike onClick, every branch except the fallback also forwards image_URL, and the first
        // four add the bgwithframe and multiframe markers.
        if (Selectframe_activity.multichangeimg != null){
            Intent intent = new Intent(getActivity(), Loadmore_activity.class);
            // id is forwarded unchanged under "ID" in every branch, for example 16 when the
            // "newYear" button was tapped.
            intent.putExtra("ID",id);
            intent.putExtra("bgwithframe", "extra");
            intent.putExtra("multiframe", "extra");
            intent.putExtra("multichangeimg","extra");
            // This is the two-image branch, so bitmapFile and bitmapFile2 must both be non-null.
            intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
            intent.putExtra("BitmapImage2",Selectframe_activity.bitmapFile2.getAbsolutePath());
            intent.putExtra("pos",Selectframe_activity.pos);
            // image_URL is put whatever its value; a null String is allowed as an extra.
            intent.putExtra("image_URL",Selectframe_activity.image_URL);
            startActivity(intent);
            getActivity().finish();
        }else if (Selectframe_activity.mul2changeimg != null){
            Intent intent = new Intent(getActivity(), Loadmore_activity.class);
            intent.putExtra("ID",id);
            intent.putExtra("bgwithframe", "extra");
            intent.putExtra("multiframe", "extra");
            intent.putExtra("mul2changeimg","extra");
            intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
            intent.putExtra("pos",Selectframe_activity.pos);
            intent.putExtra("image_URL",Selectframe_activity.image_URL);
            startActivity(intent);
            getActivity().finish();
        }
        else if (Selectframe_activity.mul2changeimgback != null){
            Intent intent = new Intent(getActivity(), Loadmore_activity.class);
            intent.putExtra("ID",id);
            intent.putExtra("bgwithframe", "extra");
            intent.putExtra("multiframe", "extra");
            intent.putExtra("mul2changeimg","extra");
            intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
            intent.putExtra("pos",Selectframe_activity.pos);
            intent.putExtra("image_URL",Selectframe_activity.image_URL);
            startActivity(intent);
            getActivity().finish();
        }
        else if (Selectframe_activity.multichangeimgback != null){
            Intent intent = new Intent(getActivity(), Loadmore_activity.class);
            intent.putExtra("ID",id);
            intent.putExtra("bgwithframe", "extra");
            intent.putExtra("multiframe", "extra");
            intent.putExtra("multichangeimg","extra");
            intent.putExtra("BitmapImage",Selectframe_activity.bitmapFile.getAbsolutePath());
            intent.putExtra("BitmapImage2",Selectframe_activity.bitmapFile2.getAbsolutePath());
            intent.putExtra("pos",Selectframe_activity.pos);
            intent.putExtra("image_URL",Selectframe_activity.image_URL);
            startActivity(intent);
            getActivity().finish();
        }
        else if (Selectframe_activity.simplechangeimg != null){
            Intent intent = new Intent(getActivity(), Loadmore_activity.class);
            intent.putExtra("simplechangeimg","extra");
            intent.putExtra("ID",id);
            // pos is put on both sides of this test. The test only decides whether the singleframe
            // marker is added.
            if (Selectframe_activity.singleframe != null){
                intent.putExtra("pos",Selectframe_activity.pos);
                intent.putExtra("singleframe","extra");
            }else {intent.putExtra("pos", Selectframe_activity.pos);}
            intent.putExtra("image_URL",Selectframe_activity.image_URL);
            startActivity(intent);
            getActivity().finish();
        }
        else {
            Intent intent = new Intent(getActivity(), Loadmore_activity.class);
            intent.putExtra("ID",id);
            intent.putExtra("bgwithframe", "extra");
            intent.putExtra("multiframe", "extra");
            // As in every branch, the host activity is finished after launching, so Back from the
            // load-more screen skips this picker.
            startActivity(intent);
            getActivity().finish();
        }
    }
}
