// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Writes to and reads from the fitness history of this process. */
public class HistoryClient {
    HistoryClient() {
    }

    public Task<Void> insertData(DataSet dataSet) {
        LocalFit.insert(dataSet);
        return Tasks.forResult(null);
    }

    /** Today's total of dataType as one point, or an empty data set when nothing was recorded today. */
    public Task<DataSet> readDailyTotal(DataType dataType) {
        return Tasks.forResult(LocalFit.dailyTotal(dataType));
    }
}
