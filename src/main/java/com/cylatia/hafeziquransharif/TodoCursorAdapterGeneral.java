/*
 * Renders each bookmark row from a database cursor as a title, a creation time and two buttons.
 * bindView reads the row's columns and builds the title from the bookmark name plus a part name
 * looked up through ListOfParts. It also formats the stored millisecond timestamp. The read button
 * opens ReadHadithActivity_general at the saved subject, part and scroll position. The delete
 * button asks for confirmation, deletes the row through DatabaseHelper and swaps in a fresh cursor
 * so the list redraws.
 */
package com.cylatia.hafeziquransharif;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;

public class TodoCursorAdapterGeneral extends CursorAdapter {
        /**
         * Recreated on every bind, so the field holds only the instance from the most recent row.
         */
        ListOfParts listOfPart;
    public TodoCursorAdapterGeneral(Context context, Cursor cursor, int flags) {
            super(context, cursor, flags);
        }

        /**
         * CursorAdapter also calls bindView on every view that newView returns, so a freshly
         * inflated row is bound twice.
         */
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_todo, parent, false);
            bindView(v, context, cursor);
            return v;

        }

        @Override
        public void bindView(View view, final Context context, Cursor cursor) {
            TextView bookmark_title = (TextView) view.findViewById(R.id.bookmark_title);
            TextView bookmark_created_on = (TextView) view.findViewById(R.id.bookmark_created_on);


            String myId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
            String bookmark_name = cursor.getString(cursor.getColumnIndexOrThrow("bookmark_name"));
            final String subject_id = cursor.getString(cursor.getColumnIndexOrThrow("subjectNo"));
            final String part_id = cursor.getString(cursor.getColumnIndexOrThrow("partNo"));
            final String y_position = cursor.getString(cursor.getColumnIndexOrThrow("y_scrolling_position"));
            // The column holds epoch milliseconds as text, which Long.parseLong turns into the
            // value that SimpleDateFormat formats.
            String created_on_mili_string = cursor.getString(cursor.getColumnIndexOrThrow("creating_date_time"));


            // Uses the device's default locale and time zone; HH is the 24-hour clock, so 2:05 PM
            // shows as 14:05.
            SimpleDateFormat myDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String formatedDate = myDateFormat.format(Long.parseLong(created_on_mili_string));
            String created_time = "Created on: " + formatedDate;
            listOfPart = new ListOfParts();


            // The stored part number indexes the subject's part-name array directly. Example:
            // subject "3" with part "2" shows the third name in subject 3's array.
            String partName = listOfPart.getPartNameArray(subject_id)[Integer.parseInt(part_id)];
            bookmark_title.setText(bookmark_name + ". Part: " + partName);
            bookmark_created_on.setText(created_time);

            Button btn_read_from_bookmark = (Button)view.findViewById(R.id.btn_read_from_bookmark);
            btn_read_from_bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int subject_no = Integer.parseInt(subject_id);
                    int part_no = Integer.parseInt(part_id);
                    // Sends the same five extras as the resume button on the subject list, so the
                    // reader treats a bookmark like a last-read resume.
                    int is_from_last = 1;
                    int last_scroll_int = Integer.parseInt(y_position);
                    // Bookmarks always restore in portrait orientation, whatever was saved.
                    int last_orientation_int = Configuration.ORIENTATION_PORTRAIT;



                    Intent intent = new Intent(context, ReadHadithActivity_general.class);
                    intent.putExtra("subject_id_clicked", Integer.toString(subject_no));
                    intent.putExtra("part_id_clicked", Integer.toString(part_no));
                    intent.putExtra("last_scroll_int", Integer.toString(last_scroll_int));
                    intent.putExtra("last_orientation_int", Integer.toString(last_orientation_int));
                    intent.putExtra("is_from_last", Integer.toString(is_from_last));

                    context.startActivity(intent);


                }
            });

            Button btn_delete_data = (Button)view.findViewById(R.id.btn_delete_data);
            // Captured per row so that each delete button acts only on its own bookmark.
            final String row_id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
            btn_delete_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {


                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button is handled; "No" just dismisses the dialog
                            // without touching the data.
                            switch (which){
                                case DialogInterface.BUTTON_POSITIVE:
                                    //Yes button clicked
                                    DatabaseHelper mydbhelper = new DatabaseHelper(context);
                                    mydbhelper.deleteData(row_id);
                                    // changeCursor closes the old cursor and installs the new
                                    // query, so the deleted row disappears from the list
                                    // immediately.
                                    changeCursor(mydbhelper.getAllData());

                                    Toast.makeText(context, "Bookmark Deleted", Toast.LENGTH_LONG).show();


                                    break;

                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Are you sure?").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();


                }
            });

        }
    }
