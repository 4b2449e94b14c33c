/*
 * Shows one part of a subject as a local HTML page in a WebView and lets the reader step to the
 * next or previous part, bookmark the current position, or return to the index. onCreate reads
 * subject, part and scroll from the launching intent and records subject and part in the
 * last_read_data preferences. It then builds the asset path, loads it and wires the next and
 * previous buttons, which work out the neighbouring part with wrap-around and start
 * ReadHadithSecondary. onStart wires the remaining buttons and starts an app-indexing view, which
 * onStop ends. onPause saves scroll and orientation, and the screen wake lock is held only between
 * onResume and onPause.
 */
package com.cylatia.hafeziquransharif;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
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
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

public class ReadHadithActivity_general extends Activity {
    WebView mWeb;
    /**
     * folder and file each hold a three-digit zero-padded number set in onCreate, and filename
     * joins them into a path relative to the app's asset folder.
     */
    public String filename = "", folder = "", file = "";
    ProgressDialog mProgress;
    /**
     * Scroll offset in pixels taken from the intent; onPageFinished reads this field again after
     * onCreate has returned.
     */
    public int lastScroll;
    Button btn_go_next, btn_go_previous, btn_back_to_index, btnAddNewBookmark, btnShowAllBookmarks;
    ListOfParts listOfPart;
    String[] parts;
    DatabaseHelper myDb;
    public int last_orientation_int;
    /**
     * Built in onCreate, connected in onStart and disconnected in onStop.
     */
    private GoogleApiClient client;
    private PowerManager.WakeLock wakeLock;
    private static final String TAG = "MR_WAKE_LOCK_TAG";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readhadith_general);
        AdView mAdView = (AdView) findViewById(R.id.adv_tafheem_subject_list_top);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Creating the lock does not acquire it; onResume acquires it and onPause releases it.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, TAG);
        myDb = new DatabaseHelper(this);
        //getting values sent by intent
        Intent intent = getIntent();
        // All three extras must be decimal strings: Integer.parseInt throws NumberFormatException
        // on null or non-numeric text, which aborts onCreate before the page loads.
        String subject_id_clicked = intent.getStringExtra("subject_id_clicked");
        String part_id_clicked = intent.getStringExtra("part_id_clicked");
        String rawLastScroll = intent.getStringExtra("last_scroll_int");
        lastScroll = Integer.parseInt(rawLastScroll);
        int folder_sl = Integer.parseInt(subject_id_clicked);
        int part_no = Integer.parseInt(part_id_clicked);
        //Storing last position to Shared preference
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
        // Example: subject 7, part 12 gives "surasource/007/007012.html", which is loaded from the
        // app's assets below.
        filename = "surasource/" + folder + "/" + folder + file + ".html";
        mWeb = (WebView) findViewById(R.id.webView1);
        mWeb.getSettings().setJavaScriptEnabled(true);
        // The dialog stays up until onPageFinished dismisses it; onDestroy dismisses it again in
        // case loading never completed.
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
                // Reapplies the saved scroll now that the page has height, so a resumed or
                // bookmarked page opens at its saved position.
                page.setScrollY(lastScroll);
            }
        });
        mWeb.getSettings().setBuiltInZoomControls(true);
        // ARGB colour with an alpha of 0x04 out of 0xFF, so the background is almost fully
        // transparent.
        mWeb.setBackgroundColor(0x04000000);
        mWeb.loadUrl("file:///android_asset/" + filename);
        // The scroll is applied right after loadUrl starts, before the page has any height, so the
        // view may clamp it; onPageFinished applies it again once the content has arrived.
        mWeb.setScrollY(lastScroll);
        // These two methods look up their own buttons, so they can run here; the bookmark and back
        // buttons are looked up and wired later, in onStart.
        this.goForward();
        this.goBackward();
        this.showPageMetaAtBottom(folder_sl, part_no);

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }


    protected void onStart() {
        super.onStart();

        client.connect();

        // These lookups must come before addData and back, which call setOnClickListener on these
        // fields. On a later onStart the new listeners replace the earlier ones rather than adding
        // to them.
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
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "ReadHadithActivity_general Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.cylatia.hafeziquransharif/http/host/path")
        );
        // Starts the view that onStop ends before the client is disconnected.
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    ///////////////////////  Bookmark related work [Start] ///////////////////////
    public void addData() {

        //getting values sent by intent
        Intent intent = getIntent();
        // Both values come from the launching intent, so a bookmark records the page this activity
        // was opened with; the next and previous buttons open a new activity instead of changing
        // it.
        final String bookmark_subject = intent.getStringExtra("subject_id_clicked");
        final String bookmark_part = intent.getStringExtra("part_id_clicked");

        final WebView mywebview = (WebView) findViewById(R.id.webView1);
        btnAddNewBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //getting current scroll position
                String bookmark_rawLastScroll = "" + mywebview.getScrollY();
                // The first argument is the name at the subject's index in
                // SuraNames.SuraNamesArray, so a subject outside that array throws here;
                // insertData's boolean result picks the toast.
                boolean isInserted = myDb.insertData(SuraNames.SuraNamesArray[Integer.parseInt(bookmark_subject)], bookmark_subject, bookmark_part, bookmark_rawLastScroll);
                if (isInserted == true)
                    Toast.makeText(ReadHadithActivity_general.this, "New Bookmark Added", Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(ReadHadithActivity_general.this, "Sorry Noting added", Toast.LENGTH_LONG).show();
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
        // Pairs with acquire in onResume, so the lock is released once for each acquire.
        wakeLock.release();
        WebView webview = (WebView) findViewById(R.id.webView1);
        Toast.makeText(ReadHadithActivity_general.this, "পরবর্তী পাঠের জন্য এই স্থানটি সেভ করে রাখা হল।", Toast.LENGTH_LONG).show();
        SharedPreferences sharedPreferences = getSharedPreferences("last_read_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Together with subject and part from onCreate, this completes the last-read record in
        // last_read_data.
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
        // Relies on onCreate having reached ProgressDialog.show, because mProgress is only
        // assigned there.
        mProgress.dismiss();
        super.onDestroy();
    }

    /**
     * Collapses the configuration's orientation to portrait or landscape, and to
     * ORIENTATION_UNDEFINED for any other value.
     */
    public int getScreenOrientation() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? Configuration.ORIENTATION_PORTRAIT :
                (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_UNDEFINED);

    }

    /**
     * Installs the same back-to-index listener as back().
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
                // The switch encodes the part counts: subject 1 has 21 parts, 29 has 24, 30 has 25
                // and every other subject has 20. Stepping past the last part moves to part 1 of
                // the following subject.
                int next_part = existing_part + 1;

                // Examples: subject 1, part 21 gives 2, 1; subject 5, part 20 gives 6, 1; subject
                // 30, part 25 wraps to 1, 1.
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
                // The next page always opens at the top, with scroll 0. Orientation is passed as
                // portrait, and is_from_last as 0.
                int is_from_last = 0;
                int last_scroll_int = 0;
                int last_orientation_int = Configuration.ORIENTATION_PORTRAIT;
                // Both the forward and backward buttons of this class open ReadHadithSecondary,
                // and that activity's forward button opens this class again.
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
                // Mirrors goForward's part counts: stepping before part 1 lands on the last part
                // of the previous subject.
                int next_part = existing_part - 1;

                // Examples: subject 2, part 1 gives 1, 21; subject 30, part 1 gives 29, 24;
                // subject 6, part 1 gives 5, 20; subject 1, part 1 wraps to 30, 25.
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
                // As in goForward, the target opens at the top, with portrait orientation and
                // is_from_last 0.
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
        // The names subjectName and partName are looked up but never shown. They still throw if
        // subject or part is outside the bounds of their arrays.
        String subjectName = values[subject];
        listOfPart = new ListOfParts();
        parts = listOfPart.getPartNameArray("" + subject);
        String partName = parts[part];
        TextView tvPresentSubjectNPart = (TextView) findViewById(R.id.tvPresentSubjectNPart);
        // Example: subject 3, part 5 shows "3 ", the subject label, " 5 " and the part label, with
        // both labels taken from string resources.
        String show_it = subject + " " + getResources().getString(R.string.subject) + " " + part + " " + getResources().getString(R.string.part);
        tvPresentSubjectNPart.setText(show_it);
    }

    /**
     * Returns the number of part names ListOfParts holds for the subject, and overwrites the
     * listOfPart and parts fields as it does so.
     */
    public int getLastPartInt(int subject) {
        listOfPart = new ListOfParts();
        parts = listOfPart.getPartNameArray(Integer.toString(subject));
        return parts.length;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Rebuilt with the same title and URIs as in onStart, so end refers to the view that start
        // opened.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "ReadHadithActivity_general Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.cylatia.hafeziquransharif/http/host/path")
        );
        AppIndex.AppIndexApi.end(client, viewAction);
        // Disconnects only after end has been issued over the connection.
        client.disconnect();
    }
}
