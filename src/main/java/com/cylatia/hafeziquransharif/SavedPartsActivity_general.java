package com.cylatia.hafeziquransharif;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SavedPartsActivity_general extends Activity{
    /**
     * Assigned in onCreate before directOpenAll runs; a null helper here would fail on getAllData.
     */
    DatabaseHelper myDb;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.saved_parts_layout_general);
        AdView mAdView = (AdView) findViewById(R.id.adv_tafheem_subject_list_top);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

        myDb = new DatabaseHelper(this);


//All directly done in directOpenAll method
        directOpenAll();



    }




    public void directOpenAll(){
        Button button2 = (Button)findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goIndex = new Intent(getApplicationContext(), Index_general.class);

                startActivity(goIndex);

            }
        });


        // The cursor is handed to the adapter; on the empty path it is closed.
        Cursor res = myDb.getAllData();
        // With zero rows no adapter is ever set, so the ListView stays blank and only the empty
        // panel is visible.
        if(res.getCount() == 0){
            //show empty message
            RelativeLayout relative_empty = (RelativeLayout)findViewById(R.id.relative_empty);
            relative_empty.setVisibility(View.VISIBLE);

            Button btn_back_to_homepage = (Button)findViewById(R.id.btn_back_to_homepage);
            btn_back_to_homepage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent goHome = new Intent(getApplicationContext(), Index_general.class);
                    startActivity(goHome);
                }
            });
            res.close();

            return;
        }else{
            ListView lvItems = (ListView)findViewById(R.id.listview_bookmarks);

            // The adapter keeps this cursor for as long as it lives. After a delete it swaps in a
            // fresh cursor itself, so this activity never re-queries.
            TodoCursorAdapterGeneral todoAdapter = new TodoCursorAdapterGeneral(this, res, CursorAdapter.FLAG_AUTO_REQUERY);

            lvItems.setAdapter(todoAdapter);
        }
    }






}
