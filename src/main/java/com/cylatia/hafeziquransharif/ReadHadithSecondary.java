/*
 * Second reader screen that loads a part the same way as ReadHadithActivity_general. It reads
 * subject, part and scroll from the launching intent, records subject and part in last_read_data,
 * loads the zero-padded asset page in a WebView and restores the scroll once the page finishes.
 * Its next button starts ReadHadithActivity_general, while its previous button starts this class
 * again. onStart wires the bookmark, bookmark-list and back buttons. onPause saves scroll and
 * orientation, and the dim wake lock is held from onResume to onPause.
 */
package com.cylatia.hafeziquransharif;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ReadHadithSecondary extends Activity {
    WebView mWeb;
    public String filename = "", folder = "", file = "";
    ProgressDialog mProgress;
    /**
     * Scroll in pixels from the intent; the WebViewClient below reads it after onCreate returns.
     */
    public int lastScroll;
    Button btn_go_next, btn_go_previous, btn_back_to_index, btnAddNewBookmark, btnShowAllBookmarks;
    ListOfParts listOfPart;
    String[] parts;
    DatabaseHelper myDb;
    /**
     * Created in onCreate; acquired in onResume and released in onPause, so it is held only while
     * the screen is in the foreground.
     */
    private PowerManager.WakeLock wakeLock;
    private static final String TAG = "MR_WAKE_LOCK_TAG";
    public int last_orientation_int;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readhadith_general);
        AdView mAdView = (AdView) findViewById(R.id.adv_tafheem_subject_list_top);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, TAG);
        myDb = new DatabaseHelper(this);
        //getting values sent by intent
        Intent intent = getIntent();
        String subject_id_clicked = intent.getStringExtra("subject_id_clicked");
        String part_id_clicked = intent.getStringExtra("part_id_clicked");
        String rawLastScroll = intent.getStringExtra("last_scroll_int");
        // The intent must carry subject_id_clicked, part_id_clicked and last_scroll_int as decimal
        // strings; otherwise Integer.parseInt throws and the activity fails to start.
        lastScroll = Integer.parseInt(rawLastScroll);
        int folder_sl = Integer.parseInt(subject_id_clicked);
        int part_no = Integer.parseInt(part_id_clicked);

        // Records subject and part as the last-read page; onPause later adds scroll and
        // orientation under the same preferences file.
        SharedPreferences sharedPreferences = getSharedPreferences("last_read_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("last_read_subject", folder_sl);
        editor.putInt("last_read_part", part_no);
        editor.apply();
        //finding correct url and setting it to webview
        if (folder_sl < 10) {
            folder = "00" + folder_sl;
        } else if (folder_sl < 100) {
            folder = "0" + folder_sl;
        } else {
            folder = "" + folder_sl;
        }
        if (part_no < 10) {
            file = "00" + part_no;
        } else if (part_no < 100) {
            file = "0" + part_no;
        } else {
            file = "" + part_no;
        }
        filename = "surasource/" + folder + "/" + folder + file + ".html";
        mWeb = (WebView) findViewById(R.id.webView1);
        mWeb.getSettings().setJavaScriptEnabled(true);
        // Dismissed by onPageFinished, or by onDestroy if the page never finishes.
        mProgress = ProgressDialog.show(this, "Loading", "Please wait for a moment...");
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView page, String url) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
                // Restores the scroll once content exists, so a resumed page reopens where it was
                // left.
                page.setScrollY(lastScroll);
            }
        });
        mWeb.getSettings().setBuiltInZoomControls(true);
        mWeb.setBackgroundColor(0x04000000);
        mWeb.loadUrl("file:///android_asset/" + filename);
        // The saved scroll is set while the page is still loading, so the view may clamp it;
        // onPageFinished sets it again once the content has height.
        mWeb.setScrollY(lastScroll);
        // Next and previous find their own buttons here; the other buttons are wired in onStart.
        this.goForward();
        this.goBackward();
        this.showPageMetaAtBottom(folder_sl, part_no);
    }


    protected void onStart() {
        super.onStart();
        // Must run before addData and back, which set listeners on these fields; repeating it on
        // each onStart replaces the listeners instead of stacking them.
        btnAddNewBookmark = (Button) findViewById(R.id.btn_create_bookmark);
        btnShowAllBookmarks = (Button) findViewById(R.id.btn_show_all_bookmarks);
        btn_back_to_index = (Button) findViewById(R.id.btn_back);

        btnShowAllBookmarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentout = new Intent(getApplicationContext(), SavedPartsActivity_general.class);
                startActivity(intentout);
            }
        });

        addData();
        back();
    }

    ///////////////////////  Bookmark related work [Start] ///////////////////////
    public void addData() {

        //getting values sent by intent
        Intent intent = getIntent();
        // Taken from the launching intent, so the bookmark names the page this activity opened.
        final String bookmark_subject = intent.getStringExtra("subject_id_clicked");
        final String bookmark_part = intent.getStringExtra("part_id_clicked");

        final WebView mywebview = (WebView) findViewById(R.id.webView1);
        btnAddNewBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //getting current scroll position
                String bookmark_rawLastScroll = "" + mywebview.getScrollY();
                // Looks up the name by subject index in SuraNames.SuraNamesArray, which throws for
                // an out-of-range subject; the returned boolean chooses the success or failure
                // toast.
                boolean isInserted = myDb.insertData(SuraNames.SuraNamesArray[Integer.parseInt(bookmark_subject)], bookmark_subject, bookmark_part, bookmark_rawLastScroll);
                if (isInserted == true)
                    Toast.makeText(ReadHadithSecondary.this, "New Bookmark Added", Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(ReadHadithSecondary.this, "Sorry Noting added", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void back() {
        btn_back_to_index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activityChangeIntent = new Intent(getApplicationContext(), Index_general.class);
                startActivity(activityChangeIntent);
            }
        });
    }

    ///////////////////////  Bookmark related work [End] ///////////////////////


    @Override
    public void onPause() {
        super.onPause();
        // Balances the acquire in onResume.
        wakeLock.release();
        WebView webview = (WebView) findViewById(R.id.webView1);
        Toast.makeText(ReadHadithSecondary.this, "পরবর্তী পাঠের জন্য এই স্থানটি সেভ করে রাখা হল।", Toast.LENGTH_LONG).show();
        SharedPreferences sharedPreferences = getSharedPreferences("last_read_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Scroll and orientation join the subject and part written in onCreate to form the
        // last-read record.
        editor.putInt("last_scroll_int", webview.getScrollY());
        editor.putInt("last_orientation_int", getScreenOrientation());
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        wakeLock.acquire();
    }

    @Override
    public void onDestroy() {
        // mProgress is assigned only in onCreate, so this depends on onCreate having shown the
        // dialog.
        mProgress.dismiss();
        super.onDestroy();
    }

    /**
     * Maps the configuration's orientation to portrait, landscape or ORIENTATION_UNDEFINED.
     */
    public int getScreenOrientation() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? Configuration.ORIENTATION_PORTRAIT :
                (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_UNDEFINED);

    }

    /**
     * Sets the same back-to-index listener that back() sets.
     */
    public void suralist() {
        btn_back_to_index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activityChangeIntent = new Intent(getApplicationContext(), Index_general.class);
                startActivity(activityChangeIntent);
            }
        });
    }

    public void goForward() {
        btn_go_next = (Button) findViewById(R.id.btn_go_next);
        btn_go_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //getting present Subject num and Part num from intent
                Intent intent_present = getIntent();
                String existing_subject_id = intent_present.getStringExtra("subject_id_clicked");
                String existing_part_id = intent_present.getStringExtra("part_id_clicked");
                int existing_subject = Integer.parseInt(existing_subject_id);
                int next_subject = existing_subject;
                int existing_part = Integer.parseInt(existing_part_id);
                // Part counts per subject: 21 for subject 1, 24 for 29, 25 for 30 and 20 for all
                // others. Going past the last part moves to part 1 of the next subject, and 30
                // wraps to 1.
                int next_part = existing_part + 1;

                // Examples: subject 29, part 24 gives 30, 1; subject 30, part 25 gives 1, 1;
                // subject 8, part 3 gives 8, 4.
                switch (existing_subject) {
                    case 1:
                        if (next_part > 21) {
                            next_part = 1;
                            next_subject = existing_subject + 1;

                        }
                        break;
                    case 29:
                        if (next_part > 24) {
                            next_part = 1;
                            next_subject = existing_subject + 1;

                        }
                        break;
                    case 30:
                        if (next_part > 25) {
                            next_part = 1;
                            next_subject = 1;
                        }
                        break;
                    default:
                        if (next_part > 20) {
                            next_part = 1;
                            next_subject = existing_subject + 1;

                        }
                        break;

                }
                // The next page opens with scroll 0, portrait orientation and is_from_last 0.
                int is_from_last = 0;
                int last_scroll_int = 0;
                int last_orientation_int = Configuration.ORIENTATION_PORTRAIT;
                // Forward opens ReadHadithActivity_general, while goBackward below opens this
                // class.
                Intent intent = new Intent(getApplicationContext(), ReadHadithActivity_general.class);
                intent.putExtra("subject_id_clicked", Integer.toString(next_subject));
                intent.putExtra("part_id_clicked", Integer.toString(next_part));
                intent.putExtra("last_scroll_int", Integer.toString(last_scroll_int));
                intent.putExtra("last_orientation_int", Integer.toString(last_orientation_int));
                intent.putExtra("is_from_last", Integer.toString(is_from_last));
                startActivity(intent);
            }
        });
    }

    public void goBackward() {
        btn_go_previous = (Button) findViewById(R.id.btn_go_previous);
        btn_go_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //getting present Subject num and Part num from intent
                Intent intent_present = getIntent();
                String existing_subject_id = intent_present.getStringExtra("subject_id_clicked");
                String existing_part_id = intent_present.getStringExtra("part_id_clicked");
                int existing_subject = Integer.parseInt(existing_subject_id);
                int next_subject = existing_subject;
                int existing_part = Integer.parseInt(existing_part_id);
                // Stepping before part 1 moves to the last part of the previous subject, using the
                // same counts as goForward.
                int next_part = existing_part - 1;

                // Examples: subject 1, part 1 gives 30, 25; subject 2, part 1 gives 1, 21; subject
                // 30, part 1 gives 29, 24; subject 9, part 1 gives 8, 20.
                switch (existing_subject) {
                    case 1:
                        if (next_part < 1) {
                            next_part = 25;
                            next_subject = 30;

                        }
                        break;
                    case 2:
                        if (next_part < 1) {
                            next_part = 21;
                            next_subject = existing_subject - 1;

                        }
                        break;
                    case 30:
                        if (next_part < 1) {
                            next_part = 24;
                            next_subject = existing_subject - 1;

                        }
                        break;
                    default:
                        if (next_part < 1) {
                            next_part = 20;
                            next_subject = existing_subject - 1;

                        }
                        break;

                }
                // The previous page opens at the top with portrait orientation and is_from_last 0,
                // again in this class.
                int is_from_last = 0;
                int last_scroll_int = 0;
                int last_orientation_int = Configuration.ORIENTATION_PORTRAIT;
                Intent intent = new Intent(getApplicationContext(), ReadHadithSecondary.class);
                intent.putExtra("subject_id_clicked", Integer.toString(next_subject));
                intent.putExtra("part_id_clicked", Integer.toString(next_part));
                intent.putExtra("last_scroll_int", Integer.toString(last_scroll_int));
                intent.putExtra("last_orientation_int", Integer.toString(last_orientation_int));
                intent.putExtra("is_from_last", Integer.toString(is_from_last));
                startActivity(intent);
            }
        });
    }

    public void showPageMetaAtBottom(int subject, int part) {
        String[] values = SuraNames.SuraNamesArray;
        // subjectName and partName are not displayed, but both lookups throw if subject or part
        // lies outside its array.
        String subjectName = values[subject];
        listOfPart = new ListOfParts();
        parts = listOfPart.getPartNameArray("" + subject);
        String partName = parts[part];
        TextView tvPresentSubjectNPart = (TextView) findViewById(R.id.tvPresentSubjectNPart);
        // Example: subject 3, part 5 shows "3 ", the subject label, " 5 " and the part label, with
        // both labels from string resources.
        String show_it = subject + " " + getResources().getString(R.string.subject) + " " + part + " " + getResources().getString(R.string.part);
        tvPresentSubjectNPart.setText(show_it);
    }

    /**
     * Returns how many part names ListOfParts has for the subject, replacing the listOfPart and
     * parts fields as it does so.
     */
    public int getLastPartInt(int subject) {
        listOfPart = new ListOfParts();
        parts = listOfPart.getPartNameArray(Integer.toString(subject));
        return parts.length;
    }
}
