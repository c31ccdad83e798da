// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.OnDataPointListener;
import com.google.android.gms.fitness.request.SensorRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The in-process fitness store behind every client: no account and no Google service. History holds the
 * data sets inserted in this process; reads and totals answer from it; sensor listeners get the points of
 * their data type as they are inserted (on the main thread).
 */
final class LocalFit {
    private static final List<DataSet> history = new ArrayList<>();
    private static final java.util.Set<DataType> subscriptions = new LinkedHashSet<>();
    private static final Map<OnDataPointListener, DataType> listeners = new LinkedHashMap<>();

    private LocalFit() {
    }

    static void insert(DataSet dataSet) {
        final List<OnDataPointListener> targets = new ArrayList<>();
        synchronized (LocalFit.class) {
            // The data set is kept as given, with no validation; Google Fit checks inserted data
            // and can fail the task.
            history.add(dataSet);
            for (Map.Entry<OnDataPointListener, DataType> entry : listeners.entrySet()) {
                if (entry.getValue() == dataSet.getDataType()) {
                    targets.add(entry.getKey());
                }
            }
        }
        for (final OnDataPointListener listener : targets) {
            for (final DataPoint point : dataSet.getDataPoints()) {
                // Listeners get only points that this process inserts, each posted on its own to
                // the main thread; Google Fit delivers live readings from sensors.
                new Handler(Looper.getMainLooper()).post(() -> listener.onDataPoint(point));
            }
        }
    }

    static synchronized void subscribe(DataType dataType) {
        subscriptions.add(dataType);
    }

    static synchronized void unsubscribe(DataType dataType) {
        subscriptions.remove(dataType);
    }

    /** All subscriptions, or those of dataType when it is not null. */
    static synchronized List<Subscription> subscriptions(DataType dataType) {
        List<Subscription> result = new ArrayList<>();
        for (DataType subscribed : subscriptions) {
            if (dataType == null || dataType == subscribed) {
                result.add(new Subscription(subscribed));
            }
        }
        return result;
    }

    static synchronized List<DataSource> dataSources(List<DataType> dataTypes) {
        List<DataSource> sources = new ArrayList<>();
        for (DataSet dataSet : history) {
            if (dataTypes.contains(dataSet.getDataType()) && !sources.contains(dataSet.getDataSource())) {
                sources.add(dataSet.getDataSource());
            }
        }
        return sources;
    }

    static synchronized void addListener(SensorRequest request, OnDataPointListener listener) {
        listeners.put(listener, request.getDataType());
    }

    static synchronized boolean removeListener(OnDataPointListener listener) {
        return listeners.remove(listener) != null;
    }

    /** Forgets all history, subscriptions and listeners (what disabling Fit for the app does). */
    static synchronized void clear() {
        history.clear();
        subscriptions.clear();
        listeners.clear();
    }

    private static DataSource derived(DataType dataType) {
        return new DataSource.Builder().setDataType(dataType).setType(DataSource.TYPE_DERIVED)
                .setAppPackageName("com.google.android.gms").setStreamName("local_aggregate").build();
    }

    private static boolean inRange(DataPoint point, long startMillis, long endMillis) {
        long time = point.getEndTime(TimeUnit.MILLISECONDS);
        return time >= startMillis && time < endMillis;
    }

    /** Raw points of dataType whose (end) time is in [start, end). */
    static synchronized DataSet raw(DataType dataType, long startMillis, long endMillis) {
        DataSet.Builder builder = DataSet.builder(derived(dataType));
        for (DataSet dataSet : history) {
            if (dataSet.getDataType() == dataType) {
                for (DataPoint point : dataSet.getDataPoints()) {
                    if (inRange(point, startMillis, endMillis)) {
                        builder.add(point);
                    }
                }
            }
        }
        return builder.build();
    }

    /**
     * One point of outputType over [start, end) holding, for each of its fields, the sum of that field over
     * the input points in range; an empty data set when there are none.
     */
    static synchronized DataSet sum(DataType inputType, DataType outputType, long startMillis, long endMillis) {
        DataSource source = derived(outputType);
        List<DataPoint> points = raw(inputType, startMillis, endMillis).getDataPoints();
        if (points.isEmpty()) {
            return DataSet.builder(source).build();
        }
        DataPoint.Builder total = DataPoint.builder(source).setTimeInterval(startMillis, endMillis, TimeUnit.MILLISECONDS);
        // Each field of the output type is the plain sum of that field over the input points;
        // Google Fit aggregates some types otherwise, such as the average, minimum and maximum of
        // a summary type.
        for (Field field : outputType.getFields()) {
            double sum = 0;
            for (DataPoint point : points) {
                sum += point.getValue(field).asFloat();
            }
            if (field.getFormat() == Field.FORMAT_INT32) {
                total.setField(field, (int) Math.round(sum));
            } else if (field.getFormat() == Field.FORMAT_FLOAT) {
                total.setField(field, (float) sum);
            }
        }
        return DataSet.builder(source).add(total.build()).build();
    }

    /** The sum of dataType since local midnight. */
    static DataSet dailyTotal(DataType dataType) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return sum(dataType, dataType, midnight.getTimeInMillis(), System.currentTimeMillis() + 1);
    }

    static DataReadResult read(DataReadRequest request) {
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        long bucket = request.getBucketDuration(TimeUnit.MILLISECONDS);
        List<DataType> inputs = request.getAggregatedDataTypes();
        List<DataType> outputs = request.getAggregatedOutputDataTypes();
        List<Bucket> buckets = new ArrayList<>();
        List<DataSet> dataSets = new ArrayList<>();
        if (!inputs.isEmpty()) {
            long step = bucket > 0 ? bucket : end - start;
            for (long from = start; from < end; from += step) {
                long to = Math.min(from + step, end);
                List<DataSet> sums = new ArrayList<>();
                for (int i = 0; i < inputs.size(); i++) {
                    sums.add(sum(inputs.get(i), outputs.get(i), from, to));
                }
                buckets.add(new Bucket(from, to, sums));
            }
        }
        for (DataType dataType : request.getDataTypes()) {
            dataSets.add(raw(dataType, start, end));
        }
        return new DataReadResult(buckets, dataSets);
    }
}
