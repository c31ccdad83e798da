package com.tellalio.android.argus;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.matlab.MotionProcessorLocation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The map of a recorded route: it keeps the path (latitude, longitude pairs), which survives
 * through a file. No map renderer can be had here, so attaching shows no map; the path, map type,
 * camera and gesture state are kept as the screens set them.
 */
public class MapContainer {

    private static final String LOG_TAG = "MapContainer";

    private final List<double[]> path = new ArrayList<>();
    private ActivityDefinition activityDefinition;
    private Context context;
    private int mapType = 1;
    private boolean followingLocation;
    private boolean gesturesEnabled = true;

    public static MapContainer newInstance() {
        return new MapContainer();
    }

    public void setActivityDefinition(ActivityDefinition activityDefinition) {
        this.activityDefinition = activityDefinition;
    }

    public void attachMapFragment(FragmentManager fragmentManager, boolean interactive, Context context) {
        attachMapFragment(mapType, fragmentManager, interactive, context);
    }

    public void attachMapFragment(int mapType, FragmentManager fragmentManager, boolean interactive, Context context) {
        this.mapType = mapType;
        this.context = context.getApplicationContext();
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void addNewPoint(MotionProcessorLocation location) {
        path.add(new double[]{location.getLatitude(), location.getLongitude()});
    }

    public void moveCameraToNewPlace(boolean followLocation, boolean animate) {
        followingLocation = followLocation;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }

    /** Reads a path written by {@link #saveMapPathToFile()}; a missing or unreadable file leaves it empty. */
    public void readMapPathFromFile(String filePath) {
        path.clear();
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] latLng = line.split(",");
                if (latLng.length == 2) {
                    path.add(new double[]{Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])});
                }
            }
        } catch (IOException | NumberFormatException e) {
            Log.w(LOG_TAG, "No map path read from " + filePath, e);
        }
    }

    /** Writes the path to a file in the cache and returns its path; null when it can't be written. */
    public String saveMapPathToFile() {
        if (context == null) {
            return null;
        }
        try {
            File file = File.createTempFile("map_path", ".txt", context.getCacheDir());
            try (Writer writer = new FileWriter(file)) {
                for (double[] latLng : path) {
                    writer.write(latLng[0] + "," + latLng[1] + "\n");
                }
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.w(LOG_TAG, "Could not save the map path", e);
            return null;
        }
    }
}
