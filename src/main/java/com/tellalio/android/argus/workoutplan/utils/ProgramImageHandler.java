package com.tellalio.android.argus.workoutplan.utils;

import com.tellalio.android.argus.workoutplan.data.programs.DataProgram;

/** Names and addresses of the program images; cached files are named by the program's server id. */
public final class ProgramImageHandler {

    private ProgramImageHandler() {
    }

    /** Cache name of the program's pager image. */
    public static String getProgramFileName(DataProgram program) {
        return "program_" + program.serverId + ".jpg";
    }

    /** Cache name of the program's card image. */
    public static String getProgramFileNameCard(DataProgram program) {
        return "program_card_" + program.serverId + ".jpg";
    }

    /** Where the program's image is downloaded from. */
    public static String createProgramPhotoUrl(DataProgram program) {
        return program.programImage;
    }
}
