/*
 * Runs one bookmark through DatabaseHelper on a Robolectric SQLite database: insert, read back
 * through getAllData, update by id, then delete by id. At each change step it also checks that an
 * unknown id is refused.
 */
package com.cylatia.hafeziquransharif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bookmark store, on a real SQLite database. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void insertUpdateReadAndDeleteABookmark() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertTrue(db.insertData("Division-2", "2", "5", "10"));
        String id;
        String created;
        try (Cursor row = db.getAllData()) {
            assertTrue(row.moveToFirst());
            // Column 0 holds the row id and column 5 the creation time. The id lets the update
            // target the row, and the time proves the update leaves it alone.
            id = row.getString(0);
            created = row.getString(5);
        }

        assertTrue(db.updateData(id, "Division-3", "3", "7", "90"));
        // An id with no row makes updateData return false rather than add a row.
        assertFalse(db.updateData("999", "Division-3", "3", "7", "90"));
        try (Cursor row = db.getAllData()) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals("Division-3", row.getString(1));
            assertEquals("3", row.getString(2));
            assertEquals("7", row.getString(3));
            assertEquals("90", row.getString(4));
            assertEquals(created, row.getString(5));
        }

        // deleteData gives the number of rows removed: 0 for the unknown id, 1 for the real one.
        assertEquals(Integer.valueOf(0), db.deleteData("999"));
        assertEquals(Integer.valueOf(1), db.deleteData(id));
        try (Cursor all = db.getAllData()) {
            assertEquals(0, all.getCount());
        }
    }
}
