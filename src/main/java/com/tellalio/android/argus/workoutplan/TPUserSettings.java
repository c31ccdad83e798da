/*
 * A plain holder of the training settings a user picks; each setter stores the given value as is,
 * with no checks, and each getter returns it.
 */
package com.tellalio.android.argus.workoutplan;

import com.tellalio.android.argus.workoutplan.data.programs.DataProgram;

/**
 * The user's training program settings: the chosen program, goal, experience, the week days to
 * train (e.g. "MON,WED,FRI"), the start date and the daily reminder time (epoch ms).
 */
public class TPUserSettings {
    /**
     * Null until setProg is called; the settings hold the program object itself, not a key to it.
     */
    private DataProgram prog;
    private String goal;
    private String workoutExperience;
    /**
     * Kept as the single string it was given; nothing here splits or checks the day list.
     */
    private String scheduleDays;
    /**
     * Boxed so that null can mean no start date or reminder was set; both stay null until their
     * setters run.
     */
    private Long scheduleStartDate;
    private Long reminderTime;

    public DataProgram getProg() {
        return prog;
    }

    public void setProg(DataProgram prog) {
        this.prog = prog;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getWorkoutExperience() {
        return workoutExperience;
    }

    public void setWorkoutExperience(String workoutExperience) {
        this.workoutExperience = workoutExperience;
    }

    public String getScheduleDays() {
        return scheduleDays;
    }

    public void setScheduleDays(String scheduleDays) {
        this.scheduleDays = scheduleDays;
    }

    public Long getScheduleStartDate() {
        return scheduleStartDate;
    }

    public void setScheduleStartDate(Long scheduleStartDate) {
        this.scheduleStartDate = scheduleStartDate;
    }

    public Long getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(Long reminderTime) {
        this.reminderTime = reminderTime;
    }
}
