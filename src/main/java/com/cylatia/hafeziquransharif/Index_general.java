/*
 * Serves as a menu screen whose three buttons lead to the last reading position, the saved
 * bookmarks list and the subject list. If an interstitial ad has finished loading, each button
 * shows it first and navigates only after it is closed. If no ad is ready, the button navigates at
 * once. After each close a new interstitial is requested, so a later click may show another ad.
 * The last-read button builds its intent from the "last_read_data" preferences.
 */
package com.cylatia.hafeziquransharif;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Index_general extends Activity {
	



	Button btn_index_page_from_last_read;
	Button btn_index_page_from_bookmarks;
	Button btn_indexpage_suralist;

	/**
	 * All three buttons share this ad; it is first loaded in onCreate and loaded again after every
	 * close.
	 */
	InterstitialAd mInterstitialAd;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_general);



			// Create the InterstitialAd and set the adUnitId.
			
			mInterstitialAd = new InterstitialAd(this);






		// Set the ad unit ID for the interstitial ad
		
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.hafezi_quran_intesti));

		// Loading starts early so that an ad may be ready by the first button click.
		requestNewInterstitial();



		AdView mAdView = (AdView) findViewById(R.id.tafheem_bangla_index_page);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		btn_index_page_from_last_read =(Button)findViewById(R.id.btn_index_page_from_last_read);
		btn_index_page_from_bookmarks =(Button)findViewById(R.id.btn_index_page_from_bookmarks);
		btn_indexpage_suralist = (Button)findViewById(R.id.btn_indexpage_suralist);
		// The listeners can only be attached after the findViewById calls above have filled the
		// button fields.
		from_last_read();
		from_bookmarks();
		suralist();
		
		
		
		
	}
	
	public void from_last_read(){
		btn_index_page_from_last_read.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				//Before go to last read , show interstitial


				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();

					// A new listener is attached on each click and replaces any listener from an
					// earlier click, so closing the ad leads to this button's destination.
					mInterstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {

							// An interstitial that has been shown cannot be shown again, so a
							// fresh one is loaded before moving on.
							requestNewInterstitial();

							goToLastReadPlace();
						}
					});
				} else {
					goToLastReadPlace();
				}

			
			}
		});
	}

	public void from_bookmarks(){
		btn_index_page_from_bookmarks.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {



				//showing interstitial at index_general

				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();

					// As with the last-read button, navigation waits until the ad is closed.
					mInterstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {

							requestNewInterstitial();


							Intent activityChangeIntent = new Intent(getApplicationContext(), SavedPartsActivity_general.class);
							startActivity(activityChangeIntent);
						}
					});
				} else {
					Intent activityChangeIntent = new Intent(getApplicationContext(), SavedPartsActivity_general.class);
					startActivity(activityChangeIntent);
				}




				
				

			}
		});
	}
	
	public void suralist(){
		btn_indexpage_suralist.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				

				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();

					mInterstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {

							requestNewInterstitial();

							Intent activityChangeIntent = new Intent(Index_general.this,Subjects_List_Activity_general.class);

							startActivity(activityChangeIntent);
						}
					});
				} else {
					Intent activityChangeIntent = new Intent(Index_general.this,Subjects_List_Activity_general.class);

					startActivity(activityChangeIntent);
				}





				
			}
		});
	}
	
	

	

	public void goToLastReadPlace(){
		//shared preference file for last read location
		SharedPreferences preferences_local = getSharedPreferences("last_read_data", MODE_PRIVATE);

		// Each value defaults to 0 when nothing has been saved yet, so on a first run this opens
		// subject 0, part 0, at scroll position 0.
		int subject_no_read_last = preferences_local.getInt("last_read_subject", 0);
		int part_no_read_last = preferences_local.getInt("last_read_part", 0);
		int last_scrolling_position = preferences_local.getInt("last_scroll_int", 0);
		int last_orientation_position = preferences_local.getInt("last_orientation_int", 0);
		// Sent as "1" to mark that this launch of the reading activity comes from the saved
		// position.
		int is_from_last = 1;

		//Intent to change to new activity
		Intent activityChangeIntent_local = new Intent(getApplicationContext(), ReadHadithActivity_general.class);
		// All extras are passed as strings, as PartChoiceActivity_general also does when it opens
		// the same activity.
		activityChangeIntent_local.putExtra("subject_id_clicked", Integer.toString(subject_no_read_last));
		activityChangeIntent_local.putExtra("part_id_clicked", Integer.toString(part_no_read_last));
		activityChangeIntent_local.putExtra("last_scroll_int",Integer.toString(last_scrolling_position));
		activityChangeIntent_local.putExtra("last_orientation_int",Integer.toString(last_orientation_position));
		activityChangeIntent_local.putExtra("is_from_last",Integer.toString(is_from_last));

		startActivity(activityChangeIntent_local);

	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(getResources().getString(R.string.testeing_device))

				.build();

		mInterstitialAd.loadAd(adRequest);
	}
	

}
