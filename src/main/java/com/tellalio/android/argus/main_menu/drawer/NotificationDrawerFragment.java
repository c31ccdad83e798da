/*
 * Right drawer that lists the user's notifications, fetching them through the API when the
 * fragment is started and visible, and again on each notification the messaging service reports.
 * Each successful response counts notifications newer than the database timestamp, passes that
 * count to the listener when the host is MainActivity, and sets a fresh adapter without
 * notifications that have no aps. Closing the drawer stores the current time as the read mark,
 * zeroes the count and redraws rows so they show as read. The database is opened on attach and
 * closed on detach, and the observer is registered in onStart and removed in onStop.
 */
package com.tellalio.android.argus.main_menu.drawer;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Notification;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.api.request.NotificationsRequest;
import com.tellalio.android.argus.gcm.MyFirebaseMessagingService;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.LooperAwareObservable;
import com.tellalio.android.argus.utils.Observer;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Right drawer listing the user's notifications
 */
public class NotificationDrawerFragment extends Fragment implements
        API.OnAPIAsyncResponseWeak<List<Notification>> {
    private static final String LOG_TAG = NotificationDrawerFragment.class.getSimpleName();

    private ListView listView;
    private NotificationDatabase notificationDatabase;
    /**
     * Starts as the NULL listener so setNotificationAmount is callable before setListener.
     */
    private NotificationDrawerListener listener = NotificationDrawerListener.NULL;
    private TextView emptyList;
    // Whether the fragment is started
    private boolean running;

    /**
     * Refreshes only while started and visible, since the service may report while the fragment is
     * stopped or hidden.
     */
    private Observer<Notification> notificationsObserver = new Observer<Notification>() {
        @Override
        public void update(LooperAwareObservable<Notification> observable, Notification notification) {
            if (running && NotificationDrawerFragment.this.getUserVisibleHint()) {
                refreshNotifications();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so the database and listener fields carry
        // over.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Open the notification database
        notificationDatabase = NotificationDatabase.getInstance();
        notificationDatabase.open(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        notificationDatabase.close();
    }

    @Override
    public void onStart() {
        super.onStart();
        running = true;
        // Together with setUserVisibleHint this refreshes as soon as both started and visible
        // hold, whichever becomes true last.
        if (getUserVisibleHint()) {
            refreshNotifications();
        }
        MyFirebaseMessagingService.addOnNotificationReceivedObserver(notificationsObserver);
    }

    @Override
    public void onStop() {
        MyFirebaseMessagingService.deleteOnNotificationReceivedObserver(notificationsObserver);
        running = false;
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && running) {
            refreshNotifications();
        }
    }

    private void refreshNotifications() {
        // This fragment receives the result through the weak async callback.
        API.getInstance().asyncCallRequest(new NotificationsRequest(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_right_drawer,
                container, false);

        listView = view.findViewById(R.id.fragment_right_drawer_listview);
        emptyList = view.findViewById(R.id.fragment_right_drawer_emptylist);

        return view;
    }

    public void onNotificationDrawerClose() {
        Log.d(LOG_TAG, "onNotificationDrawerClose");
        // When the drawer closes, all notifications count as read,
        // so the stored timestamp is updated
        long time = new Date().getTime();
        // Moves the read mark to now, so every notification listed so far stops counting as new.
        notificationDatabase.updateTimestamp(time);

        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                listener.setNotificationAmount(0);
            }
        }

        // Rebinding makes getView compare against the new timestamp, switching every row to the
        // read background.
        if (listView != null && listView.getAdapter() != null && listView.getAdapter() instanceof NotificationAdapter) {
            NotificationAdapter adapter = (NotificationAdapter) listView.getAdapter();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAPIRequestSuccess(APIRequest<List<Notification>> request, List<Notification> response) {
        // The async reply may arrive after the fragment is detached, so it is dropped then.
        if (getActivity() == null)
            return;

        boolean showNotifications = false;
        if (getActivity() instanceof MainActivity) {
            showNotifications = true;
        }

        if (showNotifications) {
            // Notifications newer than the stored timestamp count as new
            long lastTimestamp = notificationDatabase.getTimestamp();

            Log.v(LOG_TAG, "Last time when right drawer was opened: " + lastTimestamp);
            int countNotifications = 0;
            // With a stored timestamp of 100 and notifications at 50, 150 and 200, the count is 2.
            for (Notification notification : response) {
                if (notification.getTimestamp() > lastTimestamp) {
                    Log.v(LOG_TAG, "New notification: " + notification.toString());
                    countNotifications++;
                }
            }

            listener.setNotificationAmount(countNotifications);
        }

        // Empty view is shown when there are no notifications
        listView.setEmptyView(emptyList);
        // Relies on onCreateView having set listView; a new adapter replaces the old one on every
        // response.
        listView.setAdapter(new NotificationAdapter(getActivity(), removeEmptyAps(response), notificationDatabase));
    }

    private ArrayList<Notification> removeEmptyAps(List<Notification> response) {
        // Works on a copy, so the response list passed in is not changed.
        ArrayList<Notification> notificationList = new ArrayList<>(response);
        Iterator<Notification> iterator = notificationList.iterator();
        while (iterator.hasNext()) {
            Notification notification = iterator.next();
            // Removed because NotificationAdapter reads aps to build each row's message.
            if (notification.getAps() == null) {
                iterator.remove();
            }
        }
        return notificationList;
    }

    /**
     * A failed request leaves the current list and count as they are.
     */
    @Override
    public void onAPIRequestFailure(APIRequest<List<Notification>> request, APIException exception) {
    }

    public void setListener(NotificationDrawerListener listener) {
        this.listener = (listener == null ) ? NotificationDrawerListener.NULL : listener;
    }
}
