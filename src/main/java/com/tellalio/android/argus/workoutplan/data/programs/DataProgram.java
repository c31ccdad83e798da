package com.tellalio.android.argus.workoutplan.data.programs;

import java.io.Serializable;

/** A workout program of the programs API (programs/v1/programs). */
public class DataProgram implements Serializable {
    public String serverId;
    public String programId;
    public String programName;
    public String programImage;
}
