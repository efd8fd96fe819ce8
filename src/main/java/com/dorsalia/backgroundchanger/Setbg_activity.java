package com.dorsalia.backgroundchanger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Picture-first route: hands the state it is opened with on. A cut-out with no background yet goes
 * to the background picker; every other state goes to NewBackground_activity, with all the extras
 * it came with plus the key under which the editor reads that state.
 */
public class Setbg_activity extends AppCompatActivity {

    /** Set by NewBackground_activity when it shares, read by its onResume. */
    public static String shareFlag = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String sticker = in.getStringExtra("stickerpicture");
        Intent next = new Intent(this, NewBackground_activity.class).putExtras(in);
        if (in.getStringExtra("onlybg") != null && in.getStringExtra("loadmore") == null) {
            next = new Intent(this, SelectBg_activity.class).putExtra("onlybg", "extra").putExtra("BitmapImage", sticker);
        } else if (in.getStringExtra("editextra") != null) {
            next.putExtra("neweditextra", "extra").putExtra("neweditstickerpicture", sticker)
                    .putExtra("neweditdrwaimg", in.getIntExtra("draweditpos", 0));
        } else if (in.getStringExtra("setbgimg") != null || in.getStringExtra("setbgextraImage") != null) {
            next.putExtra("extraImage", "extra");
        } else if (in.getStringExtra("loadmore") != null) {
            next.putExtra("bit", "extra");
        } else if (in.getStringExtra("setbgback") != null) {
            next.putExtra("newbgback", "extra");
        } else if (sticker != null && in.getStringExtra("gallerypath") == null) {
            next.putExtra("extra", "extra");
        }
        startActivity(next);
        finish();
    }
}
