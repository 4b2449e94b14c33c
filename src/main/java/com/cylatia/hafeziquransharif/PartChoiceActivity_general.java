/*
 * Shows the parts of one subject as a list and opens the reading screen for the part that is
 * tapped. The subject number arrives as a string extra, ListOfParts turns it into labels, and the
 * position of a tap becomes the part number passed to ReadHadithActivity_general together with
 * that subject. Two buttons lead elsewhere: one to the last reading position, rebuilt from the
 * "last_read_data" preferences, and one to the saved bookmarks screen.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PartChoiceActivity_general extends Activity {
	String[] parts;
	ListOfParts listOfPart;
	
	public static int x;
	public static int y;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parts_choice_general);

		AdView mAdView = (AdView) findViewById(R.id.adv_tafheem_subject_list_top);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		//find list view
		ListView listview = (ListView) findViewById(R.id.listview);
		
		//get clicked subject id from intent
		String subject_id_clicked = getIntent().getStringExtra("subject_id_clicked");
		
		//create an array of part names for the subject
		listOfPart = new ListOfParts();
		
		// The extra must be a numeric string, because getPartNameArray parses it as an int.
		parts = listOfPart.getPartNameArray(subject_id_clicked);
		

		//making ArrayList from string
		
		
		ArrayList<String> list = new ArrayList<String>();
	      for (int i = 0; i < parts.length; ++i) {
	        list.add(parts[i]);
	      }
		
		
		// The adapter maps each label to its list index, so item ids equal positions.
		final StableArrayAdapter adapter = new StableArrayAdapter(this,
		        android.R.layout.simple_list_item_1, list);
		    listview.setAdapter(adapter);
		    
		    
		//get last  value from shared preference

		SharedPreferences preferences_local = getSharedPreferences("last_read_data", MODE_PRIVATE);

		//0 -> not found.

		int subject_no_read_last = preferences_local.getInt("last_read_subject", 0);
		int part_no_read_last = preferences_local.getInt("last_read_part", 0);

		// Scrolls so that the stored part index is at the top; when nothing is stored this is 0,
		// the top of the list.
		listview.setSelection(part_no_read_last);

		//End of last  value from shared preference
		    
		    listview.setOnItemClickListener(mMessageClickedHandler);	    
		
	}
	
	
	
	/**
	 * Gives each row an id equal to the index of its label, so ids stay tied to labels rather than
	 * to row views.
	 */
	private class StableArrayAdapter extends ArrayAdapter<String> {

	    HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

	    public StableArrayAdapter(Context context, int textViewResourceId,
	                              List<String> objects) {
	      super(context, textViewResourceId, objects);
	      for (int i = 0; i < objects.size(); ++i) {
	        // If two labels were equal, the later index would overwrite the earlier one.
	        mIdMap.put(objects.get(i), i);
	      }
	    }

	    @Override
	    public long getItemId(int position) {
	      String item = getItem(position);
	      return mIdMap.get(item);
	    }

	    @Override
	    public boolean hasStableIds() {
	      // Tells the ListView that the ids from getItemId identify the same item across data
	      // changes.
	      return true;
	    }

	  }
	
	
	private AdapterView.OnItemClickListener mMessageClickedHandler = new AdapterView.OnItemClickListener() {
        // Helper local to this listener: the part number is simply the tapped position.
        public long getItemId(int position) {
            return position;
        }





        //open the reading activity for the clicked part
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Entry 0 of the list is a placeholder, so position n is sent as part "n"; for
            // example, tapping "Page- 3" at position 3 sends "3".
            String part_id_clicked = Long.toString(getItemId(position));

            //get clicked subject id from intent
            String subject_id_clicked = getIntent().getStringExtra("subject_id_clicked");

            Intent intentout = new Intent(getApplicationContext(),ReadHadithActivity_general.class);
            //intent for specific subject_id
            intentout.putExtra("subject_id_clicked",subject_id_clicked);
            intentout.putExtra("part_id_clicked",part_id_clicked);
            // 0 if not from last
            intentout.putExtra("is_from_last",'0');
            // Unlike the last-read path, a tap sends no orientation extra.
            intentout.putExtra("last_scroll_int","0");
            intentout.putExtra("is_from_last",'0');

            startActivity(intentout);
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

	
	

	@Override
	protected void onStart() {
		super.onStart();
	
		// These views are looked up on every onStart, and their listeners are attached again each
		// time the activity becomes visible.
		Button read_from_last = (Button) findViewById(R.id.read_from_last_time);
		Button read_from_saved = (Button) findViewById(R.id.read_from_saved);
		
		
		read_from_last.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//read from last
				startSuraListIntent();
				
				
			}
		});
		
		read_from_saved.setOnClickListener(new View.OnClickListener(){
			
			
			
			@Override
			public void onClick(View v) {
				// read from Saved
				Intent intent = new Intent(getApplicationContext(), SavedPartsActivity_general.class);
				startActivity(intent);
					
			}
		});
	}
	
	//Intent when readfromLast clicked
	public void startSuraListIntent (){
		//shared preference file for last read location
		SharedPreferences preferences_local = getSharedPreferences("last_read_data", MODE_PRIVATE);
		
		// Reads the same four preference keys as Index_general.goToLastReadPlace, each defaulting
		// to 0, and sends them as string extras with is_from_last set to "1".
		int subject_no_read_last = preferences_local.getInt("last_read_subject", 0);
		int part_no_read_last = preferences_local.getInt("last_read_part", 0);
		int last_scrolling_position = preferences_local.getInt("last_scroll_int", 0);
		int last_orientation_position = preferences_local.getInt("last_orientation_int", 0);
		int is_from_last = 1;
		
		//Intent to change to new activity
		Intent activityChangeIntent_local = new Intent(getApplicationContext(),ReadHadithActivity_general.class);
		activityChangeIntent_local.putExtra("subject_id_clicked",Integer.toString(subject_no_read_last));
		activityChangeIntent_local.putExtra("part_id_clicked",Integer.toString(part_no_read_last));
		activityChangeIntent_local.putExtra("last_scroll_int",Integer.toString(last_scrolling_position));
		activityChangeIntent_local.putExtra("last_orientation_int",Integer.toString(last_orientation_position));
		activityChangeIntent_local.putExtra("is_from_last",Integer.toString(is_from_last));
		
		startActivity(activityChangeIntent_local);
		
	}

}
