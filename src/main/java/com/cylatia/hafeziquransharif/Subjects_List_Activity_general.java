/*
 * Lists the division labels from SuraNames and opens the part list for a tapped row, passing the
 * row position as a string extra. It reads the last-read subject and part from the
 * "last_read_data" preferences, scrolls the list to that subject and shows both numbers in a
 * toast. onStart wires one button to resume reading from those saved values and another to the
 * saved-bookmarks screen. The scroll and the resume path both depend on the same preference keys.
 */
package com.cylatia.hafeziquransharif;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Subjects_List_Activity_general extends Activity {
    InterstitialAd mInterstitialAd;
    private AdView mGridAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView (R.layout.subjects_general);
        AdView mAdView = (AdView) findViewById(R.id.adv_tafheem_subject_list_top);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);





        // Defined Array values to show in ListView


        String[] values = SuraNames.SuraNamesArray;


        ListView listview = (ListView) findViewById(R.id.listview);


        ArrayList<String> list = new ArrayList<String>();
        Collections.addAll(list, values);

        // Using custom ArrayAdapter
        ArrayAdapter adapter = new StableArrayAdapter(this,
                android.R.layout.simple_list_item_1, list);
        listview.setAdapter(adapter);



        // Both reads default to 0 when nothing was saved, so a first run selects the top row.
        SharedPreferences findSaveData = this.getSharedPreferences("last_read_data", Context.MODE_PRIVATE);
        int subject_no_read_last = findSaveData.getInt("last_read_subject", 0);
        int part_no_read_last = findSaveData.getInt("last_read_part", 0);

        // The subject number is used directly as a row index: subject 5 puts "Division-5" at the
        // top, because each label's index matches its number.
        listview.setSelection(subject_no_read_last);


        Toast.makeText(Subjects_List_Activity_general.this, "সর্বশেষ পঠিত সুরা নং : " + subject_no_read_last + " অংশ নং : " + part_no_read_last + " তালিকার শুরতে তাই এটা সেট করা হয়েছে।" , Toast.LENGTH_LONG).show();


        listview.setOnItemClickListener(mMessageClickedHandler);








    }
    // Opens the part list of the clicked subject
    private AdapterView.OnItemClickListener mMessageClickedHandler = new AdapterView.OnItemClickListener() {
        // A local helper, not the adapter's getItemId; it returns the position unchanged and
        // ignores the id argument.
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Do something in response to the click
            // The id is passed as a string, e.g. position 3 becomes "3".
            String subject_id = Long.toString(getItemId(position));
            // The receiver gets the subject as a String extra and must parse it itself.
            Intent intent = new Intent(getApplicationContext(), PartChoiceActivity_general.class);
            intent.putExtra("subject_id_clicked", subject_id);
            startActivity(intent);


        }
    };


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    /**
     * The button listeners are reattached on every onStart, and each new listener replaces the
     * previous one.
     */
    @Override
    protected void onStart() {
        super.onStart();

        Button read_from_last = (Button)findViewById(R.id.read_from_last_time);
        Button read_from_saved = (Button)findViewById(R.id.read_from_saved);


        read_from_last.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                startSuraListIntent();
            }
        });



        read_from_saved.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent intent = new Intent(getApplicationContext(), SavedPartsActivity_general.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Every value goes out as a string extra. is_from_last is fixed at 1 to mark the resume path,
     * and an orientation that was never saved is sent as "0". Example: a stored subject 2 and part
     * 4 become extras "2" and "4".
     */
    public void startSuraListIntent(){

        SharedPreferences findSaveData = this.getSharedPreferences("last_read_data", Context.MODE_PRIVATE);




        int subject_no_read_last = findSaveData.getInt("last_read_subject", 0);
        int part_no_read_last = findSaveData.getInt("last_read_part", 0);
        int is_from_last = 1;
        int last_scroll_int = findSaveData.getInt("last_scroll_int", 0);
        int last_orientation_int = findSaveData.getInt("last_orientation_int", 0);


        Intent intent = new Intent(getApplicationContext(), ReadHadithActivity_general.class);
        intent.putExtra("subject_id_clicked", Integer.toString(subject_no_read_last));
        intent.putExtra("part_id_clicked", Integer.toString(part_no_read_last));
        intent.putExtra("last_scroll_int", Integer.toString(last_scroll_int));
        intent.putExtra("last_orientation_int", Integer.toString(last_orientation_int));
        intent.putExtra("is_from_last", Integer.toString(is_from_last));

        startActivity(intent);
    }


    ///StableArrayAdapter Starts
    private class StableArrayAdapter extends ArrayAdapter<String> {

        /**
         * Maps each label to its original list index; with duplicate labels the later index would
         * win, but every label here is distinct.
         */
        HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

        public StableArrayAdapter(Context context, int textViewResourceId,
                                  List<String> objects) {
            super(context, textViewResourceId, objects);
            for (int i = 0; i < objects.size(); ++i) {
                mIdMap.put(objects.get(i), i);
            }
        }

        @Override
        public long getItemId(int position) {
            String item = getItem(position);
            // The id is tied to the label text rather than to the row position, so it stays the
            // same if rows are reordered.
            return mIdMap.get(item);
        }

        @Override
        public boolean hasStableIds() {
            // Tells ListView that these ids persist across data changes.
            return true;
        }

    }
    //StableArrayAdapter ends
}
