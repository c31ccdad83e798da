package com.tellalio.android.argus.check_ins.sql;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.sanitizers.SleepTimeCheckInSanitizer;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.utils.DatabaseUtils;
import com.tellalio.android.argus.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 * Database upgrade from version 1 to version 2 - sanitizes stored sleep report check ins
 * and updates the changed ones in the database.
 * </p>
 */
public class Version1To2DatabaseUpgradeHandler implements DatabaseUpgradeHandler {

	private static final String LOG_TAG = "Version1To2DatabaseUpgradeHandler";

	private final SleepTimeCheckInSanitizer mSleepTimeCheckInSanitizer = new SleepTimeCheckInSanitizer();
	
	@Override
	public synchronized void upgradeDatabase(SQLiteDatabase db) {
		Log.v(LOG_TAG, "Beginning database upgrade from version 1 to 2");
		
		final long start = System.nanoTime();
		
		CheckInsCursor cursor = null;
		
		try {
			// First we start the transaction
			db.beginTransaction();
			
			try {
				// Now we create a query to execute
				List<String> queryArgs = new ArrayList<String>(2);
				queryArgs.add("sleepreport");
				String[] selectionArgs = new String[queryArgs.size()];
				queryArgs.toArray(selectionArgs);
				
				String[] columnNames = DatabaseUtils.getColumnNames(db, "check_ins");
				
				// And now we can actually perform it
				Cursor dbCursor = db.query("check_ins", columnNames, "type=?", selectionArgs, null, null, "__timestamp_in_days DESC, timestamp DESC", null);
		
				// Now we commit the transaction
				db.setTransactionSuccessful();
				
				// If the query throws, cursor stays null and the exception propagates, so the code
				// below is never reached.
				cursor = new CheckInsCursor(dbCursor);
			}finally{
				Log.d(LOG_TAG, "database end transaction 2");
				db.endTransaction();
				
			}
			
			final int count = cursor.getCount();
			if(count > 0){
				
				// Here we keep sanitized check ins to execute them later on in transaction
				List<ICheckIn> sanitizedCheckIns = new LinkedList<ICheckIn>();
				
				// Now we should iterate through this record and do some checks and modifications
				for(int position = 0; position < count; position++){
					
					// Get object at the given position!
					CheckIn checkIn = cursor.getObjectAtPosition(position);

					ICheckIn sanitizedCheckIn = mSleepTimeCheckInSanitizer.sanitizeCheckIn(checkIn);
					// A check-in is collected for update only when the sanitizer returned a
					// different instance.
					if(checkIn != sanitizedCheckIn){
						sanitizedCheckIns.add(sanitizedCheckIn);
					}
				}
				
				// The read cursor is closed before the write transaction begins. It is nulled so
				// the outer finally does not close it again.
				if(cursor.isClosed() == false){
					cursor.close();
				}
				
				cursor = null;
				
				// Here we update the sanitized check ins within a single transaction
				if(sanitizedCheckIns.isEmpty() == false){
					
					final CheckInsDatabaseImpl.UpdateSQLOperation updateOperation = new CheckInsDatabaseImpl.UpdateSQLOperation();

					try {
						// First we start the transaction
						db.beginTransaction();
						
						ContentValues values;
						ICheckIn checkIn;
						
						// Execute batch operation within a transaction
						for(Iterator<ICheckIn> it = sanitizedCheckIns.iterator(); it.hasNext(); ){
							checkIn = it.next();
							
							// Update it in database
							values = CheckInsDatabaseImpl.extractContentValues(checkIn);
							try{
								// A failing row is logged and skipped. The remaining updates are
								// still committed.
								updateOperation.execute(db, values);
							}catch(SQLException ex){
								Log.e(LOG_TAG, "Could not insert record!\n" + values, ex);
							}
						}
						
						// Now we commit the transaction
						db.setTransactionSuccessful();
					}finally{
						Log.d(LOG_TAG, "database end transaction 2");
						db.endTransaction();
					}
				}
			}

		}finally{
			if(cursor != null && cursor.isClosed() == false){
				cursor.close();
			}
		}
		
		final long end = System.nanoTime();
		
		// Nanoseconds to milliseconds: 2,500,000 ns gives 2.5 ms.
		final double timeInMs = (end - start) / 1E06;
		
		Log.v(LOG_TAG, "Finished database upgrade from version 1 to 2 in " + timeInMs +" [ms]");
		
	}

}
