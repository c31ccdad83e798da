package com.tellalio.android.argus.check_ins.sql;

import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.TimelineObject;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.timeline.TimelineCursor;
import com.tellalio.android.argus.check_ins.timeline.TimelineObjectsFactory;
import com.tellalio.android.argus.db.ObjectCursor;
import com.tellalio.android.argus.db.ObjectDatabase;
import com.tellalio.android.argus.utils.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * <p>
 * SQL {@link TimelineCursor} implementation.
 * </p>
 */
public class SQLTimelineCursor implements TimelineCursor{

	/**
	 * Offsets are running sums of the section sizes. Timeline sections {3, 2, 4} give offsets {0,
	 * 3, 5}, and check-in offsets are built the same way from the check-in sizes.
	 */
	private static final String LOG_TAG = "SQLTimelineCursor";

	// Data
	private TimelineObjectsFactory mTimelineObjectsFactory;
	private ObjectCursor.ObjectCursorDataObserver<TimelineObject, ICheckIn> mDataObserver;
	private int[] mTimelineSections;
	private int[] mCheckInsCursorSections;
	private int[] mTimelineSectionsOffset;
	private int[] mCheckInsCursorSectionsOffset;
	private boolean mOnlyLiveItemsOfFirstSectionChanged;
	/**
	 * One lazily built list per timeline section. An empty list means the section is not built
	 * yet, so a section whose factory output is empty is rebuilt on every access.
	 */
	private ArrayList<TimelineObject>[] mObjectsMap;
	private UnitsType mUnitsType = UnitsType.DEFAULT;
	private com.tellalio.android.argus.check_ins.CheckInsCursor mCheckInsCursor;
	private ObjectCursor.ObjectCursorDataObserver<ICheckIn, ICheckIn> mWrapperObserver = new ObjectCursor.ObjectCursorDataObserver<ICheckIn, ICheckIn>() {
		
		@Override
		public void onDataRemoved(ObjectCursor<ICheckIn, ICheckIn> cursor, Collection<ICheckIn> removedItems) {

			// Reset before notifying so a true value left by an earlier change is never seen
			// during an unrelated removal or addition.
			mOnlyLiveItemsOfFirstSectionChanged = false;

			try{
				if(mDataObserver != null && !isClosed()){
					mDataObserver.onDataRemoved(SQLTimelineCursor.this, removedItems);
				}
			}catch(Throwable ex){
				Log.e(LOG_TAG, "Could not inform data observer!", ex);
			}

		}
		
		@Override
		public void onDataChanged(ObjectCursor<ICheckIn, ICheckIn> cursor, 
				Collection<ICheckIn> changedItems) {

			mOnlyLiveItemsOfFirstSectionChanged = false;

			try{
				if(mDataObserver != null && !isClosed()){

					// Check if only live items changed of the first section
					boolean onlyLiveItemsOfFirstSectionChanged = false;

					// Reading item (0, 0) may build the first section on demand, which also fills
					// mFirstSectionCheckIns used below.
					if(getSectionsCount() > 0 && getItemsCount(0) > 0){
						TimelineObject firstSectionFirstObject = getObjectAtItemPath(0, 0);
						if(firstSectionFirstObject != null){
							final long firstSectionDay = firstSectionFirstObject.getTimestampInDays();
							// With an empty changedItems collection the flag stays true.
							onlyLiveItemsOfFirstSectionChanged = true;	// Init to true to make the loop logic work properly

							// Loop through all changed items - if all for it are of the first section day and are live objects, then onlyLiveItemsOfFirstSectionChanged = true!
							for(ICheckIn checkIn : changedItems){
								if(checkIn.getLive() != null && checkIn.getLive() == true && checkIn.countTimestampInDays() == firstSectionDay){
									continue;
								}else{
									onlyLiveItemsOfFirstSectionChanged = false;
									break;
								}
							}
						}
					}

					// If only live items of first section changed, then we can try to show check ins without any changes.
					if(onlyLiveItemsOfFirstSectionChanged){

						// To do it, we first try to replace all changed live items in mFirstSectionCheckIns array.
						ListIterator<ICheckIn> firstSectionCheckInsIterator = mFirstSectionCheckIns.listIterator();
						while(firstSectionCheckInsIterator.hasNext()){
							ICheckIn firstSectionCheckIn = firstSectionCheckInsIterator.next();

							// Loop through all changed items and check if this first section check in matches. If yes, then replace it.
							ICheckIn matchingCheckIn = null;
							Iterator<ICheckIn> changedItemsIterator = changedItems.iterator();
							while(changedItemsIterator.hasNext()){
								ICheckIn changedItem = changedItemsIterator.next();

								if(changedItem.getRemoteId().equals(firstSectionCheckIn.getRemoteId())){
									matchingCheckIn = changedItem;
									break;
								}
							}

							if(matchingCheckIn != null){
								firstSectionCheckInsIterator.set(matchingCheckIn);
							}
						}

						// When check ins of the first section are updated, we can try to create timeline objects. It requires to call createTimelineObjects method on the items factory
						mTemporaryFirstSectionTimelineObjects.clear();
						// The rebuild goes into a temporary list so that mObjectsMap[0] stays
						// untouched when the ids turn out to differ.
						mTimelineObjectsFactory.createTimelineObjects(mFirstSectionCheckIns, mTemporaryFirstSectionTimelineObjects);

						// Then, we have to compare each timeline object - 
						// that is if first section items count is the same (if it's not - then we have to inform about normal changes).
						// But let's try:
						if(mTemporaryFirstSectionTimelineObjects.size() == mTimelineSections[0]){

							boolean onlyFirstSectionAnyItemsChanged = true;	// Init to true to make the loop logic work properly

							ListIterator<TimelineObject> firstSectionIterator = mObjectsMap[0].listIterator();
							ListIterator<TimelineObject> nextFirstSectionIterator = mTemporaryFirstSectionTimelineObjects.listIterator();
							while (nextFirstSectionIterator.hasNext() && firstSectionIterator.hasNext()){
								TimelineObject firstSectionNext = nextFirstSectionIterator.next();
								TimelineObject firstSection = firstSectionIterator.next();

								// Compare objects by id
								if(!firstSection.getId().equals(firstSectionNext.getId())){
									onlyFirstSectionAnyItemsChanged = false;
									break;
								}
							}

							// 
							// If the ids of the first section objects are unchanged, then we can replace all items in this section with the 
							// items computed in mTemporaryFirstSectionTimelineObjects.
							// 
							if(onlyFirstSectionAnyItemsChanged){
								// The contents are replaced in place because the same list
								// instance stays stored in mObjectsMap.
								mObjectsMap[0].clear();
								mObjectsMap[0].addAll(mTemporaryFirstSectionTimelineObjects);

								onlyLiveItemsOfFirstSectionChanged = true;
							}else{
								onlyLiveItemsOfFirstSectionChanged = false;
							}
						}else{
							// Number of timeline objects of the first section has changed
							onlyLiveItemsOfFirstSectionChanged = false;
						}
					}

					// Set to the changed state
					mOnlyLiveItemsOfFirstSectionChanged = onlyLiveItemsOfFirstSectionChanged;

					// And inform our data observer about the data changed
					mDataObserver.onDataChanged(SQLTimelineCursor.this, changedItems);
				}
			}catch(Throwable ex){
				// Any failure here, including one from the factory or the comparison, is only
				// logged. The observer is then not notified.
				Log.e(LOG_TAG, "Could not inform data observer!", ex);
			}
			
		}
		
		@Override
		public void onDataAdded(ObjectCursor<ICheckIn, ICheckIn> cursor, Collection<ICheckIn> addedItems) {

			mOnlyLiveItemsOfFirstSectionChanged = false;

			try{
				if(mDataObserver != null && !isClosed()){
					mDataObserver.onDataAdded(SQLTimelineCursor.this, addedItems);
				}
			}catch(Throwable ex){
				Log.e(LOG_TAG, "Could not inform data observer!", ex);
			}
		}
	};
	private ArrayList<ICheckIn> mFirstSectionCheckIns;
	private LinkedList<TimelineObject> mTemporaryFirstSectionTimelineObjects;
	private ArrayList<ICheckIn> mExtractionList;

	/**
	 * Constructor.
	 * 
	 * @param cursor Check Ins cursor to use to create timeline objects.
	 * @param checkInsCursorSections Required sections sizes. 
	 * Should match sections sizes from timeline cursor to keep syncronized.
	 * @param timelineCursorSections Sections from timeline cursor.
	 */
	public SQLTimelineCursor(com.tellalio.android.argus.check_ins.CheckInsCursor cursor, int[] checkInsCursorSections, int[] timelineCursorSections){
		// The cursor's ownership passes to this object. On invalid sections it is closed here
		// before throwing, so the caller must not reuse it.
		if(cursor == null){
			throw new IllegalArgumentException("Check Ins cursor cannot be null!");
		}else if(checkInsCursorSections == null || timelineCursorSections == null || checkInsCursorSections.length != timelineCursorSections.length){
			if(cursor != null && cursor.isClosed() == false){
				cursor.close();
			}

			throw new IllegalArgumentException("CheckIns sections length (" + 
					(checkInsCursorSections != null ? checkInsCursorSections.length : 0) + ") and timeline sections length (" + 
					(timelineCursorSections != null ? timelineCursorSections.length : 0) + ") must be the same!");
		}else{
			mTimelineSections = timelineCursorSections;
			mCheckInsCursorSections = checkInsCursorSections;
			
			mTimelineSectionsOffset = new int[timelineCursorSections.length];
			mCheckInsCursorSectionsOffset = new int[timelineCursorSections.length];
			mObjectsMap = new ArrayList[timelineCursorSections.length];
			// Initial capacity is the check-in count of the first section, or 0 when there are no
			// sections.
			mFirstSectionCheckIns = new ArrayList<ICheckIn>(mCheckInsCursorSections.length > 0 ? mCheckInsCursorSections[0] : 0);
			mTemporaryFirstSectionTimelineObjects = new LinkedList<TimelineObject>();
			mExtractionList = new ArrayList<ICheckIn>(64);

			int timelineSectionOffset = 0;
			int checkInsSectionOffset = 0;
			for(int index = 0; index < mTimelineSections.length; index++){
				mObjectsMap[index] = new ArrayList<TimelineObject>();
				mTimelineSectionsOffset[index] = timelineSectionOffset;
				mCheckInsCursorSectionsOffset[index] = checkInsSectionOffset;

				timelineSectionOffset += mTimelineSections[index];
				checkInsSectionOffset += mCheckInsCursorSections[index];
			}

			mTimelineObjectsFactory = TimelineObjectsFactory.getDefaultFactory();
			mTimelineObjectsFactory.setUnitsType(mUnitsType);

			mCheckInsCursor = cursor;
			// The wrapper observer translates check-in cursor events. close() unregisters it.
			mCheckInsCursor.setObjectCursorDataObserver(mWrapperObserver);
		}
	}
	
	@Override
	public void setUnitsType(UnitsType typeOfUnits) {
		if(typeOfUnits == null){
			typeOfUnits = UnitsType.DEFAULT;
		}

		// Cached timeline objects were built with the old units. Clearing them forces a rebuild on
		// the next getObjectAtItemPath.
		if(mUnitsType != typeOfUnits){
			mUnitsType = typeOfUnits;

			mTimelineObjectsFactory.setUnitsType(mUnitsType);

			// Clear array list map
			if(mObjectsMap != null){
				for(int index = 0; index < mObjectsMap.length; index++){
					if(mObjectsMap[index] != null){
						mObjectsMap[index].clear();
					}
				}
			}
		}

	}
	
	@Override
	public UnitsType getUnitsType() {
		return mUnitsType;
	}
	
	/**
	 * @return True if data observer was called with changed items on the first section 
	 * that were only live objects, that is: check ins.
	 */
	public boolean didOnlyLiveItemsOFirstSectionChanged(){
		return mOnlyLiveItemsOfFirstSectionChanged;
	}
	
	@Override
	public ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn> getObjectDatabaseChangeListener() {
		return mCheckInsCursor != null ? mCheckInsCursor.getObjectDatabaseChangeListener() : null;
	}
	
	@Override
	public ObjectCursor.ObjectCursorDataObserver<TimelineObject, ICheckIn> getObjectCursorDataObserver() {
		return mDataObserver;
	}
	
	@Override
	public void setObjectCursorDataObserver(
			ObjectCursor.ObjectCursorDataObserver<TimelineObject, ICheckIn> observer) {
		mDataObserver = observer;
	}

	@Override
	public int getSectionsCount() {
		return mTimelineSections.length;
	}
	
	@Override
	public int getItemsCount(int sectionIndex) {
		return mTimelineSections[sectionIndex];
	}
	
	@Override
	public TimelineObject getObjectAtItemPath(int sectionIndex, int itemIndex) {
		final ArrayList<TimelineObject> objects = mObjectsMap[sectionIndex];

		if(objects.isEmpty() && mCheckInsCursor != null){
			// Ok, we can create it!
			final int startIndex = mCheckInsCursorSectionsOffset[sectionIndex];
			// The check-in range for a section is [offset, offset + size). With check-in sizes {4,
			// 6}, section 1 reads positions 4 to 9.
			final int endIndex = startIndex + mCheckInsCursorSections[sectionIndex];

			// Prepare for extraction of check ins
			mExtractionList.clear();

			// Extract all check ins for the given timeline section!
			for(int count = startIndex; count < endIndex; count++){
				final ICheckIn checkIn = mCheckInsCursor.getObjectAtPosition(count);
				// Null check-ins are skipped, so the factory may receive fewer items than the
				// section size.
				if(checkIn != null){
					mExtractionList.add(checkIn);
				}
			}

			// Create timeline objects!
			mTimelineObjectsFactory.createTimelineObjects(mExtractionList, objects);

			// Only the first section's source check-ins are kept, for the live-item replacement in
			// onDataChanged.
			if(sectionIndex == 0){
				// Set first section check ins
				mFirstSectionCheckIns.clear();
				mFirstSectionCheckIns.addAll(mExtractionList);
			}

			// A size mismatch is only logged. getItemsCount still reports the database size, so
			// extra objects are never reached and missing ones come back as null.
			if(objects.size() != mTimelineSections[sectionIndex]){
				long dayTimestamp = objects.isEmpty() ? 0L : objects.get(0).getTimestampInDays();
				
				if(objects.size() > mTimelineSections[sectionIndex]){
					Log.w(LOG_TAG, "Computed items size of " + objects.size() + " for section " + sectionIndex + " (day " + dayTimestamp + ") is different than the one computed by database (" + mTimelineSections[sectionIndex] + ")! Some items will be missing...");
				}else{
					Log.w(LOG_TAG, "Computed items size of " + objects.size() + " for section " + sectionIndex + " (day " + dayTimestamp + ") is different than the one computed by database (" + mTimelineSections[sectionIndex] + ")! Some items will be returned as nulls...");
				}
			}

		}

		// Indexes past the computed objects return null instead of throwing.
		if(itemIndex < objects.size()){
			return objects.get(itemIndex);
		}else{
			return null;
		}
	}

	@Override
	public void setUserProfile(UserProfile userProfile) {
		if (mTimelineObjectsFactory != null) {
			mTimelineObjectsFactory.setUserProfile(userProfile);
		}
	}
	
	@Override
	@Deprecated
	public int getCount() {
		// This cursor is addressed only by section and item, never by flat position.
		throw new UnsupportedOperationException("Use getSectionsCount() and getItemsCount(int) instead!");
	}
	
	@Override
	@Deprecated
	public TimelineObject getObjectAtPosition(int position) {
		throw new UnsupportedOperationException("Use getObjectAtItemPath(int,int) instead!");
	}
	
	@Override
	public boolean isClosed() {
		// If check ins cursor is null or it's closed - then this is also considered as closed!
		return mCheckInsCursor == null || mCheckInsCursor.isClosed();
	}
	
	@Override
	public void close() {
		if(mCheckInsCursor != null){
			// The observer is detached before closing so events raised while closing are not
			// forwarded. Setting the field to null makes isClosed() true and a second close() a
			// no-op.
			mCheckInsCursor.setObjectCursorDataObserver(null);
			mCheckInsCursor.close();
			mCheckInsCursor = null;
		}
	}

}
